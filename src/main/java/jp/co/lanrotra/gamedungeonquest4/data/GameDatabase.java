/*
 * Reads, writes and clears game records kept in four SQLite tables: chara, equip, skill and
 * material. Each public method opens a new SQLiteOpenHelper, gets a readable or writable database,
 * hands the row work to a new GameTableData, and closes the database. Loaders turn the generic
 * GameData rows into typed objects by copying their six fields through the GameData(GameDataData)
 * constructor. Single-item loaders run the same list query for one Id and keep the first row. The
 * helper's onCreate and onUpgrade callbacks are empty.
 */
package jp.co.lanrotra.gamedungeonquest4.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jp.game.contents.common.system.AppSystem;

/** ゲームDB */
public class GameDatabase {
	/**
	 * Name of the database file; changing it makes the app open a different, empty file, and rows
	 * already saved would no longer be read.
	 */
	private static final String DB_NAME = "game_gungeon_quest3";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, and onUpgrade here
	 * does nothing.
	 */
	private static final int DB_SCHEMA_VERSION = 1;
	/**
	 * Table names passed to GameTableData; each typed load, save and delete method is tied to one
	 * of them.
	 */
	private static final String CHARA = "chara";
	private static final String EQUIP = "equip";
	private static final String SKILL = "skill";
	private static final String MATERIAL = "material";

