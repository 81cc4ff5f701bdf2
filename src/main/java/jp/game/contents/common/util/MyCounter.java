package jp.game.contents.common.util;

/**
 * Frame divider: enable() is true only on the update where the count reaches the period.
 */
public class MyCounter {
	// 周期
	private final int period;
	// カウント
	private int count = 0;
	// 今回の更新で周期に達したか
	private boolean enable = false;

	public MyCounter(int period) {
		this.period = period;
	}

	public void update() {
		count++;
		// Example: period 3 makes enable() true on updates 3, 6, 9; a period of 1 or less makes it
		// true on every update.
		if (count >= period) {
			count = 0;
			enable = true;
		} else {
			enable = false;
		}
	}

	public boolean enable() {
		return enable;
	}
}
