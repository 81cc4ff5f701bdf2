/*
 * Draws a horizontal progress bar, with an optional title, next to a host drawable. Setters hold
 * the bar size, corner radius, alignment codes, offset, value, max and paints. update rebuilds
 * three rects from the bar size, moves them by the aligned position plus the offset, and cuts the
 * value rect to value/max of the width. draw paints from those rects, so nothing is drawn before
 * the first update with a non-null drawable.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.effect.DrawableEffect;

public class DrawableProgressLongBarEffect implements DrawableEffect {

	private String	title						= null;
	private RectF	rect						= null;
	private float	rectRadian					= 0.0f;
	private int		rectStrokeWidth				= 0;
	private int		rectPositionX				= 0;
	private int		rectPositionY				= 0;
	private Point	rectOffset					= null;

	private long	value						= 0;
	private long	max							= 0;

	private Paint	titlePaint					= null;
	private Paint	titleStrokePaint			= null;

	private Paint	valuePaint					= null;

	private Paint	maxPaint					= null;
	private Paint	maxStrokePaint				= null;

	private RectF	drawableValueRect			= null;
	private RectF	drawableMaxRect				= null;
	private RectF	drawableMaxStrokeRect		= null;

	private Point	drawableTitlePos			= null;

	public DrawableProgressLongBarEffect() {
		// A null title means the title paints are made but no text is drawn.
		setTitle(null, 0, 0, 0, 0);
		setRect(new Point(128, 24), 2f, 2);
		setRectPosition(0, 0, new Point(0, 0));
		setValue(0);
		setMax(100);

		setValueColor(Color.argb(255, 255, 0, 0));
		setMaxColor(Color.argb(255, 128, 128, 128), Color.argb(255, 0, 0, 0));
	}

	public void setTitle(String title, int textSize, int strokeSize, int textColor, int strokeColor) {
		this.title = title;

		titlePaint = new Paint();
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTextSize(textSize);
		titlePaint.setColor(textColor);

		titleStrokePaint = new Paint();
		titleStrokePaint.setStyle(Paint.Style.STROKE);
		titleStrokePaint.setTextSize(textSize);
		titleStrokePaint.setStrokeWidth(strokeSize);
		titleStrokePaint.setColor(strokeColor);
	}

	public void setRect(Point size, float radian, int strokeWidth) {
		rect = new RectF(0, 0, size.x, size.y);
		rectRadian = radian;
		rectStrokeWidth = strokeWidth;
	}

	public void setRectPosition(int rectPositionHorizontal, int rectPositionVertical, Point rectOffset) {
		this.rectPositionX = rectPositionHorizontal;
		this.rectPositionY = rectPositionVertical;
		this.rectOffset = rectOffset;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public long getValue() {
		return value;
	}

	public long getMax() {
		return max;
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

		// Fresh copies of rect on each call, so offsets from earlier frames never build up.
		drawableValueRect = new RectF(rect);
		drawableMaxRect = new RectF(rect);
		drawableMaxStrokeRect = new RectF(rect);

		PointF position = drawable.P();
		if (position != null) {
			// position codes: 1 = center, 2 = right / bottom, others = left / top
			if (rectPositionX == 1) {
				if (rectPositionY == 1) {
					position = MyCalc.center(rect, drawable.R());
				} else if (rectPositionY == 2) {
					position = MyCalc.centerBottom(rect, drawable.R());
				} else {
					position = MyCalc.centerTop(rect, drawable.R());
				}
			} else if (rectPositionY == 1) {
				if (rectPositionX == 1) {
					position = MyCalc.center(rect, drawable.R());
				} else if (rectPositionX == 2) {
					position = MyCalc.rightCenter(rect, drawable.R());
				} else {
					position = MyCalc.leftCenter(rect, drawable.R());
				}
			}

			// The final shift is the aligned position plus the fixed offset set by
			// setRectPosition.
			PointF offset = MyCalc.add(position, rectOffset);

			drawableValueRect = MyCalc.add(drawableValueRect, offset);
			drawableMaxRect = MyCalc.add(drawableMaxRect, offset);
			drawableMaxStrokeRect = MyCalc.add(drawableMaxStrokeRect, offset);

			// Only the outline rect goes through MyCalc.scale with the stroke width; the fill
			// rects keep the bar size.
			drawableMaxStrokeRect = MyCalc.scale(drawableMaxStrokeRect, rectStrokeWidth);
		}

		// Fill width is proportional in float; e.g. width 128, value 25, max 100 gives 32.
		float limitX = drawableValueRect.width() * value / max;
		drawableValueRect.right = drawableValueRect.left + limitX;

		if (title != null) {
			// Canvas.drawText treats y as the baseline, so the title sits just above the outline's
			// top-left corner.
			drawableTitlePos = new Point((int)drawableMaxStrokeRect.left, (int)drawableMaxStrokeRect.top);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }

		// All three rects are set only by update, so this skips drawing until update has run.
		if (drawableMaxRect != null && drawableValueRect != null && drawableMaxStrokeRect != null) {
			// Order matters: background first, value fill over it, then the outline on top so the
			// fill never hides it.
			canvas.drawRoundRect(drawableMaxRect, rectRadian, rectRadian, maxPaint);
			canvas.drawRoundRect(drawableValueRect, rectRadian, rectRadian, valuePaint);
			canvas.drawRoundRect(drawableMaxStrokeRect, rectRadian, rectRadian, maxStrokePaint);

			if (title != null) {
				// Fill then stroke with the same text gives outlined lettering.
				canvas.drawText(title, drawableTitlePos.x, drawableTitlePos.y, titlePaint);
				canvas.drawText(title, drawableTitlePos.x, drawableTitlePos.y, titleStrokePaint);
			}
		}
	}

}
