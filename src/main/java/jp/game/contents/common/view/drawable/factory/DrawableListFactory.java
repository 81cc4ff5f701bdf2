package jp.game.contents.common.view.drawable.factory;

import java.util.List;

import android.graphics.PointF;
import android.graphics.RectF;

import jp.game.contents.common.view.drawable.DrawableDrag;
import jp.game.contents.common.view.drawable.DrawableParts;

/**
 * Lays list parts out and wraps them in a scrollable DrawableDrag.
 */
public class DrawableListFactory {

	/**
	 * Stacks the parts top to bottom from (area.left, area.top) with no gap and returns a
	 * DrawableDrag whose rect is their union; it scrolls along the enabled axes within area.
	 */
	public static DrawableDrag create(List<DrawableParts> parts, RectF area, boolean horizontal, boolean vertical) {
		float y = area.top;
		RectF bounds = null;
		if (parts != null) {
			for (DrawableParts p : parts) {
				if (p == null) { continue; }
				// Every part starts at area.left; heights 40 and 60 put the second part at
				// area.top + 40.
				p.P(new PointF(area.left, y));
				y += p.H();
				if (bounds == null) {
					bounds = new RectF(p.R());
				} else {
					// The union follows the parts' own widths, not the area's.
					bounds.union(p.R());
				}
			}
		}
		if (bounds == null) {
			// With no parts, a zero-height rect across the top of the area, so nothing scrolls.
			bounds = new RectF(area.left, area.top, area.right, area.top);
		}
		return new DrawableDrag(parts, area, bounds, horizontal, vertical);
	}
}
