package jp.game.contents.common.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.game.contents.common.data.BitmapAnimationData;
import jp.game.contents.common.signal.ISignalAnimationAction;
import jp.game.contents.common.signal.ISignalAnimationModel;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableMotion;

/**
 * A sprite-sheet animation. P() is the anchor at the bottom centre of the sprite (its feet);
 * R() is the current frame's bounds around it (frame bottom = anchor.y + BaseLine()).
 * <p>
 * Frames are 1-based; frame n shows action.Key(n) and lasts action.Speed() updates. The action's
 * cycle ends when Key(n) is null or not in the frame table: a DrawableAnimationListener then gets
 * onAnimationEnd() (every cycle, looping actions too), and the action restarts (Loop), holds its
 * last frame (Keep) or stops drawing.
 */
public class DrawableAnimation extends Drawable {

	private final PointF anchor;
	private final int baseLine;
	private BitmapAnimationData data;
	// 自分で読み込んだデータか
	private final boolean ownData;

	private ISignalAnimationAction action;
	private int frame = 1;
	private int tick = 0;
	// 終了 (ループなし)
	private boolean finished = false;

	/**
	 * @param anchor bottom-centre position
	 * @param motion initial motion
	 * @param model atlas and frame table
	 * @param action initial action
	 * @param actions all actions of the model (unused)
	 * @param data shared data, or null to load it from the model
	 */
	public DrawableAnimation(PointF anchor, DrawableMotion motion, ISignalAnimationModel model,
			ISignalAnimationAction action, ISignalAnimationAction[] actions, BitmapAnimationData data, AppSystem system) {
		super(new RectF());
		// Copied so later changes to the caller's point do not move the sprite.
		this.anchor = new PointF(anchor.x, anchor.y);
		this.baseLine = model.BaseLine();
		// Only data loaded here is released by clear(); shared data stays with whoever passed it
		// in.
		this.ownData = (data == null);
		this.data = (data != null) ? data : new BitmapAnimationData(model, system);
		this.action = action;
		// Places the rect before setMotion, whose start may move the sprite through P(PointF).
		layout();
		// Not subclassed, and setMotion is not overridden, so this call from the constructor is safe.
		setMotion(motion);
	}

	public void setAction(ISignalAnimationAction action) {
		this.action = action;
		// Always restarts from frame 1, even when the same action is set again.
		this.frame = 1;
		this.tick = 0;
		this.finished = false;
		layout();
	}

	public BitmapAnimationData getBitmapAnimationData() {
		return data;
	}

	@Override
	public PointF P() {
		return new PointF(anchor.x, anchor.y);
	}

	@Override
	public void P(PointF p) {
		anchor.set(p.x, p.y);
		layout();
		// The base position is the rect's top-left, so it is passed only after layout() has placed
		// the rect.
		super.P(new PointF(rect.left, rect.top));
	}

	@Override
	public void update() {
		super.update();
		if (action == null || finished) { return; }
		tick++;
		// A Speed of 0 or less counts as 1; with Speed 3 the frame advances on every third update.
		if (tick < Math.max(1, action.Speed())) { return; }
		tick = 0;
		// The next frame exists only while Key(frame + 1) maps to a rect in the frame table.
		if (currentFrame(frame + 1) != null) {
			frame++;
			layout();
			return;
		}
		// The cycle is complete: settle the next state first, then notify (the listener may set a new action).
		ISignalAnimationAction done = action;
		if (done.Loop()) {
			frame = 1;
		} else {
			// The frame stays on the last one, which draw() shows only for a Keep action.
			finished = true;
		}
		layout();
		DrawableListener l = getListener();
		if (l instanceof DrawableAnimationListener) {
			((DrawableAnimationListener) l).onAnimationEnd();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		// getAlpha() is transparency, so at 255 the sprite is not drawn.
		if (!isHidden() && getAlpha() < 255 && !(finished && !action.Keep())) {
			Rect src = currentFrame(frame);
			Bitmap bmp = (data == null) ? null : data.getBitmap();
			if (src != null && bmp != null) {
				canvas.drawBitmap(bmp, src, rect, bitmapPaint());
			}
		}
		if (getEffect() != null) {
			getEffect().draw(canvas);
		}
	}

	/** Releases the animation data only when this instance loaded it. */
	@Override
	public void clear() {
		super.clear();
		if (ownData && data != null) {
			data.clear();
		}
	}

	private Rect currentFrame(int n) {
		if (action == null || data == null) { return null; }
		return data.getFrame(action.Key(n));
	}

	// 現フレームの矩形をアンカー基準で設定する
	private void layout() {
		Rect src = currentFrame(frame);
		float w = (src == null) ? 0 : src.width();
		float h = (src == null) ? 0 : src.height();
		float bottom = anchor.y + baseLine;
		// Example: a 32x48 frame, anchor (100, 200) and baseLine 4 give (84, 156, 116, 204); no
		// frame gives a zero-size rect at the anchor.
		rect.set(anchor.x - w / 2f, bottom - h, anchor.x + w / 2f, bottom);
	}
}
