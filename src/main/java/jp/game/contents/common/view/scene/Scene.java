package jp.game.contents.common.view.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;

/**
 * One game screen. It keeps an ordered list of drawables that it updates and draws each frame
 * (later entries on top). All calls arrive on the game thread. Coordinates are scene units.
 */
public abstract class Scene {
	/** コントローラ */
	protected final SurfaceViewController ctr;
	/** シーン管理 */
	protected final SceneMgrController mgr;
	/** 描画オブジェクト（登録順） */
	private final List<Drawable> drawableList = new ArrayList<Drawable>();

	public Scene(SurfaceViewController ctr, SceneMgrController mgr) {
		this.ctr = ctr;
		this.mgr = mgr;
	}

	/** Updates every drawable in order (over a snapshot, so handlers may add or remove). */
	public void update() {
		// Iterating a copy lets a drawable's update add to or remove from the list without a
		// ConcurrentModificationException; the change shows from the next pass.
		for (Drawable d : snapshot()) {
			d.update();
		}
	}

	/** Draws every drawable in order; the background is filled by the frame loop. */
	public void draw(Canvas c) {
		for (Drawable d : snapshot()) {
			d.draw(c);
		}
	}

	/** Clears every drawable and empties the list. */
	public void clear() {
		List<Drawable> list = snapshot();
		// The list is emptied before the clear calls, so a drawable added during them stays in the
		// list.
		this.drawableList.clear();
		for (Drawable d : list) {
			d.clear();
		}
	}

	/** Appends a drawable (null is ignored). */
	protected void addDrawable(Drawable d) {
		// Null is dropped here, so update and draw never meet a null entry.
		if (d != null) {
			this.drawableList.add(d);
		}
	}

	/** Removes a drawable without clearing it. */
	protected void removeDrawable(Drawable d) {
		// Only the first equal entry goes; a drawable added twice is still listed once.
		this.drawableList.remove(d);
	}

	/** The colour that fills the whole surface before each frame. */
	public abstract int fillColor();

	/** A tap (touch up within touch slop). */
	public abstract boolean tap(PointF p);

	/**
	 * A drag step: start = touch-down point, delta = movement since the previous call ((0,0) on the
	 * first call), isStart on touch down, isEnd on touch up/cancel.
	 */
	public abstract boolean drag(PointF start, PointF delta, boolean isStart, boolean isEnd);

	/** A fling (not sent by this framework). */
	public abstract boolean fling(PointF start, PointF end);

	/** Accelerometer values (not sent by this framework). */
	public abstract void sensor(float x, float y, float z);

	/** The back key. */
	public abstract boolean back();

	private List<Drawable> snapshot() {
		return new ArrayList<Drawable>(this.drawableList);
	}
}
