package jp.game.contents.common.view.scene;

/** Switches scenes. */
public interface SceneMgrController {
	/**
	 * Makes next the current scene at the next frame; the old scene is cleared then.
	 * Safe to call from inside the current scene's update, tap or back.
	 */
	void setScene(Scene next);
}
