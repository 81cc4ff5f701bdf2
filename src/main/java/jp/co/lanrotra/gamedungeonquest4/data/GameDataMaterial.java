package jp.co.lanrotra.gamedungeonquest4.data;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

/** 素材データ */
public class GameDataMaterial extends GameData  {
	/**
	 * The model is cached on first call and is not reset by setSignalId.
	 */
	private SignalMaterial signal = null;

	/**
	 * コンストラクタ
	 */
	public GameDataMaterial(){
		super();
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameDataMaterial(GameDataData dat){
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
	 * 個数 セット
	 * @param int ct
	 */
	public void setCt(int ct) {
		// The count is stored in C1, the same slot other kinds use for level.
		this.setC1(ct);
	}
	/**
	 * シグナルID 取得
	 * @return int sigId
	 */
	public int getSignalId() {
		return this.getC0();
	}
	/**
	 * 個数 取得
	 * @return int ct
	 */
	public int getCt() {
		return this.getC1();
	}
	/**
	 * シグナルモデル 取得
	 * @return SignalMaterial
	 */
	public SignalMaterial getSignal() {
		if (this.signal == null) {
			this.signal = SignalMaterial.findByID(getSignalId());
		}
		return this.signal;
	}
}
