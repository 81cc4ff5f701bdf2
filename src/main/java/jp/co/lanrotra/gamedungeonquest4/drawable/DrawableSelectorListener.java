/*
 * Called when a selector row's press animation has finished.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

public interface DrawableSelectorListener {
	void onTap();
}
