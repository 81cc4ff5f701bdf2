package jp.co.lanrotra.gamedungeonquest4.data;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/** キャラデータ */
public class GameDataChara extends GameData  {
	/**
	 * The model is looked up on first use and then cached; it is not cleared when setSignalId
	 * changes C0.
	 */
	private SignalCharaModel signal = null;

	/**
	 * コンストラクタ
	 */
	public GameDataChara(){
		super();
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameDataChara(GameDataData dat){
		super(dat);
	}
	/**
	 * シグナルID セット
	 * @param int sigId
	 */
	public void setSignalId(int sigId) {
		this.setC0(sigId);
	}
	/**
	 * レベル セット
	 * @param int lv
	 */
	public void setLv(int lv) {
		this.setC1(lv);
	}
	/**
	 * タイプレベル セット
	 * @param int tlv
	 */
	public void setTypeLv(int tlv) {
		this.setC2(tlv);
	}
	/**
	 * 形態 セット
	 * @param int form
	 */
	public void setForm(int form) {
		this.setC3(form);
	}
	/**
	 * シグナルID 取得
	 * @return int sigId
	 */
	public int getSignalId() {
		return this.getC0();
	}
	/**
	 * レベル 取得
	 * @return int lv
	 */
	public int getLv() {
		return this.getC1();
	}
	/**
	 * タイプレベル 取得
	 * @return int tlv
	 */
	public int getTypeLv() {
		return this.getC2();
	}
	/**
	 * 形態 取得
	 * @return int form
	 */
	public int getForm() {
		return this.getC3();
	}
	/**
	 * シグナルモデル 取得
	 * @return SignalCharaModel
	 */
	public SignalCharaModel getSignal() {
		if (this.signal == null) {
			// After a signal ID change on the same object, this still returns the old model.
			this.signal = SignalCharaModel.findByID(getSignalId());
		}
		return this.signal;
	}
	/**
	 * １キャラ タイプ別レベル取得
	 * @param SignalEquipType type
	 * @return この１キャラの指定タイプレベル
	 */
	public int getTypeLv(SignalEquipType type) {
		return getTypeLv(getTypeIndex(type));
	}
	/**
	 * １キャラ タイプ別レベルセット
	 * @param int value
	 * @param SignalEquipType type
	 */
	public void setTypeLv(int value, SignalEquipType type) {
		setTypeLv(value, getTypeIndex(type));
	}
	/**
	 * １キャラ タイプインデックス別レベル取得
	 * @param int index
	 * @return この１キャラの指定タイプインデックスレベル
	 */
	public int getTypeLv(int index) {
		// The type level packs three two-digit levels into C2: index 0 in the ones and tens, 1 in
		// the hundreds, 2 in the ten-thousands. For example, 30512 decodes to 12, 5 and 3.
		int lv = this.getTypeLv();
		switch(index)
		{
		case 0:
			lv = lv % 100;
			break;
		case 1:
			lv = (lv / 100) % 100;
			break;
		case 2:
			lv = (lv / 10000) % 100;
			break;
		// Any index outside 0 to 2, including the type count returned by getTypeIndex for an
		// unknown type, reads as level 0.
		default:
			lv = 0;
			break;
		}
		return lv;
	}
	/**
	 * １キャラ タイプ別レベルセット
	 * @param int value
	 * @param int index
	 */
	public void setTypeLv(int value, int index) {
		int lv0 = getTypeLv(0);
		int lv1 = getTypeLv(1);
		int lv2 = getTypeLv(2);

		switch(index)
		{
		case 0:
			lv0 = value;
			break;
		case 1:
			lv1 = value;
			break;
		case 2:
			lv2 = value;
			break;
		}
		// The levels are repacked, so each one must stay within 0 to 99 or it spills into the next
		// slot; 100 at index 0 would add 1 to index 1. An out-of-range index rewrites the stored
		// levels unchanged.
		setTypeLv(lv2 * 10000 + lv1 * 100 + lv0);
	}
	/**
	 * タイプに該当するインデックス取得
	 * @param SignalEquipType type
	 * @return 該当するインデックス（無い場合は件数）
	 */
	public int getTypeIndex(SignalEquipType type) {
		// The index is the position of the type in the character's equip-type list, matched by Id.
		// If no type matches, the list size is returned.
		int index = 0;
		for (SignalEquipType t : GameUtil.getEquipTypes(getSignal())) {
			if (t.Id() == type.Id()) {
				break;
			}
			index++;
		}
		return index;
	}
}
