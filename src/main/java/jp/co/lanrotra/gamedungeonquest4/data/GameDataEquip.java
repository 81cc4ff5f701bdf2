package jp.co.lanrotra.gamedungeonquest4.data;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;

/** 装備品データ */
public class GameDataEquip extends GameData  {
	/**
	 * The model is cached on first lookup and is not refreshed when the signal ID changes.
	 */
	private SignalEquip signal = null;

	/**
	 * コンストラクタ
	 */
	public GameDataEquip(){
		super();
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameDataEquip(GameDataData dat){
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
	 * 鍛冶師 セット
	 * @param int smith
	 */
	public void setSmith(int smith) {
		// Smith and alchemy values share the general slots C2 and C3 with other record kinds, so
		// the meaning depends only on the table the row came from.
		this.setC2(smith);
	}
	/**
	 * 錬金術師 セット
	 * @param int alchemy
	 */
	public void setAlchemy(int alchemy) {
		this.setC3(alchemy);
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
	 * 鍛冶師 取得
	 * @return int smith
	 */
	public int getSmith() {
		return this.getC2();
	}
	/**
	 * 錬金術師 取得
	 * @return int alchemy
	 */
	public int getAlchemy() {
		return this.getC3();
	}
	/**
	 * シグナルモデル 取得
	 * @return SignalEquip
	 */
	public SignalEquip getSignal() {
		if (this.signal == null) {
			this.signal = SignalEquip.findByID(getSignalId());
		}
		return this.signal;
	}
}
