/*
 * Defines a fixed table of equippable special skills as enum constants. Each constant carries a
 * numeric ID, a type number NO, an image file name, a display name, a description, effect and
 * charge text, a float VALUE and an integer SP. The N_ int constants name the type numbers, and
 * the G_ int arrays bundle type numbers into sets that other code can test a skill's No() against.
 * findByID maps a stored ID back to its constant by scanning the constants in declaration order,
 * and the getters expose each field read-only. All of this is built once during class
 * initialisation, and no method here changes it.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

/**
 * Each constant is one table row, and its ordinal follows declaration order, which runs by
 * ascending ID. So values() and findByID visit rows from ESP1011 to ESP1461. Inserting a row keeps
 * lookups by ID working but shifts the ordinal of every later constant, so anything that keeps
 * ordinals instead of IDs would then read a different row.
 */
public enum SignalEquipSp {

    /**
     * -------------------------------------------------------------------------------------------------------------
     *                              ID      NO  MODEL                  NAME                                DESC                    VOL                    VALUE  SP
     * -------------------------------------------------------------------------------------------------------------
     */
    ESP1011( 1011,  1,  "m_skill_082.png","フルアタック",              "だいダメージこうげき",    " こうかC チャージB",    9.0f, 10),
    /**
     * In every row the ID equals 1000 + 10 × NO + a running index within the group: here 1000 + 10
     * × 1 + 2 = 1012, and ESP1183 further down is 1000 + 10 × 18 + 3. Keeping this pattern when
     * adding rows leaves indices 1 to 9 per type number before an ID would collide with the next
     * group's IDs.
     */
    ESP1012( 1012,  1,  "m_skill_082.png","ぜんりょく",                "だいダメージこうげき",    " こうかB チャージB",   10.0f, 10),
    ESP1013( 1013,  1,  "m_skill_082.png","マキシマム",                "だいダメージこうげき",    " こうかA チャージB",   12.0f, 10),
    ESP1014( 1014,  1,  "m_skill_082.png","ラグナロック",              "だいダメージこうげき",    " こうかS チャージB",   14.0f, 10),
    ESP1015( 1015,  1,  "m_skill_055.png","アブソリュートゼロ",        "だいダメージこうげき",    " こうかA チャージA",   12.0f, 15),
    ESP1016( 1016,  1,  "m_skill_082.png","メタルンブロウ",            "だいダメージこうげき",    " こうかS3 チャージB",  18.0f, 10),
    ESP1017( 1017,  1,  "m_skill_082.png","おにぎり",                  "だいダメージこうげき",    " こうかB チャージS",   10.0f, 20),
    ESP1018( 1018,  1,  "m_skill_082.png","あまのじゃく",              "だいダメージこうげき",    " こうかS4 チャージS",  20.0f, 20),
    ESP1021( 1021,  2,  "m_skill_075.png","クリティカル",              "いちげきひっさつこうげき"," こうかC チャージB",     4.0f,  10),
    ESP1022( 1022,  2,  "m_skill_075.png","ひっさつ",                  "いちげきひっさつこうげき"," こうかB チャージB",     5.0f,  10),
    ESP1023( 1023,  2,  "m_skill_075.png","デッドエンド",              "いちげきひっさつこうげき"," こうかA チャージB",     6.0f,  10),
    ESP1024( 1024,  2,  "m_skill_075.png","ユグドラシル",              "いちげきひっさつこうげき"," こうかS チャージB",     7.0f,  10),
    ESP1025( 1025,  2,  "m_skill_075.png","デーモニック",              "いちげきひっさつこうげき"," こうかS5 チャージC",   11.0f,  8),
    /**
     * Rows in the same NO group can pair a lower VALUE with a larger SP, as here with 4.0 and 25
     * against ESP1024's 7.0 and 10. The two columns are separate constructor arguments, and
     * nothing derives one from the other.
     */
    ESP1026( 1026,  2,  "m_skill_075.png","クワイータス",              "いちげきひっさつこうげき"," こうかC チャージSS",    4.0f,  25),
    // -- 連続攻撃 --
    ESP1031( 1031,  3,  "m_skill_073.png","れんげき",                  "れんぞくこうげき",        " こうかC チャージB",     2.0f,  10),
    ESP1032( 1032,  3,  "m_skill_073.png","さみだれ",                  "れんぞくこうげき",        " こうかB チャージB",     3.0f,  10),
    ESP1033( 1033,  3,  "m_skill_073.png","りゅうせい",                "れんぞくこうげき",        " こうかA チャージB",     4.0f,  10),
    ESP1034( 1034,  3,  "m_skill_073.png","ナガレボシ",                "れんぞくこうげき",        " こうかS チャージB",     5.0f,  10),
    ESP1035( 1035,  3,  "m_skill_073.png","みだれざくら",              "れんぞくこうげき",        " こうかS4 チャージD",    8.0f,   5),
    ESP1041( 1041,  4,  "m_skill_013a.png","バースト",                 "ぜんたいこうげき",        " こうかC チャージB",     3.0f,  10),
    ESP1042( 1042,  4,  "m_skill_013a.png","フォース",                 "ぜんたいこうげき",        " こうかB チャージB",     4.0f,  10),
    ESP1043( 1043,  4,  "m_skill_013a.png","フレア",                   "ぜんたいこうげき",        " こうかA チャージB",     5.0f,  10),
    ESP1044( 1044,  4,  "m_skill_013a.png","ビッグバン",               "ぜんたいこうげき",        " こうかS チャージB",     6.0f,  10),
    ESP1045( 1045,  4,  "m_skill_052.png","サンフレア",               "ぜんたいこうげき",        " こうかS3 チャージB",    8.0f,  10),
    ESP1051( 1051,  5,  "m_skill_011.png","ヒール",                   "ぜんたいかいふく",        " こうかC チャージB",     0.3f,  10),
    ESP1052( 1052,  5,  "m_skill_011.png","リカバリー",               "ぜんたいかいふく",        " こうかB チャージB",     0.4f,  10),
    ESP1053( 1053,  5,  "m_skill_011.png","ハルモニア",               "ぜんたいかいふく",        " こうかA チャージB",     0.5f,  10),
    ESP1054( 1054,  5,  "m_skill_011.png","しんらばんしょう",          "ぜんたいかいふく",        " こうかS チャージB",     0.6f,  10),
    ESP1055( 1055,  5,  "m_skill_011.png","メディスン",               "ぜんたいかいふく",        " こうかB チャージS",     0.4f,  20),
    ESP1061( 1061,  6,  "m_skill_048.png","アサルト",                  "こうげきりょくをさげる",  " こうかC チャージA",     0.5f,  15),
    ESP1062( 1062,  6,  "m_skill_048.png","ロスト",                    "こうげきりょくをさげる",  " こうかB チャージA",     0.6f,  15),
    ESP1063( 1063,  6,  "m_skill_048.png","パスパタ",                  "こうげきりょくをさげる",  " こうかA チャージA",     0.7f,  15),
    ESP1064( 1064,  6,  "m_skill_061.png","インフェクション",           "こうげきりょくをさげる",  " こうかS チャージA",     0.8f,  15),
    ESP1065( 1065,  6,  "m_skill_061.png","とわのじゅばく",             "こうげきりょくをさげる",  " こうかSS チャージSS",   0.9f,  25),
    ESP1071( 1071,  7,  "m_skill_049.png","ブレイク",                   "ぶつりたいせいをさげる",    " こうかC チャージA",   0.5f,  15),
    ESP1072( 1072,  7,  "m_skill_049.png","デストラクト",               "ぶつりたいせいをさげる",    " こうかB チャージA",   0.6f,  15),
    ESP1073( 1073,  7,  "m_skill_049.png","ヴォイド",                   "ぶつりたいせいをさげる",    " こうかA チャージA",   0.7f,  15),
    ESP1074( 1074,  7,  "m_skill_049.png","アマテラス",                  "ぶつりたいせいをさげる",    " こうかS チャージA",   0.8f,  15),
    ESP1075( 1075,  7,  "m_skill_049.png","てんぎり",                  "ぶつりたいせいをさげる",    " こうかB チャージS",   0.6f,  20),
    ESP1081( 1081,  8,  "m_skill_050.png","ディスペル",                "まほうたいせいをさげる",    " こうかC チャージA",   0.5f,  15),
    ESP1082( 1082,  8,  "m_skill_050.png","ルーイン",                  "まほうたいせいをさげる",    " こうかB チャージA",   0.6f,  15),
    ESP1083( 1083,  8,  "m_skill_050.png","こくいん",                  "まほうたいせいをさげる",    " こうかA チャージA",   0.7f,  15),
    ESP1084( 1084,  8,  "m_skill_050.png","ツクヨミ",                  "まほうたいせいをさげる",    " こうかS チャージA",   0.8f,  15),
    ESP1085( 1085,  8,  "m_skill_050.png","じゃぎり",                  "まほうたいせいをさげる",    " こうかB チャージS",   0.6f,  20),
    // -- どくこうげき --
    ESP1091( 1091,  9,  "m_skill_024.png","ポイズン",                  "どくこうげき",            " こうかC チャージB",     3.0f,  10),
    ESP1092( 1092,  9,  "m_skill_024.png","ふじょう",                  "どくこうげき",            " こうかB チャージB",     4.0f,  10),
    ESP1093( 1093,  9,  "m_skill_024.png","ヒルコ",                    "どくこうげき",            " こうかA チャージB",     5.0f,  10),
    ESP1094( 1094,  9,  "m_skill_024.png","ヴェノム",                  "どくこうげき",            " こうかC チャージS",     3.0f,  20),
    ESP1095( 1095,  9,  "m_skill_024.png","イコル",                    "どくこうげき",            " こうかS チャージA",     6.0f,  15),
    // -- スタンこうげき --
    ESP1101( 1101, 10,  "m_skill_025.png","ショック",                  "スタンこうげき",          " こうかC チャージB",     1.0f,  10),
    ESP1102( 1102, 10,  "m_skill_039.png","イビルアイ",                "スタンこうげき",          " こうかS4 チャージB",    7.0f,  10),
    ESP1103( 1103, 10,  "m_skill_025.png","スサノオ",                  "スタンこうげき",          " こうかS チャージA",     4.0f,  15),
    ESP1111( 1111, 11,  "m_skill_045.png","ガード",                    "ぼうぎょりょくをあげる",  " こうかC チャージS",   0.3f,  20),
    ESP1112( 1112, 11,  "m_skill_045.png","オーラ",                    "ぼうぎょりょくをあげる",  " こうかB チャージS",   0.4f,  20),
    ESP1113( 1113, 11,  "m_skill_045.png","アリア",                    "ぼうぎょりょくをあげる",  " こうかA チャージS",   0.5f,  20),
    ESP1114( 1114, 11,  "m_skill_045.png","インビンシブル",            "ぼうぎょりょくをあげる",  " こうかS チャージS",   0.6f,  20),
    ESP1115( 1115, 11,  "m_skill_045.png","ファランクス",               "ぼうぎょりょくをあげる",  " こうかA チャージS",   0.5f,  20),
    ESP1116( 1116, 11,  "m_skill_045.png","アダマントス",               "ぼうぎょりょくをあげる",  " こうかS4 チャージB",  0.9f,  10),
    // -- HPぎせいにだいダメージこうげき --
    ESP1121( 1121, 12,  "m_skill_031.png","すてみ",                    "HPをぎせいにだいダメージこうげき",  " こうかC チャージB",   11.0f, 10),
    ESP1122( 1122, 12,  "m_skill_031.png","バーサク",                  "HPをぎせいにだいダメージこうげき",  " こうかB チャージB",   13.0f, 10),
    ESP1123( 1123, 12,  "m_skill_031.png","ジェノサイド",              "HPをぎせいにだいダメージこうげき",  " こうかA チャージB",   15.0f, 10),
    ESP1124( 1124, 12,  "m_skill_031.png","タイタン",                  "HPをぎせいにだいダメージこうげき",  " こうかS チャージB",   17.0f, 10),
    ESP1125( 1125, 12,  "m_we_other006.png","チェーンソー",             "HPをぎせいにだいダメージこうげき",  " こうかC チャージSS",  11.0f, 25),
    ESP1126( 1126, 12,  "m_skill_031.png","クリムゾン",                 "HPをぎせいにだいダメージこうげき",  " こうかS3 チャージC",  21.0f,  8),
    ESP1131( 1131, 13,  "m_skill_057.png","きゅうしゅう",              "HPをきゅうしゅう",        " こうかC チャージB",     0.3f,  10),
    ESP1132( 1132, 13,  "m_skill_057.png","グリード",                  "HPをきゅうしゅう",        " こうかB チャージB",     0.4f,  10),
    ESP1133( 1133, 13,  "m_skill_057.png","ハーデス",                  "HPをきゅうしゅう",        " こうかA チャージB",     0.5f,  10),
    ESP1134( 1134, 13,  "m_skill_057.png","まじんけん",                "HPをきゅうしゅう",        " こうかS チャージB",     0.6f,  10),
    ESP1135( 1135, 13,  "m_skill_057.png","ヤドリギ",                  "HPをきゅうしゅう",        " こうかC チャージS",     0.3f,  20),
    ESP1141( 1141, 14,  "m_skill_002c.png","シューティングスター",      "れんぞく/ぜんたいこうげき", " こうかC チャージB",     2.0f,  10),
    ESP1142( 1142, 14,  "m_skill_002c.png","フィーバータイム",          "れんぞく/ぜんたいこうげき", " こうかB チャージC",     3.0f,   8),
    ESP1143( 1143, 14,  "m_skill_073.png","スイーパー",                "れんぞく/ぜんたいこうげき", " こうかC チャージB",     2.0f,  10),
    ESP1144( 1144, 14,  "m_skill_006c.png","ししふんじん",              "れんぞく/ぜんたいこうげき", " こうかC チャージA",     2.0f,  15),
    ESP1145( 1145, 14,  "m_skill_073.png","ファンタスマゴリア",        "れんぞく/ぜんたいこうげき", " こうかC チャージA",     2.0f,  15),
    ESP1146( 1146, 14,  "m_skill_002c.png","メテオシャワー",            "れんぞく/ぜんたいこうげき", " こうかC チャージA",     2.0f,  15),
    ESP1151( 1151, 15,  "m_skill_080.png","クレセントムーン",           "れんぞく/HPをきゅうしゅう", " こうかC チャージB",     2.0f,  10),
    ESP1152( 1152, 15,  "m_skill_033.png","しちせいけん",               "れんぞく/HPをきゅうしゅう", " こうかS チャージC",     5.0f,   8),
    ESP1161( 1161, 16,  "m_skill_013a.png","マラディクション",          "ぜんたい/こうげきりょくをさげる",  " こうかC チャージB",3.0f, 10),
    // -- ぜんたい/どくこうげき --
    ESP1171( 1171, 17,  "m_skill_013a.png","ディーブブルー",           "ぜんたい/どくこうげき",    " こうかC チャージB",    3.0f,  10),
    ESP1172( 1172, 17,  "m_skill_079.png","どくほうし",                "ぜんたい/どくこうげき",    " こうかC チャージA",    3.0f,  15),
    ESP1173( 1173, 17,  "m_skill_024.png","どくぬまじごく",            "ぜんたい/どくこうげき",    " こうかS チャージS",    6.0f,  20),
    // -- ぜんたい/スタンこうげき --
    ESP1181( 1181, 18,  "m_skill_013b.png","ショックバースト",          "ぜんたい/スタンこうげき",  " こうかE チャージB",    1.0f,  10),
    ESP1182( 1182, 18,  "m_skill_013b.png","サンダーフレア",           "ぜんたい/スタンこうげき",  " こうかA チャージB",    5.0f,  10),
    ESP1183( 1183, 18,  "m_skill_013b.png","ねこかみのて",             "ぜんたい/スタンこうげき",  " こうかS16 チャージB",  21.0f, 10),
    // -- れんぞく/ひっさつこうげき --
    ESP1191( 1191, 19,  "m_skill_041.png","ウェルカムヘル",            "れんぞく/いちげきひっさつ",  " こうかS チャージB",       5.0f,  10),
    ESP1192( 1192, 19,  "m_skill_065.png","ホラーダンス",              "れんぞく/いちげきひっさつ",  " こうかS チャージC",       5.0f,   8),
    ESP1193( 1193, 19,  "m_skill_073.png","てんち2だん",               "れんぞく/いちげきひっさつ",  " こうかC チャージB",       2.0f,  10),
    ESP1194( 1194, 19,  "m_skill_073.png","おうぎ3だん",               "れんぞく/いちげきひっさつ",  " こうかB チャージB",       3.0f,  10),
    // -- じょうたいへんかリセット --
    ESP1201( 1201, 20,  "m_skill_010.png","クリア",                     "じょうたいへんかリセット",    " こうか- チャージS",      0.3f,  20),
    ESP1211( 1211, 21,  "m_skill_024b.png","どくむしのひやく",          "どくこうげきにつよくなる",    " こうか- チャージS",    0.8f,  20),
    ESP1212( 1212, 21,  "m_skill_024b.png","ヒルコのかまえ",            "どくこうげきにつよくなる",    " こうか- チャージS",    0.8f,  20),
    // -- ぜんたい/まほうたいせいをさげる --
    ESP1221( 1221, 22,  "m_skill_013b.png","パンプキンボム",           "ぜんたい/まほうたいせいをさげる",  " こうかC チャージB",  3.0f,  10),
    ESP1231( 1231, 23,  "m_skill_065.png","フィアー",                   "SPチャージをとめるこうげき",   " こうかB チャージS",   1.0f,  20),
    ESP1232( 1232, 23,  "m_skill_080.png","クルーサーフィクト",         "SPチャージをとめるこうげき",   " こうかS チャージS",   3.0f,  20),
    ESP1233( 1233, 23,  "m_skill_065.png","マジカルショット",            "SPチャージをとめるこうげき",   " こうかB チャージC",   1.0f,   8),
    ESP1241( 1241, 24,  "m_skill_065.png","ひつうなさけび",            "ぜんたい/SPチャージをとめる",  " こうかE チャージS",    1.0f,  20),
    ESP1251( 1251, 25,  "m_skill_044.png","ためる",                    "こうげきりょくをあげる",       " こうかB チャージB",    0.5f,  10),
    ESP1252( 1252, 25,  "m_skill_044.png","オーバーロード",             "こうげきりょくをあげる",       " こうかSS チャージA",   2.0f,  15),
    ESP1261( 1261, 26,  "m_skill_044.png","ウォークライ",               "こうげきりょくをあげる/ぜんたい",   " こうかB チャージB",  0.5f,  10),
    ESP1262( 1262, 26,  "m_skill_053.png","ルナティック",               "こうげきりょくをあげる/ぜんたい",   " こうかS チャージB",  0.7f,  10),
    ESP1271( 1271, 27,  "m_other_018.png","ジョディコール",            "ぜんたいかいふく/ぼうぎょあげる",  " こうかA チャージD",  0.5f,   5),
    ESP1272( 1272, 27,  "m_item_018.png","アイスミラクル",             "ぜんたいかいふく/ぼうぎょあげる",  " こうかB チャージC",  0.4f,   8),
    ESP1281( 1281, 28,  "m_skill_057.png","ペイン",                     "れんぞくこうどうをとめる",  " こうかS チャージB",   5.0f,  10),
    ESP1282( 1282, 28,  "m_skill_057.png","はかいのしょうげき",         "れんぞくこうどうをとめる",  " こうかA チャージA",   3.0f,  15),
    ESP1291( 1291, 29,  "m_skill_013a.png","おたけび",                 "ぜんたいこうげき/じょうたいリセット",       " こうかB チャージB",   4.0f,  10),
    ESP1292( 1292, 29,  "m_skill_013a.png","せいか",                   "ぜんたいこうげき/じょうたいリセット",       " こうかS チャージB",   6.0f,  10),
    /**
     * SP 2 here and on ESP1421 is the smallest SP in the table, and 25 (ESP1026, ESP1065, ESP1125)
     * is the largest, so code reading Sp() sees values from 2 to 25.
     */
    ESP1293( 1293, 29,  "m_skill_013a.png","プリズムウェイブ",         "ぜんたいこうげき/じょうたいリセット",       " こうかS4 チャージE",  12.0f, 2),
    ESP1301( 1301, 30,  "m_skill_020.png","ヴォルテックス",            "れんぞくHITこうげき",         " こうかA チャージB",     5.0f,  10),
    ESP1302( 1302, 30,  "m_skill_020.png","メテオストーム",             "れんぞくHITこうげき",         " こうかB チャージA",     4.0f,  15),
    ESP1303( 1303, 30,  "m_skill_030c.png","ライテイバンキン",          "れんぞくHITこうげき",         " こうかSS チャージC",    7.0f,   8),
    ESP1311( 1311, 31,  "m_skill_041.png","ドリームパーティ",           "れんぞく/SPチャージをとめる",  " こうかS チャージB",    5.0f,  10),
    // -- ドロップかくてい --
    ESP1321( 1321, 32,  "m_item_021.png","サンタじるし",               "ドロップかくていじょうたいにする",    " こうか- チャージE",  1.0f, 4),
    ESP1331( 1331, 33,  "m_skill_016.png","ものまね",                  "みかたのSPをものまねする",       " こうか- チャージE",    1.0f, 4),
    // -- ぜんたいSPチャージ --
    ESP1341( 1341, 34,  "m_skill_022.png","めいきょうしすい",           "ぜんたいSPチャージ",       " こうかS チャージB",    0.5f,  10),
    ESP1342( 1342, 34,  "m_skill_022.png","スターライト",                "ぜんたいSPチャージ",       " こうかB チャージB",    0.3f,  10),
    // -- こうどうかいすうあっぷ --
    ESP1351( 1351, 35,  "m_skill_015.png","アクセル",                    "こうどうかいすうアップ",       " こうかA チャージA",    3.0f,  15),
    // -- ぜんたいSPチャージアップ --
    ESP1371( 1371, 37,  "m_skill_022.png","バーニングハート",           "ぜんたいSPチャージアップ",  " こうかA チャージA",       1.5f,  15),
    ESP1391( 1391, 39,  "m_skill_046.png","コスモオーラ", 	         "まほうこうげきをあげる/ぜんたい",		" こうかB チャージB", 0.8f, 10),
    /**
     * This row has the same NAME, MODEL, VOLUME, VALUE and SP as ESP1152 and differs only in ID,
     * NO and DESCRIPTION. A search by Name() would therefore stop at ESP1152 first, while findByID
     * keeps the two apart.
     */
    ESP1401( 1401, 40,  "m_skill_033.png","しちせいけん",               "れんぞく/ひっさつ/HPをきゅうしゅう",  " こうかS チャージC",  5.0f,   8),
    ESP1411( 1411, 41,  "m_skill_061.png","のろい",                     "ダメージを2かいうけるじょうたいにする",    " こうかA チャージB",  5.0f,  10),
    ESP1421( 1421, 42,  "m_skill_011.png","チキンミラクル", 	        "ぜんたいそせい",                      " こうかS チャージB",  1.0f,  2),
    ESP1441( 1441, 44,  "m_other_016.png","エレメンタルハイ",           "まほうぞくせいをあげる/ぜんたい",       " こうかB チャージB",  0.8f,  10),
    ESP1451( 1451, 45,  "m_skill_005c.png","フォルセティ", 	            "まほうだいダメージこうげき",                     " こうかS チャージB",  42.0f, 10),
    /**
     * The semicolon after this last constant ends the constant list, and all fields and methods
     * must come after it. VALUE 0.05 here is the smallest in the table and 42.0 on ESP1451 is the
     * largest, so Value() spans both sides of 1.
     */
    ESP1461( 1461, 46,  "m_skill_061.png","デスディール", 	            "ぜんたいそくしこうげき",                       " こうかS チャージB",  0.05f, 10);

