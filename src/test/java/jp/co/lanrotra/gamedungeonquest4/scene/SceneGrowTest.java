/*
 * Drives the party-growth screens by tapping fixed screen points, then checks what the game status
 * saved after recruiting, levelling, learning skills and raising traits. openGrow creates the
 * device, seeds materials and opens SceneGrow, so every test must call it before any other helper.
 * tap waits after each touch and caches the new scene, which the selector and message assertions
 * read. chara and skillLv read results back from the saved status rather than from the screen.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.game.contents.common.view.drawable.DrawableParts;

/** Growing the party: roster, levels, skills and traits (jobs 20-23). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneGrowTest {
	// selector rows: title, cost, confirm (or the grey "too few"), とじる
	private static final int CONFIRM = 440, CLOSE = 520;

	private Device device;
	/**
	 * Refreshed by tap after every touch, so it holds the scene the last tap led to.
	 */
	private SceneBase scene;

	/** Title, story 1, then へんせい and キャラ (their help marked as seen), with the given materials. */
	private void openGrow(Object... materials) {
		device = Device.start();
		device.waitMs(800);
		// Marking both help screens as seen keeps help messages from swallowing the first taps.
		GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_FORM, true, device.activity);
		GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_GROW, true, device.activity);
		// Arguments must come in material/count pairs: (ITEM_1_1, 2) sets ITEM_1_1 to 2.
		for (int i = 0; i < materials.length; i += 2) {
			device.status().setMaterial((SignalMaterial) materials[i], (Integer) materials[i + 1]);
		}
		// The same spot twice: the first tap opens へんせい, the second its キャラ button.
		tap(75, 775);
		tap(75, 775);
		assertTrue(device.scene() instanceof SceneGrow);
	}

	/** The first card, CHARA1. */
	private void openGrowSkill() {
		tap(60, 240);
		assertTrue(device.scene() instanceof SceneGrowSkill);
	}

	/**
	 * The 500 ms wait lets the scene switch finish before it is cached; the cast assumes every
	 * scene reached here extends SceneBase.
	 */
	private void tap(float x, float y) {
		device.tap(x, y);
		device.waitMs(500);
		scene = (SceneBase) device.scene();
	}

	/**
	 * Returns null for a character not yet recruited, which the CHARA3 check relies on.
	 */
	private GameDataChara chara(SignalCharaModel model) {
		for (GameDataChara c : device.status().getCharas()) {
			if (c.getSignal() == model) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Returns 0 for a skill never learned, so a result of 1 shows it was just learned.
	 */
	private int skillLv(int id) {
		for (GameDataSkill s : device.status().getSkills()) {
			if (s.getSignalId() == id) {
				return s.getLv();
			}
		}
		return 0;
	}

	@Test
	public void recruitingALockedCharacterTakesItsTypeItem() {
		openGrow(SignalMaterial.ITEM_1_1, 1);
		tap(180, 240); // CHARA2, type 0: ほのおのかけら 1/1
		tap(240, CONFIRM);
		assertEquals(1, chara(SignalCharaModel.CHARA2).getLv());
		assertEquals(0, device.status().getMaterial(SignalMaterial.ITEM_1_1));
		tap(300, 240); // CHARA3: 0/1 in red, no recruit option
		tap(240, CONFIRM);
		// With too few items the confirm row takes no action, so the selector is still open.
		assertTrue(scene.isShowSelector());
		assertEquals(null, chara(SignalCharaModel.CHARA3));
		tap(240, CLOSE);
		assertFalse(scene.isShowSelector());
		tap(415, 670); // → page 2
		assertEquals(12, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.CHARASET_OFFSET, device.activity));
		tap(55, 670); // ← back to page 1
		assertEquals(36, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.CHARASET_OFFSET, device.activity));
		tap(180, 240); // the recruited card
		assertTrue(device.scene() instanceof SceneGrowSkill);
		device.back();
		assertTrue(device.scene() instanceof SceneGrow);
	}

	@Test
	public void levelUpTakesCoinsAndIsSaved() {
		openGrow(SignalMaterial.ST_COIN, 11);
		openGrowSkill();
		tap(240, 290); // レベル1→2: コイン 11/6
		tap(240, CONFIRM);
		assertEquals(2, chara(SignalCharaModel.CHARA1).getLv());
		// 11 coins less the level 1→2 cost of 6 leaves 5, below the 7 needed for level 3.
		assertEquals(5, device.status().getMaterial(SignalMaterial.ST_COIN));
		tap(240, 290); // レベル2→3 needs 7 coins: no confirm option
		tap(240, CONFIRM);
		assertTrue(scene.isShowSelector());
		assertEquals(2, chara(SignalCharaModel.CHARA1).getLv());
		assertEquals(5, device.status().getMaterial(SignalMaterial.ST_COIN));
	}

	@Test
	public void learningASkillTakesItsItems() {
		openGrow(SignalMaterial.ITEM_1_1, 1);
		openGrowSkill();
		tap(240, 400); // スキルをしゅとく: the rank-0 skills, スラッシュ first
		tap(240, 104);
		tap(240, CONFIRM);
		assertEquals(1, skillLv(GameUtil.getSkillAcId(SignalSkillAc.SAC1.Id(), SignalCharaModel.CHARA1.Id())));
		assertEquals(0, device.status().getMaterial(SignalMaterial.ITEM_1_1));
		assertTrue(scene.isShowMsg());
	}

	@Test
	public void raisingTraitsAndTrialTraitsOnceTheirTrialIsDone() throws Exception {
		// Q_1_2 at its level count plus 2 marks map 2's trial as cleared, so its trial traits
		// become listable.
		openGrow(SignalMaterial.ITEM_1_1, 2, SignalMaterial.Q_1_2, SignalQuest.numberOf(SignalMaterial.Q_1_2.Id()) + 2);
		openGrowSkill();
		int fighter = SignalCharaModel.CHARA1.Id();
		tap(240, 500); // ちから+0%→10%
		tap(240, CONFIRM);
		assertEquals(1, skillLv(GameUtil.getSkillStId(SignalSkillSt.STR.Id(), fighter)));
		assertEquals(1, device.status().getMaterial(SignalMaterial.ITEM_1_1));
		// A trait at its maximum for the character's level opens no selector.
		tap(240, 500); // at its maximum for LV1: nothing
		assertFalse(scene.isShowSelector());
		// Scrolling brings the third trait row up to y 510, where the next tap lands.
		device.drag(240, 650, 240, 500); // the third row, きる+, moves up under the finger
		tap(240, 510);
		tap(240, CONFIRM);
		assertEquals(1, skillLv(GameUtil.getSkillStId(SignalSkillSt.CUT.Id(), fighter)));
		assertEquals(0, device.status().getMaterial(SignalMaterial.ITEM_1_1));
		// the trial of map 2 is done, that of map 3 is not
		List<SignalSkillSt> listed = listedTraits();
		assertTrue(listed.contains(SignalSkillSt.T_FDEFUP));
		assertFalse(listed.contains(SignalSkillSt.T_SPC));
	}

	/**
	 * Skips rows whose key is null; every other key is read as the GameDataSkill of a listed
	 * trait.
	 */
	private List<SignalSkillSt> listedTraits() {
		List<SignalSkillSt> res = new ArrayList<SignalSkillSt>();
		for (Object p : (List<?>) field(field(scene, "pBtnSkillSt"), "pParts")) {
			Object key = ((DrawableParts) p).getKey();
			if (key != null) {
				res.add(((GameDataSkill) key).getSignalOfSt());
			}
		}
		return res;
	}
}
