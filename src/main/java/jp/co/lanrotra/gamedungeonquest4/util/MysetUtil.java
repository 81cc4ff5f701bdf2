/*
 * Persists set choices through GameSharedPreferences in the MYSET store: one key holds the
 * selected set number, and every value is keyed by set number and index. saveData and loadData act
 * on whichever set loadSetNo returns at the time, so saveSetNo must come first to switch sets.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import android.content.Context;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;

// セット設定に関するUtil
public class MysetUtil {

    private static final String KEY_SETNO = "KEY_SETNO";
    /**
     * Formatted with the set number then the index, e.g. set 2, index 300 gives KEY_SET_2_300.
     */
    private static final String KEY_SETVALUE = "KEY_SET_%d_%d";

    private static final GameSharedPreferences.VALUE MYSET = GameSharedPreferences.VALUE.MYSET;

    // 現在選択中のSET番号の保存
    public static void saveSetNo (int value, Context context) {
        GameSharedPreferences.saveValue(MYSET, KEY_SETNO, value, context);
    }

    // 現在選択中のSET番号の読み込み
    public static int loadSetNo (Context context) {
        return GameSharedPreferences.loadValue(MYSET, KEY_SETNO, context);
    }

    // セットの保存
    public static void saveData (int idx, int value, Context context) {
        int setNo = loadSetNo(context);
        GameSharedPreferences.saveValue(MYSET, String.format(KEY_SETVALUE, setNo, idx), value, context);
    }

    // セットの読み込み
    public static int loadData (int idx, Context context) {
        int setNo = loadSetNo(context);
        return GameSharedPreferences.loadValue(MYSET, String.format(KEY_SETVALUE, setNo, idx), context);
    }

}
