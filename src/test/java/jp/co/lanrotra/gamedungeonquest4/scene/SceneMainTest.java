package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableList;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.view.scene.Scene;

/** The title screen, story messages, the map, options, quitting, back keys and the time rules (jobs 1-3, 39, 40, 42, 44, 46, 47). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneMainTest {
	/**
	 * One AP point comes back per unit: 3 × 60 × 1000 = 180000 ms. The saved times below are built
	 * from it.
	 */
	private static final long AP_UNIT = 3 * 60 * 1000L;

	private static boolean msg(Device device) {
		return device.base().isShowMsg();
	}

	/** A tap, then time for the button's press and what it opens. */
	private static void press(Device device, int x, int y) {
		device.tap(x, y);
		device.waitMs(300);
	}

	/** The back key, then time for the scene change. */
	private static void back(Device device) {
		device.back();
		device.waitMs(300);
	}

	/** Game data before the Activity starts, as a past run left it: set-up done, no story pending. */
	private static GameStatus seed(int stMap) {
		// Values set here are stored, and a later GameStatus or Device reads them back, so seeding
		// must come before the Device is built.
		GameStatus status = new GameStatus(null, RuntimeEnvironment.getApplication());
		// Set-up is marked done, so the title tap goes to the map and does not start the first
		// run.
		status.setMaterial(SignalMaterial.ST_INITIAL, 1);
		status.setMaterial(SignalMaterial.ST_MAP, stMap);
		// Q_TRIAL is set to the map reached; with seed(4) the trial symbol shows on map 1.
		status.setMaterial(SignalMaterial.Q_TRIAL, stMap);
		return status;
	}

	/** Whether one of the scene's lists is open. */
	private static boolean listShown(Device device) {
		// The field is read by its name, so renaming dLists in the scene breaks this helper. Every
		// entry is cast to DrawableList.
		for (Object list : (List<?>) field(device.scene(), "dLists")) {
			if (((DrawableList) list).isShow()) {
				return true;
			}
		}
		return false;
	}

	/** The luna metal's date key of a day: yymmdd with the month from 0. */
	private static int lunaKey(Calendar c) {
		// Calendar.MONTH counts from 0, so December puts 11 in the middle two digits.
		return (c.get(Calendar.YEAR) % 100) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE);
	}

	@Test
	public void tapOnTitleStartsFirstRun() {
		Device device = new Device();
		assertTrue(device.scene() instanceof SceneMain);
		device.tap(240, 400);
		GameStatus status = device.status();
		assertEquals(1, status.getMaterial(SignalMaterial.ST_MAP));
		// 20 is ApMax at map 1, at 20 per map as apRecoveryRules checks.
		assertEquals(20, status.getAp());
		assertEquals(1, status.getMaterial(SignalMaterial.ST_INITIAL));
		assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.ST_INITIAL, device.activity));
		// story 1 ran: CHARA1 joined and the first quest opened
		assertEquals(1, status.getCharas().size());
		assertEquals(1, status.getMaterial(SignalMaterial.Q_1_1));
	}

	@Test
	public void storyPagesTurnOnTapsAndTheMapWaits() throws Exception {
		Device device = new Device();
		press(device, 240, 400);
		assertTrue(msg(device));
		// ST_STORY already reads 0 while story 1 is still on screen.
		assertEquals(0, device.status().getMaterial(SignalMaterial.ST_STORY));
		// a tap on the quest symbol while the story is open only turns the page
		device.waitMs(800);
		press(device, 122, 440);
		assertTrue(msg(device));
		assertFalse(listShown(device));
		// two more pages, the last tap closes the story
		device.waitMs(800);
		press(device, 240, 700);
		assertTrue(msg(device));
		device.waitMs(800);
		press(device, 240, 700);
		assertFalse(msg(device));
		// now the same symbol opens its quest list
		press(device, 122, 440);
		assertTrue(listShown(device));
	}

	@Test
	public void helpOfFormGrowAndShopAppearsOnce() {
		Device device = Device.start();
		// へんせい: help once
		press(device, 77, 775);
		assertTrue(device.scene() instanceof SceneForm);
		assertTrue(msg(device));
		// The flag is stored while the help is still showing, before it is closed.
		assertTrue(GameSharedPreferences.loadFlag(FLAG.HELP_FORM, device.activity));
		device.closeMessages();
		// キャラ: the roster's help once
		press(device, 77, 775);
		assertTrue(device.scene() instanceof SceneGrow);
		assertTrue(msg(device));
		assertTrue(GameSharedPreferences.loadFlag(FLAG.HELP_GROW, device.activity));
		device.closeMessages();
		back(device);
		assertTrue(device.scene() instanceof SceneForm);
		assertFalse(msg(device));
		press(device, 77, 775);
		assertTrue(device.scene() instanceof SceneGrow);
		assertFalse(msg(device));
		// Two backs are needed here: SceneGrow to SceneForm, then SceneForm to the map.
		back(device);
		back(device);
		assertTrue(device.scene() instanceof SceneMain);
		// おたから: help once
		press(device, 240, 775);
		assertTrue(device.scene() instanceof SceneShopNormal);
		assertTrue(msg(device));
		assertTrue(GameSharedPreferences.loadFlag(FLAG.HELP_SHOP, device.activity));
		device.closeMessages();
		back(device);
		press(device, 240, 775);
		assertTrue(device.scene() instanceof SceneShopNormal);
		assertFalse(msg(device));
	}

	@Test
	public void mapButtonsAndSymbolsLeadToTheirScreens() throws Exception {
		seed(4);
		// No server runs in this test, so the map works only from the stored quest count and the
		// fresh load time below.
		GameSharedPreferences.saveValue(VALUE.ONLINE_QUEST_NUM, 1, RuntimeEnvironment.getApplication());
		// a load just done (stamped ahead, so the 30-s skip holds for the whole test)
		GameSharedPreferences.saveLongValue(VALUE.ONLINE_UPDATED_AT, new Date().getTime() + 3600000L, RuntimeEnvironment.getApplication());
		Device device = new Device();
		press(device, 240, 400);
		// map 1: the trial symbol shows, as map 4 was reached, and opens the trial list
		press(device, 210, 545);
		assertTrue(listShown(device));
		// This point closes the open list without starting a quest.
		press(device, 355, 710);
		assertFalse(listShown(device));
		// next map: a new SceneMain without the title
		Scene map1 = device.scene();
		press(device, 360, 150);
		assertNotSame(map1, device.scene());
		assertTrue(device.scene() instanceof SceneMain);
		// MAP_ID in the preferences follows the map on screen.
		assertEquals(2, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		press(device, 360, 150);
		assertEquals(3, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		// かじや on map 3
		press(device, 380, 458);
		assertTrue(device.scene() instanceof SceneSmith);
		back(device);
		assertTrue(device.scene() instanceof SceneMain);
		// prev map goes back one map
		press(device, 120, 150);
		assertEquals(2, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		// Two nexts: 2 → 3 → 4.
		press(device, 360, 150);
		press(device, 360, 150);
		// れんきんや on map 4, which has no next button
		assertEquals(4, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		Scene map4 = device.scene();
		press(device, 360, 150);
		assertSame(map4, device.scene());
		press(device, 135, 555);
		assertTrue(device.scene() instanceof SceneAlchemy);
		back(device);
		// the colosseum symbol slides in and opens the online hub
		device.waitMs(500);
		press(device, 40, 710);
		assertTrue(device.scene() instanceof SceneOnline);
	}

	@Test
	public void wikiOpensTheBrowserAndTheMapStays() {
		Device device = Device.start();
		Scene map = device.scene();
		press(device, 400, 775);
		press(device, 240, 480);
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://gamewiki.example/", intent.getDataString());
		// After the browser is opened, the option selector is closed and the same map scene stays.
		assertSame(map, device.scene());
		assertFalse(((SceneBase) map).isShowSelector());
	}

	@Test
	public void backOnTheMapAsksBeforeQuitting() {
		Device device = Device.start();
		back(device);
		assertTrue(device.base().isShowSelector());
		// The lower choice keeps the game running. The upper one at y 360 asks the Activity to
		// finish.
		press(device, 240, 440);
		assertFalse(device.base().isShowSelector());
		assertFalse(device.activity.isFinishing());
		back(device);
		press(device, 240, 360);
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void backKeyGoesToEachScenesBack() {
		Device device = Device.start();
		Scene map = device.scene();
		press(device, 77, 775);
		device.closeMessages();
		back(device);
		assertTrue(device.scene() instanceof SceneMain);
		// Back from a sub-scene builds a fresh SceneMain instead of returning to the old one.
		assertNotSame(map, device.scene());
		press(device, 240, 775);
		device.closeMessages();
		back(device);
		assertTrue(device.scene() instanceof SceneMain);
		// ひきつぎ: SceneSave swallows the back key
		press(device, 400, 775);
		press(device, 240, 560);
		assertTrue(device.scene() instanceof SceneSave);
		back(device);
		assertTrue(device.scene() instanceof SceneSave);
	}

	@Test
	public void apRecoversOnePointPerThreeMinutes() {
		GameStatus seeded = seed(1);
		seeded.setMaterial(SignalMaterial.ST_AP, 5);
		long before = new Date().getTime();
		// 3 × 180000 + 60000 = 600000 ms ago. 5 + 3 gives 8 points, with 60000 ms left over.
		GameSharedPreferences.saveLongValue(VALUE.AP_UPDATED_AT, before - 3 * AP_UNIT - 60000L, RuntimeEnvironment.getApplication());
		Device device = new Device();
		press(device, 240, 400);
		GameStatus status = device.status();
		assertEquals(8, status.getMaterial(SignalMaterial.ST_AP));
		// the minute left over is kept
		long at = GameSharedPreferences.loadLongValue(VALUE.AP_UPDATED_AT, device.activity);
		// The stamp moves forward only by the units granted, so it lies 60 s before some moment
		// between the start of the test and now.
		assertTrue(at >= before - 60000L && at <= new Date().getTime() - 60000L);
	}

	@Test
	public void apRecoveryRules() {
		Context ctx = RuntimeEnvironment.getApplication();
		GameStatus seeded = seed(1);
		long now = new Date().getTime();
		// capped at ApMax
		seeded.setMaterial(SignalMaterial.ST_AP, 18);
		GameSharedPreferences.saveLongValue(VALUE.AP_UPDATED_AT, now - 10 * AP_UNIT, ctx);
		// Each new GameStatus reads back what the seeded one stored.
		GameStatus status = new GameStatus(null, ctx);
		status.updateAp(null, null, ctx);
		assertEquals(20, status.getAp());
		// a saved time after now (clock set back) gives nothing
		seeded.setMaterial(SignalMaterial.ST_AP, 3);
		GameSharedPreferences.saveLongValue(VALUE.AP_UPDATED_AT, now + 10 * AP_UNIT, ctx);
		status = new GameStatus(null, ctx);
		status.updateAp(null, null, ctx);
		assertEquals(3, status.getAp());
		// no saved time: now is saved and nothing is granted
		GameSharedPreferences.saveLongValue(VALUE.AP_UPDATED_AT, 0L, ctx);
		status = new GameStatus(null, ctx);
		status.updateAp(null, null, ctx);
		assertEquals(3, status.getAp());
		assertTrue(GameSharedPreferences.loadLongValue(VALUE.AP_UPDATED_AT, ctx) >= now);
		// ApMax grows with the map: 20 per map up to 100
		seed(3);
		assertEquals(60, new GameStatus(null, ctx).getApMax());
		seed(9);
		assertEquals(100, new GameStatus(null, ctx).getApMax());
	}

	@Test
	public void chikinWeakensDailyAndLunaMetalReturnsNextDay() {
		GameStatus seeded = seed(9);
		// These are days since the epoch in UTC millis, so this day changes at the UTC boundary,
		// while lunaKey uses local calendar fields.
		int today = (int) (Calendar.getInstance().getTimeInMillis() / 86400000L);
		// The value packs level × 1000000 plus a day number. Level 3 set two days ago reads level
		// 1 today, one level per day.
		seeded.setMaterial(SignalMaterial.Q_CHIKIN, 3 * 1000000 + today - 2);
		// luna metal beaten today: not on map 8
		seeded.setMaterial(SignalMaterial.Q_LUNAMETAL, lunaKey(Calendar.getInstance()));
		// The Device opens on map 8.
		GameSharedPreferences.saveValue(VALUE.MAP_ID, 8, RuntimeEnvironment.getApplication());
		Device device = new Device();
		press(device, 240, 400);
		GameStatus status = device.status();
		// two days later the chikin is two levels weaker
		assertEquals(1 * 1000000 + today, status.getMaterial(SignalMaterial.Q_CHIKIN));
		// This is the luna metal's spot. It was beaten today, so the tap leaves the map scene in
		// place.
		press(device, 277, 387);
		assertTrue(device.scene() instanceof SceneMain);
		// beaten yesterday: back on the map, and its tap starts the battle
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// The change is made on the live status. Leaving map 8 and coming back with prev then next
		// builds a new SceneMain, which reads it again.
		status.setMaterial(SignalMaterial.Q_LUNAMETAL, lunaKey(yesterday));
		press(device, 120, 150);
		press(device, 360, 150);
		assertEquals(8, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		press(device, 277, 387);
		assertTrue(device.scene() instanceof SceneGame);
	}

	@Test
	public void eventMedalsResetOncePerInstall() {
		GameStatus seeded = seed(2);
		for (SignalMaterial m : new SignalMaterial[] { SignalMaterial.ONLINE_1, SignalMaterial.ONLINE_4,
				SignalMaterial.ONLINE_6, SignalMaterial.EVENT_3 }) {
			seeded.setMaterial(m, 7);
		}
		Device device = new Device();
		press(device, 240, 400);
		GameStatus status = device.status();
		assertEquals(0, status.getMaterial(SignalMaterial.ONLINE_1));
		assertEquals(0, status.getMaterial(SignalMaterial.ONLINE_4));
		assertEquals(0, status.getMaterial(SignalMaterial.ONLINE_6));
		assertEquals(0, status.getMaterial(SignalMaterial.EVENT_3));
		// The reset leaves these exact numbers in RECYCLE_1 and RECYCLE_9.
		assertEquals(20171201, status.getMaterial(SignalMaterial.RECYCLE_1));
		assertEquals(20160831, status.getMaterial(SignalMaterial.RECYCLE_9));
		// medals won later survive the next start (the next map's SceneMain)
		status.setMaterial(SignalMaterial.ONLINE_1, 5);
		status.setMaterial(SignalMaterial.EVENT_3, 5);
		press(device, 360, 150);
		assertEquals(2, GameSharedPreferences.loadValue(VALUE.MAP_ID, device.activity));
		assertEquals(5, status.getMaterial(SignalMaterial.ONLINE_1));
		assertEquals(5, status.getMaterial(SignalMaterial.EVENT_3));
	}
}
