/*
 * Defines a fixed table of 76 active skills as enum constants, with ids running 1 to 76 in
 * declaration order. Each constant holds an id, an image file name, a display name, a paired
 * effect and sound, a rank, a special-skill link, up to three follow-on skill ids, nine float
 * weights, a cost and an equip value. The constructor stores the arguments and turns the
 * special-skill id into a SignalSkillSp object while the enum class is being initialized. findByID
 * maps an id back to its constant by scanning the table, and the getters hand out the stored
 * values without computing anything. Ids in E1–E3 can be passed back to findByID to walk from one
 * skill to the next, with 0 meaning no entry.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

/**
 * スキルを管理します。
 */
public enum SignalSkillAc {
	/**
	 * スラッシュ
	 */
	SAC1(1, "m_skill_072.png", "スラッシュ",
			SignalEffectModel.E_CUT,
			SignalAudioSound.SE_E_CUT,
			0, 0,
			2, 8, 10,
			0.35f, 0.15f, 0.00f, 1.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 989),
	/**
	 * ネオスラッシュ
	 */
	SAC2(2, "m_skill_072.png", "ネオスラッシュ",
			SignalEffectModel.E_CUT,
			SignalAudioSound.SE_E_CUT,
			1, 0,
			3, 4, 6,
			0.50f, 0.25f, 0.00f, 1.25f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 784),
	/**
	 * ブレイブスラッシュ
	 */
	SAC3(3, "m_skill_072.png", "ブレイブスラッシュ",
			SignalEffectModel.E_CUT,
			SignalAudioSound.SE_E_CUT,
			3, 0,
			0, 0, 0,
			0.65f, 0.35f, 0.00f, 1.50f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 528),
	/**
	 * オンスロート
	 */
	SAC4(4, "m_skill_032.png", "オンスロート",
			SignalEffectModel.E_CUT,
			SignalAudioSound.SE_E_CUT,
			2, 3,
			5, 0, 0,
			0.25f, 0.00f, 0.00f, 0.50f, 0.00f,
			0.50f, 0.00f, 0.00f, 0.00f, 1, 644),
	/**
	 * ランペイジ
	 */
	SAC5(5, "m_skill_032.png", "ランペイジ",
			SignalEffectModel.E_CUT,
			SignalAudioSound.SE_E_CUT,
			4, 3,
			0, 0, 0,
			0.75f, 0.00f, 0.00f, 0.50f, 0.00f,
			0.50f, 0.00f, 0.00f, 0.00f, 1, 132),
	/**
	 * てんけんソラ
	 */
	SAC6(6, "m_skill_030.png", "てんけんソラ",
			SignalEffectModel.E_TENKEN,
			SignalAudioSound.SE_E_TENKEN,
			2, 2,
			7, 0, 0,
			0.25f, 0.15f, 0.10f, 0.50f, 0.00f,
			0.00f, 0.00f, 0.25f, 0.25f, 1, 832),
	/**
	 * てんけんテンクウ
	 */
	SAC7(7, "m_skill_030.png", "てんけんテンクウ",
			SignalEffectModel.E_TENKEN,
			SignalAudioSound.SE_E_TENKEN,
			4, 2,
			0, 0, 0,
			0.25f, 0.15f, 0.10f, 0.50f, 0.00f,
			0.00f, 0.00f, 0.75f, 0.75f, 1, 768),
	/**
	 * こげつ
	 */
	SAC8(8, "m_skill_072.png", "こげつ",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			1, 1,
			9, 0, 0,
			0.00f, 0.50f, 0.00f, 1.25f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 536),
	/**
	 * みかづき
	 */
	SAC9(9, "m_skill_072.png", "みかづき",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			3, 1,
			0, 0, 0,
			0.25f, 0.75f, 0.00f, 1.50f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 528),
	/**
	 * フレイムブレイド
	 */
	SAC10(10, "m_we_sword016.png", "フレイムブレイド",
			SignalEffectModel.E_FIRE,
			SignalAudioSound.SE_E_FIRE,
			1, 0,
			11, 0, 0,
			0.15f, 0.15f, 0.20f, 0.50f, 0.00f,
			0.00f, 1.00f, 0.00f, 0.00f, 2, 577),
	/**
	 * ヘルブレイド
	 */
	SAC11(11, "m_we_sword016.png", "ヘルブレイド",
			SignalEffectModel.E_FIRE,
			SignalAudioSound.SE_E_FIRE,
			3, 0,
			0, 0, 0,
			0.15f, 0.15f, 0.20f, 0.50f, 0.00f,
			0.00f, 2.00f, 0.00f, 0.00f, 2, 513),
	/**
	 * スラスト
	 */
	SAC12(12, "m_skill_075.png", "スラスト",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			0, 0,
			13, 19, 21,
			0.15f, 0.35f, 0.00f, 0.00f, 1.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 927),
	/**
	 * フルスラスト
	 */
	SAC13(13, "m_skill_075.png", "フルスラスト",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			1, 0,
			14, 15, 17,
			0.25f, 0.50f, 0.00f, 0.00f, 1.25f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 280),
	/**
	 * メテオスラスト
	 */
	SAC14(14, "m_skill_075.png", "メテオスラスト",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			3, 0,
			0, 0, 0,
			0.35f, 0.65f, 0.00f, 0.00f, 1.50f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 264),
	/**
	 * さみだれ
	 */
	SAC15(15, "m_skill_073.png", "さみだれ",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			2, 3,
			16, 0, 0,
			0.00f, 0.25f, 0.00f, 0.50f, 0.50f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 536),
	/**
	 * さやしぐれ
	 */
	SAC16(16, "m_skill_073.png", "さやしぐれ",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			4, 3,
			0, 0, 0,
			0.00f, 0.75f, 0.00f, 0.50f, 0.50f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 528),
	/**
	 * ひけんカミナリ
	 */
	SAC17(17, "m_skill_030b.png", "ひけんカミナリ",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			2, 2,
			18, 0, 0,
			0.15f, 0.25f, 0.10f, 0.00f, 0.50f,
			0.00f, 0.25f, 0.00f, 0.25f, 1, 772),
	/**
	 * ひけんイカヅチ
	 */
	SAC18(18, "m_skill_030b.png", "ひけんイカヅチ",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			4, 2,
			0, 0, 0,
			0.15f, 0.25f, 0.10f, 0.00f, 0.50f,
			0.00f, 0.75f, 0.00f, 0.75f, 1, 260),
	/**
	 * ホロコースト
	 */
	SAC19(19, "m_skill_030.png", "ホロコースト",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			1, 1,
			20, 0, 0,
			0.50f, 0.00f, 0.00f, 0.00f, 1.25f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 266),
	/**
	 * ジェノサイド
	 */
	SAC20(20, "m_skill_030.png", "ジェノサイド",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			3, 1,
			0, 0, 0,
			0.75f, 0.25f, 0.00f, 0.00f, 1.50f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 264),
	/**
	 * アイスピック
	 */
	SAC21(21, "m_we_spear014.png", "アイスピック",
			SignalEffectModel.E_ICE,
			SignalAudioSound.SE_E_ICE,
			1, 0,
			22, 0, 0,
			0.15f, 0.15f, 0.20f, 0.00f, 0.50f,
			0.00f, 0.00f, 1.00f, 0.00f, 2, 259),
	/**
	 * アイスホーン
	 */
	SAC22(22, "m_we_spear014.png", "アイスホーン",
			SignalEffectModel.E_ICE,
			SignalAudioSound.SE_E_ICE,
			3, 0,
			0, 0, 0,
			0.15f, 0.15f, 0.20f, 0.00f, 0.50f,
			0.00f, 0.00f, 2.00f, 0.00f, 2, 3),
	/**
	 * ブロウ
	 */
	SAC23(23, "m_skill_081.png", "ブロウ",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			0, 0,
			24, 30, 32,
			0.50f, 0.00f, 0.00f, 0.00f, 0.00f,
			1.00f, 0.00f, 0.00f, 0.00f, 1, 957),
	/**
	 * ヘヴィブロウ
	 */
	SAC24(24, "m_skill_081.png", "ヘヴィブロウ",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			1, 0,
			25, 26, 28,
			0.75f, 0.00f, 0.00f, 0.00f, 0.00f,
			1.25f, 0.00f, 0.00f, 0.00f, 1, 164),
	/**
	 * アトミックブロウ
	 */
	SAC25(25, "m_skill_081.png", "アトミックブロウ",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			3, 0,
			0, 0, 0,
			1.00f, 0.00f, 0.00f, 0.00f, 0.00f,
			1.50f, 0.00f, 0.00f, 0.00f, 1, 132),
	/**
	 * スロットル
	 */
	SAC26(26, "m_skill_082.png", "スロットル",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			2, 3,
			27, 0, 0,
			0.15f, 0.10f, 0.00f, 0.00f, 0.50f,
			0.50f, 0.00f, 0.00f, 0.00f, 1, 13),
	/**
	 * フルスロットル
	 */
	SAC27(27, "m_skill_082.png", "フルスロットル",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			4, 3,
			0, 0, 0,
			0.45f, 0.30f, 0.00f, 0.00f, 0.50f,
			0.50f, 0.00f, 0.00f, 0.00f, 1, 12),
	/**
	 * ごうけんセメツ
	 */
	SAC28(28, "m_skill_030c.png", "ごうけんセメツ",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			2, 2,
			29, 0, 0,
			0.40f, 0.00f, 0.10f, 0.00f, 0.00f,
			0.00f, 0.50f, 0.50f, 0.00f, 1, 644),
	/**
	 * ごうけんゲキメツ
	 */
	SAC29(29, "m_skill_030c.png", "ごうけんゲキメツ",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			4, 2,
			0, 0, 0,
			0.40f, 0.00f, 0.10f, 0.00f, 0.00f,
			0.00f, 1.25f, 1.25f, 0.00f, 1, 640),
	/**
	 * クラッシュ
	 */
	SAC30(30, "m_skill_081.png", "クラッシュ",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			1, 1,
			31, 0, 0,
			0.10f, 0.40f, 0.00f, 0.00f, 0.00f,
			1.25f, 0.00f, 0.00f, 0.00f, 2, 133),
	/**
	 * ギガクラッシュ
	 */
	SAC31(31, "m_skill_081.png", "ギガクラッシュ",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			3, 1,
			0, 0, 0,
			0.20f, 0.80f, 0.00f, 0.00f, 0.00f,
			1.50f, 0.00f, 0.00f, 0.00f, 2, 132),
	/**
	 * スマッシュ
	 */
	SAC32(32, "m_skill_042.png", "スマッシュ",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			1, 0,
			33, 0, 0,
			0.10f, 0.00f, 0.40f, 0.00f, 0.00f,
			0.50f, 0.00f, 0.00f, 1.00f, 2, 37),
	/**
	 * ジャッジメント
	 */
	SAC33(33, "m_skill_042.png", "ジャッジメント",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			3, 0,
			0, 0, 0,
			0.10f, 0.00f, 0.40f, 0.00f, 0.00f,
			0.50f, 0.00f, 0.00f, 2.00f, 2, 33),
	/**
	 * ファイア
	 */
	SAC34(34, "m_skill_001a.png", "ファイア",
			SignalEffectModel.E_FIRE,
			SignalAudioSound.SE_E_FIRE,
			0, 0,
			35, 49, 10,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 1.00f, 0.00f, 0.00f, 1, 107),
	/**
	 * ファイアランス
	 */
	SAC35(35, "m_skill_002a.png", "ファイアランス",
			SignalEffectModel.E_FIRE,
			SignalAudioSound.SE_E_FIRE,
			1, 0,
			36, 43, 45,
			0.00f, 0.00f, 0.75f, 0.00f, 0.00f,
			0.00f, 1.25f, 0.00f, 0.00f, 1, 74),
	/**
	 * ブレイズ
	 */
	SAC36(36, "m_skill_003a.png", "ブレイズ",
			SignalEffectModel.E_FLARE,
			SignalAudioSound.SE_E_FLARE,
			3, 0,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 1.50f, 0.00f, 0.00f, 1, 64),
	/**
	 * アイス
	 */
	SAC37(37, "m_skill_001b.png", "アイス",
			SignalEffectModel.E_ICE,
			SignalAudioSound.SE_E_ICE,
			0, 0,
			38, 49, 21,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 0.00f, 1.00f, 0.00f, 1, 107),
	/**
	 * アイスバーン
	 */
	SAC38(38, "m_skill_002b.png", "アイスバーン",
			SignalEffectModel.E_ICE,
			SignalAudioSound.SE_E_ICE,
			1, 0,
			39, 45, 47,
			0.00f, 0.00f, 0.75f, 0.00f, 0.00f,
			0.00f, 0.00f, 1.25f, 0.00f, 1, 67),
	/**
	 * フロスト
	 */
	SAC39(39, "m_skill_003b.png", "フロスト",
			SignalEffectModel.E_ICE,
			SignalAudioSound.SE_E_ICE,
			3, 0,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 1.50f, 0.00f, 1, 2),
	/**
	 * ウィンド
	 */
	SAC40(40, "m_skill_001c.png", "ウィンド",
			SignalEffectModel.E_FORCE,
			SignalAudioSound.SE_E_FORCE,
			0, 0,
			41, 49, 32,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 1.00f, 1, 107),
	/**
	 * ウィンドストーム
	 */
	SAC41(41, "m_skill_002c.png", "ウィンドストーム",
			SignalEffectModel.E_FORCE,
			SignalAudioSound.SE_E_FORCE,
			1, 0,
			42, 43, 47,
			0.00f, 0.00f, 0.75f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 1.25f, 1, 104),
	/**
	 * サイクロン
	 */
	SAC42(42, "m_skill_003c.png", "サイクロン",
			SignalEffectModel.E_FORCE,
			SignalAudioSound.SE_E_FORCE,
			3, 0,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 1.50f, 1, 32),
	/**
	 * サンダー
	 */
	SAC43(43, "m_skill_025.png", "サンダー",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			1, 2,
			44, 0, 0,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 0.50f, 0.00f, 0.50f, 2, 98),
	/**
	 * サンダーボルト
	 */
	SAC44(44, "m_skill_025.png", "サンダーボルト",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			3, 2,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 1.00f, 0.00f, 1.00f, 2, 96),
	/**
	 * ダーク
	 */
	SAC45(45, "m_skill_078.png", "ダーク",
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			1, 2,
			46, 0, 0,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 0.50f, 0.50f, 0.00f, 2, 98),
	/**
	 * ダークネス
	 */
	SAC46(46, "m_skill_078.png", "ダークネス",
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			3, 2,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 1.00f, 1.00f, 0.00f, 2, 66),
	/**
	 * アース
	 */
	SAC47(47, "m_skill_021.png", "アース",
			SignalEffectModel.E_EARTH,
			SignalAudioSound.SE_E_EARTH,
			1, 2,
			48, 0, 0,
			0.00f, 0.00f, 0.50f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.50f, 0.50f, 2, 98),
	/**
	 * アースクエイク
	 */
	SAC48(48, "m_skill_021.png", "アースクエイク",
			SignalEffectModel.E_EARTH,
			SignalAudioSound.SE_E_EARTH,
			3, 2,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 1.00f, 1.00f, 2, 34),
	/**
	 * マナ
	 */
	SAC49(49, "m_skill_043.png", "マナ",
			SignalEffectModel.E_MANA,
			SignalAudioSound.SE_E_MANA,
			1, 1,
			50, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 107),
	/**
	 * メテオ
	 */
	SAC50(50, "m_skill_003d.png", "メテオ",
			SignalEffectModel.E_FLARE,
			SignalAudioSound.SE_E_FLARE,
			3, 1,
			0, 0, 0,
			0.00f, 0.00f, 2.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 66),
	/**
	 * ネックチョップ
	 */
	SAC51(51, "m_skill_031.png", "ネックチョップ",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			0, 4,
			52, 0, 0,
			0.10f, 0.20f, 0.00f, 0.25f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 16),
	/**
	 * シザーハンズ
	 */
	SAC52(52, "m_skill_031.png", "シザーハンズ",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			2, 4,
			53, 54, 0,
			0.30f, 0.60f, 0.00f, 0.25f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 16),
	/**
	 * グリムリーパー
	 */
	SAC53(53, "m_skill_031.png", "グリムリーパー",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			4, 4,
			0, 0, 0,
			0.60f, 1.20f, 0.00f, 0.25f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 16),
	/**
	 * オロチ
	 */
	SAC54(54, "m_skill_006b.png", "オロチ",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			4, 5,
			0, 0, 0,
			0.10f, 0.40f, 0.00f, 0.15f, 0.15f,
			0.00f, 0.75f, 0.75f, 0.00f, 2, 16),
	/**
	 * シュート
	 */
	SAC55(55, "m_item_042c.png", "シュート",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			0, 5,
			56, 0, 0,
			0.00f, 0.20f, 0.10f, 0.00f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.25f, 1, 8),
	/**
	 * ブラスト
	 */
	SAC56(56, "m_item_042c.png", "ブラスト",
			SignalEffectModel.E_MANA,
			SignalAudioSound.SE_E_MANA,
			2, 5,
			57, 58, 0,
			0.00f, 0.80f, 0.10f, 0.00f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.25f, 1, 8),
	/**
	 * スナイプ
	 */
	SAC57(57, "m_item_042c.png", "スナイプ",
			SignalEffectModel.E_PIK,
			SignalAudioSound.SE_E_PIK,
			4, 5,
			0, 0, 0,
			0.00f, 1.60f, 0.20f, 0.00f, 0.25f,
			0.00f, 0.00f, 0.00f, 0.25f, 1, 8),
	/**
	 * カミカゼ
	 */
	SAC58(58, "m_skill_020.png", "カミカゼ",
			SignalEffectModel.E_FORCE,
			SignalAudioSound.SE_E_FORCE,
			4, 2,
			0, 0, 0,
			0.00f, 0.40f, 0.10f, 0.15f, 0.15f,
			0.00f, 0.00f, 0.75f, 0.75f, 2, 8),
	/**
	 * ビート
	 */
	SAC59(59, "m_gauntlet_007.png", "ビート",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			0, 1,
			60, 0, 0,
			0.15f, 0.15f, 0.00f, 0.00f, 0.25f,
			0.25f, 0.00f, 0.00f, 0.00f, 1, 4),
	/**
	 * ストライク
	 */
	SAC60(60, "m_gauntlet_007.png", "ストライク",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			2, 1,
			61, 62, 0,
			0.45f, 0.45f, 0.00f, 0.00f, 0.25f,
			0.25f, 0.00f, 0.00f, 0.00f, 1, 4),
	/**
	 * インパクト
	 */
	SAC61(61, "m_gauntlet_007.png", "インパクト",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			4, 1,
			0, 0, 0,
			0.90f, 0.90f, 0.00f, 0.00f, 0.25f,
			0.25f, 0.00f, 0.00f, 0.00f, 1, 4),
	/**
	 * ライテイ
	 */
	SAC62(62, "m_skill_030b.png", "ライテイ",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			4, 4,
			0, 0, 0,
			0.25f, 0.25f, 0.00f, 0.00f, 0.25f,
			0.25f, 0.75f, 0.00f, 0.75f, 2, 4),
	/**
	 * いっとうりょうだん
	 */
	SAC63(63, "m_skill_076.png", "いっとうりょうだん",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			5, 0,
			64, 0, 0,
			0.50f, 0.00f, 0.00f, 2.50f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 768),
	/**
	 * しでんいっせん
	 */
	SAC64(64, "m_skill_076.png", "しでんいっせん",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			5, 0,
			0, 0, 0,
			0.00f, 0.50f, 0.00f, 0.00f, 2.50f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 768),
	/**
	 * かぶとわり
	 */
	SAC65(65, "m_skill_082.png", "かぶとわり",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			5, 6,
			66, 0, 0,
			0.50f, 0.00f, 0.00f, 0.00f, 0.00f,
			1.50f, 0.00f, 0.00f, 0.00f, 1, 132),
	/**
	 * はじゃけんしょう
	 */
	SAC66(66, "m_skill_082.png", "はじゃけんしょう",
			SignalEffectModel.E_BLW,
			SignalAudioSound.SE_E_BLW,
			5, 7,
			0, 0, 0,
			0.50f, 0.00f, 0.00f, 0.00f, 0.00f,
			0.50f, 0.00f, 0.00f, 1.00f, 2, 132),
	/**
	 * はどう
	 */
	SAC67(67, "m_skill_042.png", "はどう",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			5, 0,
			68, 0, 0,
			0.00f, 0.00f, 1.50f, 0.00f, 0.00f,
			1.50f, 0.00f, 0.00f, 0.00f, 1, 66),
	/**
	 * かいとうらんま
	 */
	SAC68(68, "m_skill_042.png", "かいとうらんま",
			SignalEffectModel.E_FORCE,
			SignalAudioSound.SE_E_FORCE,
			5, 0,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 1.00f, 1.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 66),
	/**
	 * ふぐたいてん
	 */
	SAC69(69, "m_skill_030c.png", "ふぐたいてん",
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			5, 2,
			70, 0, 0,
			0.00f, 0.50f, 0.00f, 0.00f, 0.00f,
			0.00f, 1.00f, 0.00f, 0.50f, 1, 17),
	/**
	 * こううんりゅうすい
	 */
	SAC70(70, "m_skill_030.png", "こううんりゅうすい",
			SignalEffectModel.E_WATER,
			SignalAudioSound.SE_E_WATER,
			5, 2,
			0, 0, 0,
			0.00f, 0.50f, 0.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 1.00f, 0.50f, 2, 17),
	/**
	 * げっかびじん
	 */
	SAC71(71, "m_other_012.png", "げっかびじん",
			SignalEffectModel.E_SAKURA,
			SignalAudioSound.SE_E_SAKURA,
			5, 1,
			72, 0, 0,
			0.00f, 1.25f, 1.25f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 40),
	/**
	 * おうからんまん
	 */
	SAC72(72, "m_other_012.png", "おうからんまん",
			SignalEffectModel.E_SAKURA,
			SignalAudioSound.SE_E_SAKURA,
			5, 1,
			0, 0, 0,
			1.25f, 0.00f, 1.25f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 40),
	/**
	 * ナイトメアサイス
	 */
	SAC73(73, "m_skill_041.png", "ナイトメアサイス",
			SignalEffectModel.E_SLICE,
			SignalAudioSound.SE_E_SLICE,
			6, 8,
			0, 0, 0,
			1.00f, 1.00f, 0.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 916),
	/**
	 * ナイトメアアイ
	 */
	SAC74(74, "m_skill_039.png", "ナイトメアアイ",
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			6, 9,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 107),
	/**
	 * ナイトメアチャージ
	 */
	SAC75(75, "m_skill_033.png", "ナイトメアチャージ",
			SignalEffectModel.E_CLUSH,
			SignalAudioSound.SE_E_CLUSH,
			10, 10,
			0, 0, 0,
			0.50f, 0.50f, 0.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 1, 916),
	/**
	 * ナイトメアフォース
	 */
	SAC76(76, "m_skill_013a.png", "ナイトメアフォース",
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			10, 11,
			0, 0, 0,
			0.00f, 0.00f, 1.00f, 0.00f, 0.00f,
			0.00f, 0.00f, 0.00f, 0.00f, 2, 107);

//=============================================================================
	// #FIELD:

