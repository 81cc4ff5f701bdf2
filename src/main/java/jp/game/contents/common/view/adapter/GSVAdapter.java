package jp.game.contents.common.view.adapter;

/** Game services sign-in, implemented by the Activity. */
public interface GSVAdapter {
	/**
	 * Begins sign-in in answer to a user action; the Activity carries it out.
	 */
	void execBeginUserInitiatedSignIn();
}
