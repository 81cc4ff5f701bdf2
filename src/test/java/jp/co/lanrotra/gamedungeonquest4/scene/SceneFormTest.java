package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/** The formation screen and its data lists (jobs 17-19). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneFormTest {
	// list rows (4 a page) under the self frame at (10,40)-(470,168)
	private static final int SELF = 104, ROW0 = 232, ROW1 = 360, ROW2 = 488;

	private Device device;
	private GameStatus status;

	/** Title and the three pages of story 1, up to the map; the formation help marked as seen. */
	private void openForm() {
		device = Device.start();
		device.waitMs(800);
		status = device.status();
		// Marked as seen, so the formation screen opens without its help in the way.
		GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_FORM, true, device.activity);
	}

	private void tapForm() {
		// The formation button at the foot of the map.
		device.tap(75, 775);
		device.waitMs(800);
		assertTrue(device.scene() instanceof SceneForm);
	}

	private void tap(float x, float y) {
		device.tap(x, y);
		// 500 ms after each tap for lists and screens to open.
		device.waitMs(500);
	}

	private int saved(int set, int idx) {
		// Keys are KEY_SET_<set>_<idx>: idx 0 to 2 are slots, 100 * chara id the weapon, 10000 *
		// chara id the skill and 1000000 the team SP.
		return GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.MYSET, "KEY_SET_" + set + "_" + idx, device.activity);
	}

	@Test
	public void mysetButtonsSwitchTheSet() {
		openForm();
		status.setChara(GameUtil.generateCharaData(SignalCharaModel.CHARA2, 1));
		// CHARA2 in slot index 1 of set 0, the first set.
		status.setMysetCharaData(1, SignalCharaModel.CHARA2.Id());
		tapForm();
		tap(175, 140); // set 2
		// Set numbers start at 0, so the second button is set 1.
		assertEquals(1, device.status().getMysetSetNo());
		assertEquals(SignalCharaModel.CHARA1, device.status().getMysetCharaData(0).getSignal());
		assertNull(device.status().getMysetCharaData(1));
		// the reloaded cell of slot 2 is empty: its character list has no self frame, picking saves into set 2
		tap(360, 240);
		tap(240, ROW0);
		// Picking writes KEY_SET_1_1 straight away.
		assertEquals(SignalCharaModel.CHARA2.Id(), saved(1, 1));
		tap(175, 140); // the current set: nothing
		assertEquals(1, device.status().getMysetSetNo());
		tap(65, 140);
		// Back in set 0, slot 1 still holds CHARA2.
		assertEquals(0, device.status().getMysetSetNo());
		assertEquals(SignalCharaModel.CHARA2, device.status().getMysetCharaData(1).getSignal());
	}

	@Test
	public void plusAndSelfFrameOpenGrowSkillAndBackReturnsToMap() {
		openForm();
		tapForm();
		tap(212, 202); // + on the first card
		assertTrue(device.scene() instanceof SceneGrowSkill);
		device.back();
		device.waitMs(500);
		// Back from the skill screen returns to the form, not the map.
		assertTrue(device.scene() instanceof SceneForm);
		tap(120, 240); // the card: character list with it in the self frame
		tap(240, SELF);
		assertTrue(device.scene() instanceof SceneGrowSkill);
		tap(400, 775); // もどる
		assertTrue(device.scene() instanceof SceneForm);
		tap(400, 775);
		assertTrue(device.scene() instanceof SceneMain);
	}

	@Test
	public void settingUpThePartySavesTheMyset() {
		openForm();
		// One of each: a second character, a weapon, a skill for CHARA1 and a team SP item.
		status.setChara(GameUtil.generateCharaData(SignalCharaModel.CHARA2, 1));
		status.setEquip(GameUtil.generateEquipData(SignalEquip.EQUIP101, 1));
		status.setSkill(GameUtil.generateSkillData(SignalCharaModel.CHARA1, SignalSkillAc.SAC1, 1));
		status.setMaterial(SignalMaterial.TSP10110, 1);
		tapForm();
		tap(360, 240); // empty slot 2: the list holds CHARA2 then CHARA1
		tap(240, ROW0);
		tap(120, 330); // weapon of CHARA1
		tap(240, ROW0);
		tap(120, 390); // skill of CHARA1
		tap(240, ROW0);
		tap(120, 575); // weapon of the empty slot 3: no list opens
		tap(240, 710); // team SP: the held one first, an unheld one next
		tap(240, ROW1);
		// The unheld team SP saves nothing, so key 1000000 still reads 0.
		assertEquals(0, saved(0, 1000000));
		tap(240, ROW0);
		assertEquals(SignalCharaModel.CHARA1.Id(), saved(0, 0));
		assertEquals(SignalCharaModel.CHARA2.Id(), saved(0, 1));
		// The weapon sits under 100 * chara id and the skill under 10000 * chara id.
		assertEquals(SignalEquip.EQUIP101.Id(), saved(0, 100 * SignalCharaModel.CHARA1.Id()));
		assertEquals(GameUtil.getSkillAcId(SignalSkillAc.SAC1.Id(), SignalCharaModel.CHARA1.Id()), saved(0, 10000 * SignalCharaModel.CHARA1.Id()));
		assertEquals(SignalTeamSp.TSP10110.Id(), saved(0, 1000000));
		// Slot 3 stays empty.
		assertNull(device.status().getMysetCharaData(2));
	}

	@Test
	public void dataListSortViewFilterAndPaging() {
		openForm();
		SignalEquip[] held = { SignalEquip.EQUIP101, SignalEquip.EQUIP102, SignalEquip.EQUIP103, SignalEquip.EQUIP201, SignalEquip.EQUIP202, SignalEquip.EQUIP203 };
		for (SignalEquip e : held) {
			status.setEquip(GameUtil.generateEquipData(e, 1));
		}
		tapForm();
		tap(120, 330); // weapon of CHARA1: 6 items, 2 pages
		tap(65, 710); // sort しゅとく↑: first held first
		tap(180, 710); // view 2
		// Sort and view choices are stored at once, both as 1.
		assertEquals(1, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.SORT_EQUIP, device.activity));
		assertEquals(1, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.VIEW_EQUIP, device.activity));
		// 6 items at 4 a page leave 2 on page 2.
		tap(415, 770); // page 2: EQUIP202, EQUIP203
		tap(240, ROW0);
		assertEquals(SignalEquip.EQUIP202, device.status().getMysetEquipData(SignalCharaModel.CHARA1.Id()).getSignal());
		tap(120, 330); // without EQUIP202 in the list, with the わざ filter the axes go too
		tap(87, 20);
		// The filter choice is stored at once.
		assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.FILTER_EQUIP, 1, device.activity));
		// The third row of the three left: 101, 102, 201.
		tap(240, ROW2); // 101 102 201
		assertEquals(SignalEquip.EQUIP201, device.status().getMysetEquipData(SignalCharaModel.CHARA1.Id()).getSignal());
		tap(120, 330);
		tap(355, 710); // とじる: the form takes taps again
		tap(175, 140);
		// After the close the form takes taps again, so the set button switches.
		assertEquals(1, device.status().getMysetSetNo());
	}

	@Test
	public void equipAndCharaSwapRules() {
		openForm();
		// The two chara ids the swaps are checked with.
		int fighter = SignalCharaModel.CHARA1.Id(), gladiator = SignalCharaModel.CHARA2.Id();
		status.setChara(GameUtil.generateCharaData(SignalCharaModel.CHARA2, 1));
		for (SignalEquip e : new SignalEquip[] { SignalEquip.EQUIP101, SignalEquip.EQUIP102, SignalEquip.EQUIP103 }) {
			status.setEquip(GameUtil.generateEquipData(e, 1));
		}
		status.setMysetCharaData(1, gladiator);
		status.setMysetEquipData(fighter, status.getEquips().get(0)); // EQUIP101
		status.setMysetEquipData(gladiator, status.getEquips().get(2)); // EQUIP103
		status.setMysetEquipSubWeaponData(fighter, 2, status.getEquips().get(2)); // EQUIP103 in a hidden sub-weapon set
		tapForm();
		// the gladiator takes the fighter's sword: the fighter gets the axe, which he can use
		tap(360, 330); // list: 102 is not for a gladiator, so 101 only
		tap(240, ROW0);
		// A swap: the taker's old weapon goes to the giver.
		assertEquals(SignalEquip.EQUIP101, device.status().getMysetEquipData(gladiator).getSignal());
		assertEquals(SignalEquip.EQUIP103, device.status().getMysetEquipData(fighter).getSignal());
		// the fighter, holding a spear, takes the gladiator's sword: the gladiator cannot use a spear
		tap(120, 330); // list: 102, 101
		tap(240, ROW0);
		tap(120, 330); // self 102; list: 103, 101
		tap(240, ROW1);
		assertEquals(SignalEquip.EQUIP101, device.status().getMysetEquipData(fighter).getSignal());
		// The gladiator's slot empties instead, since he cannot use the spear.
		assertNull(device.status().getMysetEquipData(gladiator));
		// an empty weapon slot takes an item held as a hidden sub-weapon: that sub-weapon slot empties
		tap(360, 330); // list: 103, 101
		tap(240, ROW0);
		assertEquals(SignalEquip.EQUIP103, device.status().getMysetEquipData(gladiator).getSignal());
		// Taking the item from the hidden sub-weapon set empties that set's slot.
		assertNull(device.status().getMysetEquipSubWeaponData(fighter, 2));
		// a character picked from another slot swaps with the tapped one
		tap(120, 240);
		tap(240, ROW0);
		// Chara slots swap: gladiator to 0, fighter to 1.
		assertEquals(gladiator, saved(0, 0));
		assertEquals(fighter, saved(0, 1));
	}
}
