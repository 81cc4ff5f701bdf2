/*
 * Builds a vertical list of tappable rows over a translucent black backdrop; each added row is a
 * small list image with text, optionally preceded by an icon, and carries its listener as its key.
 * After each addition every row slides to recentre the stack vertically. A tap presses the hit row
 * down and back up, blocks other taps meanwhile, and calls the listener only after the press ends.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;

public class DrawableSelector extends DrawableParts {
	public static final String IMG = "<IMG>";

	private static final int VALUE_TEXT_SIZE = 18;

	private static final int BTN_TAP_PUSH_YVALUE = 4;

	/**
	 * Alpha 0xc0 is 192 of 255, about 75% opaque.
	 */
	private static final int BG_COLOR = Color.argb(0xc0, 0x00, 0x00, 0x00);

	private AppSystem mySystem = null;

	/**
	 * True from a tap until its press animation ends; while it is set, tap ignores all input.
	 */
	protected boolean disableTap = false;

	public DrawableSelector(RectF rect, AppSystem system) {
		super(rect);
		this.mySystem = system;
		DrawableColorEffect dce = new DrawableColorEffect();
		dce.setColor(BG_COLOR);
		setEffect(dce);
	}

	@Override
	public void clear() {
		super.clear();
	}

	public void addValue(String val, DrawableSelectorListener l) {
		addValue(val, Color.WHITE, false, l);
	}

	public void addValue(String val, int color, boolean marquee, DrawableSelectorListener l) {
		Drawable dImg = null;
		if (val.startsWith(IMG)) {
			// Same "<IMG>id<IMG>text" form as in messages: values[1] names the icon and values[2]
			// is the text.
			String[] values = val.split(IMG);
			dImg = IconUtil.getIcon(values[1], mySystem);
			val = values[2];
		}
		DrawableText dVal = TextUtil.generate(SignalImage.LIST_SMALL, mySystem);
		dVal.P(MyCalc.center(dVal.R(), rect));
		dVal.setText(val);
		dVal.setTextSize(VALUE_TEXT_SIZE);
		dVal.setTextColor(color);
		if (marquee) {
			dVal.setTextClipFor(true, 0);
			dVal.setTextAlign(0, 1);
		} else {
			dVal.setTextAlign(1, 1);
		}
		DrawableParts dp = new DrawableParts(dVal.R());
		dp.addPartDrawable(dVal);
		dp.setKey(l);
		if (dImg != null) {
			// With a 32-wide icon, the icon sits 16 in from the row's left and is centred
			// vertically, and the text is offset by 64, leaving 16 free after the icon.
			float offX = dImg.W() / 2;
			float offY = (dVal.H() - dImg.H()) / 2;
			dImg.P(MyCalc.add(dVal.P(), new PointF(offX, offY)));
			dp.addPartDrawable(dImg);
			dVal.setTextOffset(new PointF(offX * 2 + dImg.W(), 0));
		}
		addPartDrawable(dp);
		adjustValues(dp.H());
	}

	private void adjustValues(float btnHeight) {
		// x holds a y value. The stack is centred using the newest row's height for every row:
		// with top 0, height 400 and three rows 60 high, rows go to 110, 170 and 230.
		float x = rect.top + (rect.height() - parts.size() * btnHeight) / 2;
		for (int i = 0, n = parts.size(); i < n; i++) {
			Drawable btn = parts.get(i);
			btn.setMotion(new DrawableMoveMotion(btn.P(), MyCalc.setY(btn.P(), x)));
			x += btn.H();
		}
	}

	public void tap(PointF p) {
		if (parts == null) return;
		if (disableTap) return;
		for (Drawable btn : parts) {
			// Rows whose key is null, including those added with a null listener, cannot be
			// tapped; the first row that is hit wins.
			if (btn.getKey() == null) continue;
			if (btn.collision(p)) {
				tapOnBtn(btn, (DrawableSelectorListener) btn.getKey());
				break;
			}
		}
	}

	private void tapOnBtn(final Drawable pBtn, final DrawableSelectorListener l) {
		mySystem.audio().playSound(SignalAudioSound.SE_BUTTON);
		disableTap = true;
		{
			// Moves the row down 4; when that ends it moves back up 4, and only then are taps
			// re-enabled and the listener called, so rapid taps trigger one action.
			pBtn.setMotion(new DrawableMoveMotion(pBtn.P(), MyCalc.addY(pBtn.P(), BTN_TAP_PUSH_YVALUE)));
			pBtn.setListener(new DrawableListener() {
				@Override
				public void onMotionEnd() {
					pBtn.setMotion(new DrawableMoveMotion(pBtn.P(), MyCalc.addY(pBtn.P(), -BTN_TAP_PUSH_YVALUE)));
					pBtn.setListener(new DrawableListener() {
						@Override
						public void onMotionEnd() {
							disableTap = false;
							if (l == null) return;
							l.onTap();
						}
					});
				}
			});
		}
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

}
