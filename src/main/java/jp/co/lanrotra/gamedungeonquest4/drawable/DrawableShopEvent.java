/*
 * Supplies the event exchange shop, with six slots whose required material, required count and
 * custom equipment are all picked by the same index from TreasureSignal, TreasureNeed and
 * CustomEquips. generateGameShop reads the inherited treasureIndex to choose the slot. It builds a
 * GameShop from that slot's material and count, then fills it with the inherited gStatus and a
 * one-entry candidate map holding that slot's equipment. TreasureText builds each slot's
 * description, and getExtraList caches records for the three distinct equipments. getRewards lists
 * 27 rewards split across the three event medals, and getMedals returns those medals. Smithing and
 * alchemy are turned off because both getters return null.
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

public class DrawableShopEvent extends DrawableShop {

    // 鍛冶・錬金は不使用
    private final SignalSmith Smith = null;
    private final SignalAlchemy Alchemy = null;

	// カスタム交換品
	private final SignalEquip[] CustomEquips = new SignalEquip[]{SignalEquip.EQUIP631, SignalEquip.EQUIP632, SignalEquip.EQUIP633,
			SignalEquip.EQUIP631, SignalEquip.EQUIP632, SignalEquip.EQUIP633};
	
	/**
	 * コンストラクタ
	 * @param rectBord
	 */
	public DrawableShopEvent(RectF rectBord) {
		super(rectBord);
	}

	// 必要記念メダル(SignalMaterial)
	public SignalMaterial[] TreasureSignal() {
		// The six entries line up by index with TreasureNeed and CustomEquips. Slots 3 to 5 all
		// use ST_STONE, so the same material appears three times, each time with a different
		// custom equipment. A new array is returned on every call, so changes a caller makes to it
		// are not kept.
		return new SignalMaterial[]{SignalMaterial.EVENT_1, SignalMaterial.EVENT_2, SignalMaterial.EVENT_3,
				SignalMaterial.ST_STONE, SignalMaterial.ST_STONE, SignalMaterial.ST_STONE};
	}
	
	// 必要記念メダル(Need)
	protected int[] TreasureNeed() {
		// Slots 0 to 2 each need 3000 of their event medal, and slots 3 to 5 each need 3 ST_STONE.
		return new int[]{3000, 3000, 3000, 3, 3, 3};
	}
	
	/**
	 * 必要記念メダルの説明を取得
	 * @return
	 */
	protected String TreasureText(int position) {
		// 必要記念メダル取得
		SignalMaterial sign = TreasureSignal()[position];
		// No entry in the current table is null, so this branch is reached only if TreasureSignal
		// is changed to contain one.
		if(sign == null) {
			return "";
		}
		// 繰り返し
		if(position >= 3) {
			// ランク取得
			int rank = GameUtil.generateTreasureRank(sign);
			// For the ST_STONE slots, the rank from GameUtil is shifted down by one before it is
			// turned into text. The equipment is taken from the slot's own index, so position 4
			// names CustomEquips[4], which is EQUIP632.
			return GameUtil.getRankText(rank - 1) + "のそうび/5%のかくりつで" + this.CustomEquips[position].Name();
		}
		else {
			// The event medal slots use a fixed rank range instead of a computed one. For example,
			// position 1 names CustomEquips[1], which is EQUIP632.
			return "ランクC～Aのそうび/5%のかくりつで" + this.CustomEquips[position].Name();
		}
	}
	
	/**
	 * 実行メッセージ取得
	 */
	protected String ExecMsg() {
		return "";
	}
	
	/**
	 * 単品交換装備取得
	 */
	protected SignalEquip ExecSingle(int pos) {
		// Returns null for every position, so no single equipment is handed out directly from this
		// shop.
		return null;
	}

	/**
	 * 交換所取得
	 * @param context
	 * @return
	 */
	@Override
	public GameShop generateGameShop(Context context) {
		// 交換所取得
		GameShop mGameShop = new GameShop(TreasureSignal()[this.treasureIndex], TreasureNeed()[this.treasureIndex]);
		// 交換所作成
		mGameShop.createData(this.gStatus, getCustomCandidates(), context);
		// 返す
		return mGameShop;
	}
	
	/**
	 * カスタムキャンディデート
	 * @return
	 */
	private Map<Integer, SignalEquip[]> getCustomCandidates() {
		// The map is rebuilt on every call because its one entry depends on treasureIndex. A
		// cached map would keep the first slot's equipment after the selection changes. Key 5
		// holds the selected slot's equipment; with treasureIndex 3 that is CustomEquips[3], which
		// is EQUIP631.
		Map<Integer, SignalEquip[]> mCustomCandidates = new HashMap<Integer, SignalEquip[]>();
		// ５
		mCustomCandidates.put(new Integer(5), new SignalEquip[]{this.CustomEquips[this.treasureIndex]});
		return mCustomCandidates;
	}
	
	/**
	 * Filled on the first call to getExtraList and reused afterwards, so every caller receives the
	 * same list instance.
	 */
	private List<GameDataEquip> extraList = null;
	/**
	 * エクストラ装備取得
	 * @return
	 */
	@Override
	public List<GameDataEquip> getExtraList() {
		// null ?
		if(this.extraList == null) {
			// Only indices 0 to 2 are added because entries 3 to 5 repeat the same three
			// equipments. Each record is created with the second argument set to 1.
			this.extraList = new ArrayList<GameDataEquip>();
			this.extraList.add(GameUtil.generateEquipData(this.CustomEquips[0], 1));
			this.extraList.add(GameUtil.generateEquipData(this.CustomEquips[1], 1));
			this.extraList.add(GameUtil.generateEquipData(this.CustomEquips[2], 1));
		}
		// 返す
		return this.extraList;
	}

	/**
	 * 該当する鍛冶の作業
	 * @return
	 */
	@Override
	public SignalSmith getSmith() {
		return this.Smith;
	}

	/**
	 * 該当する錬金の作業
	 * @return
	 */
	@Override
	public SignalAlchemy getAlchemy() {
		return this.Alchemy;
	}

	/**
	 * クエストの報酬
	 * @return
	 */
	@Override
	public List<GameReward> getRewards() {
		// A fresh list of 27 rewards is built on each call, and the medals rotate EVENT_1,
		// EVENT_2, EVENT_3 through it, nine rewards per medal. For n from 1 to 6, each group of
		// three grants 3 ITEM_n_4, 3 ITEM_n_5 or 3 ITEM_n_6, and the sixth argument is 105 times
		// n, giving 105 through 630. After those come 1 ST_STONE at 2100, 1 EQUIP_EXX at 4200 and
		// 30 TREASURE_5 at 63000.
		List<GameReward> mRewards = new ArrayList<GameReward>();
		// 三種メダルで発行する報酬
		
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD1.Id(), 20160831, 1, SignalMaterial.ITEM_1_4.Id(), 3, 105, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD2.Id(), 20160831, 1, SignalMaterial.ITEM_1_5.Id(), 3, 105, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD3.Id(), 20160831, 1, SignalMaterial.ITEM_1_6.Id(), 3, 105, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD4.Id(), 20160831, 1, SignalMaterial.ITEM_2_4.Id(), 3, 210, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD5.Id(), 20160831, 1, SignalMaterial.ITEM_2_5.Id(), 3, 210, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD6.Id(), 20160831, 1, SignalMaterial.ITEM_2_6.Id(), 3, 210, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD7.Id(), 20160831, 1, SignalMaterial.ITEM_3_4.Id(), 3, 315, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD8.Id(), 20160831, 1, SignalMaterial.ITEM_3_5.Id(), 3, 315, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD9.Id(), 20160831, 1, SignalMaterial.ITEM_3_6.Id(), 3, 315, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD10.Id(), 20160831, 1, SignalMaterial.ITEM_4_4.Id(), 3, 420, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD11.Id(), 20160831, 1, SignalMaterial.ITEM_4_5.Id(), 3, 420, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD12.Id(), 20160831, 1, SignalMaterial.ITEM_4_6.Id(), 3, 420, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD13.Id(), 20160831, 1, SignalMaterial.ITEM_5_4.Id(), 3, 525, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD14.Id(), 20160831, 1, SignalMaterial.ITEM_5_5.Id(), 3, 525, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD15.Id(), 20160831, 1, SignalMaterial.ITEM_5_6.Id(), 3, 525, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD16.Id(), 20160831, 1, SignalMaterial.ITEM_6_4.Id(), 3, 630, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD17.Id(), 20160831, 1, SignalMaterial.ITEM_6_5.Id(), 3, 630, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD18.Id(), 20160831, 1, SignalMaterial.ITEM_6_6.Id(), 3, 630, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD19.Id(), 20160831, 1, SignalMaterial.ST_STONE.Id(), 1, 2100, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD20.Id(), 20160831, 1, SignalMaterial.ST_STONE.Id(), 1, 2100, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD21.Id(), 20160831, 1, SignalMaterial.ST_STONE.Id(), 1, 2100, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD22.Id(), 20160831, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 4200, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD23.Id(), 20160831, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 4200, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD24.Id(), 20160831, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 4200, SignalMaterial.EVENT_3, 0 ));
		// 記念メダル１
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD25.Id(), 20160831, 1, SignalMaterial.TREASURE_5.Id(), 30, 63000, SignalMaterial.EVENT_1, 0 ));
		// 記念メダル２
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD26.Id(), 20160831, 1, SignalMaterial.TREASURE_5.Id(), 30, 63000, SignalMaterial.EVENT_2, 0 ));
		// 記念メダル３
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD27.Id(), 20160831, 1, SignalMaterial.TREASURE_5.Id(), 30, 63000, SignalMaterial.EVENT_3, 0 ));

		// 報酬を返す
		return mRewards;
	}
	
	/**
	 * 対象メダル取得
	 * @return
	 */
	@Override
	public List<SignalMaterial> getMedals() {
		// Lists the three event medals in slot order. ST_STONE is left out even though it backs
		// slots 3 to 5.
		List<SignalMaterial> mLocks = new ArrayList<SignalMaterial>();
		// メダル
		mLocks.add(SignalMaterial.EVENT_1);
		mLocks.add(SignalMaterial.EVENT_2);
		mLocks.add(SignalMaterial.EVENT_3);
		// 返す
		return mLocks;
	}

}