    // スキル種別番号 (NO)
    public static final int N_FATK  = 1;
    /**
     * The N_ constants name the NO column and run from 1 to 46 without gaps or repeats. G_SPCG
     * lists all 46 exactly once in ascending order, so membership in it only tells whether a
     * number lies in that range.
     */
    public static final int N_CRIT  = 2;
    public static final int N_MULT  = 3;
    public static final int N_BAST  = 4;
    public static final int N_HEAL  = 5;
    public static final int N_ADWN  = 6;
    public static final int N_DDWN  = 7;
    public static final int N_MDWN  = 8;
    public static final int N_PSON  = 9;
    public static final int N_STAN  = 10;
    public static final int N_GUAD  = 11;
    public static final int N_DDMG  = 12;
    public static final int N_SPOL  = 13;
    public static final int N_MULT_BAST   = 14;
    public static final int N_MULT_SPOL   = 15;
    public static final int N_BAST_ADWN   = 16;
    public static final int N_BAST_PSON   = 17;
    public static final int N_BAST_STAN   = 18;
    public static final int N_MULT_CRIT   = 19;
    public static final int N_RESETBUFS   = 20;
    public static final int N_GUAD_PSON   = 21;
    public static final int N_BAST_MDWN   = 22;
    public static final int N_FEAR        = 23;
    public static final int N_BAST_FEAR   = 24;
    public static final int N_ATKU        = 25;
    public static final int N_ATKU_ALLU   = 26;
    public static final int N_HEAL_GUAD   = 27;
    public static final int N_PAIN        = 28;
    public static final int N_BAST_RBUF   = 29;
    public static final int N_4HIT        = 30;
    public static final int N_MULT_FEAR   = 31;
    public static final int N_DROP        = 32;
    public static final int N_COPY        = 33;
    public static final int N_SPCG        = 34;
    public static final int N_ACTU        = 35;
    /**
     * No table row has NO 36, and the same holds for 38 (N_MGCU) and 43 (N_ELMU). These three
     * numbers appear only in G_SPCG, G_DALL and G_DLNG, so filtering rows by any of them finds no
     * constant here.
     */
    public static final int N_SPVU        = 36;
    public static final int N_SPVU_ALLU   = 37;
    public static final int N_MGCU        = 38;
    public static final int N_MGCU_ALLU   = 39;
    public static final int N_MULT_CRIT_SPOL  = 40;
    public static final int N_CURS            = 41;
    public static final int N_RECV            = 42;
    public static final int N_ELMU            = 43;
    public static final int N_ELMU_ALLU       = 44;
    public static final int N_MATK            = 45;
    public static final int N_DEAD_ALLU       = 46;

