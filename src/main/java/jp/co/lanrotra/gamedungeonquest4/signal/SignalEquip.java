/*
 * Holds the game's fixed weapon records as enum constants, each built once at class load from one
 * row of literal figures. The constructor copies each row into final fields and turns the SP and
 * skill ids into references to SignalEquipSp and SignalSkillSt, so those two tables are used while
 * the constants here are still being created. findByID maps a stored numeric id back to its
 * constant, and the accessors hand out the fields unchanged, so every record is immutable and
 * shared. Ordinary rows follow a fixed scaling from rank to rank, and each exchange row is derived
 * from the ordinary row of the same kind and rank.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

/**
 * Equipment table. Each constant is one weapon: an ID (rank * 100 + running number), an icon file
 * name, a display name, its weapon kind, its rank (1=C .. 5=SS), a custom flag, the figures shown
 * in the lists, the figures applied in battle, the element shares, the sub-weapon aptitude, the SP
 * special and an optional passive skill.
 * <p>
 * The ordinary items (running number 1..10, one per SignalEquipType, Custom 0) fill the random
 * shop pools of their rank. The items with Custom above 0 are exchange-only: GameShop leaves them
 * out of the pools and the extra/event shops name them directly (EQUIP358..360, 458..460,
 * 578..580, 631..633).
 * <p>
 * STR/DEX/MGC are fractions (0.5 = +50%), grown with the item level by
 * GameUtil.levelValueForEquip; the lists show STR/DEX/MGC and the battle uses STRA/DEXA/MGCA, which
 * are kept equal here. CUT..WND are element shares (0.1 = 10%), SUB the share of the figures that
 * counts when the item is worn as a sub-weapon.
 */
public enum SignalEquip {

	//ID, MODEL, NAME, TYPE, RANK, CUSTOM, STR, DEX, MGC, STRA, DEXA, MGCA, CUT, PIK, BLW, FIR, WAT, WND, SUBWEAPON, SP(SignalEquipSp id), ST(SignalSkillSt id, 0=なし)
	// ランク1 (C)
	EQUIP101(101, "m_we_sword016.png",   "どうのけん",          SignalEquipType.ETYPE1,  1, 0,  0.20f, 0.10f, 0.00f,  0.20f, 0.10f, 0.00f,  0.10f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.20f, 1031,  0),
	/**
	 * Rank 1 rows set the base figures: each ordinary row of a higher rank has its kind's rank 1
	 * figures times 1.75, 2.5, 3.5 or 4.5, cut to two places. For the spear, 0.14 gives 0.245, cut
	 * to 0.24 at rank 2, then 0.35, 0.49 and 0.63.
	 */
	EQUIP102(102, "m_we_spear014.png",   "どうのやり",          SignalEquipType.ETYPE2,  1, 0,  0.14f, 0.14f, 0.00f,  0.14f, 0.14f, 0.00f,  0.00f, 0.10f, 0.00f, 0.00f, 0.00f, 0.00f,  0.20f, 1021,  0),
	/**
	 * Most ordinary kinds put the whole element share of their rank into one element: ETYPE1 CUT,
	 * ETYPE2 and ETYPE7 PIK, ETYPE3 and ETYPE8 BLW, ETYPE4 FIR, ETYPE5 WAT, ETYPE9 WND.
	 */
	EQUIP103(103, "m_we_ax001.png",      "どうのおの",          SignalEquipType.ETYPE3,  1, 0,  0.26f, 0.00f, 0.00f,  0.26f, 0.00f, 0.00f,  0.00f, 0.00f, 0.10f, 0.00f, 0.00f, 0.00f,  0.20f, 1011,  0),
	EQUIP104(104, "m_we_rod001.png",     "どうのつえ",          SignalEquipType.ETYPE4,  1, 0,  0.00f, 0.00f, 0.24f,  0.00f, 0.00f, 0.24f,  0.00f, 0.00f, 0.00f, 0.10f, 0.00f, 0.00f,  0.20f, 1041,  0),
	EQUIP105(105, "m_we_mace001.png",    "どうのロザリオ",      SignalEquipType.ETYPE5,  1, 0,  0.08f, 0.00f, 0.16f,  0.08f, 0.00f, 0.16f,  0.00f, 0.00f, 0.00f, 0.00f, 0.10f, 0.00f,  0.20f, 1051,  0),
	/**
	 * ETYPE6 splits the rank share evenly over CUT and PIK, 0.05 plus 0.05 here, and 0.25 plus
	 * 0.25 at rank 5.
	 */
	EQUIP106(106, "m_we_knife001.png",   "どうのたんけん",      SignalEquipType.ETYPE6,  1, 0,  0.00f, 0.24f, 0.00f,  0.00f, 0.24f, 0.00f,  0.05f, 0.05f, 0.00f, 0.00f, 0.00f, 0.00f,  0.20f, 1091,  0),
	/**
	 * The bow's STR shows the cut-down rounding: 0.06 times 1.75 is 0.105, stored as 0.10 at rank
	 * 2.
	 */
	EQUIP107(107, "m_item_042c.png",     "どうのゆみ",          SignalEquipType.ETYPE7,  1, 0,  0.06f, 0.20f, 0.00f,  0.06f, 0.20f, 0.00f,  0.00f, 0.10f, 0.00f, 0.00f, 0.00f, 0.00f,  0.20f, 1143,  0),
	EQUIP108(108, "m_gauntlet_007.png",  "どうのこて",          SignalEquipType.ETYPE8,  1, 0,  0.16f, 0.12f, 0.00f,  0.16f, 0.12f, 0.00f,  0.00f, 0.00f, 0.10f, 0.00f, 0.00f, 0.00f,  0.20f, 1101,  0),
	EQUIP109(109, "m_we_other001.png",   "どうのタリスマン",    SignalEquipType.ETYPE9,  1, 0,  0.00f, 0.06f, 0.20f,  0.00f, 0.06f, 0.20f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.10f,  0.20f, 1061,  0),
	/**
	 * ETYPE10 gives FIR, WAT and WND half the rank share each, so its shares total 1.5 times it
	 * (0.15 here). It also holds STR, DEX and MGC equal at every rank.
	 */
	EQUIP110(110, "m_we_other006.png",   "どうのチャクラム",    SignalEquipType.ETYPE10, 1, 0,  0.10f, 0.10f, 0.10f,  0.10f, 0.10f, 0.10f,  0.00f, 0.00f, 0.00f, 0.05f, 0.05f, 0.05f,  0.20f, 1131,  0),