	private final int ID;
	/**
	 * Image file name used to show the skill. It is not unique: SAC1, SAC2, SAC3, SAC8 and SAC9
	 * all use m_skill_072.png.
	 */
	private final String MODEL;
	/**
	 * Display name. Each constant's Javadoc repeats this same string.
	 */
	private final String NAME;
	/**
	 * Effect model to play for the skill. In every constant it is paired with the sound that has
	 * the same name plus an SE_ prefix, for example E_CUT with SE_E_CUT.
	 */
	private final SignalEffectModel EFFECT;
	/**
	 * Sound played with EFFECT. Keep the two in step when editing a constant, as every existing
	 * entry does.
	 */
	private final SignalAudioSound SOUND;
	/**
	 * Skill rank. The values in the table are 0 to 6 and 10. Along a follow-on chain the rank
	 * rises, for example SAC1 is 0, SAC2 is 1 and SAC3 is 3.
	 */
	private final int RANK;
	/**
	 * Holds the resolved SignalSkillSp object, not the numeric id. The id passed to the
	 * constructor is kept nowhere else, so the object is the only link to the special skill.
	 */
	private final SignalSkillSp SP;
	/**
	 * First follow-on skill id, or 0 when there is none. The value is not checked against the
	 * table when the constant is built.
	 */
	private final int E1;
	/**
	 * Second follow-on skill id, or 0. Where this is non-zero, E1 is non-zero too, so a constant's
	 * ids fill from E1 onward.
	 */
	private final int E2;
	/**
	 * Third follow-on skill id, or 0. Only rank-0 constants such as SAC1, SAC12, SAC23 and the
	 * basic spells fill all three slots.
	 */
	private final int E3;
	/**
	 * Stat weight. In the table this and the other eight weights range from 0.00 to 2.50, and many
	 * entries are 0.00.
	 */
	private final float STR;
	/**
	 * DEX weight, set on the same 0.00 to 2.50 scale as STR and stored unchanged.
	 */
	private final float DEX;
	/**
	 * MGC weight. The spell entries from SAC34 to SAC50 put most of their stat weight here, for
	 * example 2.00 for SAC50.
	 */
	private final float MGC;
	/**
	 * Weight for cutting damage (斬). The largest value is 2.50, on SAC63.
	 */
	private final float CUT;
	/**
	 * Weight for piercing damage (突). SAC64 mirrors SAC63 by carrying 2.50 here and 0.00 in CUT.
	 */
	private final float PIK;
	/**
	 * Weight for blunt damage (打). Together with CUT and PIK this forms the three physical damage
	 * types in the table.
	 */
	private final float BLW;
	/**
	 * Fire weight (火). It is the first of three elemental weights that the constructor documents
	 * as fire, water and wind.
	 */
	private final float FIR;
	/**
	 * Water weight (水). For example, SAC22 carries 2.00 here.
	 */
	private final float WAT;
	/**
	 * Wind weight (風). For example, SAC33 carries 2.00 here.
	 */
	private final float WND;
	/**
	 * Cost of the skill. Every constant in the table uses either 1 or 2.
	 */
	private final int COST;
	/**
	 * Integer equip value, stored exactly as given. Nothing in this enum reads or interprets it.
	 */
	private final int EQUIP;

//=============================================================================
	// #CONSTRUCTOR:

