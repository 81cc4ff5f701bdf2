package jp.game.contents.common.view.drawable.listener;

/**
 * Listener of a DrawableAnimation: besides the motion end it receives the animation events.
 * onAnimationEnd() is called every time the frames of the current action complete (looping actions too).
 */
public interface DrawableAnimationListener extends DrawableListener {
	void onAnimationEvent(int eventType);
	/**
	 * Called after the next state is settled, so a setAction here takes effect.
	 */
	void onAnimationEnd();
}
