package jp.game.contents.common.view.drawable.motion;

import android.graphics.PointF;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Adds v to the position every frame; forever, or for a number of frames after which it ends
 * (a zero v makes it a timer).
 */
public class DrawableConstantMoveMotion extends DrawableMotion {

	private final PointF v;
	private final int frames;
	private int frame = 0;

	public DrawableConstantMoveMotion(PointF v) {
		// A negative count means the motion never ends.
		this(v, -1);
	}

	public DrawableConstantMoveMotion(PointF v, int frames) {
		this.v = new PointF(v.x, v.y);
		this.frames = frames;
	}

	@Override
	public boolean update(Drawable drawable) {
		if (v.x != 0 || v.y != 0) {
			PointF p = drawable.P();
			drawable.P(new PointF(p.x + v.x, p.y + v.y));
		}
		if (frames < 0) {
			return false;
		}
		frame++;
		// With frames 5 it moves 5 times and ends on the fifth update; 0 ends on the first.
		return frame >= frames;
	}
}
