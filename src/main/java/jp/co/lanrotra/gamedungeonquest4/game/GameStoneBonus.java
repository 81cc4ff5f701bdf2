/*
 * Offers two stone bonuses, each with a stone cost, a reward multiplier and a length in minutes,
 * and stores the chosen one in shared preferences as the multiplier plus start and end timestamps.
 * The static readers turn those stored values back into the running multiplier, the end time and a
 * label. Call isEnableStart before execStart: it checks that the player has enough stones and that
 * no equal or higher multiplier is running.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;

/**
 * Custom : ストーンオプションクラス.
 */
public class GameStoneBonus {
    final private BonusData BONUS_DATAS[] = {
            new BonusData(1, 2, 30),
            new BonusData(3, 3, 30),

    };
    public final List<BonusData> BONUS_LIST;

    /**
     * Custom : コンストラクタ.
     */
    public GameStoneBonus(){
        BONUS_LIST = new ArrayList<BonusData>();
        for(BonusData data : BONUS_DATAS)
            BONUS_LIST.add(data);
    }

    /**
     * Custom : ボーナス情報クラス.
     */
    final public class BonusData{
        /**
         * StoneNum is the stone cost, Value the multiplier and Time the length in minutes, which
         * execStart turns into milliseconds.
         */
        public final int StoneNum, Value, Time;
        public BonusData(int stone, int value, int time){
            StoneNum = stone; Value = value; Time = time;
        }
        public String getName(){
            // Sixty minutes or more shows whole hours, and integer division drops the leftover
            // minutes, so 90 shows as 1 hour while 30 shows as 30 minutes.
            if(Time >= 60)
                return String.format("ほうしゅう%dばい/%dじかん", Value, Time / 60);
            else
                return String.format("ほうしゅう%dばい/%dふん", Value, Time);
        }
        public boolean isEnableStart(int stones, Context context){
            if(stones < StoneNum) return false;
            // A running bonus blocks any offer whose multiplier is not strictly higher, so the
            // player can only upgrade.
            return getActiveValue(context) < Value;
        }
        public void execStart(Context context){

            // The end is Time minutes after now in milliseconds; for Time 30 that is 1,800,000 ms
            // later.
            long s = new Date().getTime(), e = s + 1000L * 60 * Time;
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.STONE_BONUS, Value, context);
            GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, s, context);
            GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, e, context);

        }
    }

    /**
     * Custom : ボーナス名を取得します.
     */
    public static String getNameFormat(Context c){
        // Reads the stored multiplier even when the bonus has expired, and leaves a %s slot for
        // the caller to fill.
        String str = String.format("ほうしゅう%dばい", GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.STONE_BONUS, c));
        str += " %s ";
        return str;
    }

    /**
     * Custom : ボーナス終了時間を取得します.
     */
    public static long getEndTime(Context c){
        return GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, c);
    }

    /**
     * Custom : 現在有効なボーナス値を取得します.
     */
    public static int getActiveValue(Context c){
        int val = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.STONE_BONUS, c);
        if(val <= 0) return 0;

        long t = new Date().getTime();
        long s = GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, c);
        long e = GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, c);

        // Returns zero when a timestamp is unset (zero or less), when the start lies in the
        // future, or when the end has passed.
        if(s <= 0 || s > t || e <= 0 || e < t) return 0;

        // Moves the stored start forward to now on each successful read, so if the clock is later
        // set back before this moment, the s > t test ends the bonus.
        GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, t, c);

        return val;
    }
}