	// ランク2 (B)
	EQUIP201(201, "m_we_sword016.png",   "てつのけん",          SignalEquipType.ETYPE1,  2, 0,  0.35f, 0.17f, 0.00f,  0.35f, 0.17f, 0.00f,  0.20f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.25f, 1032,  0),
	/**
	 * For ordinary rows the element share rises by 0.10 per rank from 0.10, and SUB rises by 0.05
	 * per rank from 0.20. Rank 2 therefore has 0.20 and 0.25.
	 */
	EQUIP202(202, "m_we_spear014.png",   "てつのやり",          SignalEquipType.ETYPE2,  2, 0,  0.24f, 0.24f, 0.00f,  0.24f, 0.24f, 0.00f,  0.00f, 0.20f, 0.00f, 0.00f, 0.00f, 0.00f,  0.25f, 1022,  0),
	EQUIP203(203, "m_we_ax001.png",      "てつのおの",          SignalEquipType.ETYPE3,  2, 0,  0.45f, 0.00f, 0.00f,  0.45f, 0.00f, 0.00f,  0.00f, 0.00f, 0.20f, 0.00f, 0.00f, 0.00f,  0.25f, 1012,  0),
	EQUIP204(204, "m_we_rod001.png",     "てつのつえ",          SignalEquipType.ETYPE4,  2, 0,  0.00f, 0.00f, 0.42f,  0.00f, 0.00f, 0.42f,  0.00f, 0.00f, 0.00f, 0.20f, 0.00f, 0.00f,  0.25f, 1042,  0),
	EQUIP205(205, "m_we_mace001.png",    "てつのロザリオ",      SignalEquipType.ETYPE5,  2, 0,  0.14f, 0.00f, 0.28f,  0.14f, 0.00f, 0.28f,  0.00f, 0.00f, 0.00f, 0.00f, 0.20f, 0.00f,  0.25f, 1052,  0),
	EQUIP206(206, "m_we_knife001.png",   "てつのたんけん",      SignalEquipType.ETYPE6,  2, 0,  0.00f, 0.42f, 0.00f,  0.00f, 0.42f, 0.00f,  0.10f, 0.10f, 0.00f, 0.00f, 0.00f, 0.00f,  0.25f, 1092,  0),
	EQUIP207(207, "m_item_042c.png",     "てつのゆみ",          SignalEquipType.ETYPE7,  2, 0,  0.10f, 0.35f, 0.00f,  0.10f, 0.35f, 0.00f,  0.00f, 0.20f, 0.00f, 0.00f, 0.00f, 0.00f,  0.25f, 1141,  0),
	EQUIP208(208, "m_gauntlet_007.png",  "てつのこて",          SignalEquipType.ETYPE8,  2, 0,  0.28f, 0.21f, 0.00f,  0.28f, 0.21f, 0.00f,  0.00f, 0.00f, 0.20f, 0.00f, 0.00f, 0.00f,  0.25f, 1281,  0),
	EQUIP209(209, "m_we_other001.png",   "てつのタリスマン",    SignalEquipType.ETYPE9,  2, 0,  0.00f, 0.10f, 0.35f,  0.00f, 0.10f, 0.35f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.20f,  0.25f, 1062,  0),
	EQUIP210(210, "m_we_other006.png",   "てつのチャクラム",    SignalEquipType.ETYPE10, 2, 0,  0.17f, 0.17f, 0.17f,  0.17f, 0.17f, 0.17f,  0.00f, 0.00f, 0.00f, 0.10f, 0.10f, 0.10f,  0.25f, 1132,  0),

