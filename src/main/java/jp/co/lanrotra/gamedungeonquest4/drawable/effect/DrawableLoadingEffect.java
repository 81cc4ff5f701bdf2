/*
 * Fills the host drawable's rect with a fading color and draws a blinking caption over it. update
 * must run before draw: it takes the host's rect, derives the fill alpha from the host's alpha,
 * and on the first call builds the caption text fitted to that rect. draw then fills the rect and
 * paints the caption.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableEffect;
import jp.game.contents.common.view.drawable.motion.DrawableBlinkMotion;

public class DrawableLoadingEffect implements DrawableEffect {

	private RectF rect = null;
	private Paint paint = null;
	private int orgAlpha = 0;

	private String loadingTextStr = null;
	private DrawableText loadingText = null;

	public DrawableLoadingEffect(int color, String loadingText) {
		this.rect = new RectF();
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(color);
		// Stores the color's transparency, 255 minus its alpha; e.g. alpha 200 gives 55.
		this.orgAlpha = 255 - this.paint.getAlpha();
		this.loadingTextStr = loadingText;
		this.loadingText = null;
	}

	@Override
	public void update(Drawable drawable) {
		if (drawable == null) { return; }
		rect = drawable.R();
		// Adds the host's alpha to the stored transparency and clamps at 0; e.g. orgAlpha 55 and
		// host alpha 100 give a fill alpha of 255-155=100.
		paint.setAlpha(Math.max(0, 255 - (orgAlpha + drawable.getAlpha())));
		// The caption is built lazily because it needs the host's rect, which is only known once
		// update runs.
		if (loadingText == null) {
			loadingText = new DrawableText(rect);
			loadingText.setText(loadingTextStr);
			loadingText.setTextSize(32);
			loadingText.setTextAlign(1, 1);
			loadingText.setTextColor(-1);
			loadingText.setTextShadow(-16777216, new PointF(2, 2));
			loadingText.setMotion(new DrawableBlinkMotion(12));
		}
		loadingText.update();
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		canvas.drawRect(rect, paint);
		if (loadingText != null) {
			loadingText.draw(canvas);
		}
	}
}
