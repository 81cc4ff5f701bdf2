/*
 * Receives a list's selection events: an object chosen, a cancel, or the list itself.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable.callback;

public interface DrawableListCallback {

	public void onSelected(Object object);

	public void onSelectedCancel();

	public void onSelectedSelf();

}