	// ランク3 (A)
	EQUIP301(301, "m_we_sword016.png",   "ぎんのけん",          SignalEquipType.ETYPE1,  3, 0,  0.50f, 0.25f, 0.00f,  0.50f, 0.25f, 0.00f,  0.30f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.30f, 1033,  4),
	/**
	 * Rank 3 is the lowest rank whose rows carry a non-zero skill id. Every rank 1 and rank 2 row
	 * passes 0, so their ST stays null.
	 */
	EQUIP302(302, "m_we_spear014.png",   "ぎんのやり",          SignalEquipType.ETYPE2,  3, 0,  0.35f, 0.35f, 0.00f,  0.35f, 0.35f, 0.00f,  0.00f, 0.30f, 0.00f, 0.00f, 0.00f, 0.00f,  0.30f, 1023,  5),
	EQUIP303(303, "m_we_ax001.png",      "ぎんのおの",          SignalEquipType.ETYPE3,  3, 0,  0.65f, 0.00f, 0.00f,  0.65f, 0.00f, 0.00f,  0.00f, 0.00f, 0.30f, 0.00f, 0.00f, 0.00f,  0.30f, 1013,  6),
	EQUIP304(304, "m_we_rod001.png",     "ぎんのつえ",          SignalEquipType.ETYPE4,  3, 0,  0.00f, 0.00f, 0.60f,  0.00f, 0.00f, 0.60f,  0.00f, 0.00f, 0.00f, 0.30f, 0.00f, 0.00f,  0.30f, 1043,  3),
	EQUIP305(305, "m_we_mace001.png",    "ぎんのロザリオ",      SignalEquipType.ETYPE5,  3, 0,  0.20f, 0.00f, 0.40f,  0.20f, 0.00f, 0.40f,  0.00f, 0.00f, 0.00f, 0.00f, 0.30f, 0.00f,  0.30f, 1053, 10),
	EQUIP306(306, "m_we_knife001.png",   "ぎんのたんけん",      SignalEquipType.ETYPE6,  3, 0,  0.00f, 0.60f, 0.00f,  0.00f, 0.60f, 0.00f,  0.15f, 0.15f, 0.00f, 0.00f, 0.00f, 0.00f,  0.30f, 1093, 12),
	EQUIP307(307, "m_item_042c.png",     "ぎんのゆみ",          SignalEquipType.ETYPE7,  3, 0,  0.15f, 0.50f, 0.00f,  0.15f, 0.50f, 0.00f,  0.00f, 0.30f, 0.00f, 0.00f, 0.00f, 0.00f,  0.30f, 1144,  2),
	EQUIP308(308, "m_gauntlet_007.png",  "ぎんのこて",          SignalEquipType.ETYPE8,  3, 0,  0.40f, 0.30f, 0.00f,  0.40f, 0.30f, 0.00f,  0.00f, 0.00f, 0.30f, 0.00f, 0.00f, 0.00f,  0.30f, 1103,  1),
	EQUIP309(309, "m_we_other001.png",   "ぎんのタリスマン",    SignalEquipType.ETYPE9,  3, 0,  0.00f, 0.15f, 0.50f,  0.00f, 0.15f, 0.50f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.30f,  0.30f, 1063,  9),
	EQUIP310(310, "m_we_other006.png",   "ぎんのチャクラム",    SignalEquipType.ETYPE10, 3, 0,  0.25f, 0.25f, 0.25f,  0.25f, 0.25f, 0.25f,  0.00f, 0.00f, 0.00f, 0.15f, 0.15f, 0.15f,  0.30f, 1133, 18),

