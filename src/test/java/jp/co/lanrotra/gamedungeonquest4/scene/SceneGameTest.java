package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.graphics.PointF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableCommand;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListQuestTrial;
import jp.co.lanrotra.gamedungeonquest4.game.GameActor;
import jp.co.lanrotra.gamedungeonquest4.game.GameActorBuf;
import jp.co.lanrotra.gamedungeonquest4.game.GameChara;
import jp.co.lanrotra.gamedungeonquest4.game.GameCommand;
import jp.co.lanrotra.gamedungeonquest4.game.GameController;
import jp.co.lanrotra.gamedungeonquest4.game.GameEnemy;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameTeamSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMap;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.game.contents.common.view.drawable.DrawableParts;

/** Quests and battle (jobs 4 to 16) and the board and damage rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneGameTest {
	private Device device;

	/** Title, story 1, then the first quest's symbol and its only row: a battle of Q_1_1 level 1. */
	private void startFirstQuest() {
		startFirstQuest(1);
	}

	/** The same with the fighter at the given level. */
	private void startFirstQuest(int fighterLv) {
		device = Device.start();
		setFighterLv(fighterLv);
		device.tap(120, 440); // the Q_1_1 symbol
		device.waitMs(500);
		device.tap(240, 160); // its row
		device.waitMs(500);
	}

	private boolean inAction() {
		Object aCtr = field(device.scene(), "aCtr");
		return (Boolean) field(aCtr, "inAction");
	}

	/** Taps the biggest chain of the given colour (or any tile if wanted < 0 or none), then waits for the round. */
	private void playRound(int wanted) {
		DrawableCommand board = field(device.scene(), "pCommand");
		DrawableParts[] tiles = field(board, "commands");
		// Waits up to 10 s (100 x 100 ms) for nulls left by the last chain to refill, unless a
		// selector or message ends the round first.
		for (int t = 0; t < 100 && Arrays.asList(tiles).contains(null) && !device.base().isShowSelector()
				&& !device.base().isShowMsg(); t++) {
			device.waitMs(100); // the board is still refilling, or the round's end is still coming
		}
		// A selector (game over) or message (clear) means the battle needs no more taps.
		if (device.base().isShowSelector() || device.base().isShowMsg()) {
			return;
		}
		int best = 0;
		int bestSize = -1;
		for (int i = 0; i < tiles.length; i++) {
			int key = (Integer) tiles[i].getKey();
			int size = chainSize(tiles, i);
			if (key == wanted) {
				size += 100;
			} else if (wanted < 0 || (wanted >= 100 && key != wanted - 100)) {
				size = 50;
			}
			if (size > bestSize) {
				best = i;
				bestSize = size;
			}
		}
		device.tap(tiles[best].R().centerX(), tiles[best].R().centerY());
		// Waits up to 10 s for the action to finish, stopping early if the scene changes or a
		// selector or message appears.
		for (int t = 0; t < 100 && device.scene() instanceof SceneGame && inAction() && !device.base().isShowSelector()
				&& !device.base().isShowMsg(); t++) {
			device.waitMs(100);
		}
	}

	/**
	 * The board is 2 rows of 5. Neighbours are left and right in the same row, plus (i+5)%10, the
	 * tile in the other row of the same column. Example: from 3, it checks 2, 4 and 8.
	 */
	private static int chainSize(DrawableParts[] tiles, int from) {
		List<Integer> seen = new ArrayList<Integer>();
		List<Integer> todo = new ArrayList<Integer>(Arrays.asList(from));
		while (!todo.isEmpty()) {
			int i = todo.remove(0);
			// Already visited or a different colour: such indices are queued but never counted.
			if (seen.contains(i) || !tiles[i].getKey().equals(tiles[from].getKey())) {
				continue;
			}
			seen.add(i);
			if (i % 5 > 0) todo.add(i - 1);
			if (i % 5 < 4) todo.add(i + 1);
			todo.add((i + 5) % 10);
		}
		return seen.size();
	}

	@Test
	public void questListStartsBattleAndRetreatAndRecentRowWork() {
		device = Device.start();
		device.tap(120, 440);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneMain);
		device.tap(240, 160);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneGame);
		// Starting the first quest costs 2 AP here (20 to 18).
		assertEquals(18, device.status().getAp());
		assertEquals(1, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM"
				+ SignalMaterial.Q_1_1.Id(), device.activity));
		// a tap outside the tiles does nothing
		device.tap(240, 780);
		assertFalse(inAction());
		// job 14: the back key, then てったいする: the map again, AP not refunded
		device.back();
		assertTrue(device.base().isShowSelector());
		device.tap(240, 360);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneMain);
		assertEquals(18, device.status().getAp());
		// the recent-quest row starts the same quest again
		device.tap(120, 440);
		device.waitMs(500);
		device.tap(240, 560);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneGame);
		// The retreat did not refund, so the second start leaves 16.
		assertEquals(16, device.status().getAp());
	}

	@Test
	public void apShortageShowsMessageThenStoneRefills() {
		startFirstQuest();
		GameStatus s = device.status();
		// One AP is below the first quest's cost of 2, so the next start must be refused.
		s.setMaterial(SignalMaterial.ST_AP, 1);
		s.setMaterial(SignalMaterial.ST_STONE, 1);
		device.back();
		device.tap(240, 360); // retreat: the new map reads AP 1
		device.waitMs(500);
		device.tap(120, 440);
		device.waitMs(500);
		device.tap(240, 160);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneMain);
		assertTrue(device.base().isShowMsg());
		device.closeMessages();
		assertTrue(device.base().isShowSelector());
		device.tap(240, 360); // ルナストーンをつかう
		device.waitMs(300);
		assertTrue(device.scene() instanceof SceneMain);
		// The stone refills AP to 20 and is used up, and the map stays shown instead of starting
		// the battle.
		assertEquals(20, device.status().getAp());
		assertEquals(0, device.status().getMaterial(SignalMaterial.ST_STONE));
	}

	/**
	 * Each round taps the fighter's colour, so a win needs only enough rounds inside the 60-round
	 * bound.
	 */
	@Test
	public void battlePlayedToClearSavesRewards() {
		// At level 99 the battle is won inside that bound for any board; a game over here would
		// fail the test instead of hanging.
		startFirstQuest(99); // strong enough whatever the boards: with no stone a loss withdraws at once
		int coins = device.status().getMaterial(SignalMaterial.ST_COIN);
		// The loop ends when the clear message shows or the scene leaves SceneGame, and at most
		// after 60 rounds.
		for (int i = 0; i < 60 && device.scene() instanceof SceneGame && !device.base().isShowMsg(); i++) {
			if (device.base().isShowSelector()) {
				throw new AssertionError("game over in round " + i);
			}
			playRound(0); // the fighter's colour
		}
		assertTrue(device.base().isShowMsg());
		GameStatus s = device.status();
		assertEquals(2, s.getMaterial(SignalMaterial.Q_1_1)); // level 2 opened
		assertEquals(2, s.getMaterial(SignalMaterial.ST_STORY)); // Q1's next story
		assertTrue(s.getMaterial(SignalMaterial.ST_COIN) > coins);
		device.closeMessages();
		assertTrue(device.scene() instanceof SceneMain);
	}

	@Test
	public void metalRollLeavesTheQuestsEnemiesAsTheyAre() {
		startFirstQuest();
		// The quest is built here rather than read from the scene, so its enemy list can be
		// checked after 100 pops.
		GameQuest quest = new GameQuest(SignalMaterial.Q_2_1, 1, true); // ディグルのもり: a 2% metal roll a pick
		GameController gCtr = field(device.scene(), "gCtr");
		// Reseeding the shared generator makes the 100 rolls repeat on every run, so the metal
		// count bounds stay stable.
		CalcUtil.r = new Random(3);
		int metals = 0;
		for (int i = 0; i < 100; i++) {
			gCtr.popEnemy(quest, 1, 0);
			for (GameEnemy enemy : Device.<List<GameEnemy>>field(gCtr, "pEnemys")) {
				metals += (enemy.getSignal() == SignalEnemy.ENEMY3001) ? 1 : 0;
			}
		}
		// At least one metal shows the roll fires, and under 20 in 100 pops keeps it rare.
		assertTrue(metals > 0 && metals < 20);
		// Metals come from the roll alone and must never be written into the quest's enemy list.
		for (GameQuest.EnemyInfo info : quest.getInfo().Enemys) {
			assertNotEquals(SignalEnemy.ENEMY3001, info.Signal);
		}
	}

	@Test
	public void gameOverContinuesWithStoneThenWithdraws() {
		startFirstQuest();
		// With two stones, the first game over uses one and leaves one for the withdraw check
		// below.
		device.status().setMaterial(SignalMaterial.ST_STONE, 2);
		GameController gCtr = field(device.scene(), "gCtr");
		GameChara fighter = Device.<List<GameChara>>field(gCtr, "pCharas").get(0);
		loseFighter();
		assertTrue(fighter.isDie());
		device.tap(240, 360); // ルナストーンをつかう: the party revives, the battle goes on
		device.waitMs(300);
		assertEquals(1, device.status().getMaterial(SignalMaterial.ST_STONE));
		assertFalse(fighter.isDie());
		assertTrue(device.scene() instanceof SceneGame);
		// retreat, start again and this time withdraw (つかわない)
		device.back();
		device.tap(240, 360);
		device.waitMs(500);
		device.tap(120, 440);
		device.waitMs(500);
		device.tap(240, 160);
		device.waitMs(500);
		loseFighter();
		device.tap(240, 440);
		device.waitMs(300);
		assertTrue(device.base().isShowMsg()); // てったいします
		device.closeMessages();
		assertTrue(device.scene() instanceof SceneMain);
		// Withdrawing spends no stone, so the count stays at 1.
		assertEquals(1, device.status().getMaterial(SignalMaterial.ST_STONE));
		assertEquals(1, device.status().getMaterial(SignalMaterial.Q_1_1)); // no progress
	}

	/**
	 * The fighter at 1 HP, then tiles of the other colours: he seldom acts and falls to the first
	 * enemy action; ends on the stone offer.
	 */
	private void loseFighter() {
		try {
			// The private HP field is set directly, so a single enemy action is enough to fell the
			// fighter.
			Field vit = GameActor.class.getDeclaredField("vitCr");
			vit.setAccessible(true);
			vit.setLong(fighter(), 1);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		for (int i = 0; i < 60 && !device.base().isShowSelector(); i++) {
			// The value 100 makes playRound avoid red, so the fighter seldom acts while the
			// enemies keep attacking.
			playRound(100);
		}
		assertTrue(device.base().isShowSelector());
	}

	@Test
	public void commandChainRemovesConnectedTilesAndRefillSlidesLeft() {
		startFirstQuest();
		DrawableCommand board = new DrawableCommand(SignalImage.COMMAND, device.view.System());
		board.initCommand(device.view.System());
		DrawableParts[] tiles = field(board, "commands");
		// Board layout, top row then bottom: 0 0 1 2 0 / 1 0 1 2 2.
		int[] keys = {0, 0, 1, 2, 0, 1, 0, 1, 2, 2};
		for (int i = 0; i < 10; i++) {
			tiles[i].setKey(keys[i]);
		}
		DrawableParts[] before = tiles.clone();
		assertNull(board.tapCommand(new PointF(240, 30))); // outside the tiles
		GameCommand cmd = board.tapCommand(new PointF(tiles[0].R().centerX(), tiles[0].R().centerY()));
		// Tile 4 is also red but cut off from tile 1 by tiles 2 and 3, so the chain stops at 3.
		assertEquals(3, (int) Device.<Integer>field(cmd, "chain")); // 0, 1 and 6 below 1; not 4
		assertNull(tiles[0]);
		assertNull(tiles[1]);
		assertNull(tiles[6]);
		assertEquals(before[4], tiles[4]);
		board.reposCommand(device.view.System());
		// each row keeps its remaining tiles in order at the left, new tiles fill the right
		assertEquals(Arrays.asList(before[2], before[3], before[4]), Arrays.asList(tiles).subList(0, 3));
		// Tile 6 left the bottom row, so 5, 7, 8 and 9 close up into slots 5 to 8.
		assertEquals(Arrays.asList(before[5], before[7], before[8], before[9]), Arrays.asList(tiles).subList(5, 9));
		for (DrawableParts p : tiles) {
			assertTrue(p != null && (Integer) p.getKey() >= 0 && (Integer) p.getKey() <= 2);
		}
	}

	@Test
	public void damageFollowsTypeChainAndDefence() {
		startFirstQuest();
		GameController gCtr = field(device.scene(), "gCtr");
		GameChara fighter = Device.<List<GameChara>>field(gCtr, "pCharas").get(0);
		GameEnemy slime = Device.<List<GameEnemy>>field(gCtr, "pEnemys").get(0);
		assertEquals(1, slime.getType());
		// Each call reseeds the generator, so only the colour and chain differ between these
		// damages.
		long weak = damage(new GameCommand(0, 1, null), fighter, slime); // red on blue: x0.6
		long even = damage(new GameCommand(1, 1, null), fighter, slime);
		long strong = damage(new GameCommand(2, 1, null), fighter, slime); // green on blue: x1.4
		long chain5 = damage(new GameCommand(1, 5, null), fighter, slime); // x3.0
		assertTrue(weak > 0);
		// A tolerance of 1 allows for rounding of the long damage values.
		assertEquals(even * 0.6, weak, 1);
		assertEquals(even * 1.4, strong, 1);
		assertEquals(even * 3.0, chain5, 1);
		gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP, 0.5f, 3, -1); // guarded enemy: half
		assertEquals(even * 0.5, damage(new GameCommand(1, 1, null), fighter, slime), 1);
	}

	private static long damage(GameCommand cmd, GameChara chara, GameEnemy enemy) {
		// With Random(7) every command gets the same random factor, so the ratios can be compared
		// directly.
		CalcUtil.r = new Random(7); // the same draws for every command
		cmd.calcDamage(chara, enemy);
		return cmd.getRet().Damage;
	}

	/** Seeds the map the next SceneMain shows and reaches it through the formation screen and back. */
	private void goToMap(SignalMap map) {
		// SceneMain reads MAP_ID when it is created, so the formation round trip builds a new map
		// scene from the saved value.
		GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.MAP_ID, map.Id(), device.activity);
		device.tap(76, 775); // へんせい
		device.waitMs(800);
		device.back();
		device.waitMs(800);
	}

	private void setFighterLv(int lv) {
		GameDataChara chara = device.status().getMysetCharaData(0);
		chara.setLv(lv);
		device.status().setChara(chara);
	}

	private GameChara fighter() {
		GameController gCtr = field(device.scene(), "gCtr");
		return Device.<List<GameChara>>field(gCtr, "pCharas").get(0);
	}

	/** Plays the fighter's colour until the battle ends in its message. */
	private void playToClear() {
		for (int i = 0; i < 60 && device.scene() instanceof SceneGame && !device.base().isShowMsg(); i++) {
			assertFalse("game over in round " + i, device.base().isShowSelector());
			playRound(0);
		}
		assertTrue(device.base().isShowMsg());
	}

	@Test
	public void trialListStartsTrialWhoseLatestClearOpensTheNextLevel() {
		device = new Device();
		// Q_TRIAL at 2 opens only map 1's trial.
		device.status().setMaterial(SignalMaterial.Q_TRIAL, 2); // map 2 reached: map 1's trial is open
		device.tap(240, 400);
		device.closeMessages();
		setFighterLv(999); // strong enough for the trial's boss
		device.tap(208, 540); // しれんのトビラ
		device.waitMs(500);
		SceneMain main = (SceneMain) device.scene();
		assertTrue(Device.<DrawableListQuestTrial>field(main, "pListQuestTrial").isShow());
		device.tap(240, 230); // アナトのどうくつのしれん, AP5
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneGame);
		// The trial costs 5 AP (20 to 15).
		assertEquals(15, device.status().getAp());
		GameQuest trial = field(device.scene(), "gQuest");
		assertEquals(0, trial.getLevel());
		assertTrue(trial.getLatest());
		playToClear();
		// A trial clear moves the same counter a normal level clear does.
		assertEquals(2, device.status().getMaterial(SignalMaterial.Q_1_1)); // the same counter as the normal levels
		device.closeMessages();
		// card 2, its normal levels cleared: its boss stuns the party, yet the clear completes the trial
		int levels = SignalQuest.numberOf(SignalMaterial.Q_1_2.Id());
		// The value levels + 1 marks every normal level cleared, so the next clear is the trial
		// and gives levels + 2.
		device.status().setMaterial(SignalMaterial.Q_1_2, levels + 1);
		device.tap(208, 540);
		device.waitMs(500);
		device.tap(240, 358); // ビーグルのとうのしれん
		device.waitMs(500);
		playToClear();
		assertEquals(levels + 2, device.status().getMaterial(SignalMaterial.Q_1_2));
		device.closeMessages();
		// a completed trial is replayed for drops only
		device.tap(208, 540);
		device.waitMs(500);
		device.tap(240, 358);
		device.waitMs(500);
		assertFalse(Device.<GameQuest>field(device.scene(), "gQuest").getLatest());
	}

	@Test
	public void enemyInfoPanelAndRowChangeKeptAfterRetreat() {
		startFirstQuest();
		GameController gCtr = field(device.scene(), "gCtr");
		GameChara fighter = fighter();
		device.tap(150, 316); // the slime
		assertNotNull(field(gCtr, "dEnemyInfo"));
		// A tap while the panel is open only closes it, even on >>>, so the row stays 0.
		device.tap(422, 282); // the next tap only closes the panel, here on >>>
		assertNull(field(gCtr, "dEnemyInfo"));
		assertEquals(0, fighter.getData().getForm());
		// >>> while the fighter's action plays is ignored
		DrawableCommand board = field(device.scene(), "pCommand");
		DrawableParts red = null;
		// Up to 10 rounds are spent looking for a red tile.
		for (int i = 0; i < 10 && red == null; i++) {
			for (DrawableParts tile : Device.<DrawableParts[]>field(board, "commands")) {
				red = (Integer) tile.getKey() == 0 ? tile : red;
			}
			if (red == null) {
				playRound(100); // no red tile on the board: another colour first
			}
		}
		// press, unlike the other taps, is followed by no wait, so the fighter's action is still
		// playing for the next assert.
		device.press(red.R().centerX(), red.R().centerY());
		assertTrue(inAction());
		device.tap(422, 282);
		assertEquals(0, fighter.getData().getForm());
		for (int i = 0; i < 100 && inAction(); i++) {
			device.waitMs(100);
		}
		device.tap(422, 282); // >>>: the back row
		assertEquals(1, fighter.getData().getForm());
		// retreat saves the row, the next battle starts in it; <<< now sits where the fighter stood
		device.back();
		device.tap(240, 360);
		device.waitMs(500);
		assertEquals(1, device.status().getMysetCharaData(0).getForm());
		device.tap(120, 440);
		device.waitMs(500);
		device.tap(240, 160);
		device.waitMs(500);
		assertEquals(1, fighter().getData().getForm());
		device.tap(350, 282);
		assertEquals(0, fighter().getData().getForm());
	}

	@Test
	public void spSkillAndTeamSpFireWhenTheirGaugesAreFull() {
		device = Device.start();
		GameStatus s = device.status();
		GameDataEquip talisman = GameUtil.generateEquipData(SignalEquip.EQUIP509, 1); // SP skill とわのじゅばく
		s.setEquip(talisman);
		s.setMysetEquipData(SignalCharaModel.CHARA1.Id(), talisman);
		SignalMaterial attackForce = SignalTeamSp.TSP10110.Material(); // red: damage up
		s.setMaterial(attackForce, 1);
		s.setMysetTeamSp(GameUtil.generateMaterialData(attackForce, 1));
		s.setMaterial(SignalMaterial.ST_STONE, 9);
		s.setMaterial(SignalMaterial.Q_5_1, 1);
		goToMap(SignalMap.MAP5);
		device.tap(130, 380); // メイブルけいこく
		device.waitMs(500);
		device.tap(240, 160);
		device.waitMs(500);
		GameTeamSp teamSp = field(device.scene(), "gTeamSp");
		// An empty gauge makes the team SP button do nothing.
		device.tap(437, 530); // 0%: nothing
		assertFalse(teamSp.isActivated());
		// the enemies here fell the fighter in one round: each fall charges the team gauge by
		// the damage taken, and the stone revives him with a full SP gauge
		for (int i = 0; i < 10 && !teamSp.isSpFull(); i++) {
			playRound(100);
			if (device.base().isShowSelector()) {
				device.tap(240, 360);
				device.waitMs(300);
			}
		}
		assertTrue(teamSp.isSpFull());
		GameChara fighter = fighter();
		assertTrue(fighter.isSpFull());
		device.tap(350, 290); // the glowing fighter
		assertTrue((Boolean) field(device.scene(), "disableTap"));
		// Taps stay disabled while the SP skill plays; waits up to 10 s.
		for (int i = 0; i < 100 && (Boolean) field(device.scene(), "disableTap"); i++) {
			device.waitMs(100);
		}
		assertFalse(fighter.isSpFull());
		GameController gCtr = field(device.scene(), "gCtr");
		boolean weakened = false; // こうげきりょくをさげる
		for (GameEnemy enemy : Device.<List<GameEnemy>>field(gCtr, "pEnemys")) {
			weakened |= Device.<GameActorBuf[]>field(enemy, "myBufs")[GameActorBuf.TYPE.ATKDOWN.ordinal()].isActive();
		}
		assertTrue(weakened);
		device.tap(437, 530); // MAX
		device.waitMs(300);
		assertTrue(teamSp.isActivated());
		DrawableCommand board = field(device.scene(), "pCommand");
		assertNotNull(field(board, "activeTeamSp"));
	}

	@Test
	public void chikinKnightAndLunaMetalEventQuests() {
		device = Device.start();
		GameStatus s = device.status();
		s.setMaterial(SignalMaterial.Q_TRIAL, 9); // the trials of maps 5 and 8 are open
		s.setMaterial(SignalMaterial.ST_STONE, 0);
		setFighterLv(999); // strong enough for the event enemies
		// job 15: チキンナイト on map 5, no list and no AP
		goToMap(SignalMap.MAP5);
		device.tap(370, 400);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneGame);
		assertEquals(20, device.status().getAp());
		for (GameEnemy enemy : Device.<List<GameEnemy>>field(field(device.scene(), "gCtr"), "pEnemys")) {
			assertTrue(enemy.getSignal().Caption(), enemy.getSignal().Caption().startsWith("チキン"));
		}
		playToClear();
		// The quotient by 1000000 gives the count the event value holds in its millions.
		assertEquals(1, device.status().getMaterial(SignalMaterial.Q_CHIKIN) / 1000000);
		assertEquals(63, device.status().getMaterial(SignalMaterial.ST_STORY));
		device.closeMessages();
		// job 16: ルナメタルン on map 8; lost and withdrawn first (no stones): story 59 weakens it
		setFighterLv(1);
		goToMap(SignalMap.MAP8);
		device.tap(275, 385);
		device.waitMs(500);
		assertEquals(2, Device.<GameQuest>field(device.scene(), "gQuest").getLevel());
		for (int i = 0; i < 30 && !device.base().isShowMsg(); i++) {
			playRound(100);
		}
		assertEquals(59, device.status().getMaterial(SignalMaterial.ST_STORY));
		device.closeMessages();
		assertTrue(device.scene() instanceof SceneMain);
		// The value keeps the level in its millions: level 3 gives 3000000.
		assertEquals(3000000, device.status().getMaterial(SignalMaterial.Q_LUNAMETAL)); // level 3, active again
		device.tap(275, 385);
		device.waitMs(500);
		assertEquals(3, Device.<GameQuest>field(device.scene(), "gQuest").getLevel());
		device.back(); // retreat: no change
		device.tap(240, 360);
		device.waitMs(500);
		assertEquals(3000000, device.status().getMaterial(SignalMaterial.Q_LUNAMETAL));
		setFighterLv(999);
		device.tap(275, 385);
		device.waitMs(500);
		playToClear();
		int cleared = device.status().getMaterial(SignalMaterial.Q_LUNAMETAL);
		// After a clear the value drops below 1000000, which hides the quest on the map.
		assertTrue(cleared > 0 && cleared < 1000000); // today's date
		device.closeMessages();
		device.tap(275, 385); // hidden until tomorrow
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneMain);
	}
}