	/**
	 * スキルの情報を構築します。
	 * @param id 識別番号
	 * @param modelFile モデルイメージのファイル名
	 * @param name スキル名
	 * @param model エフェクトモデル
	 * @param sound 効果音
	 * @param rank スキルレベル
	 * @param spId スペシャルスキル識別番号
	 * @param effect1 派生スキルの識別番号1（なしは0）
	 * @param effect2 派生スキルの識別番号2（なしは0）
	 * @param effect3 派生スキルの識別番号3（なしは0）
	 * @param str STR値
	 * @param dex DEX値
	 * @param mgc MGC値
	 * @param cut 斬
	 * @param pik 突
	 * @param blw 打
	 * @param fir 火
	 * @param wat 水
	 * @param wnd 風
	 * @param cost コスト
	 * @param equip 装備の値
	 */
	private SignalSkillAc(int id, String modelFile, String name, SignalEffectModel model, SignalAudioSound sound,
			int rank, int spId, int effect1, int effect2, int effect3,
			float str, float dex, float mgc, float cut, float pik, float blw, float fir, float wat, float wnd,
			int cost, int equip) {
		// The constructor runs once for each constant, during enum class initialization, in
		// declaration order. Apart from SP, each assignment copies its argument unchanged, so the
		// order of these lines does not matter.
		this.ID = id;
		this.MODEL = modelFile;
		this.NAME = name;
		this.EFFECT = model;
		this.SOUND = sound;
		this.RANK = rank;
		// Looks up the special skill once, at construction, instead of on every call to Sp(). For
		// example, SAC4 passes 3 and keeps SignalSkillSp.findByID(3). As a result, SignalSkillSp
		// is loaded whenever this enum is first used, and the reference cannot change afterwards.
		this.SP = SignalSkillSp.findByID(spId);
		// Stored as a raw id rather than a constant. A constant cannot safely refer to a later
		// constant while the enum is still being built, so callers resolve it with findByID when
		// they need it.
		this.E1 = effect1;
		this.E2 = effect2;
		this.E3 = effect3;
		// The nine weights from here on are copied straight from the arguments. They are not
		// scaled, validated or normalized, so the values in the constant list are exactly what the
		// getters return.
		this.STR = str;
		this.DEX = dex;
		this.MGC = mgc;
		this.CUT = cut;
		this.PIK = pik;
		this.BLW = blw;
		this.FIR = fir;
		this.WAT = wat;
		this.WND = wnd;
		this.COST = cost;
		this.EQUIP = equip;
	}

//=============================================================================
	// #FINDER:

	/**
	 * 指定されたスキル識別番号をもつスキル情報を検索します。
	 * @param id スキル識別番号
	 * @return スキル識別番号に一致するスキル情報。指定された識別番号が存在しない場合nullを返却します。
	 */
	public static SignalSkillAc findByID(int id) {
		// Scans the constants in declaration order and returns the first one whose ID matches.
		// values() builds a new array on every call, so each lookup costs one array copy plus up
		// to 76 comparisons. Because the ids are unique, at most one constant can match.
		for (SignalSkillAc e : values()) {
			// Compares against the declared ID, not ordinal(). If constants are reordered, lookups
			// by id still work.
			if (e.ID == id) {
				return e;
			}
		}
		// Returned for 0, which E1–E3 use to mean no entry, and for any id outside 1 to 76.
		// Callers that follow a follow-on id must handle this null.
		return null;
	}

//=============================================================================
	// #GETTER:

	/**
	 * スキルの識別番号を取得します。
	 * @return スキルの識別番号
	 */
	public int Id() {
		// Returns the same key that findByID matches on and that other constants store in their
		// E1–E3 fields.
		return this.ID;
	}

	/**
	 * スキルを示すモデルイメージのファイル名を取得します。
	 * @return モデルイメージのファイル名
	 */
	public String Model() {
		// Returns only the file name; loading the image is left to the caller. Because the name is
		// shared by several skills, it cannot be used to tell skills apart.
		return this.MODEL;
	}

