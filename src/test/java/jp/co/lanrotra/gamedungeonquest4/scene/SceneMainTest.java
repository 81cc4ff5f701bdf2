package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

/** The title screen and the map (jobs 1-3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneMainTest {

	@Test
	public void tapOnTitleStartsFirstRun() {
		Device device = new Device();
		assertTrue(device.scene() instanceof SceneMain);
		device.tap(240, 400);
		GameStatus status = new GameStatus(device.view.System(), device.activity);
		assertEquals(1, status.getMaterial(SignalMaterial.ST_MAP));
		assertEquals(20, status.getAp());
		assertEquals(1, status.getMaterial(SignalMaterial.ST_INITIAL));
		assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.ST_INITIAL, device.activity));
		// story 1 ran: CHARA1 joined and the first quest opened
		assertEquals(1, status.getCharas().size());
		assertEquals(1, status.getMaterial(SignalMaterial.Q_1_1));
	}
}
