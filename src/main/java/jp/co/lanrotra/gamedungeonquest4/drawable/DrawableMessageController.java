/*
 * Contract for a screen hosting a message box: show it with a listener, hide it, check visibility,
 * and route taps, updates and drawing.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawableMessageController {
	boolean isShowMsg();
	
	void showMsg(DrawableMessage d, DrawableMessageListener l);
	
	void hideMsg();
	
	void tapOnMsg(PointF p);
	
	void updateMsg();
	
	void drawMsg(Canvas c);
}