    /* スキル種別番号のグループ */
    public static final int[] G_SPCG = {
            N_FATK, N_CRIT, N_MULT, N_BAST, N_HEAL, N_ADWN, N_DDWN, N_MDWN, N_PSON, N_STAN,
            N_GUAD, N_DDMG, N_SPOL, N_MULT_BAST, N_MULT_SPOL, N_BAST_ADWN, N_BAST_PSON, N_BAST_STAN,
            N_MULT_CRIT, N_RESETBUFS, N_GUAD_PSON, N_BAST_MDWN, N_FEAR, N_BAST_FEAR, N_ATKU, N_ATKU_ALLU,
            N_HEAL_GUAD, N_PAIN, N_BAST_RBUF, N_4HIT, N_MULT_FEAR, N_DROP, N_COPY, N_SPCG, N_ACTU,
            N_SPVU, N_SPVU_ALLU, N_MGCU, N_MGCU_ALLU, N_MULT_CRIT_SPOL, N_CURS, N_RECV, N_ELMU,
            N_ELMU_ALLU, N_MATK, N_DEAD_ALLU
    };

    /**
     * G_AALL and G_ALNG share the same first eight numbers. G_AALL adds N_4HIT, while G_ALNG
     * instead adds the five N_BAST_ combinations of those effects. So a NO 17 row such as ESP1171
     * is in G_ALNG but not in G_AALL, and a NO 30 row is in G_AALL only.
     */
    public static final int[] G_AALL = {N_ADWN, N_DDWN, N_MDWN, N_PSON, N_STAN, N_FEAR, N_PAIN, N_CURS, N_4HIT};
    /**
     * G_DLNG contains every number of G_DALL in the same relative order, plus the four _ALLU
     * variants 26, 37, 39 and 44. Any NO found in G_DALL is therefore also found in G_DLNG, but
     * not the reverse.
     */
    public static final int[] G_DALL = {N_GUAD, N_GUAD_PSON, N_ATKU, N_ACTU, N_SPVU, N_MGCU, N_ELMU};
    public static final int[] G_ALNG = {N_ADWN, N_DDWN, N_MDWN, N_PSON, N_STAN, N_FEAR, N_PAIN, N_CURS,
            N_BAST_ADWN, N_BAST_PSON, N_BAST_STAN, N_BAST_MDWN, N_BAST_FEAR};
    public static final int[] G_DLNG = {N_GUAD, N_GUAD_PSON, N_ATKU, N_ATKU_ALLU, N_ACTU, N_SPVU,
            N_SPVU_ALLU, N_MGCU, N_MGCU_ALLU, N_ELMU, N_ELMU_ALLU};
    /**
     * G_DMGU holds every number of G_SPCX plus N_FATK, N_4HIT and N_MATK. A membership test
     * against G_DMGU therefore already covers each G_SPCX case.
     */
    public static final int[] G_DMGU = {N_FATK, N_BAST, N_BAST_ADWN, N_BAST_PSON, N_BAST_STAN, N_BAST_MDWN,
            N_BAST_FEAR, N_BAST_RBUF, N_4HIT, N_MATK};
    /**
     * This array contains each constant whose name begins with N_MULT, six in all. A new N_MULT_
     * type number is not picked up automatically and has to be added to this initializer by hand.
     */
    public static final int[] G_MLTU = {N_MULT, N_MULT_BAST, N_MULT_SPOL, N_MULT_CRIT, N_MULT_FEAR,
            N_MULT_CRIT_SPOL}; /* 連撃前提 スキル */
    /**
     * Both numbers here, 2 and 12, also appear in G_SPSX and G_STAN. The groups overlap freely, so
     * one NO can belong to several arrays, and a check against one group says nothing about the
     * others.
     */
    public static final int[] G_PSON = {N_CRIT, N_DDMG};
    /**
     * G_GUAD and G_ATKU hold the same four numbers in the same order (5, 20, 34, 13), but they
     * come from separate initializers. Editing one leaves the other as it is.
     */
    public static final int[] G_GUAD = {N_HEAL, N_RESETBUFS, N_SPCG, N_SPOL};
    /**
     * Every number here belongs to a type whose constant name starts with N_BAST. N_MULT_BAST (14)
     * is not among them, although it appears in G_MLTU.
     */
    public static final int[] G_SPCX = {N_BAST, N_BAST_ADWN, N_BAST_PSON, N_BAST_STAN, N_BAST_MDWN, N_BAST_FEAR, N_BAST_RBUF};
    /**
     * G_SPSX matches G_STAN on N_CRIT and N_DDMG but has N_MULT where G_STAN has N_FATK and
     * N_MATK. So of these two groups, NO 3 rows (ESP1031 to ESP1035) match G_SPSX only, and NO 1
     * and NO 45 rows match G_STAN only.
     */
    public static final int[] G_SPSX = {N_MULT, N_CRIT, N_DDMG};
    public static final int[] G_ATKU = {N_HEAL, N_RESETBUFS, N_SPCG, N_SPOL};
    public static final int[] G_STAN = {N_FATK, N_CRIT, N_DDMG, N_MATK};

