package jp.game.contents.common.view.drawable.motion;

import android.graphics.PointF;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Parabolic hop from start to end. jump is the hop strength (negative = up): the initial vertical
 * velocity is 1.5 * jump px per frame and gravity brings the drawable back down, so a hop of -1
 * lasts 10 frames and rises about 4 px, -2 lasts 20 frames and rises 15 px. The optional int is a
 * start delay in frames (the drawable waits at start). Lands exactly on end.
 */
public class DrawableJumpMotion extends DrawableMotion {
	// 重力 (px/frame^2)
	private static final float GRAVITY = 0.3f;
	// 初速の倍率
	private static final float VELOCITY_SCALE = 1.5f;
	// 最短フレーム数
	private static final int MIN_FRAMES = 8;

	private final PointF start;
	private final PointF end;
	private final int delay;
	private final int frames;
	private final float velocity;
	private int frame = 0;

	public DrawableJumpMotion(PointF start, PointF end, float jump) {
		this(start, end, jump, 0);
	}

	public DrawableJumpMotion(PointF start, PointF end, float jump, int frame) {
		this.start = new PointF(start.x, start.y);
		this.end = new PointF(end.x, end.y);
		// A negative delay counts as none.
		this.delay = Math.max(0, frame);
		// Flight time of the hop: up and back down, at least MIN_FRAMES.
		this.velocity = jump * VELOCITY_SCALE;
		// Frames for the velocity to rise and fall back: jump -2 gives velocity -3 and round(6 /
		// 0.3) = 20; a positive or small jump gets MIN_FRAMES.
		this.frames = Math.max(MIN_FRAMES, Math.round(-2f * velocity / GRAVITY));
	}

	@Override
	public void start(Drawable drawable) {
		frame = 0;
		drawable.P(new PointF(start.x, start.y));
	}

	@Override
	public boolean update(Drawable drawable) {
		frame++;
		int f = frame - delay;
		// During the delay the drawable stays where start() put it.
		if (f <= 0) {
			return false;
		}
		if (f >= frames) {
			drawable.P(new PointF(end.x, end.y));
			return true;
		}
		float t = (float) f / frames;
		// Height of the parabola through 0 at both ends, scaled to the given velocity.
		float h = velocity * f + GRAVITY * f * f / 2f;
		float hEnd = velocity * frames + GRAVITY * frames * frames / 2f;
		// Subtracting hEnd * t makes the offset 0 at both ends, even when frames was raised to
		// MIN_FRAMES; for jump -1 at f 5 it is -3.75, so 3.75 px above the straight line.
		float y = start.y + (end.y - start.y) * t + (h - hEnd * t);
		drawable.P(new PointF(start.x + (end.x - start.x) * t, y));
		return false;
	}
}
