package jp.game.contents.common.system;

import android.util.Log;

/** Debug log output. */
public final class AppLog {
	private static final String TAG = "AppLog";

	/**
	 * Static helpers only; the class is not instantiable.
	 */
	private AppLog() {
	}

	/** Prints a debug message (null prints "null"). */
	public static void p(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
