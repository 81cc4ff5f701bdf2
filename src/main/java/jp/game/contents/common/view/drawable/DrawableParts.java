package jp.game.contents.common.view.drawable;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;

/**
 * A drawable with child drawables. Children keep absolute positions; moving the parts with P(PointF)
 * moves every child by the same delta. Children are updated and drawn after the parts themselves,
 * in insertion order, over a snapshot (children may be added or removed meanwhile).
 */
public class DrawableParts extends Drawable {
	// 子パーツ (追加順)
	protected List<Drawable> parts = new ArrayList<Drawable>();

	public DrawableParts(RectF rect) {
		super(rect);
	}

	public DrawableParts(ISignalImage image, AppSystem system) {
		super(image, system);
	}

	/** Template copy: shares the bitmap, gets a new rect; children are not copied. */
	public DrawableParts(DrawableParts src) {
		super(src);
	}

	public void addPartDrawable(Drawable d) {
		// Recreated if the list was set to null.
		if (parts == null) {
			parts = new ArrayList<Drawable>();
		}
		parts.add(d);
	}

	public void clearPartDrawables() {
		if (parts != null) {
			parts.clear();
		}
	}

	@Override
	public void P(PointF p) {
		// The deltas are taken before super.P, which changes X() and Y().
		float dx = p.x - X();
		float dy = p.y - Y();
		super.P(p);
		// Without a move the children are left alone.
		if (dx == 0 && dy == 0) { return; }
		for (Drawable d : snapshot()) {
			PointF c = d.P();
			d.P(new PointF(c.x + dx, c.y + dy));
		}
	}

	@Override
	public void update() {
		super.update();
		for (Drawable d : snapshot()) {
			d.update();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		super.draw(canvas);
		// Hidden parts hide their children too.
		if (isHidden()) { return; }
		for (Drawable d : snapshot()) {
			d.draw(canvas);
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Each child gets clear() before the list is emptied.
		for (Drawable d : snapshot()) {
			d.clear();
		}
		if (parts != null) {
			parts.clear();
		}
	}

	private List<Drawable> snapshot() {
		List<Drawable> list = parts;
		// A copy without nulls, so children can add or remove parts during the loop without a
		// ConcurrentModificationException on this list.
		if (list == null || list.isEmpty()) {
			return new ArrayList<Drawable>();
		}
		List<Drawable> ret = new ArrayList<Drawable>(list.size());
		for (Drawable d : list) {
			if (d != null) {
				ret.add(d);
			}
		}
		return ret;
	}
}
