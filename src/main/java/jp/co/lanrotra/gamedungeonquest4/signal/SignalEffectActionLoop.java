/*
 * Has the same shape as the one-shot effect action, but its single entry loops and runs at speed
 * 6. Signal() returns "normal" for both enums.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import jp.game.contents.common.signal.ISignalAnimationAction;

public enum SignalEffectActionLoop implements ISignalAnimationAction {
	NORMAL("normal", "%02d.png", true, false, 6);
	//シグナル
	private final String SIGNAL;
	//キー
	private final String KEY;
	//ループ
	private final boolean LOOP;
	//キープ
	private final boolean KEEP;
	//スピード
	private final int SPEED;
	private SignalEffectActionLoop(String signal, String key, boolean loop, boolean keep, int speed) {
		SIGNAL = signal;
		KEY = key;
		LOOP = loop;
		KEEP = keep;
		SPEED = speed;
	}
	@Override
	public String Signal() {
		return SIGNAL;
	}
	@Override
	public String Key(int frame) {
		// Frame 1 maps to "00.png" and frame 10 to "09.png". %02d only pads up to two digits, so
		// frame 101 yields the three-digit "100.png".
		return String.format(KEY, frame - 1);
	}
	@Override
	public boolean Loop() {
		return LOOP;
	}
	@Override
	public boolean Keep() {
		return KEEP;
	}
	@Override
	public int Speed() {
		return SPEED;
	}
}
