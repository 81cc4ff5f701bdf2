/*
 * Contract for a screen hosting a selector: show it, hide it, check visibility, and route taps,
 * updates and drawing.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawableSelectorController {
	boolean isShowSelector();
	
	void showSelector(DrawableSelector d);
	
	void hideSelector();
	
	void tapOnSelector(PointF p);
	
	void updateSelector();
	
	void drawSelector(Canvas c);
}
