package jp.co.lanrotra.gamedungeonquest4.game;

/**
 * Custom : ゲームストーリークラス.
 *
 */
public class GameStory {
    // オープンフラグ
    public static final int
            OPEN_MAP1_1 = 1,
            OPEN_MAP1_2 = 10,
            OPEN_MAP1_3 = 11,
            OPEN_MAP2_1 = 12,
            OPEN_MAP2_2 = 13,
            OPEN_MAP2_3 = 14,
            OPEN_MAP3_1 = 15,
            OPEN_MAP3_2 = 16,
            OPEN_MAP3_3 = 17,
            OPEN_MAP4_1 = 18,
            OPEN_MAP4_2 = 19,
            OPEN_MAP4_3 = 20,
            OPEN_MAP5_1 = 21,
            OPEN_MAP5_2 = 22,
            OPEN_MAP5_3 = 23,
            OPEN_MAP6_1 = 24,
            OPEN_MAP6_2 = 25,
            OPEN_MAP6_3 = 31,
            OPEN_MAP7_1 = 32,
            OPEN_MAP7_2 = 33,
            OPEN_MAP7_3 = 34,
            OPEN_MAP8_1 = 35,
            OPEN_MAP8_2 = 37,
            OPEN_MAP8_3 = 38,
            OPEN_MAP9_1 = 39,
            OPEN_MAP9_2 = 40,
            OPEN_MAP9_3 = 41,
            OPEN_MAP10_1 = 42,
            OPEN_MAP10_2 = 44,
            OPEN_MAP10_3 = 45,
            OPEN_MAP11_1 = 46,
            OPEN_MAP11_2 = 47,
            OPEN_MAP11_3 = 48,
            OPEN_MAP12_1 = 49,
            OPEN_MAP12_2 = 51,
            OPEN_MAP12_3 = 52,
            OPEN_MAP13_1 = 53,
            OPEN_MAP13_2 = 56,
            OPEN_MAP13_3 = 57,
            OPEN_MAP14_1 = 58,
            OPEN_MAP14_2 = 60,
            OPEN_MAP14_3 = 61,
            OPEN_MAP15_1 = 62,
            OPEN_MAP15_2 = 65,
            OPEN_MAP15_3 = 66,
            OPEN_MAP16_1 = 67,
            OPEN_MAP16_2 = 68,
            OPEN_MAP16_3 = 69,
            OPEN_MAP17_1 = 70,
            OPEN_MAP17_2 = 71,
            OPEN_MAP17_3 = 72,
            OPEN_MAP18_1 = 73,
            OPEN_MAP18_2 = 74,
            OPEN_MAP18_3 = 75,

            // 76 ending

            OPEN_SUBWEAPON = 43,
            OPEN_SUBWEAPON2 = 54,
            OPEN_SUBWEAPON3 = 55,

            WEAK_LUNAMETAL = 59,

            STRONG_CHIKIN = 63,
            STRONG_CHIKIN_FINISH = 64,

            // スキル
            OPEN_SKILLAC63 = 26,
            OPEN_SKILLAC65 = 27,
            OPEN_SKILLAC67 = 28,
            OPEN_SKILLAC69 = 29,
            OPEN_SKILLAC71 = 30,
            OPEN_SKILLAC73_74 = 36,
            OPEN_SKILLAC75_76 = 50,

            // ヘルプ
            HELP_FORM = 3,
            HELP_TYPE = 2,
            HELP_AP = 6,
            HELP_GROW = 5,
            HELP_SHOP = 4,
            HELP_SP = 7,
            HELP_SEQ = 8,
            HELP_EINFO = 9,

            // エンディング
            ENDING = 76;


}
