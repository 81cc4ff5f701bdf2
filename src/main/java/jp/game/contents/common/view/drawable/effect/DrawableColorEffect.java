package jp.game.contents.common.view.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Fills the host drawable's rect with one colour (dimming layers, solid bars). The colour's alpha is
 * scaled by the host's 255 - getAlpha().
 */
public class DrawableColorEffect implements DrawableEffect {

	private final Paint paint = new Paint();
	private int color = Color.TRANSPARENT;
	private RectF rect = null;
	private int hostAlpha = 0;

	public DrawableColorEffect() {
		paint.setStyle(Paint.Style.FILL);
	}

	public void setColor(int argb) {
		this.color = argb;
	}

	@Override
	public void update(Drawable drawable) {
		if (drawable == null) { return; }
		// A copy, so the fill stays where the host was at the last update.
		rect = new RectF(drawable.R());
		hostAlpha = drawable.getAlpha();
	}

	@Override
	public void draw(Canvas canvas) {
		// Before the first update() nothing is drawn.
		if (canvas == null || rect == null) { return; }
		paint.setColor(color);
		// Integer maths, multiplied first: colour alpha 128 and host alpha 64 give 128 * 191 / 255
		// = 95.
		paint.setAlpha(Color.alpha(color) * (255 - hostAlpha) / 255);
		canvas.drawRect(rect, paint);
	}
}
