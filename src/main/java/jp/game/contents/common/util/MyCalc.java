package jp.game.contents.common.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Coordinate helpers. Every method is pure: arguments are never changed and a new object is returned.
 * In the positioning methods only the size of {@code inner} is used, {@code outer} is the frame,
 * and the result is the top-left corner for {@code inner}.
 */
public class MyCalc {

	public static PointF add(PointF a, PointF b) {
		return new PointF(a.x + b.x, a.y + b.y);
	}

	public static PointF add(PointF a, Point b) {
		return new PointF(a.x + b.x, a.y + b.y);
	}

	public static RectF add(RectF r, PointF d) {
		// Copies r first so the argument is not moved.
		RectF ret = new RectF(r);
		ret.offset(d.x, d.y);
		return ret;
	}

	public static PointF addX(PointF p, float dx) {
		return new PointF(p.x + dx, p.y);
	}

	public static PointF addY(PointF p, float dy) {
		return new PointF(p.x, p.y + dy);
	}

	public static PointF setX(PointF p, float x) {
		return new PointF(x, p.y);
	}

	public static PointF setY(PointF p, float y) {
		return new PointF(p.x, y);
	}

	/**
	 * Keeps left, top and bottom; w is the new width, not a right edge.
	 */
	public static RectF setW(RectF r, float w) {
		return new RectF(r.left, r.top, r.left + w, r.bottom);
	}

	public static RectF setH(RectF r, float h) {
		return new RectF(r.left, r.top, r.right, r.top + h);
	}

	/** Inflates the rect by d on every side (a negative d shrinks it). */
	public static RectF scale(RectF r, float d) {
		// Example: (10,10,20,20) with d 2 gives (8,8,22,22); a d below minus half the size gives
		// an inverted rect.
		return new RectF(r.left - d, r.top - d, r.right + d, r.bottom + d);
	}

	/** Adds d to both components of a size. */
	public static PointF scale(PointF size, float d) {
		return new PointF(size.x + d, size.y + d);
	}

	public static boolean collision(RectF r, PointF p) {
		// Edges are inclusive: a point on the border counts as inside.
		return r.left <= p.x && p.x <= r.right && r.top <= p.y && p.y <= r.bottom;
	}

	public static PointF center(RectF inner, RectF outer) {
		return new PointF(cx(inner, outer), cy(inner, outer));
	}

	public static PointF centerTop(RectF inner, RectF outer) {
		return new PointF(cx(inner, outer), outer.top);
	}

	public static PointF centerBottom(RectF inner, RectF outer) {
		// Example: inner height 100 and outer bottom 800 give y 700.
		return new PointF(cx(inner, outer), outer.bottom - inner.height());
	}

	public static PointF leftCenter(RectF inner, RectF outer) {
		return new PointF(outer.left, cy(inner, outer));
	}

	public static PointF rightCenter(RectF inner, RectF outer) {
		return new PointF(outer.right - inner.width(), cy(inner, outer));
	}

	public static PointF leftBottom(RectF inner, RectF outer) {
		return new PointF(outer.left, outer.bottom - inner.height());
	}

	public static PointF rightBottom(RectF inner, RectF outer) {
		return new PointF(outer.right - inner.width(), outer.bottom - inner.height());
	}

	private static float cx(RectF inner, RectF outer) {
		// Example: outer left 0, width 480 and inner width 200 give 140; a wider inner starts left
		// of outer.left.
		return outer.left + (outer.width() - inner.width()) / 2f;
	}

	private static float cy(RectF inner, RectF outer) {
		return outer.top + (outer.height() - inner.height()) / 2f;
	}
}
