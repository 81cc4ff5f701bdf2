/*
 * Keeps a drawable where it is: update changes nothing and returns false on every call.
 */
package jp.game.contents.common.view.drawable.motion;

import jp.game.contents.common.view.drawable.Drawable;

/**
 * No movement; never ends.
 */
public class DrawableStayMotion extends DrawableMotion {

	public DrawableStayMotion() {
	}

	@Override
	public boolean update(Drawable drawable) {
		return false;
	}
}
