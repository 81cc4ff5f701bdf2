/*
 * Drives the shop screens by taps on a 480x800 screen and checks the stored game status
 * afterwards; the last test calls GameShop.createData directly instead. Tests that reach the
 * online hub go through startWithServer, which starts GameServerStub on a free loopback port and
 * points the "game.server" property at it before the Activity starts; stopServer stops it and
 * resets the property. The tap helpers chain: openShop clears the shop's help pages, and shopList
 * builds on openShop to reach the hub's shop list. The fixed waits give the scenes time to draw
 * and change.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import gameserver.GameServerStub;
import jp.co.lanrotra.gamedungeonquest4.Device;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.game.GameShop;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/** The shops (jobs 24-27) and the shops' draw pools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SceneShopTest {
	private HttpServer server;

	/**
	 * Runs after every test, but server is set only by startWithServer, so the property is reset
	 * only after tests that started the server.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
			System.setProperty("game.server", "http://127.0.0.1:1");
		}
	}

	/** The server stand-in on a free loopback port, then the map. */
	private Device startWithServer() throws Exception {
		// Port 0 lets the system pick a free port, so the real port is read back from the bound
		// address for the URL; Device.start() comes after so the app's requests already see it.
		server = GameServerStub.start(0);
		System.setProperty("game.server", "http://127.0.0.1:" + server.getAddress().getPort());
		return Device.start();
	}

	/** Turns the pages of an open message (at a point where a spare tap hits nothing). */
	private static void readMessage(Device device, int pages) {
		// Each page waits 800 ms before its tap, so pages = 4 lets about 3.2 s of frames pass.
		for (int i = 0; i < pages; i++) {
			device.waitMs(800);
			device.tap(240, 580);
		}
	}

	/** おたから on the map, its help read. */
	private static void openShop(Device device) {
		device.tap(240, 775);
		readMessage(device, 4);
	}

	@Test
	public void openingBoxSavesWeaponOfItsRank() {
		Device device = Device.start();
		// One rank-2 box, so opening it must leave the count at 0 and exactly one rank-2 weapon.
		device.status().setMaterial(SignalMaterial.TREASURE_2, 1);
		openShop(device);
		assertTrue(device.scene() instanceof SceneShopNormal);
		device.tap(240, 215); // きれいなはこ
		device.tap(240, 690); // きれいなはこをかいほう
		readMessage(device, 1);

		List<GameDataEquip> equips = device.status().getEquips();
		// Exactly one equip holds only because Device.start() yields no weapons before the box.
		assertEquals(1, equips.size());
		assertEquals(2, equips.get(0).getSignal().Rank());
		assertEquals(0, equips.get(0).getSignal().Custom());
		assertEquals(1, equips.get(0).getLv());
		assertEquals(0, device.status().getMaterial(SignalMaterial.TREASURE_2));

		// no box left: the button says so and the tap does nothing
		device.tap(240, 690);
		device.waitMs(800);
		assertEquals(1, device.status().getEquips().size());
		assertEquals(0, device.status().getMaterial(SignalMaterial.TREASURE_2));
	}

	@Test
	public void ownedDrawBecomesBookThenEvolvesWeapon() {
		Device device = Device.start();
		GameStatus status = device.status();
		// Owns every ordinary rank-1 weapon, so whatever the rank-1 box draws is a duplicate; the
		// equip count stays at owned and EQUIP_EX1 goes to 1 instead.
		for (SignalEquip se : SignalEquip.values()) {
			if (se.Rank() == 1 && se.Custom() == 0) {
				status.setEquip(GameUtil.generateEquipData(se, 1));
			}
		}
		int owned = status.getEquips().size();
		status.setMaterial(SignalMaterial.TREASURE_1, 1);
		// Coins well above the evolve price, so the purchase is never refused for lack of coins.
		status.setMaterial(SignalMaterial.ST_COIN, 100000);
		openShop(device);
		device.tap(240, 150); // ふつうのはこ
		device.tap(240, 690);
		readMessage(device, 2);
		assertEquals(owned, device.status().getEquips().size());
		assertEquals(1, device.status().getMaterial(SignalMaterial.EQUIP_EX1));
		assertEquals(0, device.status().getMaterial(SignalMaterial.TREASURE_1));

		// しんか: the first listed weapon, Lv 1 -> 2 for coins and the book
		device.tap(75, 775);
		device.waitMs(800);
		device.tap(240, 100);
		device.waitMs(800);
		device.tap(240, 480); // しんかする
		readMessage(device, 1);
		int evolved = 0;
		for (GameDataEquip e : device.status().getEquips()) {
			if (e.getLv() == 2) {
				evolved++;
			}
		}
		assertEquals(1, evolved);
		assertEquals(0, device.status().getMaterial(SignalMaterial.EQUIP_EX1));
		// The price comes from GameUtil.levelValueForCoin(5, 10), not a literal, so the test
		// follows that formula.
		assertEquals(100000 - GameUtil.levelValueForCoin(5, 10), device.status().getMaterial(SignalMaterial.ST_COIN));
	}

	/** The online hub's shop list, reached from map 2's colosseum symbol with the server stand-in. */
	private static Device shopList(Device device) {
		// ST_MAP is raised on the live status before leaving the map, so the SceneMain built on
		// return offers the next button to map 2.
		device.status().setMaterial(SignalMaterial.ST_MAP, 2);
		openShop(device);
		device.tap(400, 775); // もどる: the map now has a next button
		device.waitMs(1000);
		device.tap(360, 150); // to map 2, which loads the online data
		// The 3000 ms waits leave time for map 2's online load and for the hub to build before the
		// next taps.
		device.waitMs(3000);
		device.tap(40, 710); // コロセウムかいさい
		device.waitMs(3000);
		assertTrue(device.scene() instanceof SceneOnline);
		device.tap(240, 400); // げんていショップいちらん
		device.waitMs(1000);
		return device;
	}

	@Test
	public void limitedShopsSellTheirOwnItems() throws Exception {
		Device device = startWithServer();
		// 3000 each: ほしのけん costs 2000 of ONLINE_1, leaving 1000, and あかのこせん uses all 3000 of
		// EVENT_1, leaving 0.
		device.status().setMaterial(SignalMaterial.ONLINE_1, 3000);
		device.status().setMaterial(SignalMaterial.EVENT_1, 3000);
		shopList(device);
		device.tap(240, 240); // ふくしゅうのみせ
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneShopExtra1);
		device.tap(240, 150); // うそつきのはな 2000: ほしのけん
		device.tap(240, 625);
		readMessage(device, 1);
		List<GameDataEquip> equips = device.status().getEquips();
		assertEquals(1, equips.size());
		assertEquals(SignalEquip.EQUIP358.Id(), equips.get(0).getSignalId());
		assertEquals(1000, device.status().getMaterial(SignalMaterial.ONLINE_1));
		// owned now: "ほしのけんはしゅとくずみです", the tap does nothing
		device.tap(240, 625);
		device.waitMs(800);
		assertEquals(1, device.status().getEquips().size());
		assertEquals(1000, device.status().getMaterial(SignalMaterial.ONLINE_1));

		device.tap(400, 775); // もどる to the hub
		device.waitMs(3000);
		device.tap(240, 400);
		device.waitMs(1000);
		device.tap(240, 480); // こっとうや
		device.waitMs(1000);
		assertTrue(device.scene() instanceof SceneShopEvent);
		device.tap(240, 150); // あかのこせん 3000
		device.tap(240, 625);
		readMessage(device, 2);
		assertEquals(0, device.status().getMaterial(SignalMaterial.EVENT_1));
		int books = 0;
		// The event item's result is counted whether it arrives as a new weapon or as an EQUIP_EX
		// book, so the sum is 1 (ほしのけん) + 1.
		for (SignalMaterial m : new SignalMaterial[] { SignalMaterial.EQUIP_EX1, SignalMaterial.EQUIP_EX2,
				SignalMaterial.EQUIP_EX3, SignalMaterial.EQUIP_EX4, SignalMaterial.EQUIP_EX5 }) {
			books += device.status().getMaterial(m);
		}
		assertEquals(2, device.status().getEquips().size() + books);
	}

	@Test
	public void medalsExchangeForPrize() throws Exception {
		Device device = startWithServer();
		device.status().setMaterial(SignalMaterial.ONLINE_1, 20000);
		shopList(device);
		device.tap(240, 240); // ふくしゅうのみせ
		device.waitMs(1000);
		device.tap(240, 690); // けいひんをこうかんする
		device.waitMs(1000);
		device.tap(240, 160); // ルナピースx3 for 15000
		readMessage(device, 1);
		// 20000 − 15000 = 5000 medals left after the first prize.
		assertEquals(5000, device.status().getMaterial(SignalMaterial.ONLINE_1));
		assertEquals(3, device.status().getMaterial(SignalMaterial.TREASURE_5));
		assertEquals(20171201, device.status().getMaterial(SignalMaterial.EVENT_REWARD101));
		// the next prize (ルナストーンx3 for 30000 of the other medal) cannot be had
		device.tap(240, 160);
		device.waitMs(800);
		// The device starts with no stones, so any grant from the second prize would show here.
		assertEquals(0, device.status().getMaterial(SignalMaterial.ST_STONE));
		assertEquals(0, device.status().getMaterial(SignalMaterial.EVENT_REWARD102));
	}

	@Test
	public void shopPoolsPerRankHoldOnlyOrdinaryItems() {
		Device device = new Device();
		GameStatus status = device.status();
		SignalMaterial[] boxes = { SignalMaterial.TREASURE_1, SignalMaterial.TREASURE_2,
				SignalMaterial.TREASURE_3, SignalMaterial.TREASURE_4 };
		// 50 draws per box rank, so a wrong entry in a random pool is likely to come up; each draw
		// must match the box's rank with Custom 0.
		for (int rank = 1; rank <= 4; rank++) {
			for (int i = 0; i < 50; i++) {
				// A fresh GameShop per draw, so only the shared status carries from one draw to
				// the next.
				GameShop shop = new GameShop(boxes[rank - 1], 1);
				shop.createData(status, null, device.activity);
				assertEquals(rank, shop.getTarget().getSignal().Rank());
				assertEquals(0, shop.getTarget().getSignal().Custom());
			}
		}
		// rank 5: a stone draw whose stored seed hits the 5 %
		for (int seed = 100; seed <= 300; seed += 100) {
			// Stored seeds 101, 201 and 301 are each expected to make the stone draw of 3 land on
			// rank 5.
			status.setMaterial(SignalMaterial.ST_SEED, seed + 1);
			GameShop shop = new GameShop(SignalMaterial.ST_STONE, 3);
			shop.createData(status, null, device.activity);
			assertEquals(5, shop.getTarget().getSignal().Rank());
			assertEquals(0, shop.getTarget().getSignal().Custom());
		}
	}
}
