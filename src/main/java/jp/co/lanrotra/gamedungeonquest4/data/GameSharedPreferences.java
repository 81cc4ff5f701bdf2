/*
 * Stores game settings in one private SharedPreferences file whose name is the NAME constant:
 * boolean flags, int and long values, and an online user ID and saved flag. Every stored key
 * starts with NAME plus a type prefix. Flag and value keys then add the enum constant's name, and
 * optionally an index or string, so one enum constant can address many entries. Each save opens
 * the file, writes one key and commits. Each load reads one key, returning false, 0 or "null" when
 * it is absent.
 */
package jp.co.lanrotra.gamedungeonquest4.data;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSharedPreferences {

    // 定数
    private final static String NAME              = "ULJUXJNA";
    /**
     * Type prefixes keep flag, int, long and online keys apart. An int and a long for the same
     * VALUE constant get different keys because "VALUE" and "VALUE_LONG" differ.
     */
    private final static String TAG_FLAG          = NAME + "FLAG";
    private final static String TAG_VALUE         = NAME + "VALUE";
    private final static String TAG_LONG_VALUE    = NAME + "VALUE_LONG";
    private final static String TAG_ONLINE_USERID = NAME + "ONLINE_USERID";
    private final static String TAG_ONLINE_SAVED  = NAME + "ONLINE_SAVED";


    /**
     * フラグタイプ
     */
    public static enum FLAG {

        /**
         * Enum constant names become part of the stored key through string concatenation, so
         * renaming or removing one leaves its saved entry unreachable.
         */
        ST_INITIAL,            // ストーン初期化済

        MUSIC_OFF,            // BGM無効

        SOUND_OFF,            // SE無効

        ANIME_OFF,            // アニメーション無効

        FLICK_OFF,            // フリック無効

        FILTER_CHARA,        // フィルタ：キャラ

        FILTER_EQUIP,        //           武器

        FILTER_SKILL,        //           スキル

        HELP_FORM,			// ヘルプ：編成

        HELP_GROW,			// ヘルプ：育成

        HELP_SHOP,			// ヘルプ：ショップ

    }


    /**
     * 値タイプ
     */
    public static enum VALUE {

        /**
         * As with FLAG, each constant's name is appended to the key, so names must stay stable for
         * saved values to be found.
         */
        STONE_BONUS,        // ストーンボーナス

        STONE_BONUS_STIME,    // ストーンボーナス開始日時

        STONE_BONUS_ETIME,	// ストーンボーナス終了日時

        AP_UPDATED_AT,        // AP更新日時
        MAP_ID,                // マップID
        MYSET,                // マイセット

        SORT_CHARA,            // ソート：キャラ

        SORT_EQUIP,            //         武器

        SORT_SKILL,            //         スキル

        VIEW_CHARA,            // 表示：キャラ

        VIEW_EQUIP,            //       武器

        VIEW_SKILL,            //       スキル

        CHARASET_OFFSET,		// キャラセット表示位置オフセット値

        QUEST_MEMORY,

        ONLINE_UPDATED_AT,     // オンライン：更新日時

        ONLINE_QUEST_NUM,		//              クエスト数

        ONLINE_QUEST_INFO,		//              クエスト情報

        ONLINE_REWARD_NUM,		//              報酬数

        ONLINE_REWARD_INFO,		//              報酬情報

        ONLINE_PRESENT_NUM,	//              プレゼント数
        ONLINE_PRESENT_INFO,	//              プレゼント情報

        ONLINE_SHOP_NUM,		//              ショップ数
        ONLINE_SHOP_INFO,		//              ショップ情報

        VIEW_SUBWEAPON,        // 表示：サブ武器
    }


    /**
     * The key is NAME + "FLAG" + the constant name, e.g. NAME + "FLAGMUSIC_OFF". commit writes
     * synchronously before returning.
     */
    public static void saveFlag(
        FLAG	      target,
        boolean	      flag,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putBoolean( TAG_FLAG + target, flag ).commit();
    }


    /**
     * Returns false when the flag was never saved.
     */
    public static boolean loadFlag(
        FLAG	      target,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getBoolean( TAG_FLAG + target, false );
    }


    /**
     * The index is appended after the constant name, so HELP_SHOP with index 2 uses the key NAME +
     * "FLAGHELP_SHOP2", separate from the unindexed flag.
     */
    public static void saveFlag(
        FLAG	      target,
        int		      index,
        boolean	      flag,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putBoolean( TAG_FLAG + target + index, flag ).commit();
    }


    /**
     * Must be called with the same target and index used when saving. An unsaved index reads as
     * false.
     */
    public static boolean loadFlag(
        FLAG	      target,
        int		      index,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getBoolean( TAG_FLAG + target + index, false );
    }


    /**
     * Stores an int under NAME + "VALUE" + the constant name.
     */
    public static void saveValue(
        VALUE	      target,
        int		      value,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putInt( TAG_VALUE + target, value ).commit();
    }


    /**
     * Returns 0 when absent, so a stored 0 and a missing value cannot be told apart.
     */
    public static int loadValue(
        VALUE	      target,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getInt( TAG_VALUE + target, 0 );
    }


    /**
     * Here the String parameter is appended to the key and the int parameter index is the stored
     * value. For example, SORT_CHARA with value "a" and index 3 stores 3 under NAME +
     * "VALUESORT_CHARAa".
     */
    public static void saveValue(
        VALUE	      target,
        String	      value,
        int		      index,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putInt( TAG_VALUE + target + value, index ).commit();
    }


    /**
     * Reads the int stored by the string-keyed saveValue. Returns 0 if absent.
     */
    public static int loadValue(
        VALUE	      target,
        String	      value,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getInt( TAG_VALUE + target + value, 0 );
    }


    /**
     * Uses the "VALUE_LONG" prefix, so it never overwrites the int saved for the same constant.
     */
    public static void saveLongValue(
        VALUE	      target,
        long		  value,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putLong( TAG_LONG_VALUE + target, value ).commit();
    }


    public static long loadLongValue(
        VALUE	      target,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        // Returns 0L when absent.
        return sp.getLong( TAG_LONG_VALUE + target, 0 );
    }


    /**
     * The string is appended to the key and llvalue is the stored long.
     */
    public static void saveLongValue(
        VALUE	      target,
        String	      value,
        long		  llvalue,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        sp.edit().putLong( TAG_LONG_VALUE + target + value, llvalue ).commit();
    }


    public static long loadLongValue(
        VALUE	      target,
        String	      value,
        Context       context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getLong( TAG_LONG_VALUE + target + value, 0 );
    }


    public static void saveOnlineUserId(
        String userId,
        Context context
    ){
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putString( TAG_ONLINE_USERID, userId).commit();
    }


    /**
     * When no ID was saved, this returns the four-character string "null", not a Java null
     * reference, so callers must compare against that text.
     */
    public static String loadOnlineUserId(
        Context context
    ){
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString( TAG_ONLINE_USERID, "null" );
    }


    public static void saveOnlineSaved(
        boolean flag,
        Context context
    ){
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean( TAG_ONLINE_SAVED, flag ).commit();
    }


    /**
     * Defaults to false when the flag was never saved.
     */
    public static boolean loadOnlineSaved(
        Context context
    ){
        SharedPreferences sp = context.getSharedPreferences( NAME, Context.MODE_PRIVATE );
        return sp.getBoolean( TAG_ONLINE_SAVED, false );
    }

}
