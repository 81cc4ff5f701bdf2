/*
 * Computes a progress gauge's screen rectangles from the host drawable in update() and paints them
 * in draw(), so size, position, value and colour setters only show after the next update(). The
 * bar's rect stays at the origin with the set size; update() moves it next to the host, derives
 * the outline rect and cuts the value rect's width by value/max. draw() paints nothing until
 * update() has run once.
 */
package jp.game.contents.common.view.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;

/**
 * A horizontal gauge filled in proportion to value/max, placed relative to its host drawable.
 * Position codes: 1 = centre, 2 = right / bottom, others = left / top (with 0,0 the bar's top-left is
 * host P() + offset). Draw order: frame fill, value bar, outline.
 */
public class DrawableProgressBarEffect implements DrawableEffect {

	private RectF rect = null;
	private float rectRadius = 0.0f;
	private int rectStrokeWidth = 0;
	private int rectPositionX = 0;
	private int rectPositionY = 0;
	private Point rectOffset = null;

	private int value = 0;
	private int max = 0;

	private Paint valuePaint = null;
	private Paint maxPaint = null;
	private Paint maxStrokePaint = null;

	private RectF drawableValueRect = null;
	private RectF drawableMaxRect = null;
	private RectF drawableMaxStrokeRect = null;

	/**
	 * Defaults: a 128 by 24 bar with radius 2 and stroke 2, at the host's P(), 0 of 100, red over
	 * grey with a black outline.
	 */
	public DrawableProgressBarEffect() {
		setRect(new Point(128, 24), 2f, 2);
		setRectPosition(0, 0, new Point(0, 0));
		setValue(0);
		setMax(100);
		setValueColor(Color.argb(255, 255, 0, 0));
		setMaxColor(Color.argb(255, 128, 128, 128), Color.argb(255, 0, 0, 0));
	}

	public void setRect(Point size, float radius, int strokeWidth) {
		rect = new RectF(0, 0, size.x, size.y);
		rectRadius = radius;
		rectStrokeWidth = strokeWidth;
	}

	public void setRectPosition(int rectPositionHorizontal, int rectPositionVertical, Point rectOffset) {
		this.rectPositionX = rectPositionHorizontal;
		this.rectPositionY = rectPositionVertical;
		this.rectOffset = new Point(rectOffset);
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setValueColor(int valueColor) {
		valuePaint = new Paint();
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setColor(valueColor);
	}

	public void setMaxColor(int maxFillColor, int maxStrokeColor) {
		maxPaint = new Paint();
		maxPaint.setStyle(Paint.Style.FILL);
		maxPaint.setColor(maxFillColor);

		maxStrokePaint = new Paint();
		maxStrokePaint.setStyle(Paint.Style.STROKE);
		maxStrokePaint.setColor(maxStrokeColor);
	}

	@Override
	public void update(Drawable drawable) {
		if (drawable == null) { return; }

		PointF position = drawable.P();
		RectF host = drawable.R();
		// Only combinations where one code is 1 are aligned by MyCalc; any pair without a 1, such
		// as (2,2) or (0,2), keeps the host's P() as the bar's origin.
		if (rectPositionX == 1) {
			if (rectPositionY == 1) {
				position = MyCalc.center(rect, host);
			} else if (rectPositionY == 2) {
				position = MyCalc.centerBottom(rect, host);
			} else {
				position = MyCalc.centerTop(rect, host);
			}
		} else if (rectPositionY == 1) {
			if (rectPositionX == 2) {
				position = MyCalc.rightCenter(rect, host);
			} else {
				position = MyCalc.leftCenter(rect, host);
			}
		}
		// The offset is added after alignment, so it nudges the bar from the aligned spot rather
		// than from the host's top-left.
		PointF offset = MyCalc.add(position, rectOffset);

		drawableMaxRect = MyCalc.add(rect, offset);
		drawableValueRect = MyCalc.add(rect, offset);
		// The outline rect is derived from the filled frame rect and the stroke width, and is
		// drawn last so it sits over both fills.
		drawableMaxStrokeRect = MyCalc.scale(drawableMaxRect, rectStrokeWidth);

		// A max of zero gives an empty bar instead of dividing by zero; e.g. value 50 of max 100
		// on a 128 px bar puts right at left + 64.
		float ratio = (max == 0) ? 0f : (float) value / max;
		drawableValueRect.right = drawableValueRect.left + drawableValueRect.width() * ratio;
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null || drawableMaxRect == null) { return; }
		canvas.drawRoundRect(drawableMaxRect, rectRadius, rectRadius, maxPaint);
		canvas.drawRoundRect(drawableValueRect, rectRadius, rectRadius, valuePaint);
		canvas.drawRoundRect(drawableMaxStrokeRect, rectRadius, rectRadius, maxStrokePaint);
	}
}