	// こうかんせんよう: オンラインメダル (ランク3)
	EQUIP358(358, "m_we_sword016.png",   "ほしのけん",          SignalEquipType.ETYPE1,  3, 1,  0.60f, 0.30f, 0.00f,  0.60f, 0.30f, 0.00f,  0.36f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.50f, 1033,  4),
	/**
	 * Each exchange row copies the icon, kind, rank, SP and skill of the ordinary row of the same
	 * kind and rank. It takes that row's figures and element share times 1.2, rounded to two
	 * places, and fixes SUB at 0.50. EQUIP304's MGC of 0.60 becomes 0.72 here, and its FIR of 0.30
	 * becomes 0.36.
	 */
	EQUIP359(359, "m_we_rod001.png",     "ほしのつえ",          SignalEquipType.ETYPE4,  3, 1,  0.00f, 0.00f, 0.72f,  0.00f, 0.00f, 0.72f,  0.00f, 0.00f, 0.00f, 0.36f, 0.00f, 0.00f,  0.50f, 1043,  3),
	EQUIP360(360, "m_item_042c.png",     "ほしのゆみ",          SignalEquipType.ETYPE7,  3, 1,  0.18f, 0.60f, 0.00f,  0.18f, 0.60f, 0.00f,  0.00f, 0.36f, 0.00f, 0.00f, 0.00f, 0.00f,  0.50f, 1144,  2),

	// ランク4 (S)
	EQUIP401(401, "m_we_sword016.png",   "りゅうのけん",        SignalEquipType.ETYPE1,  4, 0,  0.70f, 0.35f, 0.00f,  0.70f, 0.35f, 0.00f,  0.40f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.35f, 1034,  4),
	/**
	 * Rank 4 ordinary rows have a 0.40 element share and 0.35 SUB. The ETYPE6 row gives 0.20 to
	 * each of CUT and PIK, and the ETYPE10 row 0.20 to each of three elements.
	 */
	EQUIP402(402, "m_we_spear014.png",   "りゅうのやり",        SignalEquipType.ETYPE2,  4, 0,  0.49f, 0.49f, 0.00f,  0.49f, 0.49f, 0.00f,  0.00f, 0.40f, 0.00f, 0.00f, 0.00f, 0.00f,  0.35f, 1024,  5),
	EQUIP403(403, "m_we_ax001.png",      "りゅうのおの",        SignalEquipType.ETYPE3,  4, 0,  0.91f, 0.00f, 0.00f,  0.91f, 0.00f, 0.00f,  0.00f, 0.00f, 0.40f, 0.00f, 0.00f, 0.00f,  0.35f, 1014,  6),
	EQUIP404(404, "m_we_rod001.png",     "りゅうのつえ",        SignalEquipType.ETYPE4,  4, 0,  0.00f, 0.00f, 0.84f,  0.00f, 0.00f, 0.84f,  0.00f, 0.00f, 0.00f, 0.40f, 0.00f, 0.00f,  0.35f, 1044,  3),
	EQUIP405(405, "m_we_mace001.png",    "りゅうのロザリオ",    SignalEquipType.ETYPE5,  4, 0,  0.28f, 0.00f, 0.56f,  0.28f, 0.00f, 0.56f,  0.00f, 0.00f, 0.00f, 0.00f, 0.40f, 0.00f,  0.35f, 1054, 10),
	EQUIP406(406, "m_we_knife001.png",   "りゅうのたんけん",    SignalEquipType.ETYPE6,  4, 0,  0.00f, 0.84f, 0.00f,  0.00f, 0.84f, 0.00f,  0.20f, 0.20f, 0.00f, 0.00f, 0.00f, 0.00f,  0.35f, 1095, 12),
	EQUIP407(407, "m_item_042c.png",     "りゅうのゆみ",        SignalEquipType.ETYPE7,  4, 0,  0.21f, 0.70f, 0.00f,  0.21f, 0.70f, 0.00f,  0.00f, 0.40f, 0.00f, 0.00f, 0.00f, 0.00f,  0.35f, 1145,  2),
	EQUIP408(408, "m_gauntlet_007.png",  "りゅうのこて",        SignalEquipType.ETYPE8,  4, 0,  0.56f, 0.42f, 0.00f,  0.56f, 0.42f, 0.00f,  0.00f, 0.00f, 0.40f, 0.00f, 0.00f, 0.00f,  0.35f, 1102,  1),
	EQUIP409(409, "m_we_other001.png",   "りゅうのタリスマン",  SignalEquipType.ETYPE9,  4, 0,  0.00f, 0.21f, 0.70f,  0.00f, 0.21f, 0.70f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.40f,  0.35f, 1064,  9),
	EQUIP410(410, "m_we_other006.png",   "りゅうのチャクラム",  SignalEquipType.ETYPE10, 4, 0,  0.35f, 0.35f, 0.35f,  0.35f, 0.35f, 0.35f,  0.00f, 0.00f, 0.00f, 0.20f, 0.20f, 0.20f,  0.35f, 1134, 18),

