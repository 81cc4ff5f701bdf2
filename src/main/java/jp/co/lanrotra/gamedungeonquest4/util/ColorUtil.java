/*
 * Named RGB color constants, including three pale-to-deeper yellows labelled DMG, and a factory
 * that wraps any color int in a DrawableColorEffect.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import android.graphics.Color;

import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;

public class ColorUtil {
	public static final int COBALTBLUE = Color.rgb(0,71,171);
	public static final int ASAGI = Color.rgb(0, 164, 172);
	public static final int GOLD = Color.rgb(255, 215, 0);
	public static final int SYU = Color.rgb(211, 56, 28);
	public static final int YAMABUKI = Color.rgb(248, 181, 0);
	public static final int DMG1 = Color.rgb(255, 255, 204);
	public static final int DMG2 = Color.rgb(255, 255, 153);
	public static final int DMG3 = Color.rgb(255, 255, 102);
	/**
	 * Each call builds a fresh effect, so callers never share one instance.
	 */
	public static DrawableColorEffect generateColor(int color){
		DrawableColorEffect colorEff = new DrawableColorEffect();
		colorEff.setColor(color);
		return colorEff;
	}
}
