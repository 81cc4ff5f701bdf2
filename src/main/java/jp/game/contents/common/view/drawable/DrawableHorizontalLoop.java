package jp.game.contents.common.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;

/**
 * An image that, after startHorizontalLoop(), is drawn wrapped around horizontally: however far it
 * has moved, it covers the span it had when the loop started.
 */
public class DrawableHorizontalLoop extends Drawable {
	// ループ開始時の X (NaN:ループなし)
	private float loopX = Float.NaN;

	public DrawableHorizontalLoop(ISignalImage image, AppSystem system) {
		super(image, system);
	}

	public void startHorizontalLoop() {
		loopX = X();
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		// Before the loop starts, without a bitmap, or with no width, it draws as a plain image;
		// the width check also keeps % away from zero.
		if (Float.isNaN(loopX) || bitmapData == null || bitmapData.getBitmap() == null || W() <= 0) {
			super.draw(canvas);
			return;
		}
		if (!isHidden() && getAlpha() < 255) {
			Bitmap bmp = bitmapData.getBitmap();
			float w = W();
			// Java's % keeps the sign: a move of -30 with w 100 gives -30, shifted to 70.
			float dx = (X() - loopX) % w;
			if (dx < 0) { dx += w; }
			int save = canvas.save();
			canvas.clipRect(loopX, Y(), loopX + w, Y() + H());
			canvas.drawBitmap(bmp, loopX + dx, Y(), bitmapPaint());
			// The second copy, one width to the left, fills the gap; the clip cuts both to the
			// loop span.
			canvas.drawBitmap(bmp, loopX + dx - w, Y(), bitmapPaint());
			canvas.restoreToCount(save);
		}
		if (getEffect() != null) {
			getEffect().draw(canvas);
		}
	}
}
