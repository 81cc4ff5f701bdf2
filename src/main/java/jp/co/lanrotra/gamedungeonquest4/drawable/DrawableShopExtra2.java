/*
 * Supplies a second online-medal exchange shop with four slots: ONLINE_3 and ONLINE_4 at 2000
 * each, then TREASURE_5 and ST_STONE at 3 each. The three custom equipments are EQUIP359, EQUIP459
 * and EQUIP579. ExecSingle returns the first two for the online slots, and generateGameShop passes
 * a cached map that links keys 3, 4 and 5 to all three. TreasureText builds slot descriptions,
 * getRewards ties five rewards to the two online medals, and smithing and alchemy are turned off
 * by returning null.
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

public class DrawableShopExtra2 extends DrawableShop {

    // 鍛冶・錬金は不使用
    private final SignalSmith Smith = null;
    private final SignalAlchemy Alchemy = null;
	
	// カスタム交換品
	private final SignalEquip[] CustomEquips = new SignalEquip[]{SignalEquip.EQUIP359, SignalEquip.EQUIP459, SignalEquip.EQUIP579};
	// カスタムキャンディデート
	private Map<Integer, SignalEquip[]> customCandidates = null;
	private List<GameDataEquip> extraList = null;
	
	/**
	 * コンストラクタ
	 * @param rectBord
	 */
	public DrawableShopExtra2(RectF rectBord) {
		super(rectBord);
	}

	// 必要記念メダル(SignalMaterial)
	public SignalMaterial[] TreasureSignal() {
		// The index lines up with TreasureNeed. The inherited treasureIndex picks one of the four
		// slots when generateGameShop runs.
		return new SignalMaterial[]{SignalMaterial.ONLINE_3, SignalMaterial.ONLINE_4,
				SignalMaterial.TREASURE_5, SignalMaterial.ST_STONE};
	}
	
	// 必要記念メダル(Need)
	protected int[] TreasureNeed() {
		return new int[]{2000, 2000, 3, 3};
	}
	
	/**
	 * 必要記念メダルの説明を取得
	 * @return
	 */
	protected String TreasureText(int position) {
		// 必要記念メダル取得
		SignalMaterial sign = TreasureSignal()[position];
		if(sign == null) {
			return "";
		}
		// 指定情報
		if(sign.Id() == SignalMaterial.ST_STONE.Id()) {
			// ランク取得
			int rank = GameUtil.generateTreasureRank(sign);
			// The ST_STONE slot builds its text from the rank minus one and always names the third
			// equipment, EQUIP579.
			return GameUtil.getRankText(rank - 1) + "のそうび/5%のかくりつで" + this.CustomEquips[2].Name();
		}
		else if(sign.Id() == SignalMaterial.TREASURE_5.Id()) {
			// The TREASURE_5 slot shows a fixed rank range and also names EQUIP579.
			return "ランクC～Sのそうび/5%のかくりつで" + this.CustomEquips[2].Name();
		}
		else {
			// ランク取得
			int rank = GameUtil.generateTreasureRank(sign);
			// Rank minus 3 becomes the array index, so ranks 3 to 5 select indices 0 to 2. For
			// example, a rank of 3 names EQUIP359, and any rank outside 3 to 5 would overrun the
			// array.
			return this.CustomEquips[rank - 3].Name();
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
	protected SignalEquip ExecSingle(int position) {
		SignalEquip ret = null;
		// オンライン交換品の場合
		if(position == 0 || position == 1) {
			// Position 0 yields EQUIP359 and position 1 yields EQUIP459. The TREASURE_5 and
			// ST_STONE positions return null.
			ret = CustomEquips[position];
		}
		// 返す
		return ret;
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
		// null ?
		if(this.customCandidates == null) {
			// Created on the first call and then reused, since no entry depends on the selected
			// slot. Subtracting 3 from each key gives the CustomEquips index, the same rule
			// TreasureText uses.
			this.customCandidates = new HashMap<Integer, SignalEquip[]>();
			// ３
			this.customCandidates.put(new Integer(3), new SignalEquip[]{this.CustomEquips[0]});
			// ４
			this.customCandidates.put(new Integer(4), new SignalEquip[]{this.CustomEquips[1]});
			// ５
			this.customCandidates.put(new Integer(5), new SignalEquip[]{this.CustomEquips[2]});
		}
		// 返す
		return this.customCandidates;
	}
	
	/**
	 * エクストラ装備取得
	 * @return
	 */
	@Override
	public List<GameDataEquip> getExtraList() {
		// null ?
		if(this.extraList == null) {
			// Lazily built once, so every caller after the first shares this list of three
			// records, each created with 1.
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
		// Five rewards are created on each call. The first is tied to ONLINE_3 and the other four
		// to ONLINE_4. The sixth argument runs 15000, 30000, 30000, 270000 and 810000.
		List<GameReward> mRewards = new ArrayList<GameReward>();
		// 二種メダルで発行する報酬
		
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD201.Id(), 20180101, 1, SignalMaterial.TREASURE_5.Id(), 3, 15000, TreasureSignal()[0], 0 ));
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD202.Id(), 20180101, 1, SignalMaterial.ST_STONE.Id(), 3, 30000, TreasureSignal()[1], 0 ));
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD203.Id(), 20180101, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 30000, TreasureSignal()[1], 0 ));
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD204.Id(), 20180101, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 270000, TreasureSignal()[1], 0 ));
		mRewards.add(new GameReward(SignalMaterial.EVENT_REWARD205.Id(), 20180101, 1, SignalMaterial.EQUIP_EXX.Id(), 1, 810000, TreasureSignal()[1], 0 ));

		// 報酬を返す
		return mRewards;
	}

	/**
	 * 対象メダル取得
	 * @return
	 */
	@Override
	public List<SignalMaterial> getMedals() {
		// Returns only ONLINE_3 and ONLINE_4, read from TreasureSignal so they match slots 0 and
		// 1.
		List<SignalMaterial> mLocks = new ArrayList<SignalMaterial>();
		// メダル
		mLocks.add(TreasureSignal()[0]);
		mLocks.add(TreasureSignal()[1]);
		// 返す
		return mLocks;
	}

}
