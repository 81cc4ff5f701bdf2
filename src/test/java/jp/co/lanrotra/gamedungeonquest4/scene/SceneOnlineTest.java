package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableCommand;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.view.drawable.DrawableParts;

/** The online jobs against the server stand-in: map-start login, the colosseum hub, online quests, shops, presents, version (jobs 26, 30-32, 34, 45). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneOnlineTest {
	/**
	 * The field may be null: the failure test stops the server early and clears it.
	 */
	private HttpServer server;
	private Device device;

	/** The stand-in on a free loopback port answering ver, and a player past map 1 whose story 1 is pending. */
	private void startServer(int ver) throws Exception {
		// Port 0 takes a free port, read back below. ver is what the stub reports as the latest
		// version: 79 shows no version button, 80 shows it.
		server = gameserver.GameServerStub.start(0, ver);
		// This is set before the Device starts, so the map-start login goes to this server.
		System.setProperty("game.server", "http://127.0.0.1:" + server.getAddress().getPort());
		GameStatus status = new GameStatus(null, RuntimeEnvironment.getApplication());
		status.setMaterial(SignalMaterial.ST_INITIAL, 1);
		status.setMaterial(SignalMaterial.ST_MAP, 2);
		status.setMaterial(SignalMaterial.ST_STORY, 1);
		// 40 is ApMax at map 2. The colosseum quest takes 10 of it (40 to 30 below).
		status.setMaterial(SignalMaterial.ST_AP, 40);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		// Port 1 on loopback is pointed at so that a later test setting no server gets failed
		// connections, not this test's server.
		System.setProperty("game.server", "http://127.0.0.1:1");
	}

	/** Title, story 1, then frames until the map-start login has answered (at most 30 s of real time). */
	private void startMap() {
		device = Device.start();
		// A nonzero stored time means the login has answered. The extra second lets the scene take
		// in the answer.
		device.waitUntil(() -> GameSharedPreferences.loadLongValue(VALUE.ONLINE_UPDATED_AT, device.activity) != 0);
		device.waitMs(1000);
	}

	/** Map, then the colosseum symbol. */
	private void startHub() {
		startMap();
		device.tap(100, 712);
		device.waitMs(1500);
	}

	@Test
	public void mapStartLoginStoresListsAndHubShowsButtons() throws Exception {
		startServer(79);
		startMap();
		// job 45: the id and the lists of the stand-in's online.json are stored
		assertNotEquals("null", GameSharedPreferences.loadOnlineUserId(device.activity));
		assertEquals(2, GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_NUM, device.activity));
		// The key is the quest's index followed by its name. 9001 comes from the server's
		// online.json.
		assertEquals(9001, GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_INFO, "0quest_level", device.activity));
		assertEquals(4, GameSharedPreferences.loadValue(VALUE.ONLINE_SHOP_NUM, device.activity));
		assertEquals(1, GameSharedPreferences.loadValue(VALUE.ONLINE_PRESENT_NUM, device.activity));
		// no newer version: no version button
		assertNull(field(device.scene(), "pOnlineVersionUp"));
		// job 30: the colosseum symbol opens the hub, which shows its three buttons
		device.tap(100, 712);
		device.waitMs(1500);
		assertTrue(device.scene() instanceof SceneOnline);
		assertNull(field(device.scene(), "pLoading"));
		assertNotNull(field(device.scene(), "pBtnQ"));
		assertNotNull(field(device.scene(), "pBtnS"));
		assertNotNull(field(device.scene(), "pBtnP"));
		// its form menu opens the formation
		device.tap(80, 775);
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneForm);
	}

	@Test
	public void hubLoadFailureStillShowsButtonsAndBackLeaves() throws Exception {
		startServer(79);
		startMap();
		// The server is stopped before the hub opens, so the hub's load fails.
		server.stop(0);
		server = null;
		// A stamp of 1 is older than the 30-s skip, so the hub tries to load. The stamp still
		// reading 1 afterwards shows no load was recorded.
		GameSharedPreferences.saveLongValue(VALUE.ONLINE_UPDATED_AT, 1, device.activity); // the last login is old
		device.tap(100, 712);
		device.waitMs(1500);
		assertNull(field(device.scene(), "pLoading"));
		assertNotNull(field(device.scene(), "pBtnQ"));
		assertEquals(1, GameSharedPreferences.loadLongValue(VALUE.ONLINE_UPDATED_AT, device.activity));
		device.back();
		device.waitMs(500);
		assertTrue(device.scene() instanceof SceneMain);
	}

	@Test
	public void onlineQuestClearedSavesItsLevel() throws Exception {
		startServer(79);
		startMap();
		// a strong fighter, so that the colosseum can be won
		GameDataChara fighter = GameDatabase.loadGameDataChara(1, device.view.System(), device.activity);
		fighter.setC1(99);
		GameDatabase.saveGameDataChara(fighter, device.view.System(), device.activity);
		device.tap(100, 712);
		device.waitMs(1500);
		device.tap(240, 300); // げんていクエストいちらん
		device.waitMs(800);
		device.tap(240, 240); // コロセウム, quest level 5 of online quest 60101
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneGame);
		assertEquals(30, device.status().getAp());
		// stones to go on after a game over
		device.status().setMaterial(SignalMaterial.ST_STONE, 20);
		// At most 80 rounds. The loop stops once the scene leaves SceneGame or a message (the win)
		// shows.
		for (int i = 0; i < 80 && device.scene() instanceof SceneGame && !device.base().isShowMsg(); i++) {
			if (device.base().isShowSelector()) {
				device.tap(240, 360); // ルナストーンをつかう
				device.waitMs(500);
			}
			playRound();
		}
		device.closeMessages();
		assertTrue(device.scene() instanceof SceneOnline);
		// The cleared quest's level 5 is kept in ONLINE2_NO1.
		assertEquals(5, device.status().getMaterial(SignalMaterial.ONLINE2_NO1));
	}

	/** Taps a red tile (the fighter's colour) and waits for the round to end. */
	private void playRound() {
		// Both fields are read by name; renaming them breaks this helper.
		DrawableCommand board = field(device.scene(), "pCommand");
		DrawableParts[] tiles = field(board, "commands");
		DrawableParts tile = tiles[0];
		for (DrawableParts t : tiles) {
			// Key 0 is red. The last match wins, and tiles[0] is used if no tile matches.
			if ((Integer) t.getKey() == 0) {
				tile = t;
			}
		}
		device.tap(tile.R().centerX(), tile.R().centerY());
		device.waitMs(1500);
	}

	@Test
	public void shopListOpensEachShop() throws Exception {
		startServer(79);
		startHub();
		// The order must match the list rows at y 240, 320, 400 and 480.
		Class<?>[] shops = {SceneShopExtra1.class, SceneShopExtra2.class, SceneShopExtra3.class, SceneShopEvent.class};
		for (int row = 0; row < shops.length; row++) {
			device.tap(240, 400); // げんていショップいちらん
			device.waitMs(800);
			device.tap(240, 240 + 80 * row);
			device.waitMs(800);
			assertTrue(shops[row].getSimpleName(), shops[row].isInstance(device.scene()));
			device.closeMessages();
			device.tap(400, 775); // もどる
			device.waitMs(1500);
			assertTrue(device.scene() instanceof SceneOnline);
		}
	}

	@Test
	public void presentIsReceivedOnce() throws Exception {
		startServer(79);
		startHub();
		// Read before the tap, so the single stone granted can be counted.
		int before = device.status().getMaterial(SignalMaterial.ST_STONE);
		device.tap(240, 500); // しきゅうひんをうけとる
		device.waitMs(500);
		assertTrue(device.base().isShowMsg());
		assertEquals(before + 1, device.status().getMaterial(SignalMaterial.ST_STONE));
		assertEquals(1, device.status().getMaterial(SignalMaterial.ONLINE_PRESENT));
		device.closeMessages();
		// the same key again: nothing more
		device.tap(240, 500);
		device.waitMs(500);
		// A second tap still shows a message but grants nothing.
		assertTrue(device.base().isShowMsg());
		assertEquals(before + 1, device.status().getMaterial(SignalMaterial.ST_STONE));
	}

	@Test
	public void newerVersionButtonOpensMarket() throws Exception {
		startServer(80);
		startMap();
		assertNotNull(field(device.scene(), "pOnlineVersionUp"));
		device.tap(400, 730); // right of the colosseum symbol and its badge, which lie over the button's left
		device.waitMs(300);
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=jp.co.lanrotra.gamedungeonquest4", intent.getDataString());
		// After opening the market, the Activity also finishes.
		assertTrue(device.activity.isFinishing());
	}
}
