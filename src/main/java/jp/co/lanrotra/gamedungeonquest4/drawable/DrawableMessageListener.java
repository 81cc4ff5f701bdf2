/*
 * Message box callbacks: a tap opened the next page, or a tap ended the message.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

public interface DrawableMessageListener {
	void onTap();
	
	void onTapToMsgEnd();
}
