package jp.game.contents.common.view.drawable.listener;

/**
 * Called once when the current finite motion of a drawable ends.
 */
public interface DrawableListener {
	/**
	 * Not called for motions whose update never returns true.
	 */
	void onMotionEnd();
}
