package jp.game.contents.common.signal;

/**
 * An image asset. Name() is the asset file name, e.g. "common_list_small.png".
 */
public interface ISignalImage {
	/**
	 * The name is opened as is from the assets, so it must be the exact path there.
	 */
	String Name();
}
