package jp.game.contents.common.view.loadable;

import jp.game.contents.common.system.AppSystem;

/** Work that SurfaceViewController.load runs once on the background load worker. */
public abstract class Loadable {
	/**
	 * Runs on the load worker.
	 *
	 * @return true on success
	 */
	public abstract boolean load(AppSystem system);
}