	/**
	 * スキルの名前を取得します。
	 * @return スキルの名前
	 */
	public String Name() {
		// Returns the display name, which is not unique as a key. Use Id() for lookups.
		return this.NAME;
	}

	/**
	 * スキルのエフェクトを取得します。
	 * @return スキルのエフェクト
	 */
	public SignalEffectModel Effect() {
		// Returns the effect that goes with the sound from Sound(), since each constant sets the
		// pair together.
		return this.EFFECT;
	}

	/**
	 * スキルの効果音を取得します。
	 * @return スキルの効果音
	 */
	public SignalAudioSound Sound() {
		// Returns the sound matched to Effect(), for example SE_E_FIRE for SAC10 and SAC11.
		return this.SOUND;
	}

	/**
	 * スキルの階級を取得します。
	 * @return スキルの階級
	 */
	public int Rank() {
		// Returns the stored rank unchanged. For example, SAC75 and SAC76 return 10, the highest
		// in the table.
		return this.RANK;
	}

	/**
	 * スキルのスペシャルスキル種を取得します。
	 * @return スキルのスペシャルスキル種
	 */
	public SignalSkillSp Sp() {
		// Returns the object resolved once in the constructor. There is no fresh lookup here.
		return this.SP;
	}

	/**
	 * 派生スキルの識別番号1を取得します。
	 * @return 派生スキルの識別番号1
	 */
	public int E1() {
		// Returns the first follow-on id. For SAC1 this is 2, and findByID(2) gives SAC2.
		return this.E1;
	}

