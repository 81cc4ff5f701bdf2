package jp.game.contents.common.view.drawable;

import java.util.List;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A scrollable list: R() is the bounds of all parts and may be changed directly or by drag().
 * The parts follow every change of R()'s top-left (by their P(PointF)); they are not updated or
 * drawn here, the owner does that. Built by DrawableListFactory.
 */
public class DrawableDrag extends Drawable {

	private final List<DrawableParts> parts;
	private final RectF area;
	private final boolean horizontal;
	private final boolean vertical;
	// 部品に反映済みの位置
	private float lastLeft;
	private float lastTop;

	public DrawableDrag(List<DrawableParts> parts, RectF area, RectF bounds, boolean horizontal, boolean vertical) {
		super(bounds);
		this.parts = parts;
		this.area = area;
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.lastLeft = bounds.left;
		this.lastTop = bounds.top;
	}

	/**
	 * @param start touch start position
	 * @param slip movement since the previous drag call
	 * @param first first event of the gesture
	 * @param last last event of the gesture
	 */
	public void drag(PointF start, PointF slip, boolean first, boolean last) {
		if (slip == null) { return; }
		float left = rect.left;
		float top = rect.top;
		// An axis scrolls only when the content is larger than the area; otherwise it stays where
		// it is.
		if (horizontal && rect.width() > area.width()) {
			// Keeps left in [area.right - width, area.left]: a 500-wide list in a 300-wide area at
			// 0 scrolls over left -200..0.
			left = clamp(left + slip.x, area.right - rect.width(), area.left);
		}
		if (vertical && rect.height() > area.height()) {
			top = clamp(top + slip.y, area.bottom - rect.height(), area.top);
		}
		rect.offsetTo(left, top);
		follow();
	}

	@Override
	public void update() {
		super.update();
		// Picks up changes made to R() directly, outside drag().
		follow();
	}

	// 矩形の移動分だけ部品を動かす
	private void follow() {
		float dx = rect.left - lastLeft;
		float dy = rect.top - lastTop;
		// Recorded before the parts move, so the same delta is never applied twice.
		lastLeft = rect.left;
		lastTop = rect.top;
		if ((dx == 0 && dy == 0) || parts == null) { return; }
		for (DrawableParts p : parts) {
			if (p == null) { continue; }
			PointF c = p.P();
			p.P(new PointF(c.x + dx, c.y + dy));
		}
	}

	private static float clamp(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}
}
