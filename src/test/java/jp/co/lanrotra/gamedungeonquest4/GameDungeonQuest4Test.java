/*
 * Drives the whole game through Device under Robolectric on a 480x800 display and checks what the
 * Activity keeps across lifecycle steps. It covers BGM that stops and restarts with pause and
 * resume, music and sound flags that outlive a destroy, an online-saved flag that makes SceneSave
 * the first scene, and stored coins and map id that survive a new run. A second Device built in
 * the same test reads the preferences and database that the first one wrote.
 */
package jp.co.lanrotra.gamedungeonquest4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneMain;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneSave;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.view.scene.Scene;

/** The Activity: its first scene, music with the lifecycle, settings and data kept across a restart (jobs 38, 41, 43, 48). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameDungeonQuest4Test {

	/** A tap, then time for the button's press and what it opens. */
	private static void press(Device device, int x, int y) {
		device.tap(x, y);
		// Device.tap has already run 20 frames; waitMs(300) adds ceil(300 / 16) = 19 more 16 ms
		// frames so the screen the tap opens can settle.
		device.waitMs(300);
	}

	/** Whether the BGM player is playing (the framework keeps it to itself). */
	private static boolean musicPlaying(Device device) {
		// The player field is private to the audio object, so Device.field reads it by reflection,
		// searching superclasses as well; a null player counts as not playing.
		MediaPlayer player = field(device.view.System().audio(), "player");
		return player != null && player.isPlaying();
	}

	@Test
	public void musicAndSoundOffAreKeptAcrossARestart() throws Exception {
		Device device = Device.start();
		assertTrue(musicPlaying(device));
		// オプション → BGMオフ, オプション → SEオフ
		press(device, 400, 775);
		press(device, 240, 170);
		assertFalse(musicPlaying(device));
		press(device, 400, 775);
		press(device, 240, 240);
		assertTrue(GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, device.activity));
		assertTrue(GameSharedPreferences.loadFlag(FLAG.SOUND_OFF, device.activity));
		// Ends the lifecycle the way the system would, so the next Device starts from the stored
		// flags alone.
		device.controller.pause().stop().destroy();
		// started again: the title stays silent
		Device again = new Device();
		assertTrue(GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, again.activity));
		// The new run's title must honour MUSIC_OFF before any tap.
		assertFalse(musicPlaying(again));
		// オプション → BGMオン plays it again
		again.tap(240, 400);
		// The same option row now turns BGM back on, and the flag must be cleared as well.
		press(again, 400, 775);
		press(again, 240, 170);
		assertTrue(musicPlaying(again));
		assertFalse(GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, again.activity));
	}

	@Test
	public void onlineSavedDataStartsInTheTransferScreen() {
		// Saved on the application before any Device exists, so the flag decides the very first
		// scene the Activity picks.
		GameSharedPreferences.saveOnlineSaved(true, RuntimeEnvironment.getApplication());
		Device device = new Device();
		assertTrue(device.scene() instanceof SceneSave);
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() throws Exception {
		Device device = new Device();
		// Device() has already run onCreate, onStart and onResume, so music plays here without any
		// tap.
		assertTrue(musicPlaying(device));
		device.controller.pause();
		assertFalse(musicPlaying(device));
		device.controller.resume();
		assertTrue(musicPlaying(device));
	}

	@Test
	public void gainsAreKeptAcrossARestart() {
		Device device = Device.start();
		GameStatus status = device.status();
		// Written straight into the stored data rather than earned in play.
		status.setMaterial(SignalMaterial.ST_COIN, 1234);
		GameSharedPreferences.saveValue(VALUE.MAP_ID, 1, device.activity);
		device.controller.pause().stop().destroy();

		Device again = new Device();
		Scene title = again.scene();
		assertTrue(title instanceof SceneMain);
		// Tapping the title of a run that has saved data must lead on without opening a message.
		again.tap(240, 400);
		// no first-run set-up and no story 1 again
		assertFalse(((SceneMain) again.scene()).isShowMsg());
		GameStatus kept = again.status();
		// Read through a new GameStatus, so these values come from storage: what the first run's
		// set-up left plus the writes above.
		assertEquals(1, kept.getCharas().size());
		assertEquals(1, kept.getMaterial(SignalMaterial.Q_1_1));
		assertEquals(1234, kept.getMaterial(SignalMaterial.ST_COIN));
		assertEquals(20, kept.getAp());
		assertEquals(1, GameSharedPreferences.loadValue(VALUE.MAP_ID, again.activity));
	}
}
