package jp.co.lanrotra.gamedungeonquest4.signal;

import jp.game.contents.common.signal.ISignalAnimationModel;

public enum SignalEffectModel implements ISignalAnimationModel {
	/**
	 * Arguments are signal, image, JSON, base line, display flag and scale. The image and JSON
	 * strings are returned exactly as given, so a new entry must name the real asset files.
	 */
	E_CUT("e_cut","e_cut.png","e_cut.json",0,true, 1.0f),
	E_SLICE("e_slice","e_slice.png","e_slice.json",0,true, 1.0f),
	E_PIK("e_pik","e_pik.png","e_pik.json",0,true, 1.0f),
	E_BLW("e_blw","e_blw.png","e_blw.json",0,true, 1.0f),
	E_CLUSH("e_clush","e_clush.png","e_clush.json",0,true, 1.0f),
	E_FIRE("e_fire","e_fire.png","e_fire.json",0,true, 1.0f),
	E_FLARE("e_flare","e_flare.png","e_flare.json",0,true, 1.0f),
	E_ICE("e_ice","e_ice.png","e_ice.json",0,true, 1.0f),
	E_THUNDER("e_thunder","e_thunder.png","e_thunder.json",0,true, 1.0f),
	E_WATER("e_water","e_water.png","e_water.json",0,true, 1.0f),
	E_EARTH("e_earth","e_earth.png","e_earth.json",0,true, 1.0f),
	E_FORCE("e_force","e_force.png","e_force.json",0,true, 1.0f),
	E_MANA("e_mana","e_mana.png","e_mana.json",0,true, 1.0f),
	E_EVIL("e_evil","e_evil.png","e_evil.json",0,true, 1.0f),
	E_TENKEN("e_tenken","e_tenken.png","e_tenken.json",0,true, 1.0f),
	E_SAKURA("e_sakura","e_sakura.png","e_sakura.json",0,true, 1.0f),
	E_HEAL("e_heal","e_heal.png","e_heal.json",0,true, 1.0f),
	E_CROW("e_crow","e_crow.png","e_crow.json",0,true, 1.0f),
	E_TUSK("e_tusk","e_tusk.png","e_tusk.json",0,true, 1.0f),
	E_POISON("e_poison","e_poison.png","e_poison.json",0,true, 1.0f),
	E_DISPEL("e_dispel","e_dispel.png","e_dispel.json",0,true, 1.0f),
	E_CHARGE("e_charge","e_charge.png","e_charge.json",0,true, 1.0f),
	E_SP("e_sp","e_sp.png","e_sp.json",0,true, 1.0f),
	E_KIRA("e_kira","e_kira.png","e_kira.json",0,true, 1.0f);
	//シグナル
	private final String SIGNAL;
	//イメージ
	private final String IMAGE;
	//JSON情報
	private final String JSON;
	//ベースライン
	private final int BASE_LINE;
	//表示判断
	private final boolean UNIT;
	//拡大率
	private final float SCALE;
	private SignalEffectModel(String signal, String image, String json, int baseLine, boolean unit, float scale) {
		SIGNAL = signal;
		IMAGE = image;
		JSON = json;
		BASE_LINE = baseLine;
		UNIT = unit;
		SCALE = scale;
	}
	@Override
	public String Signal() {
		return SIGNAL;
	}
	@Override
	public String Image() {
		return IMAGE;
	}
	@Override
	public String Json() {
		return JSON;
	}
	@Override
	public int BaseLine() {
		return BASE_LINE;
	}
	/**
	 * Returns the flag passed fifth to the constructor, which is true for all 24 entries.
	 */
	public boolean Unit() {
		return UNIT;
	}
	/**
	 * Returned as stored, and 1.0f for every entry here.
	 */
	public float Scale() {
		return SCALE;
	}
}
