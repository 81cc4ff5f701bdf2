package jp.game.contents.common.view.drawable.motion;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Base of all motions (the game never names it). A motion moves its drawable through the
 * drawable's P(PointF) and setAlpha(int).
 */
public abstract class DrawableMotion {

	/** Applies the initial state; called by Drawable.setMotion. */
	public void start(Drawable drawable) {
	}

	/** Advances one frame. Returns true on the frame the motion ends (it is then at its end state). */
	public abstract boolean update(Drawable drawable);

	/** True while the motion hides the drawable (blink). */
	public boolean hidden() {
		// Default for motions that never hide the drawable, such as move, jump and constant move.
		return false;
	}
}
