package jp.game.contents.common.system;

import android.content.Context;

/**
 * The app's shared services: context, logical window, audio, network, session data and the
 * exception stack. Built once by the Activity before any view exists.
 */
public class AppSystem {
	private final Context context;
	private final AppWindow window;
	private final AppExceptionStack exceptionStack;
	private final AppAudio audio;
	private final AppNetwork network;
	private final AppData data;

	/**
	 * @param ctx the Activity
	 * @param displayWidth real display width (px); the surface size from the view is used for the mapping
	 * @param displayHeight real display height (px)
	 * @param sceneWidth logical scene width (e.g. 480)
	 * @param sceneHeight logical scene height (e.g. 800)
	 */
	public AppSystem(Context ctx, int displayWidth, int displayHeight, int sceneWidth, int sceneHeight) {
		this.context = ctx;
		// Only the scene size is kept; the surface size comes later from the view.
		this.window = new AppWindow(sceneWidth, sceneHeight);
		this.exceptionStack = new AppExceptionStack();
		// Audio gets the exception stack, so the stack is built first.
		this.audio = new AppAudio(ctx, this.exceptionStack);
		this.network = new AppNetwork();
		this.data = new AppData();
	}

	public Context context() {
		return this.context;
	}

	public AppWindow window() {
		return this.window;
	}

	public AppAudio audio() {
		return this.audio;
	}

	public AppNetwork network() {
		return this.network;
	}

	public AppData data() {
		return this.data;
	}

	public AppExceptionStack exceptionStack() {
		return this.exceptionStack;
	}
}