    /**
     * ID is the key that findByID compares against. Each row in the table gives a different ID,
     * which is what lets the lookup return a single constant.
     */
    private final int ID;
    /**
     * NO is the type number compared with the N_ constants and G_ groups. Several rows can share
     * one NO; for example, eight rows carry 1.
     */
    private final int NO;
    /**
     * In every row, VOLUME starts with a space and holds an effect letter and a charge letter as
     * plain text that is not computed from VALUE or SP. MODEL names an image file that many rows
     * reuse; for example, m_skill_082.png appears on seven rows, all with NO 1.
     */
    private final String MODEL, NAME, DESCRIPTION, VOLUME;
    /**
     * VALUE's range differs by type number: NO 1 rows carry 9.0 to 20.0, while NO 5 rows carry 0.3
     * to 0.6. Read Value() together with No() rather than comparing it across types.
     */
    private final float VALUE;
    /**
     * SP is set per row, from 2 to 25 in this table, and does not depend on VALUE.
     */
    private final int SP;

    /**
     * Scans values() in declaration order and returns the first constant whose ID equals id.
     * Because IDs differ across rows, at most one can match. values() returns a new array on each
     * call, so each lookup costs that copy plus one comparison per constant.
     */
    public static SignalEquipSp findByID(int id){
        for(SignalEquipSp data : values()) {
            if (data.ID == id) {
                return data;
            }
        }
        // Reached when no row has the given ID, for example findByID(1361) or findByID(0). Callers
        // get null rather than an exception and must check it before calling any getter.
        return null;
    }

