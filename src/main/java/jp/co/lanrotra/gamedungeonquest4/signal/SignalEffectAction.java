/*
 * Defines a single effect animation action that neither loops nor keeps its last frame, runs at
 * speed 4, and builds frame file names from a zero-padded pattern.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import jp.game.contents.common.signal.ISignalAnimationAction;

public enum SignalEffectAction implements ISignalAnimationAction {
	NORMAL("normal", "%02d.png", false, false, 4);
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
	private SignalEffectAction(String signal, String key, boolean loop, boolean keep, int speed) {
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
		// Frames are counted from 1 but files from 0: frame 1 gives "00.png" and frame 12 gives
		// "11.png", while frame 0 gives "-1.png".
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
