package jp.game.contents.common.signal;

/**
 * A sound or music asset. Name() is the asset file name, e.g. "sound_se_button.mp3".
 */
public interface ISignalSound {
	/**
	 * AppAudio opens it as is and keys sound ids by it, so equal names load once.
	 */
	String Name();
}