	/**
	 * データベースを開く
	 * @param Context context
	 * @return SQLiteOpenHelper
	 */
	private static SQLiteOpenHelper openDB(Context context) {
		// A new helper on every call; none is cached between operations.
		return new SQLiteOpenHelper(context, DB_NAME, null, DB_SCHEMA_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}
	// ------------------------------------------------------------------------------------------------
	/**
	 * １キャラデータの読み込み
	 *
	 * @param Id
	 * @return １キャラデータ（無い場合はnull）
	 */
	public static GameDataChara loadGameDataChara(int Id, AppSystem appSystem, Context context) {
		// Returns null both when the query yields null and when it yields no rows; if several rows
		// match Id, only the first is returned.
		List<GameDataChara> list = loadGameDataCharas(Id, appSystem, context);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	/**
	 * １装備品データの読み込み
	 *
	 * @param Id
	 * @return １装備品データ（無い場合はnull）
	 */
	public static GameDataEquip loadGameDataEquip(int Id, AppSystem appSystem, Context context) {
		List<GameDataEquip> list = loadGameDataEquips(Id, appSystem, context);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	/**
	 * １スキルデータの読み込み
	 *
	 * @param Id
	 * @return １スキルデータ（無い場合はnull）
	 */
	public static GameDataSkill loadGameDataSkill(int Id, AppSystem appSystem, Context context) {
		List<GameDataSkill> list = loadGameDataSkills(Id, appSystem, context);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	/**
	 * １素材データの読み込み
	 *
	 * @param Id
	 * @return １素材データ（無い場合はnull）
	 */
	public static GameDataMaterial loadGameDataMaterial(int Id, AppSystem appSystem, Context context) {
		List<GameDataMaterial> list = loadGameDataMaterials(Id, appSystem, context);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	/**
	 * キャラデータの読み込み
	 *
	 * @return キャラデータ（無い場合はnull）
	 */
	public static List<GameDataChara> loadGameDataCharas(AppSystem appSystem, Context context) {
		// The list loaders pass Id -1 to GameTableData, while the single-item loaders pass the
		// caller's Id.
		return loadGameDataCharas(-1, appSystem, context);
	}
	/**
	 * 装備品データの読み込み
	 *
	 * @return 装備品データ（無い場合はnull）
	 */
	public static List<GameDataEquip> loadGameDataEquips(AppSystem appSystem, Context context) {
		return loadGameDataEquips(-1, appSystem, context);
	}
	/**
	 * スキルデータの読み込み
	 *
	 * @return スキルデータ（無い場合はnull）
	 */
	public static List<GameDataSkill> loadGameDataSkills(AppSystem appSystem, Context context) {
		return loadGameDataSkills(-1, appSystem, context);
	}
	/**
	 * 素材データの読み込み
	 *
	 * @return 素材データ（無い場合はnull）
	 */
	public static List<GameDataMaterial> loadGameDataMaterials(AppSystem appSystem, Context context) {
		return loadGameDataMaterials(-1, appSystem, context);
	}
	/**
	 * キャラデータの読み込み
	 *
	 * @param Id
	 * @return キャラデータ（無い場合はnull）
	 */
	private static List<GameDataChara> loadGameDataCharas(int Id, AppSystem appSystem, Context context) {
		List<GameData> gamedatas = loadGameDatasFor(CHARA, Id, appSystem, context);
		// A null result is passed on as null rather than an empty list, so callers of the list
		// loaders must handle both.
		if (gamedatas == null) {
			return null;
		}
		List<GameDataChara> results = new ArrayList<GameDataChara>();
		for (GameData gamedata : gamedatas) {
			// Copies Id, C0 to C3 and Lock into a GameDataChara, whose getters read those fields
			// as signal id, level, type level and form.
			results.add(new GameDataChara(gamedata));
		}
		return results;
	}
	/**
	 * 装備品データの読み込み
	 *
	 * @param Id
	 * @return 装備品データ（無い場合はnull）
	 */
	private static List<GameDataEquip> loadGameDataEquips(int Id, AppSystem appSystem, Context context) {
		List<GameData> gamedatas = loadGameDatasFor(EQUIP, Id, appSystem, context);
		if (gamedatas == null) {
			return null;
		}
		List<GameDataEquip> results = new ArrayList<GameDataEquip>();
		for (GameData gamedata : gamedatas) {
			// Same copy, with the equip getters reading C2 and C3 as smith and alchemy.
			results.add(new GameDataEquip(gamedata));
		}
		return results;
	}
	/**
	 * スキルデータの読み込み
	 *
	 * @param Id
	 * @return スキルデータ（無い場合はnull）
	 */
	private static List<GameDataSkill> loadGameDataSkills(int Id, AppSystem appSystem, Context context) {
		List<GameData> gamedatas = loadGameDatasFor(SKILL, Id, appSystem, context);
		if (gamedatas == null) {
			return null;
		}
		List<GameDataSkill> results = new ArrayList<GameDataSkill>();
		for (GameData gamedata : gamedatas) {
			// Same copy; the skill object resolves its signal models lazily from C0.
			results.add(new GameDataSkill(gamedata));
		}
		return results;
	}
	/**
	 * 素材データの読み込み
	 *
	 * @param Id
	 * @return 素材データ（無い場合はnull）
	 */
	private static List<GameDataMaterial> loadGameDataMaterials(int Id, AppSystem appSystem, Context context) {
		List<GameData> gamedatas = loadGameDatasFor(MATERIAL, Id, appSystem, context);
		if (gamedatas == null) {
			return null;
		}
		List<GameDataMaterial> results = new ArrayList<GameDataMaterial>();
		for (GameData gamedata : gamedatas) {
			// Same copy; for materials, C1 holds the count.
			results.add(new GameDataMaterial(gamedata));
		}
		return results;
	}
	/**
	 * テーブルデータの読み込み
	 *
	 * @param table
	 * @param Id
	 * @param context
	 * @return テーブルデータ（無い場合はnull）
	 */
	private static List<GameData> loadGameDatasFor(String table, int Id, AppSystem appSystem, Context context) {
		SQLiteOpenHelper helper = openDB(context);
		// Used only for reading; the save and delete paths open writable databases.
		SQLiteDatabase database = helper.getReadableDatabase();
		List<GameData> results = new GameTableData().loadGameDataFor(table, Id, appSystem, database);
		// Closed only after GameTableData has built the result list, so the returned objects no
		// longer depend on the database.
		database.close();
		return results;
	}
	// ------------------------------------------------------------------------------------------------
	/**
	 * １キャラデータの書き込み
	 *
	 * @param GameDataData dat
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void saveGameDataChara(GameDataData dat, AppSystem appSystem, Context context) {
		// The table comes from the method called, not from the type of dat, so a GameDataEquip
		// passed here would be written to the chara table.
		saveGameDataFor(CHARA, dat, appSystem, context);
	}
	/**
	 * １装備品データの書き込み
	 *
	 * @param GameDataData dat
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void saveGameDataEquip(GameDataData dat, AppSystem appSystem, Context context) {
		saveGameDataFor(EQUIP, dat, appSystem, context);
	}
	/**
	 * １スキルデータの書き込み
	 *
	 * @param GameDataData dat
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void saveGameDataSkill(GameDataData dat, AppSystem appSystem, Context context) {
		saveGameDataFor(SKILL, dat, appSystem, context);
	}
	/**
	 * １素材データの書き込み
	 *
	 * @param GameDataData dat
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void saveGameDataMaterial(GameDataData dat, AppSystem appSystem, Context context) {
		saveGameDataFor(MATERIAL, dat, appSystem, context);
	}
	/**
	 * テーブルデータの書き込み
	 *
	 * @param table
	 * @param dat
	 * @param context
	 */
	private static void saveGameDataFor(String table, GameDataData dat, AppSystem appSystem, Context context) {
		SQLiteOpenHelper helper = openDB(context);
		SQLiteDatabase database = helper.getWritableDatabase();
		// GameTableData.saveFor does the write on the writable database, which is closed on the
		// next line.
		new GameTableData().saveFor(table, dat, true, appSystem, database);
		database.close();
	}
	// ------------------------------------------------------------------------------------------------
	/**
	 * キャラデータの削除
	 *
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void deleteGameDataChara(AppSystem appSystem, Context context) {
		// Clears every row of the chara table through deleteAllFor.
		deleteGameDataFor(CHARA, appSystem, context);
	}
	/**
	 * 装備品データの削除
	 *
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void deleteGameDataEquip(AppSystem appSystem, Context context) {
		deleteGameDataFor(EQUIP, appSystem, context);
	}
	/**
	 * スキルデータの削除
	 *
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void deleteGameDataSkill(AppSystem appSystem, Context context) {
		deleteGameDataFor(SKILL, appSystem, context);
	}
	/**
	 * 素材データの削除
	 *
	 * @param AppSystem appSystem
	 * @param Context context
	 */
	public static void deleteGameDataMaterial(AppSystem appSystem, Context context) {
		deleteGameDataFor(MATERIAL, appSystem, context);
	}
	/**
	 * テーブルデータの削除
	 *
	 * @param table
	 * @param appSystem
	 * @param context
	 */
	public static void deleteGameDataFor(String table, AppSystem appSystem, Context context) {
		// Unlike the private load and save helpers, this method is public, so callers may pass any
		// table name directly.
		SQLiteOpenHelper helper = openDB(context);
		SQLiteDatabase database = helper.getWritableDatabase();
		new GameTableData().deleteAllFor(table, appSystem, database);
		// The writable database is closed after each delete, as in the load and save paths.
		database.close();
	}
	// ------------------------------------------------------------------------------------------------
}
