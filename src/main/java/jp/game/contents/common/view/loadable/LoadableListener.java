package jp.game.contents.common.view.loadable;

/** The result of a load; exactly one method is called, on the game thread, after load returns. */
public interface LoadableListener {
	/** load returned true. */
	void onLoadSuccess();

	/** load returned false or threw. */
	void onLoadFailed();
}
