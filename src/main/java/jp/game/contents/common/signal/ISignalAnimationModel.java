package jp.game.contents.common.signal;

/**
 * A sprite-sheet animation model: the atlas image and its frame table.
 */
public interface ISignalAnimationModel {
	/** Model name. */
	String Signal();
	/** Atlas image asset, e.g. "e_cut.png". */
	String Image();
	/** Frame table asset, e.g. "e_cut.json" (format: see BitmapAnimationData). */
	String Json();
	/** Offset of the anchor from the frame bottom in px. */
	int BaseLine();
}