	/**
	 * 派生スキルの識別番号2を取得します。
	 * @return 派生スキルの識別番号2
	 */
	public int E2() {
		// Returns the second follow-on id. For SAC1 this is 8, which leads to SAC8.
		return this.E2;
	}

	/**
	 * 派生スキルの識別番号3を取得します。
	 * @return 派生スキルの識別番号3
	 */
	public int E3() {
		// Returns the third follow-on id. For SAC34 this is 10, so a chain can cross from the
		// spell entries into the sword entries.
		return this.E3;
	}

	/**
	 * このスキルのSTR値を取得します。
	 * @return スキルのSTR値
	 */
	public float Str() {
		// Returns the stored weight as declared. For example, SAC25 returns 1.00.
		return this.STR;
	}

	/**
	 * このスキルのDEX値を取得します。
	 * @return スキルのDEX値
	 */
	public float Dex() {
		// Returns the stored DEX weight. For example, SAC57 returns 1.60.
		return this.DEX;
	}

	/**
	 * このスキルのMGC値を取得します。
	 * @return スキルのMGC値
	 */
	public float Mgc() {
		// Returns the stored MGC weight. For example, SAC67 returns 1.50.
		return this.MGC;
	}

	/**
	 * このスキルの斬の値を取得します。
	 * @return スキルの斬の値
	 */
	public float Cut() {
		// Returns the stored cutting weight. For example, SAC1 returns 1.00 and SAC3 returns 1.50.
		return this.CUT;
	}

