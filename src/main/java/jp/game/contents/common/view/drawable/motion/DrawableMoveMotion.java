/*
 * Moves a drawable from start to end over ten update() calls with an ease-out curve, optionally
 * fading its alpha linearly. start() sets the start position and alpha and resets the counter;
 * each update() interpolates, and the tenth one snaps to end and reports completion.
 */
package jp.game.contents.common.view.drawable.motion;

import android.graphics.PointF;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Moves from start to end with an ease-out over a fixed number of frames, optionally fading the
 * alpha (transparency) from alphaStart to alphaEnd. Lands exactly on end.
 */
public class DrawableMoveMotion extends DrawableMotion {
	// 移動フレーム数
	private static final int FRAMES = 10;

	private final PointF start;
	private final PointF end;
	private final boolean useAlpha;
	private final int alphaStart;
	private final int alphaEnd;
	private int frame = 0;

	public DrawableMoveMotion(PointF start, PointF end) {
		this(start, end, 0, 0, false);
	}

	public DrawableMoveMotion(PointF start, PointF end, int alphaStart, int alphaEnd) {
		this(start, end, alphaStart, alphaEnd, true);
	}

	private DrawableMoveMotion(PointF start, PointF end, int alphaStart, int alphaEnd, boolean useAlpha) {
		this.start = new PointF(start.x, start.y);
		this.end = new PointF(end.x, end.y);
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
		this.useAlpha = useAlpha;
	}

	@Override
	public void start(Drawable drawable) {
		frame = 0;
		drawable.P(new PointF(start.x, start.y));
		if (useAlpha) {
			drawable.setAlpha(alphaStart);
		}
	}

	@Override
	public boolean update(Drawable drawable) {
		frame++;
		// The last frame sets the end values exactly instead of interpolating, so rounding never
		// leaves the drawable short of end.
		if (frame >= FRAMES) {
			drawable.P(new PointF(end.x, end.y));
			if (useAlpha) {
				drawable.setAlpha(alphaEnd);
			}
			return true;
		}
		float t = (float) frame / FRAMES;
		// Ease-out: at frame 5, t = 0.5 gives e = 0.75, so three quarters of the distance is
		// covered in half the time.
		float e = 1f - (1f - t) * (1f - t);
		drawable.P(new PointF(start.x + (end.x - start.x) * e, start.y + (end.y - start.y) * e));
		if (useAlpha) {
			// Alpha follows t, not e; fading 0 to 255 gives 128 at frame 5.
			drawable.setAlpha(Math.round(alphaStart + (alphaEnd - alphaStart) * t));
		}
		return false;
	}
}