	// こうかんせんよう: オンラインメダル (ランク4)
	EQUIP458(458, "m_we_spear014.png",   "つきのやり",          SignalEquipType.ETYPE2,  4, 1,  0.59f, 0.59f, 0.00f,  0.59f, 0.59f, 0.00f,  0.00f, 0.48f, 0.00f, 0.00f, 0.00f, 0.00f,  0.50f, 1024,  5),
	/**
	 * Built from EQUIP405: STR 0.28 times 1.2 is 0.336, giving 0.34; MGC 0.56 times 1.2 is 0.672,
	 * giving 0.67; and WAT 0.40 becomes 0.48.
	 */
	EQUIP459(459, "m_we_mace001.png",    "つきのロザリオ",      SignalEquipType.ETYPE5,  4, 1,  0.34f, 0.00f, 0.67f,  0.34f, 0.00f, 0.67f,  0.00f, 0.00f, 0.00f, 0.00f, 0.48f, 0.00f,  0.50f, 1054, 10),
	EQUIP460(460, "m_gauntlet_007.png",  "つきのこて",          SignalEquipType.ETYPE8,  4, 1,  0.67f, 0.50f, 0.00f,  0.67f, 0.50f, 0.00f,  0.00f, 0.00f, 0.48f, 0.00f, 0.00f, 0.00f,  0.50f, 1102,  1),

