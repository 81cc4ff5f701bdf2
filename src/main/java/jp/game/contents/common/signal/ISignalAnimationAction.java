package jp.game.contents.common.signal;

/**
 * One action of an animation model.
 */
public interface ISignalAnimationAction {
	/** Action name. */
	String Signal();
	/** Frame key for a 1-based frame number; null (or a key missing from the frame table) ends the action. */
	String Key(int frame);
	/** Restart at frame 1 after the last frame. */
	boolean Loop();
	/** Hold the last frame when not looping (otherwise nothing is drawn). */
	boolean Keep();
	/** Number of updates per frame. */
	int Speed();
}
