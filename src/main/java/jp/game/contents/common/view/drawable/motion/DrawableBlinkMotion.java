package jp.game.contents.common.view.drawable.motion;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * Toggles visibility every interval frames; never ends. The drawable's alpha is left alone.
 */
public class DrawableBlinkMotion extends DrawableMotion {

	private final int interval;
	private int count = 0;
	private boolean hidden = false;

	public DrawableBlinkMotion(int interval) {
		// At least 1; with 3 the drawable shows for 3 updates, then hides for 3.
		this.interval = Math.max(1, interval);
	}

	@Override
	public boolean update(Drawable drawable) {
		count++;
		if (count >= interval) {
			count = 0;
			hidden = !hidden;
		}
		// Never reports an end.
		return false;
	}

	@Override
	public boolean hidden() {
		return hidden;
	}
}
