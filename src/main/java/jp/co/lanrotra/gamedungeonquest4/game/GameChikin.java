/*
 * Keeps a level and a day stamp packed into one stored material value, as level × 1000000 + day
 * number. On construction the level drops by one per day since the stamp, and saveStrong raises it
 * by one and restamps today.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import java.util.Calendar;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

public class GameChikin {

	public static final SignalMaterial Signal = SignalMaterial.Q_CHIKIN;

	private int key = 0;
	private int value = 0;

	private final int LevelMax = 5;

	public GameChikin(GameStatus status) {
		key = generateKey();
		value = status.getMaterial(Signal);
		// dt is the whole days since the stamp; e.g. level 3 stamped two days ago gives dt 2, so
		// level 1 is saved with today's day number.
		int dt = key - extractData(value);
		if (dt > 0) {
			value = key + Math.max(0, extractLevel(value) - dt) * 1000000;
			status.setMaterial(Signal, value);
		}
	}

	public void saveStrong(GameStatus status) {
		value = key + (extractLevel(value) + 1) * 1000000;
		status.setMaterial(Signal, value);
	}

	/**
	 * @return true: 効果あり false: 効果なし
	 */
	public boolean isActive() {
		return extractLevel(value) <= LevelMax;
	}

	public int getLevel() {
		return extractLevel(value);
	}


	private int extractData(int value) {
		return value % 1000000;
	}
	private int extractLevel(int value) {
		return value / 1000000;
	}

	private int generateKey() {
		// The day number counts whole days since the epoch, in milliseconds divided by 86,400,000.
		return (int)(Calendar.getInstance().getTimeInMillis() / (1000 * 60 * 60 * 24));
	}

}
