/*
 * Sets up an event shop that trades four materials for gear and ties three fixed custom equips to
 * treasure ranks 3 to 5. The base DrawableShop reads TreasureSignal and TreasureNeed as parallel
 * arrays. generateGameShop uses the inherited treasureIndex to pick one material and cost pair,
 * then passes GameShop the map from rank to equip candidates. The candidate map and the extra list
 * are built on first call and reused after that, while rewards and medals are rebuilt on every
 * call.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.game.GameShop;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

public class DrawableShopExtra3 extends DrawableShop {

    /**
     * Neither this field nor Alchemy below is ever set to anything but null, so getSmith and
     * getAlchemy return null.
     */
    private final SignalSmith Smith = null;
    private final SignalAlchemy Alchemy = null;

    /**
     * Order matters here: index i belongs to rank i+3 in TreasureText and getCustomCandidates, and
     * ExecSingle returns indexes 0 and 1.
     */
    private final SignalEquip[] CustomEquips = { SignalEquip.EQUIP360, SignalEquip.EQUIP460, SignalEquip.EQUIP580 };
    private Map<Integer, SignalEquip[]> customCandidates = null;
    private List<GameDataEquip> extraList = null;

    public DrawableShopExtra3(RectF area) {
        super(area);
    }


    @Override
    public SignalMaterial[] TreasureSignal() {
        return new SignalMaterial[] { SignalMaterial.ONLINE_5, SignalMaterial.ONLINE_6, SignalMaterial.TREASURE_5, SignalMaterial.ST_STONE };
    }
    @Override
    protected int[] TreasureNeed() {
        // Costs line up by index with TreasureSignal: the two online materials cost 2000 each, and
        // TREASURE_5 and ST_STONE cost 3 each.
        return new int[] { 2000, 2000, 3, 3 };
    }
    @Override
    protected String TreasureText(int index) {
        SignalMaterial sm = TreasureSignal()[index];
        if(sm == null) { return ""; }

        if(sm.Id() == SignalMaterial.ST_STONE.Id()) {
            // The rank label is one below the stone's own treasure rank, followed by fixed text
            // and the name of the third custom equip.
            return GameUtil.getRankText(GameUtil.generateTreasureRank(sm)-1) + "のそうび/5%のかくりつで" + CustomEquips[2].Name(); }
        else if(sm.Id() == SignalMaterial.TREASURE_5.Id()) { return "ランクC～Sのそうび/5%のかくりつで" + CustomEquips[2].Name(); }
        else {
        	// Subtracting 3 maps ranks 3, 4 and 5 to CustomEquips indexes 0, 1 and 2, so a rank of
        	// 4 names the second equip; any rank outside 3 to 5 falls outside the array.
        	return CustomEquips[(GameUtil.generateTreasureRank(sm)-3)].Name(); }
    }
    @Override
    protected String ExecMsg() {
        return "";
    }
    @Override
    protected SignalEquip ExecSingle(int index) {
        // Only the first two slots, the two online materials, resolve to a single equip; any other
        // index gives null.
        if(index == 0 || index == 1) { return CustomEquips[index]; } else {
            return null;
        }
    }
    @Override
    public GameShop generateGameShop(Context context) {
        // treasureIndex must be a valid index into both arrays, since the material and its cost
        // are read from the same position.
        GameShop gShop = new GameShop(TreasureSignal()[treasureIndex], TreasureNeed()[treasureIndex]);
        gShop.createData(gStatus, getCustomCandidates(), context);
        return gShop;
    }
    private Map<Integer, SignalEquip[]> getCustomCandidates() {
        if(customCandidates == null) {
            // keyed by treasure rank
            customCandidates = new HashMap<>();
            // Uses the same rank-minus-3 mapping as TreasureText, with each rank offering exactly
            // one equip.
            customCandidates.put(3, new SignalEquip[] { CustomEquips[0] });
            customCandidates.put(4, new SignalEquip[] { CustomEquips[1] });
            customCandidates.put(5, new SignalEquip[] { CustomEquips[2] });
        }
        return customCandidates;
    }
    @Override
    public List<GameDataEquip> getExtraList() {
        if(extraList == null) {
            extraList = new ArrayList<>();
            // Entries follow CustomEquips order, and each is generated with 1 as the second
            // argument.
            extraList.add(GameUtil.generateEquipData(CustomEquips[0], 1));
            extraList.add(GameUtil.generateEquipData(CustomEquips[1], 1));
            extraList.add(GameUtil.generateEquipData(CustomEquips[2], 1));
        }
        return extraList;
    }
    @Override
    public SignalSmith getSmith() {
        return Smith;
    }
    @Override
    public SignalAlchemy getAlchemy() {
        return Alchemy;
    }
    @Override
    public List<GameReward> getRewards() {
        List<GameReward> rList = new ArrayList<>();
        // A fresh list is built on each call; the first reward pairs TREASURE_5 with
        // TreasureSignal()[0] and 15000, and the other four use TreasureSignal()[1] with 30000,
        // 30000, 270000 and 810000.
        rList.add(new GameReward(SignalMaterial.EVENT_REWARD301.Id(), 20180201, 1, SignalMaterial.TREASURE_5.Id(), 3, 15000, TreasureSignal()[0], 0));
        rList.add(new GameReward(SignalMaterial.EVENT_REWARD302.Id(), 20180201, 1, SignalMaterial.ST_STONE.Id(), 3, 30000, TreasureSignal()[1], 0));
        rList.add(new GameReward(SignalMaterial.EVENT_REWARD303.Id(), 20180201, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 30000, TreasureSignal()[1], 0));
        rList.add(new GameReward(SignalMaterial.EVENT_REWARD304.Id(), 20180201, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 270000, TreasureSignal()[1], 0));
        rList.add(new GameReward(SignalMaterial.EVENT_REWARD305.Id(), 20180201, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 810000, TreasureSignal()[1], 0));
        return rList;
    }
    @Override
    public List<SignalMaterial> getMedals() {
        List<SignalMaterial> mList = new ArrayList<>();
        // The medals are the first two treasure materials, ONLINE_5 and ONLINE_6, in that order.
        mList.add(TreasureSignal()[0]);
        mList.add(TreasureSignal()[1]);
        return mList;
    }
}
