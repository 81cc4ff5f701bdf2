/*
 * Shows scripted text page by page: entries come from an iterator, and each text line starts when
 * the previous line's slide-in motion ends. A BR entry ends the page with a blinking marker and
 * enables tapping; a tap then starts the next page or, once the entries are used up, reports the
 * end to the listener.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.PointF;

import java.util.Iterator;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;

public class DrawableMessage extends DrawableParts {
	public static final String BR = "<BR>";

	public static final String IMG = "<IMG>";

	private static final String BR_STR = "▼";

	private static final int BR_STR_BLINK = 0x10;

	private static final float MSG_TEXT_MARGIN = 12;

	private static final int MSG_TEXT_SIZE = 24;

	private static final PointF MSG_TEXT_OFFSET = new PointF(8, 0);

	private AppSystem mySystem = null;

	private DrawableMessageListener myListener = null;

	private Iterator<String> msgs = null;

	private float msgTextOffsetY = 0;

	/**
	 * Set only when a BR is shown and cleared when a tap starts the next page, so taps made while
	 * lines are still appearing are ignored.
	 */
	private boolean enableTap = false;

	public DrawableMessage(ISignalImage backgroundId, AppSystem system) {
		super(backgroundId, system);
		this.mySystem = system;
	}

	public void setListener(DrawableMessageListener myListener) {
		this.myListener = myListener;
	}

	public void clearMsgs() {
		msgTextOffsetY = MSG_TEXT_MARGIN;
		clearPartDrawables();
	}

	public void addMsgs(Iterator<String> msgs) {
		this.msgs = msgs;
		enableTap = false;
		clearMsgs();
		addMsgs();
	}

	/**
	 * Each text line's listener calls back here for the next entry; a BR line gets no listener, so
	 * the chain halts there until a tap.
	 */
	private void addMsgs() {
		if (msgs.hasNext() == false) return;
		addMsg(msgs.next(), new DrawableListener() {
			@Override
			public void onMotionEnd() {
				addMsgs();
			}
		});
	}

	private void addMsg(String msg, DrawableListener l) {
		if (msg.equals(BR)) {
			enableTap = true;
			DrawableText dBr = TextUtil.generate(rect, mySystem);
			dBr.setText(BR_STR);
			dBr.setTextAlign(1, 0);
			dBr.setTextSize(MSG_TEXT_SIZE);
			dBr.setTextOffset(new PointF(0, msgTextOffsetY));
			DrawableBlinkMotion dbm = new DrawableBlinkMotion(BR_STR_BLINK);
			dBr.setMotion(dbm);
			addPartDrawable(dBr);
			return;
		}
		float imgWidth = 0;
		if (msg.startsWith(IMG)) {
			// Expects "<IMG>id<IMG>text": split gives an empty first element, then the image id,
			// then the line's text.
			String[] img = msg.split(IMG);
			Drawable dImg = new Drawable(img[1], null, mySystem);
			// Centres the image in a 24-unit square at the start of the line; a 16-wide image sits
			// at rect.left + 4.
			dImg.P(new PointF(
				rect.left + (MSG_TEXT_SIZE - dImg.W()) / 2, 
				rect.top + msgTextOffsetY + (MSG_TEXT_SIZE - dImg.H()) / 2));
			DrawableMoveMotion dmm = new DrawableMoveMotion(
				dImg.P(), MyCalc.add(dImg.P(), MSG_TEXT_OFFSET), 0xff, 0);
			dImg.setMotion(dmm);
			addPartDrawable(dImg);
			imgWidth = dImg.W();
			msg = img[2];
		}
		DrawableText dMsg = TextUtil.generate(rect, mySystem);
		dMsg.setText(msg);
		dMsg.setTextAlign(0, 0);
		dMsg.setTextSize(MSG_TEXT_SIZE);
		dMsg.setTextOffset(new PointF(imgWidth, msgTextOffsetY));
		DrawableMoveMotion dmm = new DrawableMoveMotion(
			dMsg.P(), MyCalc.add(dMsg.P(), MSG_TEXT_OFFSET), 0xff, 0);
		dMsg.setMotion(dmm);
		dMsg.setListener(l);
		// Advances by text height plus 12: a first line at 12 that is 24 high puts the next line
		// at 48.
		msgTextOffsetY += dMsg.getTextHeight() + MSG_TEXT_MARGIN;
		addPartDrawable(dMsg);
	}

	/**
	 * The sound plays for the final tap too; onTap fires after the next page has started, and
	 * onTapToMsgEnd fires when no entries are left.
	 */
	public void tap() {
		if (enableTap == false) return;
		mySystem.audio().playSound(SignalAudioSound.SE_BUTTON);
		if (msgs.hasNext()) {
			enableTap = false;
			clearMsgs();
			addMsgs();
			if (myListener != null) myListener.onTap();
		} else {
			if (myListener != null) myListener.onTapToMsgEnd();
		}
	}

}
