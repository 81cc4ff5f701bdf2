package jp.game.contents.common.view.drawable.effect;

import android.graphics.Canvas;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * An effect attached to one drawable: updated with its host, drawn after the host's bitmap.
 * draw() may be called before the first update().
 */
public interface DrawableEffect {
	/**
	 * Called with the host; the shown effects copy what draw() needs from it here and ignore a
	 * null host.
	 */
	void update(Drawable drawable);
	void draw(Canvas canvas);
}
