/*
 * Maps ten equipment categories to icon file names and kana labels, keyed by an ID that is a
 * distinct power of two from 512 down to 1.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

public enum SignalEquipType {
	ETYPE1(512,"m_t_skill_sword_000.png","けんじゅつ"),
	ETYPE2(256,"m_t_skill_spear_000.png","そうじゅつ"),
	ETYPE3(128,"m_t_skill_ax_000.png","はかい"),
	ETYPE4(64,"m_t_skill_rod_000.png","まじゅつ"),
	ETYPE5(32,"m_t_skill_special_003.png","せいなる"),
	ETYPE6(16,"m_t_skill_special_013.png","あんさつ"),
	ETYPE7(8,"m_t_skill_arrow_000.png","ゆみじゅつ"),
	ETYPE8(4,"m_t_skill_hand_001.png","かくとう"),
	ETYPE9(2,"m_t_skill_special_002.png","じゅじゅつ"),
	ETYPE10(1,"m_t_skill_special_022.png","とくしゅ");
	
	//種類
	private final int ID;
	//画像
	private final String MODEL;
	//名称
	private final String NAME;
	private SignalEquipType(int id, String model, String name) {
		ID = id;
		MODEL = model;
		NAME = name;
	}
	public static SignalEquipType findByID(int id) {
		for (final SignalEquipType item : values()) {
			// Matches exactly: findByID(512) gives ETYPE1, but a combined value such as 768 (512 +
			// 256), or 0, returns null.
			if (item.ID == id) {
				return item;
			}
		}
		return null;
	}
	public int Id() {
		return ID;
	}
	public String Model() {
		return MODEL;
	}
	public String Name() {
		return NAME;
	}
}
