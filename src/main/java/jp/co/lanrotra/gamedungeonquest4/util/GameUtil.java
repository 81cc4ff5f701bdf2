/*
 * Holds the game's stateless formulas and factories: level scaling for character, enemy, coin and
 * equipment values, level thresholds, a ratio-scaled death roll, and tables that turn equipment
 * rank, level, type and process into the material lists spent on upgrades. Material lists are
 * built by picking SignalMaterial entries through generateTypeMaterial or generateEquipExMaterial
 * and wrapping each with a count in generateMaterialData, with coin counts taken from
 * levelValueForCoin. Skill ids pack a character id and a skill id into one int, which the
 * one-argument getters split back apart. The other helpers test equipment-type bit masks and quest
 * progress read from GameStatus, and map types to images, rank text and set index values.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;

// ゲーム内計算処理など
public class GameUtil {

    public static final int MYSET_NO_NUM = 4;
    public static final int MYSET_INDEX_NUM = 4;

    // Lvアップ
    public static long levelValueForChara(long a, int lv) {
        // Scaling starts from lv-1, so level 1 returns a unchanged; b steps up every ten levels
        // and the added tenth of a per level is multiplied by b squared. For a=100, lv=21: lv
        // becomes 20, b=3, added 10*20*9=1800, result 1900.
        lv = lv -1;
        int b = lv / 10 + 1;
        return a + (long)((a / 10f) * (lv) * (b * b));
    }

    // Lvアップ
    public static long levelValueForEnemy(long a, int lv) {
        // Same formula as levelValueForChara: level 1 returns a unchanged, and a=100 at lv=21
        // gives 1900.
        lv = lv -1;
        int b = lv / 10 + 1;
        return a + (long)((a / 10f) * (lv) * (b * b));
    }

    // Lvアップ
    public static int levelValueForCoin(int a, int lv) {
        // Unlike the chara curve, b is taken from lv itself and raised to the fourth power, and lv
        // is also added directly. For a=5, lv=20: b=3, 0.5*19*81=769.5 truncates to 769, result
        // 5+20+769=794.
        int b = lv / 10 + 1;
        return a + lv + (int)((a / 10f) * (lv -1) * (b * b * b * b));
    }

    // Lvアップ
    public static float levelValueForEquip(float a, int lv) {
        // Linear growth of a tenth of a per level above 1, e.g. a=20, lv=6 gives 20+2*5=30.
        return(a + ((a / 10f) * (lv -1) * 1));
    }

    // Exx状態判定
    public static boolean isExxLevel(GameDataEquip equip) {
        if (equip == null) return false;
        // Level 5 and up; the Exy (10) and equip max (15) thresholds lie above this one, so every
        // Exy equip also passes this test.
        return (equip.getLv() >= 5);
    }

    // Exy状態判定
    public static boolean isExyLevel(GameDataEquip equip) {
        if (equip == null) return false;
        return (equip.getLv() >= 10);
    }

    // ランクマックス状態判定
    public static boolean isMaxLevel(int lv) {
        // The int overload uses 999, a different ceiling from the equip overload's 15.
        return (lv >= 999);
    }

    // ランクマックス状態判定
    public static boolean isMaxLevel(GameDataEquip equip) {
        if (equip == null) return false;
        return (equip.getLv() >= 15);
    }

    // 死亡判定
    public static boolean execDeath(long now, long max, float base) {
        // Returns false without rolling once now has reached max or when base is not positive;
        // otherwise the chance passed to CalcUtil.RndIs is base scaled by now/max, e.g. base 0.5,
        // now 30, max 100 gives 0.15, so the chance shrinks as now drops.
        if (now >= max) return false;
        if (base <= 0f) return false;

        // 基本確率を現在値と最大値の比率で補正
        float per = base * (now / (max * 1f));

        // 判定
        return CalcUtil.RndIs(per);
    }

    // 宝箱の種別判定
    public static int generateTreasureRank(SignalMaterial sMaterial) {
        // アイテムがないなら初期値
        if (sMaterial == null) return 1;

        // Starts at 1, so a material matched by none of the branches below also yields rank 1.
        int ans = 1;

        // 一般的な宝箱
        if (sMaterial.Id() == SignalMaterial.TREASURE_1.Id()) {
            ans = 1;
        }
        else if (sMaterial.Id() == SignalMaterial.TREASURE_2.Id()) {
            ans = 2;
        }
        else if (sMaterial.Id() == SignalMaterial.TREASURE_3.Id()) {
            ans = 3;
        }
        else if (sMaterial.Id() == SignalMaterial.TREASURE_4.Id()) {
            ans = 4;
        }
        else if (sMaterial.Id() == SignalMaterial.TREASURE_5.Id()) {
            ans = 5;
        }
        else if (sMaterial.Id() == SignalMaterial.ST_STONE.Id()) {
            // ST_STONE shares the top rank with TREASURE_5.
            ans = 5;
        }

        // オンライン報酬
        else if (sMaterial.Id() == SignalMaterial.ONLINE_1.Id()
                || sMaterial.Id() == SignalMaterial.ONLINE_3.Id()
                || sMaterial.Id() == SignalMaterial.ONLINE_5.Id()) {
            // Odd-numbered online rewards give rank 3 and even-numbered ones rank 4.
            ans = 3;
        }
        else if (sMaterial.Id() == SignalMaterial.ONLINE_2.Id()
                || sMaterial.Id() == SignalMaterial.ONLINE_4.Id()
                || sMaterial.Id() == SignalMaterial.ONLINE_6.Id()) {
            ans = 4;
        }

        // イベント報酬
        else if (sMaterial.Id() == SignalMaterial.EVENT_1.Id()
                || sMaterial.Id() == SignalMaterial.EVENT_2.Id()
                || sMaterial.Id() == SignalMaterial.EVENT_3.Id()) {
            ans = 5;
        }

        return ans;
    }

    // 外装アイテムの生成
    public static SignalMaterial generateEquipExMaterial(GameDataEquip equip) {
        if (equip == null) return null;

        // Rank maps one-to-one onto EQUIP_EX1 to EQUIP_EX5; a null equip or any other rank returns
        // null.
        if (equip.getSignal().Rank() == 1) {
            return SignalMaterial.EQUIP_EX1;
        }
        else if (equip.getSignal().Rank() == 2) {
            return SignalMaterial.EQUIP_EX2;
        }
        else if (equip.getSignal().Rank() == 3) {
            return SignalMaterial.EQUIP_EX3;
        }
        else if (equip.getSignal().Rank() == 4) {
            return SignalMaterial.EQUIP_EX4;
        }
        else if (equip.getSignal().Rank() == 5) {
            return SignalMaterial.EQUIP_EX5;
        }
        else {
            return null;
        }
    }

    // 外装アイテムの生成
    public static GameDataMaterial[] generateEquipExMaterials(GameDataEquip equip) {
        // Exy is tested before Exx because every level that passes Exy (10+) also passes Exx (5+);
        // in the other order the Exy branch would never be reached. Every branch needs a non-null
        // equip whose rank is 1 to 5, since generateMaterialData reads the Id of the material
        // generateEquipExMaterial returns.
        if (isExyLevel(equip)) {
            // Coin cost is lv times the coin curve at rank*10, e.g. rank 2, lv 12:
            // levelValueForCoin(5, 20)=794, so 9528 coins, plus one rank material and one
            // EQUIP_EXY.
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ST_COIN, (equip.getLv() * levelValueForCoin(5 , equip.getSignal().Rank() * 10))),
                    generateMaterialData( generateEquipExMaterial(equip), 1),
                    generateMaterialData( SignalMaterial.EQUIP_EXY, 1)
            };
        }
        else if (isExxLevel(equip)) {
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ST_COIN, (equip.getLv() * levelValueForCoin(5 , equip.getSignal().Rank() * 10))),
                    generateMaterialData( generateEquipExMaterial(equip), 1),
                    generateMaterialData( SignalMaterial.EQUIP_EXX, 1)
            };

        }
        else {
            // Below level 5 the rank material is charged lv times instead of once, alongside the
            // same coin formula.
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ST_COIN, (equip.getLv() * levelValueForCoin(5 , equip.getSignal().Rank() * 10))),
                    generateMaterialData( generateEquipExMaterial(equip), equip.getLv())
            };
        }
    }

    // アイテム消費アイテム生成
    public static GameDataMaterial[] generateLevelUpMaterials(int type, int lv) {
        // num1 is the level divided by ten and num2 its last digit; a type material is charged
        // only when num2 is 0.
        int num1 = lv / 10;
        int num2 = lv % 10;

        // From 999 the cost is a single ITEM_19_1; this test comes first so it wins over the 190
        // cap.
        if (lv >= 999) {
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ITEM_19_1, 1)
            };
        }
        else if (lv >= 190) {
            // Levels 190 to 998 all cost the fixed coin amount for level 190: b=20,
            // 0.5*189*160000=15120000, plus 5+190, giving 15120195.
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ST_COIN, levelValueForCoin(5, 190))
            };
        }
        else if (num2 == 0) {
            // On a multiple of ten the type material comes from row num1-1 and the coin cost is
            // multiplied by num1, e.g. lv 30 takes row 2 (ITEM_3_*) and 3*levelValueForCoin(5,
            // 30)=3*3747=11241 coins. At lv 0 the row -1 is clamped to 0 by generateTypeMaterial
            // and the coin count is 0.
            return new GameDataMaterial[] {
                    generateMaterialData( generateTypeMaterial(type, 0, num1 - 1),1),
                    generateMaterialData( SignalMaterial.ST_COIN, num1 * levelValueForCoin(5 , lv))
            };
        }
        else {
            return new GameDataMaterial[] {
                    generateMaterialData( SignalMaterial.ST_COIN, levelValueForCoin(5 , lv))
            };
        }
    }

    // アイテム消費アイテム生成
    public static GameDataMaterial[] generateSkillUpMaterials(int type,int process,int lv) {
        // Above level 0 both the material for lv and the one a row below are charged; at 0 or
        // below only one, since row lv-1 would clamp to the same row 0.
        if (lv > 0) {
            return new GameDataMaterial[]{
                    generateMaterialData(generateTypeMaterial(type, process, lv), 1),
                    generateMaterialData(generateTypeMaterial(type, process, lv - 1), 1)
            };
        }
        else {
            return new GameDataMaterial[]{
                    generateMaterialData(generateTypeMaterial(type, process, lv), 1)
            };
        }
    }

    // レベル×種別ごとの素材アイテム
    private static final SignalMaterial[][] TypeMaterial = new SignalMaterial[][] {
            { SignalMaterial.ITEM_1_1,SignalMaterial.ITEM_1_2,SignalMaterial.ITEM_1_3,SignalMaterial.ITEM_1_4,SignalMaterial.ITEM_1_5,SignalMaterial.ITEM_1_6 },
            { SignalMaterial.ITEM_2_1,SignalMaterial.ITEM_2_2,SignalMaterial.ITEM_2_3,SignalMaterial.ITEM_2_4,SignalMaterial.ITEM_2_5,SignalMaterial.ITEM_2_6 },
            { SignalMaterial.ITEM_3_1,SignalMaterial.ITEM_3_2,SignalMaterial.ITEM_3_3,SignalMaterial.ITEM_3_4,SignalMaterial.ITEM_3_5,SignalMaterial.ITEM_3_6 },
            { SignalMaterial.ITEM_4_1,SignalMaterial.ITEM_4_2,SignalMaterial.ITEM_4_3,SignalMaterial.ITEM_4_4,SignalMaterial.ITEM_4_5,SignalMaterial.ITEM_4_6 },
            { SignalMaterial.ITEM_5_1,SignalMaterial.ITEM_5_2,SignalMaterial.ITEM_5_3,SignalMaterial.ITEM_5_4,SignalMaterial.ITEM_5_5,SignalMaterial.ITEM_5_6 },
            { SignalMaterial.ITEM_6_1,SignalMaterial.ITEM_6_2,SignalMaterial.ITEM_6_3,SignalMaterial.ITEM_6_4,SignalMaterial.ITEM_6_5,SignalMaterial.ITEM_6_6 },
            { SignalMaterial.ITEM_7_1,SignalMaterial.ITEM_7_2,SignalMaterial.ITEM_7_3,SignalMaterial.ITEM_7_1,SignalMaterial.ITEM_7_2,SignalMaterial.ITEM_7_3 },
            { SignalMaterial.ITEM_8_1,SignalMaterial.ITEM_8_2,SignalMaterial.ITEM_8_3,SignalMaterial.ITEM_8_1,SignalMaterial.ITEM_8_2,SignalMaterial.ITEM_8_3 },
            { SignalMaterial.ITEM_9_1,SignalMaterial.ITEM_9_2,SignalMaterial.ITEM_9_3,SignalMaterial.ITEM_9_1,SignalMaterial.ITEM_9_2,SignalMaterial.ITEM_9_3 },
            {SignalMaterial.ITEM_10_1,SignalMaterial.ITEM_10_2,SignalMaterial.ITEM_10_3,SignalMaterial.ITEM_10_1,SignalMaterial.ITEM_10_2,SignalMaterial.ITEM_10_3},
            {SignalMaterial.ITEM_11_1,SignalMaterial.ITEM_11_2,SignalMaterial.ITEM_11_3,SignalMaterial.ITEM_11_1,SignalMaterial.ITEM_11_2,SignalMaterial.ITEM_11_3},
            {SignalMaterial.ITEM_12_1,SignalMaterial.ITEM_12_2,SignalMaterial.ITEM_12_3,SignalMaterial.ITEM_12_1,SignalMaterial.ITEM_12_2,SignalMaterial.ITEM_12_3},
            {SignalMaterial.ITEM_13_1,SignalMaterial.ITEM_13_2,SignalMaterial.ITEM_13_3,SignalMaterial.ITEM_13_1,SignalMaterial.ITEM_13_2,SignalMaterial.ITEM_13_3},
            {SignalMaterial.ITEM_14_1,SignalMaterial.ITEM_14_2,SignalMaterial.ITEM_14_3,SignalMaterial.ITEM_14_1,SignalMaterial.ITEM_14_2,SignalMaterial.ITEM_14_3},
            {SignalMaterial.ITEM_15_1,SignalMaterial.ITEM_15_2,SignalMaterial.ITEM_15_3,SignalMaterial.ITEM_15_1,SignalMaterial.ITEM_15_2,SignalMaterial.ITEM_15_3},
            {SignalMaterial.ITEM_16_1,SignalMaterial.ITEM_16_2,SignalMaterial.ITEM_16_3,SignalMaterial.ITEM_16_1,SignalMaterial.ITEM_16_2,SignalMaterial.ITEM_16_3},
            {SignalMaterial.ITEM_17_1,SignalMaterial.ITEM_17_2,SignalMaterial.ITEM_17_3,SignalMaterial.ITEM_17_1,SignalMaterial.ITEM_17_2,SignalMaterial.ITEM_17_3},
            {SignalMaterial.ITEM_18_1,SignalMaterial.ITEM_18_2,SignalMaterial.ITEM_18_3,SignalMaterial.ITEM_18_1,SignalMaterial.ITEM_18_2,SignalMaterial.ITEM_18_3},
            {SignalMaterial.ITEM_19_1,SignalMaterial.ITEM_19_2,SignalMaterial.ITEM_19_3,SignalMaterial.ITEM_19_1,SignalMaterial.ITEM_19_2,SignalMaterial.ITEM_19_3}
    };

    // 通常アイテムの生成
    public static SignalMaterial generateTypeMaterial(int type,int process, int lv) {
        // レベルを配列の範囲内に収める
        lv = Math.max( 0, Math.min(TypeMaterial.length -1, lv));
        // TypeMaterial has 19 rows, ITEM_1 to ITEM_19, each with six columns; from ITEM_7 on,
        // columns 3 to 5 repeat columns 0 to 2. Levels above 18 reuse row 18 and negative ones row
        // 0.
        switch (type) {
            // Type 1 uses columns 1, 3 and 5 for process 0, 2 and 3; type 2 uses 2, 5 and 4; every
            // other type uses 0, 4 and 3. E.g. type 2, process 3, lv 25 clamps to row 18 and
            // returns column 4, ITEM_19_2.
            case 1:
                // Any process other than 2 or 3, including 1, falls into default and takes the
                // same column as 0; every path returns, so the outer cases need no break.
                switch (process) {
                    default:
                    case 0:
                        return TypeMaterial[lv][1];
                    case 2:
                        return TypeMaterial[lv][3];
                    case 3:
                        return TypeMaterial[lv][5];
                }
            case 2:
                switch (process) {
                    default:
                    case 0:
                        return TypeMaterial[lv][2];
                    case 2:
                        return TypeMaterial[lv][5];
                    case 3:
                        return TypeMaterial[lv][4];
                }
            default:
                switch (process) {
                    default:
                    case 0:
                        return TypeMaterial[lv][0];
                    case 2:
                        return TypeMaterial[lv][4];
                    case 3:
                        return TypeMaterial[lv][3];
                }
        }
    }

    // キャラ生成
    public static GameDataChara generateCharaData(SignalCharaModel sChara, int lv) {
        GameDataChara ans = new GameDataChara();
        ans.setSignalId(sChara.Id());
        ans.setLv(lv);
        // New characters start with typeLv and form at 0; only the signal id and lv come from the
        // arguments.
        ans.setTypeLv(0);
        ans.setForm(0);
        return ans;
    }

    // 装備生成
    public static GameDataEquip generateEquipData(SignalEquip sEquip, int lv) {
        GameDataEquip ans = new GameDataEquip();
        ans.setSignalId(sEquip.Id());
        ans.setLv(lv);
        return ans;
    }

    // スキル生成
    public static GameDataSkill generateSkillData(SignalCharaModel sChara, SignalSkillAc sSkillAc, int lv) {
        GameDataSkill ans = new GameDataSkill();
        // The stored id packs character and skill through the two-argument getSkillAcId,
        // charaId*1000+acId.
        ans.setSignalId(getSkillAcId(sSkillAc.Id(), sChara.Id()));
        ans.setLv(lv);
        return ans;
    }

    // スキル生成
    public static GameDataSkill generateSkillData(SignalCharaModel sChara, SignalSkillSt sSkillSt, int lv) {
        GameDataSkill ans = new GameDataSkill();
        // The stored id packs character and skill through the two-argument getSkillStId,
        // charaId*100000+stId.
        ans.setSignalId(getSkillStId(sSkillSt.Id(), sChara.Id()));
        ans.setLv(lv);
        return ans;
    }

    // マテリアル生成
    public static GameDataMaterial generateMaterialData(SignalMaterial sMaterial, int ct) {
        GameDataMaterial ans = new GameDataMaterial();
        // Reads sMaterial.Id(), so sMaterial must be non-null; ct is stored as given.
        ans.setSignalId(sMaterial.Id());
        ans.setCt(ct);
        return ans;
    }

    // SignalSkillAcのID取得
    public static int getSkillAcId(int Id) {
        // Decodes an id built by getSkillAcId(acId, charaId): values of 100000 and up are skill-st
        // ids and give 0, others keep the low three digits, e.g. 12034 gives 34.
        if (Id >= 100000) return 0;
        return Id % 1000;
    }

    // SignalSkillStのID取得
    public static int getSkillStId(int Id) {
        // Ids below 100000 give 0 and others keep the low three digits, e.g. 300007 gives 7, so
        // stId must stay below 1000 to survive the round trip.
        if (Id < 100000) return 0;
        return Id % 1000;
    }

    // SignalCharaModelのID取得
    public static int getSkillCharaId(int Id) {
        // The 100000 threshold tells the two encodings apart: 12034 gives chara 12 and 300007
        // gives chara 3. This holds only while the ac encoding stays below 100000, that is charaId
        // below 100 with acId below 1000.
        if (Id < 100000) {
            return Id / 1000;
        }
        else {
            return Id / 100000;
        }
    }

    // ランク表示文字列
    private static final String[] RareText = {
            "ランクC","ランクB","ランクA","ランクS","ランクSS"
    };

    // ランク表示文字列取得
    public static String getRankText(int rare) {
        // rare is 1-based: 1 gives ランクC and 5 gives ランクSS; values outside 1 to 5 give an empty
        // string.
        int index = rare - 1;
        if ((index < 0) || (RareText.length <= index)) {
            return "";
        }
        return RareText[index];
    }

    // タイプ画像
    private static final SignalImage[][] TypeImage = new SignalImage[][] {
            { SignalImage.COMMAND_TYPE1_S, SignalImage.COMMAND_TYPE2_S, SignalImage.COMMAND_TYPE3_S },
            { SignalImage.COMMAND_TYPE1_L, SignalImage.COMMAND_TYPE2_L, SignalImage.COMMAND_TYPE3_L },
    };

    // タイプ画像取得
    public static SignalImage getTypeImage(int type, int level) {
        // Not bounds-checked: the first argument picks the row (0 for the _S images, 1 for the _L
        // ones) and the second the column TYPE1 to TYPE3, so they must be 0-1 and 0-2.
        return TypeImage[type][level];
    }

    // 装備種別一覧取得
    public static List<SignalEquipType> getEquipTypes(SignalSkillAc sSkill)
    {
        List<SignalEquipType> typesList = new ArrayList<SignalEquipType>();
        for (SignalEquipType item : SignalEquipType.values())
        {
            // Equip() is a bit mask; a type is included when its Id shares any set bit with it, in
            // SignalEquipType.values() order, e.g. a mask of 5 selects the types whose Id is 1 or
            // 4.
            if ((sSkill.Equip() & item.Id()) > 0)
            {
                typesList.add(item);
            }
        }
        return typesList;
    }

    // 装備種別一覧取得
    public static List<SignalEquipType> getEquipTypes(SignalSkillSt sSkill)
    {
        List<SignalEquipType> typesList = new ArrayList<SignalEquipType>();
        for (SignalEquipType item : SignalEquipType.values())
        {
            // Same bit-mask test as the SignalSkillAc overload.
            if ((sSkill.Equip() & item.Id()) > 0)
            {
                typesList.add(item);
            }
        }
        return typesList;
    }

    // 装備種別一覧取得
    public static List<SignalEquipType> getEquipTypes(SignalCharaModel sChara) {
        List<SignalEquipType> typesList = new ArrayList<SignalEquipType>();
        for (SignalEquipType item : SignalEquipType.values()) {
            // Same bit-mask test, against the character's mask.
            if ((sChara.Equip() & item.Id()) > 0) {
                typesList.add(item);
            }
        }
        return typesList;
    }

    // 装備種別の表示文字列取得
    public static String getEquipTypeStr(SignalCharaModel sChara) {
        String str = "";
        for (SignalEquipType item : SignalEquipType.values()) {
            if ((sChara.Equip() & item.Id()) > 0) {
                // Each matching name is followed by a space, so a non-empty result ends with a
                // space, and it is empty when no type matches.
                str += item.Name() + " ";
            }
        }
        return str;
    }

    // 装備種別の一致判定
    public static boolean isEqualEquipType(SignalCharaModel sChara, SignalSkillAc sSkill)
    {
        return isEqualEquipType(sChara, sSkill.Equip());
    }

    // 装備種別の一致判定
    public static boolean isEqualEquipType(SignalCharaModel sChara, SignalSkillSt sSkill)
    {
        return isEqualEquipType(sChara, sSkill.Equip());
    }

    // 装備種別の一致判定
    public static boolean isEqualEquipType(SignalCharaModel sChara, int available)
    {
        for (SignalEquipType item : SignalEquipType.values())
        {
            // Returns true at the first type that is both in the character's mask and in
            // available; bits of available held by no SignalEquipType never match.
            if ((sChara.Equip() & item.Id()) > 0)
            {
                if ((item.Id() & available) > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    // 必殺技のクリアクエスト判定
    public static boolean isCompletedQuestOf(SignalSkillAc sSkill, GameStatus status) {
        // Each skill needs the stored Q_EX5 value above a threshold that climbs by one per skill,
        // from more than 1 for SAC63 to more than 5 for SAC71; SAC73/74 and SAC75/76 test Q_EX8
        // and Q_EX12 above 5, and any other skill returns false.
        if (SignalSkillAc.SAC63.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX5) > 1);
        }
        else if (SignalSkillAc.SAC65.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX5) > 2);
        }
        else if (SignalSkillAc.SAC67.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX5) > 3);
        }
        else if (SignalSkillAc.SAC69.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX5) > 4);
        }
        else if (SignalSkillAc.SAC71.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX5) > 5);
        }
        else if (SignalSkillAc.SAC73.Id() == sSkill.Id()
                || SignalSkillAc.SAC74.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX8) > 5);
        }
        else if (SignalSkillAc.SAC75.Id() == sSkill.Id()
                || SignalSkillAc.SAC76.Id() == sSkill.Id()) {
            return (status.getMaterial(SignalMaterial.Q_EX12) > 5);
        }
        else {
            return false;
        }
    }

    // 特殊武器のクリア済みクエスト数
    public static int getCompletedQuestOfSubWeapon (GameStatus status) {
        // Counts how many of three independent conditions hold, so the result ranges from 0 to 3.
        int ans = 0;
        if (status.getMaterial(SignalMaterial.Q_EX10) > 9) {
            ans += 1;
        }
        if (status.getMaterial(SignalMaterial.Q_EX5) > 6) {
            ans += 1;
        }
        if (status.getMaterial(SignalMaterial.Q_EX13) > 5) {
            ans += 1;
        }
        return ans;
    }

    // クエストごとのチームSP上昇レベル
    public static int getTeamSpUpLvOf(GameQuest quest) {
        // Only quest Q3038 raises team SP, by 2; every other quest gives 0.
        if (SignalQuest.Q3038.Id() == quest.getInfo().Id) {
            return 2;
        }
        return 0;
    }

    // セットのインデックスを設定
    // 装備関係
    public static int generateMysetEquipIndex (int index) {
        // Set index values use separate scales: equip index*100, skill index*10000, team SP
        // 1000000 and sub weapon (index + selectIndex*36)*10000000.
        return 100 * index;
    }

    // 特殊武器の設定
    public static int generateMysetEquipSubWeaponIndex (int index, int selectIndex) {
        // E.g. index 2, selectIndex 1: (2+36)*10000000 = 380000000.
        return (index + (selectIndex * 36)) * 10000000;
    }

    // スキルの設定
    public static int generateMysetSkillIndex (int index) {
        return 10000 * index;
    }

    // クイック設定値
    public static int generateMysetTeamSpIndex () {
        return 1000000;
    }

    // Skill_ac用ID取得
    public static int getSkillAcId (int acId, int charaId) {
        // E.g. charaId 12, acId 34 gives 12034, which getSkillAcId(int) and getSkillCharaId split
        // back into 34 and 12.
        return (charaId * 1000) + acId;
    }

    // Skill_st用ID取得
    public static int getSkillStId (int stId, int charaId) {
        // E.g. charaId 3, stId 7 gives 300007; for positive charaId and non-negative stId the
        // value is at least 100000, which is how getSkillCharaId tells it from an ac id.
        return (charaId * 100000) + stId;
    }

    // タイプアップダウン値取得
    public static int getTypeUpDown(int type, int idx) {

        int down = 0;

        // Types 0, 1 and 2 form a cycle: the result is 0 when idx equals type, +1 when idx is
        // (type+2)%3 and -1 when idx is (type+1)%3, e.g. type 1 with idx 0 gives +1. Any other
        // type or idx leaves 0.
        switch (type) {
            case 0:
                if (0 == idx) {
                    down = 0;
                } else if (1 == idx) {
                    down = -1;
                } else if (2 == idx) {
                    down = 1;
                }
                break;
            case 1:
                if (0 == idx) {
                    down = 1;
                } else if (1 == idx) {
                    down = 0;
                } else if (2 == idx) {
                    down = -1;
                }
                break;
            case 2:
                if (0 == idx) {
                    down = -1;
                } else if (1 == idx) {
                    down = 1;
                } else if (2 == idx) {
                    down = 0;
                }
                break;
        }

        return down;
    }
}
