/*
 * Sets up the standard shop: six treasure materials, each traded for gear whose rank comes from
 * the material itself. The base DrawableShop reads TreasureSignal and TreasureNeed as parallel
 * arrays, and generateGameShop picks one pair by the inherited treasureIndex and passes no custom
 * candidate map. ExecSingle, getExtraList, getSmith, getAlchemy, getRewards and getMedals all
 * return null, so this shop has none of those features.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.game.GameShop;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

public class DrawableShopNormal extends DrawableShop {

	public DrawableShopNormal(RectF area) {
		super(area);
	}


    @Override
    public SignalMaterial[] TreasureSignal() {
        return new SignalMaterial[] { SignalMaterial.TREASURE_1, SignalMaterial.TREASURE_2, SignalMaterial.TREASURE_3,
        		SignalMaterial.TREASURE_4, SignalMaterial.TREASURE_5, SignalMaterial.ST_STONE };
    }
    @Override
    protected int[] TreasureNeed() {
        // Costs line up by index with TreasureSignal: the four basic treasures cost 1 each, and
        // TREASURE_5 and ST_STONE cost 3 each.
        return new int[] { 1, 1, 1, 1, 3, 3 };
    }
    @Override
    protected String TreasureText(int index) {
        SignalMaterial sm = TreasureSignal()[index];
        if(sm == null) { return ""; }

        if(sm.Id() == SignalMaterial.ST_STONE.Id()) {
            // ST_STONE shows the rank label one below its treasure rank, then fixed text, then the
            // label of the stone's own rank.
            return GameUtil.getRankText(GameUtil.generateTreasureRank(sm)-1) + "のそうび/5%のかくりつで" + GameUtil.getRankText(GameUtil.generateTreasureRank(sm)); }
        else if(sm.Id() == SignalMaterial.TREASURE_5.Id()) {
            // TREASURE_5 shows fixed text for its range, then the label of its own treasure rank.
            return "ランクC～Sのそうび/5%のかくりつで" + GameUtil.getRankText(GameUtil.generateTreasureRank(sm)); }
        else {
            // Ordinary treasures show only the label of their own rank, followed by fixed text.
            return GameUtil.getRankText(GameUtil.generateTreasureRank(sm)) + "のそうび"; }
    }
    @Override
    protected String ExecMsg() {
        return "";
    }
    @Override
    protected SignalEquip ExecSingle(int index) {
        return null;
    }
    @Override
    public GameShop generateGameShop(Context context) {
        GameShop gShop = new GameShop(TreasureSignal()[treasureIndex], TreasureNeed()[treasureIndex]);
        // Passing null means no rank-to-equip candidate map, unlike DrawableShopExtra3, which
        // passes one.
        gShop.createData(gStatus, null, context);
        return gShop;
    }
    @Override
    public List<GameDataEquip> getExtraList() {
        return null;
    }
    @Override
    public SignalSmith getSmith() {
        return null;
    }
    @Override
    public SignalAlchemy getAlchemy() {
        return null;
    }
    @Override
    public List<GameReward> getRewards() {
        return null;
    }
    @Override
    public List<SignalMaterial> getMedals() {
        return null;
    }
}
