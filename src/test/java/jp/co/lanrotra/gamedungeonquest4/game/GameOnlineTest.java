/*
 * Checks how GameOnline reads a local HttpServer's answers: a login whose user id, version and
 * quest, shop and present lists go into preferences, then restores with code -1, 9 and 0 and their
 * effect on the database and materials. The server records each request path and replies with
 * whatever answer holds at that moment, so each step sets answer before calling load. The
 * game.server system property carries the server's address while the test runs and is set to port
 * 1 in finally.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataOnlineSaved;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.system.AppSystem;

/** GameOnline reading the server's answers: a login, and a restore with code 0, 9 and -1. */
@RunWith(RobolectricTestRunner.class)
public class GameOnlineTest {

	/** The answer the test server gives next, and the paths it was asked for. */
	private String answer = "{}";
	/**
	 * Each request appends its URI, query included, so the test can count requests and check the
	 * type of the last one.
	 */
	private final List<String> asked = new ArrayList<>();

	@Test
	public void loginAndRestoreAnswersAreRead() throws Exception {
		// Port 0 lets the system choose a free port, read back for the property below; a backlog
		// of 0 uses the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The posted body is read fully but not checked; only the path is recorded.
			ex.getRequestBody().readAllBytes();
			asked.add(ex.getRequestURI().toString());
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// The byte length of the UTF-8 body is sent, which can differ from the string's char
			// count.
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("game.server", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			Context context = RuntimeEnvironment.getApplication();
			AppSystem system = new AppSystem(context, 480, 800, 480, 800);
			GameStatus status = new GameStatus(system, context);

			// login: the user id, ver and the lists are stored; a missing list counts 0
			answer = "{\"user_id\":\"0123456789abc\",\"blu\":0,\"ver\":80,"
					+ "\"quest\":[{\"no\":60001,\"quest_level\":9001,\"enemy_level\":1,\"remain_time\":100},"
					+ "{\"no\":60101,\"quest_level\":5,\"enemy_level\":2,\"remain_time\":200}],"
					+ "\"shop\":[{\"shop_id\":1001,\"remain_time\":300}],"
					+ "\"present\":[{\"value\":10001,\"num\":3,\"key\":7}]}";
			// A reward count of 5 that the login must reset: the answer has no reward list, so it
			// becomes 0.
			GameSharedPreferences.saveValue(VALUE.ONLINE_REWARD_NUM, 5, context);
			GameOnline login = new GameOnline(status, system, context);
			// load is called directly on the test thread rather than through the load worker.
			assertTrue(login.load(system));
			assertEquals(80, login.getVer());
			assertEquals("0123456789abc", GameSharedPreferences.loadOnlineUserId(context));
			assertEquals(2, GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_NUM, context));
			// Keys are the row index followed by the field name: row 1 is the second quest, with
			// quest_level 5 and enemy_level 2.
			assertEquals(5, GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_INFO, "1quest_level", context));
			assertEquals(2, GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_INFO, "1enemy_level", context));
			assertEquals(0, GameSharedPreferences.loadValue(VALUE.ONLINE_REWARD_NUM, context));
			assertEquals(1, GameSharedPreferences.loadValue(VALUE.ONLINE_SHOP_NUM, context));
			// Shop and present rows use the same index-plus-field keys, index 0 here.
			assertEquals(1001, GameSharedPreferences.loadValue(VALUE.ONLINE_SHOP_INFO, "0shop_id", context));
			assertEquals(3, GameSharedPreferences.loadValue(VALUE.ONLINE_PRESENT_INFO, "0num", context));
			assertEquals(7, GameSharedPreferences.loadValue(VALUE.ONLINE_PRESENT_INFO, "0key", context));

			// local data before the restores: a chara, 100 coins and 5 stones
			GameDataChara chara = new GameDataChara();
			// Loaded back later by 3, so c0 is the key the chara is found by.
			chara.setC0(3);
			chara.setC1(9);
			GameDatabase.saveGameDataChara(chara, system, context);
			status.setMaterial(SignalMaterial.ST_COIN, 100);
			status.setMaterial(SignalMaterial.ST_STONE, 5);

			// code -1: fails, nothing replaced, nothing posted afterwards
			answer = "{\"code\":-1}";
			// Cleared so the count below covers only this restore.
			asked.clear();
			assertFalse(restore(status, system, context));
			// Exactly one request: the failed restore posts nothing afterwards.
			assertEquals(1, asked.size());
			assertEquals(100, status.getMaterial(SignalMaterial.ST_COIN));
			assertEquals(9, GameDatabase.loadGameDataChara(3, system, context).getC1());

			// code 9: the compensation is added to the stored count, the rest is kept
			answer = "{\"code\":9,\"compens\":[{\"id\":1,\"c0\":" + SignalMaterial.ST_COIN.Id()
					+ ",\"c1\":50,\"c2\":0,\"c3\":0,\"lock\":0}]}";
			// Code 9 adds the compens rows to counts already held: 100 + 50 = 150 coins, while the
			// 5 stones and the chara stay.
			assertTrue(restore(status, system, context));
			assertEquals(150, status.getMaterial(SignalMaterial.ST_COIN));
			assertEquals(5, status.getMaterial(SignalMaterial.ST_STONE));
			assertEquals(9, GameDatabase.loadGameDataChara(3, system, context).getC1());

			// code 9 without compens: fails
			answer = "{\"code\":9}";
			// With no compens list, code 9 makes load return false.
			assertFalse(restore(status, system, context));

			// code 0: the local tables are replaced by the answer's rows, then the saved record is posted
			answer = "{\"code\":0,\"chara\":[{\"id\":1,\"c0\":1,\"c1\":4,\"c2\":0,\"c3\":0,\"lock\":0}],"
					+ "\"equip\":[],\"skill\":[],"
					+ "\"material\":[{\"id\":1,\"c0\":" + SignalMaterial.ST_MAP.Id() + ",\"c1\":2,\"c2\":0,\"c3\":0,\"lock\":0}]}";
			asked.clear();
			assertTrue(restore(status, system, context));
			assertEquals(2, asked.size());
			assertTrue(asked.get(1).endsWith("?type=saved"));
			// Chara 3 is gone because the table was replaced, not merged; chara 1 comes from the
			// answer with c1 4.
			assertNull(GameDatabase.loadGameDataChara(3, system, context));
			assertEquals(4, GameDatabase.loadGameDataChara(1, system, context).getC1());
			assertEquals(2, status.getMaterial(SignalMaterial.ST_MAP));
			// Materials are replaced as well: the coins, absent from the answer, read 0 through
			// getMaterial, and getMaterialRaw shows no stone row at all.
			assertEquals(0, status.getMaterial(SignalMaterial.ST_COIN));
			assertNull(status.getMaterialRaw(SignalMaterial.ST_STONE));

			// code 0 with a list missing: fails
			answer = "{\"code\":0,\"chara\":[],\"equip\":[],\"skill\":[]}";
			// The material list is missing, so load returns false.
			assertFalse(restore(status, system, context));
		} finally {
			server.stop(0);
			System.setProperty("game.server", "http://127.0.0.1:1");
		}
	}

	private static boolean restore(GameStatus status, AppSystem system, Context context) {
		// A new GameOnline for each call, built with the same user id the login answer stored.
		return new GameOnline(status, "0123456789abc", new GameDataOnlineSaved(0), system, context).load(system);
	}
}
