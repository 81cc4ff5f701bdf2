package jp.co.lanrotra.gamedungeonquest4.data;

/** ゲームデータ（共通） */
public interface GameDataData {
	/**
	 * 汎用値0 セット
	 *
	 * @param int value
	 */
	public void setC0(int value);
	/**
	 * 汎用値1 セット
	 *
	 * @param int value
	 */
	public void setC1(int value);
	/**
	 * 汎用値2 セット
	 *
	 * @param int value
	 */
	public void setC2(int value);
	/**
	 * 汎用値3 セット
	 *
	 * @param int value
	 */
	public void setC3(int value);
	/**
	 * ID セット
	 *
	 * @param int Id
	 */
	public void setId(int Id);
	/**
	 * ロックセット
	 *
	 * @param int lock
	 */
	public void setLock(int lock);
	/**
	 * 汎用値0 取得
	 *
	 * @return value
	 */
	public int getC0();
	/**
	 * 汎用値1 取得
	 *
	 * @return value
	 */
	public int getC1();
	/**
	 * 汎用値2 取得
	 *
	 * @return value
	 */
	public int getC2();
	/**
	 * 汎用値3 取得
	 *
	 * @return value
	 */
	public int getC3();
	/**
	 * ID 取得
	 *
	 * @return int ID
	 */
	public int getId();
	/**
	 * ロック 取得
	 *
	 * @return lock
	 */
	public int getLock();
}