	/**
	 * このスキルの突の値を取得します。
	 * @return スキルの突の値
	 */
	public float Pik() {
		// Returns the stored piercing weight. For example, SAC12 returns 1.00.
		return this.PIK;
	}

	/**
	 * このスキルの打の値を取得します。
	 * @return スキルの打の値
	 */
	public float Blw() {
		// Returns the stored blunt weight. For example, SAC23 returns 1.00.
		return this.BLW;
	}

	/**
	 * このスキルの火の値を取得します。
	 * @return スキルの火の値
	 */
	public float Fir() {
		// Returns the stored fire weight. For example, SAC10 returns 1.00 and SAC11 returns 2.00.
		return this.FIR;
	}

	/**
	 * このスキルの水の値を取得します。
	 * @return スキルの水の値
	 */
	public float Wat() {
		// Returns the stored water weight. For example, SAC37 returns 1.00.
		return this.WAT;
	}

	/**
	 * このスキルの風の値を取得します。
	 * @return スキルの風の値
	 */
	public float Wnd() {
		// Returns the stored wind weight. For example, SAC40 returns 1.00.
		return this.WND;
	}

	/**
	 * スキルのコストを取得します。
	 * @return スキルのコスト
	 */
	public int Cost() {
		// Returns the stored cost, which is 1 or 2 for every constant.
		return this.COST;
	}

	/**
	 * スキルの装備の値を取得します。
	 * @return スキルの装備の値
	 */
	public int Equip() {
		// Returns the equip value exactly as declared, with no decoding in this enum.
		return this.EQUIP;
	}

}
