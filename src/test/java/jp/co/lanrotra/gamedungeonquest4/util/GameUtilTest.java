package jp.co.lanrotra.gamedungeonquest4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

/** The growth cost rules and the my-set keys of GameUtil. */
public class GameUtilTest {

	/**
	 * pairs alternate material and count in the cost's order; the length check catches extra or
	 * missing entries.
	 */
	private static void assertCost(GameDataMaterial[] cost, Object... pairs) {
		assertEquals(pairs.length / 2, cost.length);
		for (int i = 0; i < cost.length; i++) {
			assertEquals(pairs[2 * i], cost[i].getSignal());
			assertEquals(pairs[2 * i + 1], cost[i].getCt());
		}
	}

	@Test
	public void levelUpCosts() {
		// usual levels: coins only
		assertCost(GameUtil.generateLevelUpMaterials(0, 1), SignalMaterial.ST_COIN, 6);
		assertCost(GameUtil.generateLevelUpMaterials(0, 9), SignalMaterial.ST_COIN, 18);
		// every 10th level: the type's item of that row and tens digit x coins
		assertCost(GameUtil.generateLevelUpMaterials(0, 10), SignalMaterial.ITEM_1_1, 1, SignalMaterial.ST_COIN, 87);
		// level / 10 picks the row and the coin factor: 30 gives row 3 and 3 x 3747. Types 0, 1
		// and 2 pick columns _1, _2 and _3.
		assertCost(GameUtil.generateLevelUpMaterials(1, 30), SignalMaterial.ITEM_3_2, 1, SignalMaterial.ST_COIN, 3 * 3747);
		// 180 / 10 = 18, so "tens digit" means level / 10, not the single digit.
		assertCost(GameUtil.generateLevelUpMaterials(2, 180), SignalMaterial.ITEM_18_3, 1, SignalMaterial.ST_COIN, 18 * GameUtil.levelValueForCoin(5, 180));
		// 190 and up: one fixed coin cost, tenth levels included; the last level an item
		assertCost(GameUtil.generateLevelUpMaterials(0, 190), SignalMaterial.ST_COIN, 15120195);
		assertCost(GameUtil.generateLevelUpMaterials(2, 500), SignalMaterial.ST_COIN, 15120195);
		assertCost(GameUtil.generateLevelUpMaterials(1, 998), SignalMaterial.ST_COIN, 15120195);
		assertCost(GameUtil.generateLevelUpMaterials(0, 999), SignalMaterial.ITEM_19_1, 1);
		assertTrue(GameUtil.isMaxLevel(999));
	}

	@Test
	public void recruitSkillAndTraitCosts() {
		// recruiting: the first item of the character's type
		assertEquals(SignalMaterial.ITEM_1_1, GameUtil.generateTypeMaterial(SignalCharaModel.CHARA1.Type(), 0, 0));
		// The three characters differ in type, so the item column follows the type.
		assertEquals(SignalMaterial.ITEM_1_2, GameUtil.generateTypeMaterial(SignalCharaModel.CHARA13.Type(), 0, 0));
		assertEquals(SignalMaterial.ITEM_1_3, GameUtil.generateTypeMaterial(SignalCharaModel.CHARA25.Type(), 0, 0));
		// rank 0: one item; higher ranks: the item of that row and of the row below
		assertCost(GameUtil.generateSkillUpMaterials(0, 1, 0), SignalMaterial.ITEM_1_1, 1);
		// The row is rank + 1: rank 3 gives row 4, with row 3 as the row below.
		assertCost(GameUtil.generateSkillUpMaterials(2, 0, 3), SignalMaterial.ITEM_4_3, 1, SignalMaterial.ITEM_3_3, 1);
		assertCost(GameUtil.generateSkillUpMaterials(0, 2, 1), SignalMaterial.ITEM_2_5, 1, SignalMaterial.ITEM_1_5, 1);
		assertCost(GameUtil.generateSkillUpMaterials(1, 3, 2), SignalMaterial.ITEM_3_6, 1, SignalMaterial.ITEM_2_6, 1);
		// ranks past the last row stay on the last row
		assertCost(GameUtil.generateSkillUpMaterials(0, 0, 25), SignalMaterial.ITEM_19_1, 1, SignalMaterial.ITEM_19_1, 1);
	}

	@Test
	public void mysetKeysNeverMeet() {
		Set<Integer> keys = new HashSet<Integer>();
		for (int slot = 0; slot < GameUtil.MYSET_INDEX_NUM; slot++) {
			keys.add(slot);
		}
		// add returns false on a repeat, so any key that meets another fails the asserts below.
		keys.add(GameUtil.generateMysetTeamSpIndex());
		for (SignalCharaModel c : SignalCharaModel.values()) {
			assertTrue(keys.add(GameUtil.generateMysetEquipIndex(c.Id())));
			assertTrue(keys.add(GameUtil.generateMysetSkillIndex(c.Id())));
			for (int k = 0; k < 3; k++) {
				int key = GameUtil.generateMysetEquipSubWeaponIndex(c.Id(), k);
				// Sub-weapon keys must be positive as well as unique.
				assertTrue(key > 0);
				assertTrue(keys.add(key));
			}
		}
		// 5 keys per character (equip, skill, three sub-weapons) over 36 characters, plus 5 for
		// the slots and the team SP key: 185. A change in either count must update this.
		assertEquals(5 + 36 * 5, keys.size());
	}
}
