/*
 * Tracks the moon-metal state as one int stored as a material count: a level times 1,000,000 plus
 * a date code of (year mod 100) × 10000 + month × 100 + day. The month comes from Calendar.MONTH,
 * which counts from zero. The metal is active while today's code exceeds the stored date part.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import java.util.Calendar;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

/**
 * 月の金属
 */
public class GameLunaMetal {
    public static final SignalMaterial Signal = SignalMaterial.Q_LUNAMETAL;
    private int key = 0;
    private int value = 0;
    private final int LevelMax = 3;
    private int levelOffset = 0;

    /** コンストラクタ */
    public GameLunaMetal(GameStatus status) {
        key = generateKey();
        value = status.getMaterial(Signal);
    }

    /** 状態保存：弱化 */
    public void saveWeak(GameStatus status) {
        // Stores a date part of 0, so isActive becomes true, and raises the level part by one.
        // getLevel therefore climbs, capped at 3.
        value = (getLevel() + 1) * 1000000;
        status.setMaterial(Signal, value);
    }

    /** 状態保存：クリア */
    public void saveClear(GameStatus status) {
        // Stores today's key with a level part of 0, so isActive is false until the date changes,
        // and getLevel becomes 2 - offset.
        status.setMaterial(Signal, key);
    }

    /** アクティブ状態 */
    public boolean isActive() {
        return datePart(key) > datePart(value);
    }

    /** 月の金属レベル */
    public int getLevel() {
        // Clamped to the range 0–3. For example, a level part of 1 with offset 0 gives 3.
        return Math.min(LevelMax, Math.max(0, levelPart(value) + 2 - levelOffset));
    }

    /** 月の金属レベルオフセット */
    public void setLevelOffset(int offset) {
        this.levelOffset = offset;
    }

    // ----- private method------------------------------

    /** 日付部分の取得 */
    private int datePart(int value) {
        return value % 1000000;
    }

    /** レベル部分の取得 */
    private int levelPart(int value) {
        return value / 1000000;
    }

    /** 生成キー */
    private int generateKey() {
        return encodeDate(
            (Calendar.getInstance().get(Calendar.YEAR) % 100),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DATE)
        );
    }

    /** 日付のエンコード */
    private int encodeDate(int year, int month, int day) {
        return year * 10000 + month * 100 + day * 1;
    }
}