	// ランク5 (SS)
	EQUIP501(501, "m_we_sword016.png",   "かみのけん",          SignalEquipType.ETYPE1,  5, 0,  0.90f, 0.45f, 0.00f,  0.90f, 0.45f, 0.00f,  0.50f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.40f, 1035,  4),
	/**
	 * Rank 5 ordinary rows have a 0.50 element share and 0.40 SUB, and figures 4.5 times rank 1:
	 * the spear's 0.14 gives 0.63.
	 */
	EQUIP502(502, "m_we_spear014.png",   "かみのやり",          SignalEquipType.ETYPE2,  5, 0,  0.63f, 0.63f, 0.00f,  0.63f, 0.63f, 0.00f,  0.00f, 0.50f, 0.00f, 0.00f, 0.00f, 0.00f,  0.40f, 1025,  5),
	EQUIP503(503, "m_we_ax001.png",      "かみのおの",          SignalEquipType.ETYPE3,  5, 0,  1.17f, 0.00f, 0.00f,  1.17f, 0.00f, 0.00f,  0.00f, 0.00f, 0.50f, 0.00f, 0.00f, 0.00f,  0.40f, 1018,  6),
	EQUIP504(504, "m_we_rod001.png",     "かみのつえ",          SignalEquipType.ETYPE4,  5, 0,  0.00f, 0.00f, 1.08f,  0.00f, 0.00f, 1.08f,  0.00f, 0.00f, 0.00f, 0.50f, 0.00f, 0.00f,  0.40f, 1045,  3),
	EQUIP505(505, "m_we_mace001.png",    "かみのロザリオ",      SignalEquipType.ETYPE5,  5, 0,  0.36f, 0.00f, 0.72f,  0.36f, 0.00f, 0.72f,  0.00f, 0.00f, 0.00f, 0.00f, 0.50f, 0.00f,  0.40f, 1055, 10),
	EQUIP506(506, "m_we_knife001.png",   "かみのたんけん",      SignalEquipType.ETYPE6,  5, 0,  0.00f, 1.08f, 0.00f,  0.00f, 1.08f, 0.00f,  0.25f, 0.25f, 0.00f, 0.00f, 0.00f, 0.00f,  0.40f, 1191, 12),
	EQUIP507(507, "m_item_042c.png",     "かみのゆみ",          SignalEquipType.ETYPE7,  5, 0,  0.27f, 0.90f, 0.00f,  0.27f, 0.90f, 0.00f,  0.00f, 0.50f, 0.00f, 0.00f, 0.00f, 0.00f,  0.40f, 1146,  2),
	EQUIP508(508, "m_gauntlet_007.png",  "かみのこて",          SignalEquipType.ETYPE8,  5, 0,  0.72f, 0.54f, 0.00f,  0.72f, 0.54f, 0.00f,  0.00f, 0.00f, 0.50f, 0.00f, 0.00f, 0.00f,  0.40f, 1182,  1),
	EQUIP509(509, "m_we_other001.png",   "かみのタリスマン",    SignalEquipType.ETYPE9,  5, 0,  0.00f, 0.27f, 0.90f,  0.00f, 0.27f, 0.90f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.50f,  0.40f, 1065,  9),
	EQUIP510(510, "m_we_other006.png",   "かみのチャクラム",    SignalEquipType.ETYPE10, 5, 0,  0.45f, 0.45f, 0.45f,  0.45f, 0.45f, 0.45f,  0.00f, 0.00f, 0.00f, 0.25f, 0.25f, 0.25f,  0.40f, 1126, 18),

	// こうかんせんよう: オンラインメダル (ランク5)
	EQUIP578(578, "m_we_ax001.png",      "たいようのおの",      SignalEquipType.ETYPE3,  5, 1,  1.40f, 0.00f, 0.00f,  1.40f, 0.00f, 0.00f,  0.00f, 0.00f, 0.60f, 0.00f, 0.00f, 0.00f,  0.50f, 1018,  6),
	/**
	 * Built from EQUIP509: DEX 0.27 times 1.2 is 0.324, giving 0.32; MGC 0.90 becomes 1.08; and
	 * WND 0.50 becomes 0.60.
	 */
	EQUIP579(579, "m_we_other001.png",   "たいようのタリスマン",  SignalEquipType.ETYPE9,  5, 1,  0.00f, 0.32f, 1.08f,  0.00f, 0.32f, 1.08f,  0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.60f,  0.50f, 1065,  9),
	EQUIP580(580, "m_we_knife001.png",   "たいようのたんけん",  SignalEquipType.ETYPE6,  5, 1,  0.00f, 1.30f, 0.00f,  0.00f, 1.30f, 0.00f,  0.30f, 0.30f, 0.00f, 0.00f, 0.00f, 0.00f,  0.50f, 1191, 12),

	// こうかんせんよう: イベントメダル (ランク5)
	EQUIP631(631, "m_we_other006.png",   "あかのチャクラム",    SignalEquipType.ETYPE10, 5, 1,  0.54f, 0.54f, 0.54f,  0.54f, 0.54f, 0.54f,  0.00f, 0.00f, 0.00f, 0.30f, 0.30f, 0.30f,  0.50f, 1126, 18),
	/**
	 * The event-medal rows follow the same 1.2 rule: EQUIP501's STR 0.90, DEX 0.45 and CUT 0.50
	 * give 1.08, 0.54 and 0.60 here.
	 */
	EQUIP632(632, "m_we_sword016.png",   "あおのけん",          SignalEquipType.ETYPE1,  5, 1,  1.08f, 0.54f, 0.00f,  1.08f, 0.54f, 0.00f,  0.60f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,  0.50f, 1035,  4),
	EQUIP633(633, "m_we_rod001.png",     "みどりのつえ",        SignalEquipType.ETYPE4,  5, 1,  0.00f, 0.00f, 1.30f,  0.00f, 0.00f, 1.30f,  0.00f, 0.00f, 0.00f, 0.60f, 0.00f, 0.00f,  0.50f, 1045,  3);

