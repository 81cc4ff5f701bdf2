package jp.game.contents.common.system;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import jp.game.contents.common.signal.ISignalSound;

/**
 * Sound effects (SoundPool, preloaded from assets by setup) and one looping background track
 * (MediaPlayer from assets). The track plays only while a name is set, music is on and the
 * Activity is resumed. Failures are recorded in the exception stack and never thrown.
 * Used on the game thread only.
 */
public class AppAudio {
	private final Context context;
	private final AppExceptionStack exceptionStack;
	private final AudioAttributes attributes = new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_GAME)
			.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
			.build();

	/** 効果音 */
	private SoundPool soundPool = null;
	/** 効果音ID（アセット名→SoundPool ID） */
	private final Map<String, Integer> soundIds = new HashMap<String, Integer>();
	/** 効果音OFF */
	private boolean soundOff = false;

	/** 現在のBGM名 */
	private String musicName = null;
	/** BGM OFF */
	private boolean musicOff = false;
	/** Activityが前面にあるか */
	private boolean resumed = false;
	/** BGMプレイヤー */
	private MediaPlayer player = null;
	/** プレイヤーに読み込んだBGM名 */
	private String playerName = null;

	public AppAudio(Context context, AppExceptionStack exceptionStack) {
		this.context = context;
		this.exceptionStack = exceptionStack;
	}

	/** Creates the SoundPool (maxStreams) and loads every sound by its asset name. */
	public void setup(int maxStreams, ISignalSound[] sounds) {
		// Releasing first lets setup run again without leaking the old pool. Its ids are cleared
		// with it, as they only hold for that pool.
		releaseSounds();
		this.soundPool = new SoundPool.Builder()
				.setMaxStreams(Math.max(1, maxStreams))
				.setAudioAttributes(this.attributes)
				.build();
		if (sounds == null) {
			return;
		}
		for (ISignalSound s : sounds) {
			// Null entries and names already loaded are skipped.
			if (s == null || this.soundIds.containsKey(s.Name())) {
				continue;
			}
			try (AssetFileDescriptor fd = this.context.getAssets().openFd(s.Name())) {
				// load works asynchronously, and until it finishes, playing that id gives no
				// sound.
				this.soundIds.put(s.Name(), this.soundPool.load(fd, 1));
			} catch (Exception e) {
				this.exceptionStack.stack(e);
			}
		}
	}

	/** Plays a preloaded sound once; a silent no-op when sound is off, unknown or not loaded yet. */
	public void playSound(ISignalSound sound) {
		if (this.soundOff || sound == null || this.soundPool == null) {
			return;
		}
		Integer id = this.soundIds.get(sound.Name());
		if (id == null) {
			return;
		}
		// Plays at full volume on both sides, priority 1, no loop, at normal rate.
		this.soundPool.play(id, 1f, 1f, 1, 0, 1f);
	}

	/** Gates playSound. */
	public void setSoundOff(boolean off) {
		this.soundOff = off;
	}

	/** Makes name the current track; it plays looping from the start when music may play. */
	public void playMusic(String name) {
		this.musicName = name;
		refreshMusic();
	}

	/** Music off: pauses the track. Music on: plays the current track again. */
	public void setMusicOff(boolean off) {
		this.musicOff = off;
		refreshMusic();
	}

	/** The Activity is resumed: the current track plays unless music is off. */
	public void resumeMusic() {
		this.resumed = true;
		refreshMusic();
	}

	/** The Activity is paused: the track pauses and keeps its position. */
	public void pauseMusic() {
		this.resumed = false;
		refreshMusic();
	}

	/** Releases the SoundPool and the player. */
	public void release() {
		releaseSounds();
		releasePlayer();
	}

	/** Brings the player in line with the current name and flags. */
	private void refreshMusic() {
		try {
			// Pausing keeps the player and its position, so the next start continues where it
			// stopped.
			if (this.musicName == null || this.musicOff || !this.resumed) {
				if (this.player != null && this.player.isPlaying()) {
					this.player.pause();
				}
				return;
			}
			// A new name opens a new player, which plays from the start.
			if (this.player == null || !this.musicName.equals(this.playerName)) {
				releasePlayer();
				this.player = openPlayer(this.musicName);
				this.playerName = this.musicName;
			}
			if (!this.player.isPlaying()) {
				this.player.start();
			}
		} catch (Exception e) {
			this.exceptionStack.stack(e);
			// Dropping the player after a failure lets the next refresh reopen the track.
			releasePlayer();
		}
	}

	private MediaPlayer openPlayer(String name) throws Exception {
		MediaPlayer mp = new MediaPlayer();
		try (AssetFileDescriptor fd = this.context.getAssets().openFd(name)) {
			mp.setAudioAttributes(this.attributes);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mp.setLooping(true);
			mp.prepare();
			return mp;
		} catch (Exception e) {
			// The native player is released before the error passes on to refreshMusic.
			mp.release();
			throw e;
		}
	}

	private void releasePlayer() {
		if (this.player != null) {
			try {
				this.player.release();
			} catch (Exception e) {
				this.exceptionStack.stack(e);
			}
		}
		this.player = null;
		// Clearing the name makes refreshMusic open the track again.
		this.playerName = null;
	}

	private void releaseSounds() {
		if (this.soundPool != null) {
			this.soundPool.release();
		}
		this.soundPool = null;
		this.soundIds.clear();
	}
}
