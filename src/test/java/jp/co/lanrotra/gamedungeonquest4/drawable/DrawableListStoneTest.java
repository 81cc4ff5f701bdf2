/*
 * Buys Luna stone packs, takes the review stone and starts the Luna bonus through taps on a
 * started Device, then checks stone, receipt and review counts and the stored bonus values. The
 * helpers open the stone selector and list by fixed display points, and message() reads the open
 * message text by reflection so each step can assert what the game said. The last test calls
 * GameStoneBonus directly against preferences, with no Device.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneGame;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneMain;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

/** Luna stones: buying packs, the review stone and the Luna bonus (jobs 35-37). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class DrawableListStoneTest {

	@After
	public void unpaid() {
		// The paid switch is set through a static method, so it is turned off after every test to
		// keep one test's purchases out of the next.
		BillingClient.setPaidForTest(false);
	}

	/** The stone count on the status bar, then a row of its selector (320 ルナストーン, 400 ルナボーナス). */
	private static void stoneSelector(Device device, int row) {
		device.tap(420, 100);
		// 800 ms for the selector to open after the status bar tap, then 1000 ms for the chosen
		// row's screen.
		device.waitMs(800);
		device.tap(240, row);
		device.waitMs(1000);
	}

	/** The stone list past its two-page warning. */
	private static void stoneList(Device device) {
		stoneSelector(device, 320);
		// Two taps at the bottom page through the warning before the list.
		for (int i = 0; i < 2; i++) {
			device.tap(240, 700);
			device.waitMs(800);
		}
	}

	/** The lines of the message the scene shows now, joined by spaces; null when none shows. */
	private static String message(Device device) {
		// dMsg is read from whichever scene shows now; null means no message, which lets callers
		// assert that it closed.
		Object msg = field(device.scene(), "dMsg");
		if (msg == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Only DrawableText parts add words; each is followed by a space, and the trailing one is
		// trimmed at the end.
		for (Object part : (List<?>) field(msg, "parts")) {
			if (part instanceof jp.game.contents.common.view.drawable.DrawableText) {
				sb.append((String) field(part, "text")).append(' ');
			}
		}
		return sb.toString().trim();
	}

	@Test
	public void unpaidPackAddsNoStones() {
		Device device = Device.start();
		GameStatus status = device.status();
		stoneList(device);
		assertNull(message(device));
		// Row 240 is a pack; with unpaid billing the purchase ends with the cancel message and
		// adds neither stones nor a receipt.
		device.tap(240, 240);
		device.waitMs(1500);
		assertTrue(message(device).startsWith("ルナストーンのこうにゅうを ちゅうだんしました"));
		device.closeMessages();
		assertNull(message(device));
		assertEquals(0, status.getMaterial(SignalMaterial.ST_STONE));
		assertEquals(0, status.getMaterial(SignalMaterial.ST_RECEIPT));
	}

	@Test
	public void paidPackAddsStonesAndReceiptOnce() {
		// Set before the Device exists so every purchase is answered as paid.
		BillingClient.setPaidForTest(true);
		Device device = Device.start();
		GameStatus status = device.status();
		// Starting from 5 shows that the pack adds to the count rather than replacing it.
		status.setMaterial(SignalMaterial.ST_STONE, 5);
		stoneList(device);
		// 18 stones for 500 yen
		device.tap(240, 320);
		device.waitMs(1500);
		assertTrue(message(device).startsWith("ルナストーンを18こ こうにゅうしました"));
		// 5 + 18 = 23 stones, and the receipt total grows by the 500 price.
		assertEquals(5 + 18, status.getMaterial(SignalMaterial.ST_STONE));
		assertEquals(500, status.getMaterial(SignalMaterial.ST_RECEIPT));
		// the consumed purchase can be bought again
		device.closeMessages();
		assertNull(message(device));
		device.tap(240, 240);
		device.waitMs(1000);
		// Row 240 is the 3-stone pack priced 100: 23 + 3 = 26 stones and 500 + 100 = 600 in
		// receipts.
		assertEquals(5 + 18 + 3, status.getMaterial(SignalMaterial.ST_STONE));
		assertEquals(500 + 100, status.getMaterial(SignalMaterial.ST_RECEIPT));
	}

	@Test
	public void reviewRowGivesOneStoneAndOpensMarket() {
		Device device = Device.start();
		GameStatus status = device.status();
		stoneList(device);
		// Row 560 is the review row: it gives one stone, sets the review mark once and starts a
		// view intent for the store page.
		device.tap(240, 560);
		device.waitMs(800);
		assertEquals(1, status.getMaterial(SignalMaterial.ST_STONE));
		assertEquals(1, status.getMaterial(SignalMaterial.ST_REVIEW));
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=jp.co.lanrotra.gamedungeonquest4", intent.getDataString());
		// After the store opens, the game stays on the map and the stone list is hidden.
		assertTrue(device.scene() instanceof SceneMain);
		assertFalse(((DrawableList) field(device.scene(), "pListStone")).isShow());
	}

	@Test
	public void bonusBoughtWithStonesMultipliesNextBattle() {
		Device device = Device.start();
		GameStatus status = device.status();
		// One stone: enough for x2 at 1 stone but not for x3 at 3.
		status.setMaterial(SignalMaterial.ST_STONE, 1);
		stoneSelector(device, 400);
		// x3 needs 3 stones: grey, nothing happens
		device.tap(240, 320);
		device.waitMs(800);
		assertFalse(((SceneMain) device.scene()).isShowSelector());
		// x2 for 1 stone, then ルナストーンを1こつかう
		device.tap(240, 240);
		device.waitMs(800);
		assertTrue(((SceneMain) device.scene()).isShowSelector());
		// 360 on the confirm selector is the answer that spends the stone.
		device.tap(240, 360);
		device.waitMs(1500);
		assertEquals(0, status.getMaterial(SignalMaterial.ST_STONE));
		Context c = device.activity;
		assertEquals(2, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.STONE_BONUS, c));
		// The end time minus the start time must be 30 * 60 * 1000 = 1,800,000 ms, half an hour.
		assertEquals(30 * 60 * 1000L,
				GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, c)
						- GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, c));
		Object bonusText = field(field(device.scene(), "pStatus"), "pDrawableStoneBonus");
		assertTrue(((String) field(bonusText, "text")).startsWith("ほうしゅう2ばい あと"));
		// the first quest of アナトのどうくつ
		device.tap(122, 440);
		device.waitMs(1000);
		device.tap(240, 160);
		device.waitMs(2000);
		assertTrue(device.scene() instanceof SceneGame);
		assertEquals(2, (int) field(device.scene(), "gStoneBonus"));
	}

	@Test
	public void bonusStartsOnlyWithStonesAndAboveTheRunningOne() {
		// No Device here: the bonus rules read and write only preferences through the application
		// Context.
		Context c = RuntimeEnvironment.getApplication();
		GameStoneBonus bonus = new GameStoneBonus();
		GameStoneBonus.BonusData x2 = bonus.BONUS_LIST.get(0);
		GameStoneBonus.BonusData x3 = bonus.BONUS_LIST.get(1);
		assertEquals(0, GameStoneBonus.getActiveValue(c));
		// isEnableStart takes the held stone count: x2 starts with 1 but not 0, and x3 is refused
		// at 2.
		assertTrue(x2.isEnableStart(1, c));
		assertFalse(x2.isEnableStart(0, c));
		assertFalse(x3.isEnableStart(2, c));
		x2.execStart(c);
		assertEquals(2, GameStoneBonus.getActiveValue(c));
		// an equal bonus is blocked, a stronger one is not
		assertFalse(x2.isEnableStart(10, c));
		// So the check compares against the running value, not only the stone count.
		assertTrue(x3.isEnableStart(10, c));
		// an ended bonus counts no more
		long now = System.currentTimeMillis();
		// An end time one second in the past makes getActiveValue 0, and x2 may start again.
		GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, now - 1000L, c);
		assertEquals(0, GameStoneBonus.getActiveValue(c));
		assertTrue(x2.isEnableStart(1, c));
		// a start after the clock (the clock set back) counts no more either
		x2.execStart(c);
		// A start time one minute ahead of the clock also gives 0, so both ends of the window are
		// checked.
		GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, now + 60000L, c);
		assertEquals(0, GameStoneBonus.getActiveValue(c));
	}
}
