package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/** The smith and the alchemist (jobs 28-29). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneSmithTest {

	/** Title and story 1 on the given map (saved as the current map and reached), owning one weapon at lv. */
	private static Device start(int map, int lv) {
		// Saved before Device.start, so the started game is on this map; ST_MAP is set as well so
		// the map counts as reached.
		GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.MAP_ID, map, RuntimeEnvironment.getApplication());
		Device device = Device.start();
		GameStatus status = device.status();
		status.setMaterial(SignalMaterial.ST_MAP, map);
		status.setEquip(GameUtil.generateEquipData(SignalEquip.EQUIP101, lv));
		return device;
	}

	private static GameDataEquip weapon(Device device) {
		// start gives the party exactly one equip, so index 0 is that weapon.
		return device.status().getEquips().get(0);
	}

	/** Picks recipe k (from the top), then the weapon in the list. */
	private static void order(Device device, int k) {
		// Recipe rows start at y 156 and are 128 px apart: k = 4 taps y 668. The tap at y 100 then
		// picks the first entry, the only weapon.
		device.tap(240, 156 + k * 128);
		device.waitMs(800);
		device.tap(240, 100);
		device.waitMs(800);
	}

	/** Closes an open message (at a point where a spare tap hits nothing). */
	private static void readMessage(Device device) {
		device.waitMs(800);
		device.tap(40, 745);
		device.waitMs(500);
	}

	@Test
	public void smithAddsTraitToWeapon() {
		Device device = start(3, 1);
		device.status().setMaterial(SignalMaterial.SMITH_2, 3);
		device.status().setMaterial(SignalMaterial.ITEM_3_1, 3);
		device.tap(378, 456); // かじや
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneSmith);
		order(device, 0); // ほのお+30%: ちいさなひx3, ほのおのオーブx3
		device.tap(240, 320); // a cost line: the drop hint
		readMessage(device);
		// Reading the hint spends nothing.
		assertEquals(3, device.status().getMaterial(SignalMaterial.SMITH_2));
		device.tap(240, 480); // どうのけんにとくせいついか
		readMessage(device);
		assertEquals(SignalSmith.SMITH_301.Id(), weapon(device).getSmith());
		// Adding a trait keeps the level and spends all 3 of each material.
		assertEquals(1, weapon(device).getLv());
		assertEquals(0, device.status().getMaterial(SignalMaterial.SMITH_2));
		assertEquals(0, device.status().getMaterial(SignalMaterial.ITEM_3_1));
	}

	@Test
	public void smithEvolveCostGrowsWithLevel() {
		Device device = start(3, 2);
		// Lv 2 needs メタルニウム 100 x 2: one short gives no confirm option
		device.status().setMaterial(SignalMaterial.SMITH_1, 199);
		device.tap(378, 456);
		device.waitMs(1000);
		order(device, 4); // そうびをしんか
		device.tap(240, 440); // アイテムがたりません
		device.waitMs(800);
		// Being one short spends nothing and gains no level.
		assertEquals(2, weapon(device).getLv());
		assertEquals(199, device.status().getMaterial(SignalMaterial.SMITH_1));
		device.tap(240, 520); // とじる: the selector
		device.tap(360, 710); // とじる: the list
		device.waitMs(800);

		// Exactly 100 x 2 = 200 is enough, and all of it is spent.
		device.status().setMaterial(SignalMaterial.SMITH_1, 200);
		order(device, 4);
		device.tap(240, 440); // しんかする
		readMessage(device);
		assertEquals(3, weapon(device).getLv());
		// Evolving drops the trait back to 0.
		assertEquals(0, weapon(device).getSmith());
		assertEquals(0, device.status().getMaterial(SignalMaterial.SMITH_1));
	}

	@Test
	public void alchemyEvolvesWeaponSp() {
		Device device = start(4, 1);
		device.status().setMaterial(SignalMaterial.SMITH_1, 30);
		device.tap(133, 553); // れんきんや
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneAlchemy);
		order(device, 4); // SPチャージ+10%: メタルニウムx30
		device.tap(240, 360); // the cost line: the drop hint
		readMessage(device);
		device.tap(240, 440); // どうのけんのSPしんか
		readMessage(device);
		assertEquals(SignalAlchemy.ALCHEMY_405.Id(), weapon(device).getAlchemy());
		assertEquals(0, device.status().getMaterial(SignalMaterial.SMITH_1));
	}
}
