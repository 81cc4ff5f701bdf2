package jp.game.contents.common.system;

import android.util.Log;

/** Records caught exceptions in the log; never throws. Used from the game thread and the load worker. */
public class AppExceptionStack {
	private static final String TAG = "AppExceptionStack";

	/** Records the exception with its stack trace. */
	public void stack(Throwable e) {
		// A null throwable is ignored so callers can pass any caught value.
		if (e == null) {
			return;
		}
		// valueOf turns a null message into "null" for the log call.
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
