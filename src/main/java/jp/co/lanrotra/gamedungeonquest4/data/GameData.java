package jp.co.lanrotra.gamedungeonquest4.data;

/** ゲームデータ */
public class GameData implements GameDataData  {
	/** データ */
	protected class Data{
		/**
		 * Every record uses the same four general ints plus Id and Lock; each subclass decides
		 * what C0 to C3 mean.
		 */
		public int C0;			// 汎用値0
		public int C1;			// 汎用値1
		public int C2;			// 汎用値2
		public int C3;			// 汎用値3
		public int Id;			// ID
		public int Lock;			// ロック
	}
	protected Data data = null;

	/**
	 * コンストラクタ
	 */
	public GameData() {
		this.data = new Data();
	}
	/**
	 * コンストラクタ
	 *
	 * @param GameDataData dat
	 */
	public GameData(GameDataData dat) {
		// This constructor copies field by field from any GameDataData, which lets the database
		// layer turn a plain row into a typed record.
		this.data = new Data();
		this.setId(dat.getId());
		this.setC0(dat.getC0());
		this.setC1(dat.getC1());
		this.setC2(dat.getC2());
		this.setC3(dat.getC3());
		this.setLock(dat.getLock());
	}
	/**
	 * ID セット
	 *
	 * @param int Id
	 */
	@Override
	public void setId(int Id) {
		this.data.Id = Id;
	}
	/**
	 * 汎用値0 セット
	 *
	 * @param int value
	 */
	@Override
	public void setC0(int value) {
		this.data.C0 = value;
	}
	/**
	 * 汎用値1 セット
	 *
	 * @param int value
	 */
	@Override
	public void setC1(int value) {
		this.data.C1 = value;
	}
	/**
	 * 汎用値2 セット
	 *
	 * @param int value
	 */
	@Override
	public void setC2(int value) {
		this.data.C2 = value;
	}
	/**
	 * 汎用値3 セット
	 *
	 * @param int value
	 */
	@Override
	public void setC3(int value) {
		this.data.C3 = value;
	}
	/**
	 * ロックセット
	 *
	 * @param int lock
	 */
	@Override
	public void setLock(int lock) {
		this.data.Lock = lock;
	}
	/**
	 * ID 取得
	 *
	 * @return int ID
	 */
	@Override
	public int getId() {
		return this.data.Id;
	}
	/**
	 * 汎用値0 取得
	 *
	 * @return int value
	 */
	@Override
	public int getC0() {
		return this.data.C0;
	}
	/**
	 * 汎用値1 取得
	 *
	 * @return int value
	 */
	@Override
	public int getC1() {
		return this.data.C1;
	}
	/**
	 * 汎用値2 取得
	 *
	 * @return int value
	 */
	@Override
	public int getC2() {
		return this.data.C2;
	}
	/**
	 * 汎用値3 取得
	 *
	 * @return int value
	 */
	@Override
	public int getC3() {
		return this.data.C3;
	}
	/**
	 * ロック取得
	 *
	 * @return int lock
	 */
	@Override
	public int getLock() {
		return this.data.Lock;
	}
}
