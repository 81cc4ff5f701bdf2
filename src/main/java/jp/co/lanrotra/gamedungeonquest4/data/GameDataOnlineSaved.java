package jp.co.lanrotra.gamedungeonquest4.data;

/** オンラインセーブロックデータ */
public class GameDataOnlineSaved extends GameData  {

	/** コンストラクタ */
	public GameDataOnlineSaved(){
		super();
	}
	/**
	 * コンストラクタ
	 *
	 * @param int saved
	 */
	public GameDataOnlineSaved(int saved){
		super();
		// The saved flag lives in the Lock field instead of a general value.
		setSaved(saved);
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameDataOnlineSaved(GameDataData dat){
		super(dat);
	}
	/**
	 * セーブフラグセット
	 *
	 * @param int saved
	 */
	public void setSaved(int saved) {
		this.setLock(saved);
	}
	/**
	 * セーブフラグ 取得
	 *
	 * @return int saved
	 */
	public int getSaved() {
		return this.getLock();
	}
}