    /**
     * Enum constructors run once per constant during class initialisation, in declaration order.
     * The arguments are positional, so swapping two int columns (such as id and sp) or two String
     * columns in a row would still compile. The id argument is stored as written and is not
     * derived from the constant's identifier, so ESP1011 is found by 1011 only because its row
     * passes 1011.
     */
    SignalEquipSp(int id, int no, String model, String name, String description, String volume, float value, int sp){
        this.ID = id;
        this.NO = no;
        this.MODEL = model;
        this.NAME = name;
        this.DESCRIPTION = description;
        this.VOLUME = volume;
        this.VALUE = value;
        this.SP = sp;
    }

    /**
     * Each getter returns its field unchanged. These capitalised names sit beside the enum's
     * built-in name() and ordinal(): Name() returns the NAME column, while name() returns the
     * identifier, for example "ESP1011".
     */
    public int Id() {return this.ID;}
    public int No() {return this.NO;}
    public String Model() {return this.MODEL;}
    public String Name() {return this.NAME;}
    public String Description() {return this.DESCRIPTION;}
    /**
     * Returns the text including its leading space, so any trimming or string comparison has to
     * allow for it.
     */
    public String Volume() {return this.VOLUME;}
    public float Value() {return this.VALUE;}
    public int Sp() {return this.SP;}

}
