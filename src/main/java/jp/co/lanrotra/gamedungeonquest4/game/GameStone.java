/*
 * Static catalog of four stone packs, each described by a product id, price, stone count and
 * request code, plus one separate id used for a review entry. Each getter compares the given id
 * with these constants in turn and returns the matching pack's value. An unknown id gets an empty
 * string or 0.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

public class GameStone {

	// ============================================================
	// 内部定数／表示用
	// ============================================================
	public static final String STONE_NAME = "ルナストーン";

	// ============================================================
	// 内部定数／周回購入用
	// ============================================================
	private static final String BUY_STONE1_ID = "game_dungeon_quest_4_01";
	private static final int BUY_STONE1_COST = 100;
	private static final int BUY_STONE1_NUM = 3;
	private static final int BUY_STONE1_REQUEST_CODE = 1003;

	private static final String BUY_STONE2_ID = "game_dungeon_quest_4_02";
	private static final int BUY_STONE2_COST = 500;
	private static final int BUY_STONE2_NUM = 18;
	private static final int BUY_STONE2_REQUEST_CODE = 1018;

	private static final String BUY_STONE3_ID = "game_dungeon_quest_4_03";
	private static final int BUY_STONE3_COST = 900;
	private static final int BUY_STONE3_NUM = 36;
	private static final int BUY_STONE3_REQUEST_CODE = 1036;

	private static final String BUY_STONE4_ID = "game_dungeon_quest_4_04";
	private static final int BUY_STONE4_COST = 2700;
	private static final int BUY_STONE4_NUM = 108;
	private static final int BUY_STONE4_REQUEST_CODE = 1108;

	/**
	 * Produces the stone name, then the count zero-padded to two digits, then the price; for pack
	 * 1 the count appears as 03 and the price as 100.
	 */
	private static final String BUY_STONE_LIST_NAME = STONE_NAME+" %02dこ %dえん";
	private static final String BUY_STONE_LIST_NAME_FOR_REVIEW = "レビューをかいてルナストーンGET";

	// ============================================================
	// 内部定数／レビュー用
	// ============================================================
	private static final String BUY_STONER_ID = "market://details?id=jp.co.lanrotra.gamedungeonquest4";

	// ============================================================
	// Getter
	// ============================================================
	/**
	 * 商品IDの一覧を取得します。
	 *
	 * @return 商品IDの一覧
	 */
	public static String[] getBuyStoneIds(){
		// Lists only the four paid packs; the review id is left out and is available from
		// getBuyStoneIdForReview.
		return new String[]{
				BUY_STONE1_ID
				,BUY_STONE2_ID
				,BUY_STONE3_ID
				,BUY_STONE4_ID
		};
	}
	
	/**
	 * リストに表示するアイテム名を取得します。
	 *
	 * @param id 商品ID
	 * @return アイテム名
	 */
	public static String getBuyStoneListName(String id){
		// The review id also gets a fixed list name here, while getBuyStoneRequestCode,
		// getBuyStoneNum and getBuyStoneCost return 0 for it.
		if(BUY_STONE1_ID.equals(id)){
			return String.format(BUY_STONE_LIST_NAME, BUY_STONE1_NUM, BUY_STONE1_COST);
		}else
			if(BUY_STONE2_ID.equals(id)){
				return String.format(BUY_STONE_LIST_NAME, BUY_STONE2_NUM, BUY_STONE2_COST);
			}else
				if(BUY_STONE3_ID.equals(id)){
					return String.format(BUY_STONE_LIST_NAME, BUY_STONE3_NUM, BUY_STONE3_COST);
				}else
				if(BUY_STONE4_ID.equals(id)){
					return String.format(BUY_STONE_LIST_NAME, BUY_STONE4_NUM, BUY_STONE4_COST);
				}else
				if(BUY_STONER_ID.equals(id)){
					return BUY_STONE_LIST_NAME_FOR_REVIEW;
				}

		// Any other id, including null, gives an empty name, since equals is called on the
		// constants.
		return "";
	}
	
	/**
	 * 消費パックのリクエストコードを取得します。
	 *
	 * @param id 商品ID
	 * @return リクエストコード
	 */
	public static int getBuyStoneRequestCode(String id){
		if(BUY_STONE1_ID.equals(id)){
			return BUY_STONE1_REQUEST_CODE;
		}else
			if(BUY_STONE2_ID.equals(id)){
				return BUY_STONE2_REQUEST_CODE;
			}else
				if(BUY_STONE3_ID.equals(id)){
					return BUY_STONE3_REQUEST_CODE;
				}else
				if(BUY_STONE4_ID.equals(id)){
					return BUY_STONE4_REQUEST_CODE;
				}
		// Unknown ids, including the review id, return 0.
		return 0;
	}
	
	/**
	 * 消費パックの個数を取得します。
	 *
	 * @param id 商品ID
	 * @return 購入した後の個数
	 */
	public static int getBuyStoneNum(String id){
		// The count comes from the pack constants, for example 18 for the second pack.
		if(BUY_STONE1_ID.equals(id)){
			return BUY_STONE1_NUM;
		}else
			if(BUY_STONE2_ID.equals(id)){
				return BUY_STONE2_NUM;
			}else
				if(BUY_STONE3_ID.equals(id)){
					return BUY_STONE3_NUM;
				}else
				if(BUY_STONE4_ID.equals(id)){
					return BUY_STONE4_NUM;
				}
		return 0;
	}
	
	/**
	 * 消費パックのコストを取得します。
	 *
	 * @param id 商品ID
	 * @return コスト
	 */
	public static int getBuyStoneCost(String id){
		// The cost is the same number shown as the price in the list name.
		if(BUY_STONE1_ID.equals(id)){
			return BUY_STONE1_COST;
		}else
			if(BUY_STONE2_ID.equals(id)){
				return BUY_STONE2_COST;
			}else
				if(BUY_STONE3_ID.equals(id)){
					return BUY_STONE3_COST;
				}else
				if(BUY_STONE4_ID.equals(id)){
					return BUY_STONE4_COST;
				}
		return 0;
	}
	
	/**
	 * レビュー取得用の商品IDを取得します。
	 *
	 * @return 商品ID
	 */
	public static String getBuyStoneIdForReview(){
		return BUY_STONER_ID;
	}
}
