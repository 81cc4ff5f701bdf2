package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.lanrotra.gamedungeonquest4.Device.field;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataData;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;

/** Data transfer through the server stand-in: upload, start into SceneSave, resume, restore (jobs 33, 41). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneSaveTest {
	private HttpServer server;
	private Device device;

	@Before
	public void startServer() throws Exception {
		server = gameserver.GameServerStub.start(0);
		System.setProperty("game.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		// The server is never null here, since @Before always sets it.
		server.stop(0);
		System.setProperty("game.server", "http://127.0.0.1:1");
	}

	/** Title, story 1, the map-start login answered, then オプション → ひきつぎ. */
	private void openSave() {
		device = Device.start();
		// Unlike startMap in SceneOnlineTest, there is no extra wait after the login answers.
		device.waitUntil(() -> GameSharedPreferences.loadLongValue(VALUE.ONLINE_UPDATED_AT, device.activity) != 0);
		device.tap(400, 775); // オプション
		device.waitMs(800);
		device.tap(240, 560); // ひきつぎ
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneSave);
	}

	/** データ記録 → OK, then frames until the upload has answered. */
	private void upload() {
		// データ記録, then OK at y 360.
		device.tap(240, 510);
		device.waitMs(800);
		device.tap(240, 360);
		waitForServer();
	}

	/** Frames until the CONNECTING overlay is gone (at most 30 s of real time for the posts). */
	private void waitForServer() {
		// The first pause lets the overlay appear, or the wait could pass before connecting has
		// started.
		device.waitMs(500);
		device.waitUntil(() -> !connecting());
		device.waitMs(500);
	}

	private boolean connecting() {
		// Outside SceneSave this reports false, so the wait also ends when the scene changes, for
		// example to the map after resuming.
		if (!(device.scene() instanceof SceneSave)) {
			return false;
		}
		jp.game.contents.common.view.drawable.Drawable overlay = field(device.scene(), "pOverlay");
		// An overlay with an effect means a post is still running.
		return overlay.getEffect() != null;
	}

	/** 引き継ぎ, then the id typed on the hex keypad. */
	private void typeId(String id) {
		device.tap(240, 335);
		device.waitMs(800);
		for (char c : id.toCharArray()) {
			// Hex digits map to a 4 × 4 keypad of 64 px cells from (80, 300), tapped 29 px in. For
			// example, 'a' = 10 is column 2, row 2, which gives (237, 457).
			int i = Character.digit(c, 16);
			device.tap(80 + 64 * (i % 4) + 29, 300 + 64 * (i / 4) + 29);
		}
	}

	private void tapOk() {
		device.tap(365, 521);
		device.waitMs(800);
	}

	/** The rows of a table as "c0,c1,c2,c3,lock" texts. */
	private static Set<String> rows(List<? extends GameDataData> list) {
		// A TreeSet makes comparisons ignore row order. Identical rows collapse into one.
		Set<String> set = new TreeSet<String>();
		// A null list gives an empty set.
		if (list != null) {
			for (GameDataData d : list) {
				set.add(d.getC0() + "," + d.getC1() + "," + d.getC2() + "," + d.getC3() + "," + d.getLock());
			}
		}
		return set;
	}

	private Set<String> charas() {
		return rows(GameDatabase.loadGameDataCharas(device.view.System(), device.activity));
	}

	private Set<String> materials() {
		return rows(GameDatabase.loadGameDataMaterials(device.view.System(), device.activity));
	}

	@Test
	public void uploadLocksDeviceUntilResume() {
		openSave();
		upload();
		assertTrue(GameSharedPreferences.loadOnlineSaved(device.activity));
		// the saved layout: only ゲーム再開
		assertNotNull(field(device.scene(), "pLoad"));
		assertNull(field(device.scene(), "pSave"));
		assertNull(field(device.scene(), "pRestore"));
		// job 41: a restart opens SceneSave, and the back key stays there
		device.controller.pause().stop().destroy();
		device = new Device();
		assertTrue(device.scene() instanceof SceneSave);
		device.back();
		assertTrue(device.scene() instanceof SceneSave);
		// ゲーム再開 → OK: the map, not locked any more
		device.tap(240, 530);
		device.waitMs(800);
		device.tap(240, 360);
		waitForServer();
		assertTrue(device.scene() instanceof SceneMain);
		assertFalse(GameSharedPreferences.loadOnlineSaved(device.activity));
	}

	@Test
	public void uploadThenRestoreOnFreshInstall() {
		openSave();
		String id = GameSharedPreferences.loadOnlineUserId(device.activity);
		upload();
		assertTrue(GameSharedPreferences.loadOnlineSaved(device.activity));
		Set<String> charas = charas();
		Set<String> materials = materials();
		assertEquals(1, charas.size());

		// a fresh install: no database, no preferences
		device.controller.pause().stop().destroy();
		// The database and preference names must be the ones the app uses, or the install is not
		// fresh.
		device.activity.deleteDatabase("game_gungeon_quest3");
		device.activity.getSharedPreferences("ULJUXJNA", Context.MODE_PRIVATE).edit().clear().commit();
		openSave();
		// The fresh login gets a new id, different from the uploaded one.
		assertNotEquals(id, GameSharedPreferences.loadOnlineUserId(device.activity));
		typeId(id);
		tapOk();
		// OK with a full id asks for confirmation. The tap at y 360 accepts.
		assertTrue(device.base().isShowSelector());
		device.tap(240, 360);
		waitForServer();
		assertTrue(device.scene() instanceof SceneMain);
		assertFalse(GameSharedPreferences.loadOnlineSaved(device.activity));
		assertEquals(charas, charas());
		assertEquals(materials, materials());
	}

	@Test
	public void unknownIdFailsWithMessage() {
		openSave();
		// fewer than 13 characters: OK does nothing
		typeId("0123456789ab");
		tapOk();
		assertFalse(device.base().isShowSelector());
		// 13 characters, but no such player on the server
		device.tap(80 + 64 * 3 + 29, 300 + 64 * 3 + 29); // f
		device.tap(80 + 64 * 3 + 29, 300 + 64 * 3 + 29); // a 14th is dropped
		// Input stops at 13 characters.
		assertEquals("0123456789abf", field(device.scene(), "inputValue"));
		// Taken before the failing restore, to show that the data stays unchanged.
		Set<String> materials = materials();
		tapOk();
		device.tap(240, 360);
		waitForServer();
		assertTrue(device.scene() instanceof SceneSave);
		assertTrue(device.base().isShowMsg());
		// the screen is rebuilt: the main layout with its buttons again, the data untouched
		assertFalse((Boolean) field(device.scene(), "enableInput"));
		assertNotNull(field(device.scene(), "pRestore"));
		assertEquals(materials, materials());
	}
}
