package jp.co.lanrotra.gamedungeonquest4.data;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/** スキルデータ */
public class GameDataSkill extends GameData  {

	/**
	 * The three models are each cached separately. One signal ID can yield any mix of active,
	 * status and character models, and an ID of 0 from GameUtil means that kind does not exist.
	 */
	private SignalSkillAc signalAc = null;
	private SignalSkillSt signalSt = null;
	private SignalCharaModel signalChara = null;

	/**
	 * コンストラクタ
	 */
	public GameDataSkill(){
		super();
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameDataSkill(GameDataData dat){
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
	 * アクティブシグナルモデル 取得
	 * @return SignalSkillAc
	 */
	public SignalSkillAc getSignalOfAc() {
		int signalAcId = GameUtil.getSkillAcId(getSignalId());
		// A zero ID returns null before the cache is checked, so a cached model is only returned
		// while the current ID still maps to a non-zero value.
		if (signalAcId == 0) {
			return null;
		}
		if (this.signalAc == null) {
			this.signalAc = SignalSkillAc.findByID(signalAcId);
		}
		return this.signalAc;
	}
	/**
	 * ステータスシグナルモデル 取得
	 * @return SignalSkillSt
	 */
	public SignalSkillSt getSignalOfSt() {
		int signalStId = GameUtil.getSkillStId(getSignalId());
		if (signalStId == 0) {
			return null;
		}
		if (this.signalSt == null) {
			this.signalSt = SignalSkillSt.findByID(signalStId);
		}
		return this.signalSt;
	}
	/**
	 * 特技キャラシグナルモデル 取得
	 * @return SignalCharaModel
	 */
	public SignalCharaModel getSignalOfChara() {
		int signalCharaId = GameUtil.getSkillCharaId(getSignalId());
		if (signalCharaId == 0) {
			return null;
		}
		if (this.signalChara == null) {
			this.signalChara = SignalCharaModel.findByID(signalCharaId);
		}
		return this.signalChara;
	}
}