	//ID
	private final int ID;
	//画像
	private final String MODEL;
	//名称
	private final String NAME;
	//種類
	private final SignalEquipType TYPE;
	//ランク
	private final int RANK;
	//交換専用(0以下はショップの抽選対象)
	private final int CUSTOM;
	//ちから・わざ・まほう(表示)
	private final float STR;
	private final float DEX;
	private final float MGC;
	//ちから・わざ・まほう(戦闘)
	private final float STRA;
	private final float DEXA;
	private final float MGCA;
	//属性
	private final float CUT;
	/**
	 * The six shares of one row need not add up to a fixed total: EQUIP101 has 0.10 in all, while
	 * EQUIP510 has 0.75.
	 */
	private final float PIK;
	private final float BLW;
	private final float FIR;
	private final float WAT;
	private final float WND;
	//サブ適性
	private final float SUBWEAPON;
	//SPスキル
	private final SignalEquipSp SP;
	//とくせい(なしはnull)
	private final SignalSkillSt ST;

	/**
	 * The SP and skill ids are resolved here; neither SignalEquipSp nor SignalSkillSt refers back
	 * to SignalEquip. A skill id of 0 leaves ST null.
	 */
	private SignalEquip(int id, String model, String name, SignalEquipType type, int rank, int custom,
			float str, float dex, float mgc, float strA, float dexA, float mgcA,
			float cut, float pik, float blw, float fir, float wat, float wnd,
			float subWeapon, int sp, int st) {
		// No range or sum check is made, so each figure reaches the accessors exactly as written
		// in its row.
		ID = id;
		MODEL = model;
		NAME = name;
		TYPE = type;
		RANK = rank;
		CUSTOM = custom;
		STR = str;
		DEX = dex;
		MGC = mgc;
		STRA = strA;
		DEXA = dexA;
		MGCA = mgcA;
		CUT = cut;
		PIK = pik;
		BLW = blw;
		FIR = fir;
		WAT = wat;
		WND = wnd;
		SUBWEAPON = subWeapon;
		// Calling SignalEquipSp.findByID here initializes that class before this constant is
		// complete. The sp id is passed on without a zero test, and whatever the lookup returns is
		// stored as is.
		SP = SignalEquipSp.findByID(sp);
		// Only an id above zero is looked up; zero or a negative id stores null without calling
		// SignalSkillSt.
		ST = (st > 0) ? SignalSkillSt.findByID(st) : null;
	}

	/**
	 * Linear scan over values(); returns null for an unknown id.
	 */
	public static SignalEquip findByID(int id) {
		// values() returns a fresh copy of the 62 constants on each call. A lookup therefore costs
		// one array copy plus up to 62 id comparisons in declaration order.
		for (final SignalEquip item : values()) {
			// No two rows share an id, so the first match is the only one.
			if (item.ID == id) {
				return item;
			}
		}
		// An id that falls between rows, such as 311 or 361, ends here.
		return null;
	}

	/**
	 * The accessors return the stored fields unchanged, with no level growth applied, so Str() of
	 * EQUIP101 is 0.20 whatever the item's level.
	 */
	public int Id() { return ID; }
	public String Model() { return MODEL; }
	public String Name() { return NAME; }
	public SignalEquipType Type() { return TYPE; }
	public int Rank() { return RANK; }
	/**
	 * This is 0 for every ordinary row and 1 for every exchange row in this table.
	 */
	public int Custom() { return CUSTOM; }
	public float Str() { return STR; }
	public float Dex() { return DEX; }
	public float Mgc() { return MGC; }
	public float StrA() { return STRA; }
	public float DexA() { return DEXA; }
	public float MgcA() { return MGCA; }
	public float Cut() { return CUT; }
	public float Pik() { return PIK; }
	public float Blw() { return BLW; }
	public float Fir() { return FIR; }
	public float Wat() { return WAT; }
	public float Wnd() { return WND; }
	/**
	 * This ranges from 0.20 to 0.40 for ordinary rows and is 0.50 for every exchange row.
	 */
	public float SubWeapon() { return SUBWEAPON; }
	/**
	 * This holds whatever SignalEquipSp.findByID returned for the row's sp id when the constant
	 * was built.
	 */
	public SignalEquipSp Sp() { return SP; }
	/**
	 * This is null for all twenty rank 1 and rank 2 rows, so callers must test it before use.
	 */
	public SignalSkillSt St() { return ST; }
}
