package jp.co.lanrotra.gamedungeonquest4.signal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The quest and enemy tables join up (issues 6 and 7): plain JUnit, the enums load without Android. */
public class SignalTablesTest {

	@Test
	public void everyPlacedQuestSymbolHasQuestsWhoseGroupsExist() {
		// the quest and EX symbols SceneMain.start places: Q_1_1..Q_18_3 and EX1..EX15
		for (int map = 1; map <= 18; map++) {
			for (int n = 1; n <= 3; n++) {
				// valueOf throws for a missing symbol, which fails the test.
				assertQuests(SignalMaterial.valueOf("Q_" + map + "_" + n));
			}
		}
		for (int ex = 1; ex <= 15; ex++) {
			assertQuests(SignalMaterial.valueOf("Q_EX" + ex));
		}
		for (SignalQuest q : SignalQuest.values()) {
			assertNotNull(q + " enemies", SignalEnemyGroup.findByID(q.Enemys()));
			assertTrue(q + " boss", q.Boss() == 0 || SignalEnemyGroup.findByID(q.Boss()) != null);
		}
	}

	private static void assertQuests(SignalMaterial m) {
		int num = SignalQuest.numberOf(m.Id());
		assertTrue(m + " has no quests", num > 0);
		for (int level = 1; level <= num; level++) {
			// Levels must run 1..num without gaps, each pointing back at its symbol.
			assertTrue(m + " level " + level, SignalQuest.findBy(m.Id(), level).Quest() == m.Id());
		}
	}

	@Test
	public void everyEnemyOfEveryGroupResolves() {
		for (SignalEnemyGroup g : SignalEnemyGroup.values()) {
			int[] pairs = g.Group();
			// Enemy ids sit at even indexes; 0 marks an empty slot.
			for (int i = 0; i < pairs.length; i += 2) {
				if (pairs[i] != 0) {
					assertNotNull(g + " enemy " + pairs[i], SignalEnemy.findByID(pairs[i]));
				}
			}
		}
	}

	@Test
	public void partyWideStunWearsOffBeforeTheGaugeIsFullAgain() {
		// the stun lasts 3 of a member's rounds; the enemy charges SpCnt on each of its Act actions
		for (SignalEnemy e : SignalEnemy.values()) {
			if (e.Sp() != null && e.Sp().No() == 18) {
				// Act 2 with SpCnt 16 gives 96 and passes; SpCnt 17 gives 102 and fails.
				assertTrue(e + " stuns the party again before it can act", e.Act() * e.SpCnt() * 3 < 100);
			}
		}
	}

	@Test
	public void trialClearLineFitsTheMessageBox() {
		for (SignalTrial t : SignalTrial.values()) {
			String line = t.Quest().Name() + "をクリアしました";
			// 19 characters x 24 px = 456 px.
			assertTrue(line, line.length() <= 19); // 24 px a character in the message box
		}
	}
}
