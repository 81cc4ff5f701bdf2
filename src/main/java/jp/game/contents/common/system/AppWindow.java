package jp.game.contents.common.system;

import android.graphics.PointF;
import android.graphics.RectF;

/** The logical scene area (e.g. 480x800) that all game drawing is laid out in. */
public class AppWindow {
	private final int sceneWidth;
	private final int sceneHeight;

	public AppWindow(int sceneWidth, int sceneHeight) {
		this.sceneWidth = sceneWidth;
		this.sceneHeight = sceneHeight;
	}

	/** A new rect (0, 0, scene width, scene height). */
	public RectF R() {
		// A new rect on each call, so callers may change it freely.
		return new RectF(0, 0, this.sceneWidth, this.sceneHeight);
	}

	/** Top-left that centres a rect of r's size in the scene. */
	public PointF CPos(RectF r) {
		// Example: scene 480x800 and r 200x100 give (140, 350); a rect larger than the scene gives
		// negative values.
		return new PointF((this.sceneWidth - r.width()) / 2f, (this.sceneHeight - r.height()) / 2f);
	}

	/** Top-left that places a rect of r's size at the bottom centre of the scene. */
	public PointF CBPos(RectF r) {
		return new PointF((this.sceneWidth - r.width()) / 2f, this.sceneHeight - r.height());
	}
}
