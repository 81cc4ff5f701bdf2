/*
 * Holds the player's persistent game state: material counts, owned characters, equipment and
 * skills, the selected loadout (my-set) and the regenerating AP value. Materials are read and
 * written straight through GameDatabase on every call. The character, equipment and skill lists
 * are loaded lazily into fields, and each matching setter resets its field to null so the next
 * read reloads it. Loadout choices are stored as ids through MysetUtil, and loadMysetDatas joins
 * those ids against the cached lists. That join builds one four-slot character list plus
 * per-character maps for the main weapon, the skill and three sub-weapon slots. AP is seeded from
 * the ST_AP material in the constructor and advanced by updateAp, which turns wall-clock time
 * elapsed since a saved timestamp into whole AP points.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MysetUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCounter;

/**
 * An instance needs a usable system and context from the start, because the constructor already
 * reads the ST_AP material through the database.
 */
public class GameStatus {

	// ============================================================
	// 外部定数
	// ============================================================
	public final static int SubWeaponNum = 3;

	// ============================================================
	// 内部変数
	// ============================================================
	// システムクラスとコンテキスト
	private AppSystem mySystem = null;
	private Context myContext = null;

	// バージョン
	private int nVersion = 0;

	// キャラデータ
	private List<GameDataChara> mCharas = null;
	private List<GameDataEquip> mEquips = null;
	private List<GameDataSkill> mSkills = null;

	// マイセット
	private List<GameDataChara> mysetCharaDatas = null;
	/**
	 * Keyed by character model; each entry is the equipment whose signal id equals the id saved
	 * for that character, so a character with no matching equipment has no entry.
	 */
	private Map<SignalCharaModel, GameDataEquip> mysetEquipDatas = null;
	private Map<SignalCharaModel, GameDataSkill> mysetSkillDatas = null;
	/**
	 * The three sub-weapon maps are reached through SetMysetEquipSubWeaponDatas and
	 * GetMysetEquipSubWeaponDatas, which translate a slot index into one of these fields.
	 */
	private Map<SignalCharaModel, GameDataEquip> mysetEquipSubWeaponDatas0 = null;
	private Map<SignalCharaModel, GameDataEquip> mysetEquipSubWeaponDatas1 = null;
	private Map<SignalCharaModel, GameDataEquip> mysetEquipSubWeaponDatas2 = null;

	// AP
	private int apmax = 0;
	/**
	 * Current AP; setAp keeps it at or below apmax and mirrors it into the ST_AP material.
	 */
	private int ap = 0;
	/**
	 * When true, the next updateAp call skips the frame counter and checks elapsed time at once,
	 * so AP catches up right after construction.
	 */
	private boolean apForcingUpdate = false;
	private MyCounter apCounter = null;
	/**
	 * Milliseconds of real time per AP point.
	 */
	private long apUnit = 0;

	// ============================================================
	// コンストラクタ
	// ============================================================
	public GameStatus(AppSystem mySystem, Context myContext){
		this.mySystem = mySystem;
		this.myContext = myContext;
		// initAp reads materials through the database, so mySystem and myContext must be assigned
		// before it runs.
		initAp();
	}

	// ============================================================
	// バージョン
	// ============================================================
	/**
	 * バージョンをセットアップします。
	 * @param nVersion versionCode
	 */
	public void setupVersion(int nVersion){
		this.nVersion = nVersion;
	}

	/**
	 * バージョンを取得します。
	 * @return versionCode
	 */
	public int getVersion(){
		return this.nVersion;
	}

	// ============================================================
	// 外部メソッド
	// ============================================================
	/**
	 * 素材の個数をセットします。
	 * @param material 素材シグナル
	 * @param ct セットする個数
	 */
	public void setMaterial(SignalMaterial material, int ct){
		// The existing record is loaded so that only its count changes; if none exists, a new
		// record carrying just the signal id is created and saved.
		GameDataMaterial mdt = GameDatabase.
				loadGameDataMaterial(material.Id(), mySystem, myContext);
		if(mdt == null){
			mdt = new GameDataMaterial();
			mdt.setSignalId(material.Id());
		}
		// Only the upper bound is applied: a count of 1500000000 is stored as 999999999.
		mdt.setCt(Math.min(999999999, ct));
		GameDatabase.saveGameDataMaterial(mdt, mySystem, myContext);
	}

	/**
	 * 素材の個数を取得します。
	 * @param material 素材シグナル
	 * @return 素材の個数
	 */
	public int getMaterial(SignalMaterial material){
		// A material that has never been saved counts as 0.
		GameDataMaterial gdm = getMaterialRaw(material);
		if(gdm == null) return 0;
		return gdm.getCt();
	}

	/**
	 * 素材データを取得します。
	 * @param material 素材シグナル
	 * @return 素材データ
	 */
	public GameDataMaterial getMaterialRaw(SignalMaterial material){
		GameDataMaterial mdt = GameDatabase.
				loadGameDataMaterial(material.Id(), mySystem, myContext);
		return mdt;
	}

	/**
	 * 仲間をセットします。
	 * @param chara 対象の仲間データ
	 */
	public void setChara(GameDataChara chara){
		// Clearing both caches makes the next getCharas or my-set read reload from the database
		// and re-place characters into slots against the new data.
		GameDatabase.saveGameDataChara(chara, mySystem, myContext);
		this.mCharas = null;
		this.mysetCharaDatas = null;
	}

	/**
	 * 装備をセットします。
	 * @param equip 対象の装備データ
	 */
	public void setEquip(GameDataEquip equip){
		// Every equipment cache is dropped, including all three sub-weapon maps, because those
		// maps hold objects from the old equipment list.
		GameDatabase.saveGameDataEquip(equip, mySystem, myContext);
		this.mEquips = null;
		this.mysetEquipDatas = null;
		ClearMysetEquipSubWeaponDatas();
	}

	/**
	 * スキルをセットします。
	 * @param skill 対象のスキルデータ
	 */
	public void setSkill(GameDataSkill skill){
		// The skill list and the per-character skill map are rebuilt on their next read.
		GameDatabase.saveGameDataSkill(skill, mySystem, myContext);
		this.mSkills = null;
		this.mysetSkillDatas = null;
	}

	/**
	 * 仲間データを取得します。
	 * @return 仲間データ
	 */
	public List<GameDataChara> getCharas(){
		// Returns the cached list itself, so all callers share one object until a setter clears
		// the field.
		if(this.mCharas == null) loadCharas();
		return mCharas;
	}

	/**
	 * 装備データを取得します。
	 * @return 装備データ
	 */
	public List<GameDataEquip> getEquips(){
		if(this.mEquips == null) loadEquips();
		return mEquips;
	}

	/**
	 * スキルデータを取得します。
	 * @return スキルデータ
	 */
	public List<GameDataSkill> getSkills(){
		if(this.mSkills == null) loadSkills();
		return mSkills;
	}

	// ============================================================
	// 内部メソッド
	// ============================================================
	private void loadCharas(){
		// A null result from the database becomes an empty list, so getCharas never returns null
		// and loadMysetDatas can iterate the list directly.
		this.mCharas = GameDatabase.
				loadGameDataCharas(mySystem, myContext);
		if(this.mCharas == null){
			this.mCharas = new ArrayList<GameDataChara>();
		}
	}

	private void loadEquips(){
		this.mEquips = GameDatabase.
				loadGameDataEquips(mySystem, myContext);
		if(this.mEquips == null){
			this.mEquips = new ArrayList<GameDataEquip>();
		}
	}

	private void loadSkills(){
		this.mSkills = GameDatabase.
				loadGameDataSkills(mySystem, myContext);
		if(this.mSkills == null){
			this.mSkills = new ArrayList<GameDataSkill>();
		}
	}
	
	/**
	 * Indices 1 and 2 select their own fields; any other value, such as 5 or -1, falls to slot 0.
	 */
	private final void SetMysetEquipSubWeaponDatas(int index, Map<SignalCharaModel, GameDataEquip> data){
		switch(index){
		case 1:
			this.mysetEquipSubWeaponDatas1 = data;
			break;
		case 2:
			this.mysetEquipSubWeaponDatas2 = data;
			break;
		default:
			this.mysetEquipSubWeaponDatas0 = data;
			break;
		}
	}
	
	/**
	 * Uses the same index mapping as SetMysetEquipSubWeaponDatas, so a getter and a setter given
	 * the same index touch the same field.
	 */
	private final Map<SignalCharaModel, GameDataEquip> GetMysetEquipSubWeaponDatas(int index){
		switch(index){
		case 1:
			return this.mysetEquipSubWeaponDatas1;
		case 2:
			return this.mysetEquipSubWeaponDatas2;
		default:
			return this.mysetEquipSubWeaponDatas0;
		}
	}
	
	private final void ClearMysetEquipSubWeaponDatas(){
		this.mysetEquipSubWeaponDatas0 = null;
		this.mysetEquipSubWeaponDatas1 = null;
		this.mysetEquipSubWeaponDatas2 = null;
	}

	// ============================================================
	// マイセット
	// ============================================================
	/**
	 * マイセット番号をセットします。
	 * @param setno マイセット番号
	 */
	public void setMysetSetNo(int setno){
		// Every loadout cache is dropped, so the next read rebuilds all slots from the ids
		// MysetUtil returns.
		MysetUtil.saveSetNo(setno, myContext);
		this.mysetCharaDatas = null;
		this.mysetEquipDatas = null;
		this.mysetSkillDatas = null;
		ClearMysetEquipSubWeaponDatas();
	}

	/**
	 * マイセット番号を取得します。
	 * @return マイセット番号
	 */
	public int getMysetSetNo(){
		return MysetUtil.loadSetNo(myContext);
	}

	/**
	 * マイセットに仲間データをセットします。
	 * @param charaindex セットする仲間の場所(0～3)
	 * @param charasig セットする仲間シグナルのid
	 */
	public void setMysetCharaData(int charaindex, int charasig){
		MysetUtil.
				saveData(charaindex, charasig, myContext);
		this.mysetCharaDatas = null;
	}

	/**
	 * マイセットに武器データをセットします。
	 * @param charasig 装備する仲間シグナルのid
	 * @param gde 装備データ
	 */
	public void setMysetEquipData(int charasig, GameDataEquip gde){
		// A null equipment is saved as id 0; on load, a saved id selects only equipment with that
		// exact signal id.
		MysetUtil.saveData(GameUtil.generateMysetEquipIndex(charasig),
				gde==null?0:gde.getSignalId(),
						myContext);
		this.mysetEquipDatas = null;
	}
	
	/**
	 * マイセットに第2武器データをセットします。
	 * @param charasig 装備する仲間シグナルのid
	 * @param weaponIndex どの武器枠か
	 * @param gde 装備データ
	 */
	public void setMysetEquipSubWeaponData(int charasig, int weaponIndex, GameDataEquip gde){
		MysetUtil.saveData(GameUtil.generateMysetEquipSubWeaponIndex(charasig, weaponIndex),
				gde==null?0:gde.getSignalId(),
						myContext);
		// Only the cache of the touched sub-weapon slot is cleared; the other two slots keep their
		// maps.
		SetMysetEquipSubWeaponDatas(weaponIndex, null);
	}

	/**
	 * マイセットにスキルデータをセットします。
	 * @param charasig 装備する仲間シグナルのid
	 * @param gds スキルデータ
	 */
	public void setMysetSkillData(int charasig, GameDataSkill gds){
		MysetUtil.saveData(GameUtil.generateMysetSkillIndex(charasig),
				gds==null?0:gds.getSignalId(),
						myContext);
		this.mysetSkillDatas = null;
	}

	/**
	 * マイセットの仲間データを取得します。
	 * @param charaindex 仲間の場所(0～3)
	 * @return 仲間データ
	 */
	public GameDataChara getMysetCharaData(int charaindex){
		// A missing cache is rebuilt first; an index at or past the list size returns null.
		if(this.mysetCharaDatas == null) loadMysetDatas();
		if(this.mysetCharaDatas==null||mysetCharaDatas.size()<=charaindex) return null;
		return this.mysetCharaDatas.get(charaindex);
	}

	/**
	 * マイセットの武器データを取得します。
	 * @param charasig 仲間シグナルのid
	 * @return 武器データ
	 */
	public GameDataEquip getMysetEquipData(int charasig){
		if(this.mysetEquipDatas == null) loadMysetDatas();
		// An id with no matching character model gives null instead of a map lookup.
		SignalCharaModel scm = SignalCharaModel.findByID(charasig);
		if(this.mysetEquipDatas == null||scm==null) return null;
		return this.mysetEquipDatas.get(scm);
	}

	/**
	 * マイセットの第2武器データを取得します。
	 * @param charasig 仲間シグナルのid
	 * @param weaponIndex どの武器枠か
	 * @return 第2武器データ
	 */
	public GameDataEquip getMysetEquipSubWeaponData(int charasig, int weaponIndex){
		// Only the requested slot's map is checked here, but loadMysetDatas fills every null cache
		// in one pass.
		if(GetMysetEquipSubWeaponDatas(weaponIndex) == null) loadMysetDatas();
		SignalCharaModel scm = SignalCharaModel.findByID(charasig);
		if(GetMysetEquipSubWeaponDatas(weaponIndex) == null||scm==null) return null;
		return GetMysetEquipSubWeaponDatas(weaponIndex).get(scm);
	}
	/**
	 * Returns an array of length SubWeaponNum in slot order, with null for each slot where this
	 * character has no sub-weapon.
	 */
	public GameDataEquip[] getMysetEquipSubWeaponDatasForKey(int charasig){
		GameDataEquip gds[] = new GameDataEquip[SubWeaponNum];
		for(int i = 0 ; i < gds.length ; i++) gds[i] = getMysetEquipSubWeaponData(charasig, i);
		return gds;
	}

	/**
	 * マイセットのスキルデータを取得します。
	 * @param charasig 仲間シグナルのid
	 * @return スキルデータ
	 */
	public GameDataSkill getMysetSkillData(int charasig){
		if(this.mysetSkillDatas == null) loadMysetDatas();
		SignalCharaModel scm = SignalCharaModel.findByID(charasig);
		if(this.mysetSkillDatas == null||scm==null) return null;
		return this.mysetSkillDatas.get(scm);
	}

	/**
	 * マイセットの仲間データリストを取得します。
	 * @return 仲間データリスト
	 */
	public List<GameDataChara> getMysetCharaDatas(){
		if(this.mysetCharaDatas == null) loadMysetDatas();
		return this.mysetCharaDatas;
	}

	/**
	 * マイセットの武器データリストを取得します。
	 * @return 武器データリスト
	 */
	public List<GameDataEquip> getMysetEquipDatas(){
		if(this.mysetCharaDatas == null||this.mysetEquipDatas == null) loadMysetDatas();
		List<GameDataEquip> res = new ArrayList<GameDataEquip>();
		if(this.mysetCharaDatas==null||this.mysetEquipDatas == null) return null;
		// Builds a list parallel to the four character slots, where an empty slot and a character
		// with no weapon both give null; slots [A, null, B, null] with only A equipped give
		// [weaponA, null, null, null].
		for(GameDataChara g : this.mysetCharaDatas){
			if(g==null){
				res.add(null);
				continue;
			}
			res.add(this.mysetEquipDatas.get(g.getSignal()));
		}
		return res;
	}
	
	/**
	 * Same slot-parallel list as getMysetEquipDatas, drawn from the sub-weapon map for
	 * weaponIndex.
	 */
	public List<GameDataEquip> getMysetEquipSubWeaponDatas(int weaponIndex){
		if((this.mysetCharaDatas == null)||(GetMysetEquipSubWeaponDatas(weaponIndex) == null)) loadMysetDatas();
		List<GameDataEquip> res = new ArrayList<GameDataEquip>();
		if((this.mysetCharaDatas == null)||(GetMysetEquipSubWeaponDatas(weaponIndex) == null)) return null;
		for(GameDataChara g : this.mysetCharaDatas){
			if(g==null){
				res.add(null);
				continue;
			}
			res.add(GetMysetEquipSubWeaponDatas(weaponIndex).get(g.getSignal()));
		}
		return res;
	}

	/**
	 * マイセットのスキルデータリストを取得します。
	 * @return スキルデータリスト
	 */
	public List<GameDataSkill> getMysetSkillDatas(){
		// Same slot-parallel list, filled from the skill map.
		if(this.mysetCharaDatas == null||this.mysetSkillDatas == null) loadMysetDatas();
		List<GameDataSkill> res = new ArrayList<GameDataSkill>();
		if(this.mysetCharaDatas==null||this.mysetSkillDatas == null) return null;
		for(GameDataChara g : this.mysetCharaDatas){
			if(g==null){
				res.add(null);
				continue;
			}
			res.add(this.mysetSkillDatas.get(g.getSignal()));
		}
		return res;
	}

	/**
	 * マイセットの武器データマップを取得します。
	 * @return 武器データマップ
	 */
	public Map<SignalCharaModel, GameDataEquip> getMysetEquipMaps(){
		// Returns the cached map object; a setter replaces it by clearing the field instead of
		// editing it.
		if(this.mysetEquipDatas == null) loadMysetDatas();
		return this.mysetEquipDatas;
	}
	
	public Map<SignalCharaModel, GameDataEquip> getMysetEquipSubWeaponMaps(int weaponIndex){
		if(GetMysetEquipSubWeaponDatas(weaponIndex) == null) loadMysetDatas();
		return GetMysetEquipSubWeaponDatas(weaponIndex);
	}

	/**
	 * マイセットのスキルデータマップを取得します。
	 * @return スキルデータマップ
	 */
	public Map<SignalCharaModel, GameDataSkill> getMysetSkillMaps(){
		if(this.mysetSkillDatas == null) loadMysetDatas();
		return this.mysetSkillDatas;
	}

	/**
	 * マイセットデータをロードします。
	 */
	private void loadMysetDatas(){
		// The three base lists must be present first, because the join below looks up ids in them.
		if(this.mCharas == null) loadCharas();
		if(this.mEquips == null) loadEquips();
		if(this.mSkills == null) loadSkills();

		// メンバ変数の準備
		if(this.mysetCharaDatas == null){
			this.mysetCharaDatas = new ArrayList<GameDataChara>();
			// Four null placeholders fix slots 0 to 3, so set(i, ...) below works and unassigned
			// slots stay null.
			for(int i = 0 ; i < 4 ; i++) mysetCharaDatas.add(null);
		}
		if(this.mysetEquipDatas == null){
			this.mysetEquipDatas = new HashMap<SignalCharaModel, GameDataEquip>();
		}
		if(this.mysetSkillDatas == null){
			this.mysetSkillDatas = new HashMap<SignalCharaModel, GameDataSkill>();
		}
		for(int i = 0 ; i < SubWeaponNum ; i++){
			if(GetMysetEquipSubWeaponDatas(i) == null){
				SetMysetEquipSubWeaponDatas(i, new HashMap<SignalCharaModel, GameDataEquip>());
			}
		}
		
		// データロード
		for(GameDataChara gdc : this.mCharas){
			// キャラ
			for(int i = 0 ; i < 4 ; i++){
				// Each character is compared with the saved id of every slot and placed in the
				// first slot whose id equals its signal id, so one character fills at most one
				// slot.
				int id = MysetUtil.loadData(i, myContext);
				if(id==gdc.getSignalId()){
					mysetCharaDatas.set(i, gdc);
					break;
				}
			}
			// 武器
			int id = MysetUtil.loadData(GameUtil.generateMysetEquipIndex(gdc.getSignalId()), myContext);
			// The first equipment whose signal id matches the saved id is used; if none matches,
			// the character gets no entry.
			for(GameDataEquip gde : this.mEquips){
				if(id==gde.getSignalId()){
					mysetEquipDatas.put(gdc.getSignal(), gde);
					break;
				}
			}
			// スキル
			id = MysetUtil.loadData(GameUtil.generateMysetSkillIndex(gdc.getSignalId()), myContext);
			// Skill lookup follows the same first-match rule as the weapon lookup.
			for(GameDataSkill gds : this.mSkills){
				if(id==gds.getSignalId()){
					mysetSkillDatas.put(gdc.getSignal(), gds);
					break;
				}
			}
			// 第2武器
			for(int i = 0 ; i < SubWeaponNum ; i++){
				// Repeats the weapon lookup once per sub-weapon slot, writing into the map for
				// slot i.
				id = MysetUtil.loadData(GameUtil.generateMysetEquipSubWeaponIndex(gdc.getSignalId(), i), myContext);
				for(GameDataEquip gde : this.mEquips){
					if(id==gde.getSignalId()){
						GetMysetEquipSubWeaponDatas(i).put(gdc.getSignal(), gde);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * マイセットにチームSP素材をセットします。
	 * @param data チームSP素材のデータ
	 */
	public void setMysetTeamSp(GameDataMaterial data){
		// Stores the id of the team SP entry found from the material's signal id, or 0 when data
		// is null.
		MysetUtil.saveData(GameUtil.generateMysetTeamSpIndex(), data==null?0:SignalTeamSp.findByMaterialID(data.getSignalId()).Id(), myContext);
	}
	
	/**
	 * マイセットに設定されたチームSP素材を返します。
	 * @return チームSP素材
	 */
	public GameDataMaterial getMysetTeamSpMaterialData(){
		// Turns the saved id back into a team SP entry and builds material data from its material
		// and the player's current count of it; with no matching entry the result is null.
		SignalTeamSp sts = SignalTeamSp.findByID(MysetUtil.loadData(GameUtil.generateMysetTeamSpIndex(), myContext));
		return sts==null?null:GameUtil.generateMaterialData(sts.Material(), getMaterial(sts.Material()));
	}
	
	// ============================================================
	// AP管理
	// ============================================================
	private void initAp(){
		// apmax is computed before ap so that the stored AP can be clamped to it.
		this.apmax = generateApMax();
		this.ap = Math.min(this.apmax, getMaterial(SignalMaterial.ST_AP));
		this.apForcingUpdate = true;
		// The counter throttles how often updateAp reads the clock.
		this.apCounter = new MyCounter(450);
		this.apUnit = 60000 * 3; // 3分でAPが1回復
	}
	
	/**
	 * Twenty AP per ST_MAP count, with the count capped at five and the result floored at 20: a
	 * count of 0 gives 20, 3 gives 60 and 7 gives 100.
	 */
	public int generateApMax(){
		return Math.max(20, Math.min(5, getMaterial(SignalMaterial.ST_MAP))*20);
	}
	
	/**
	 * Replaces the cap without clamping the current ap; the cap takes effect on the next setAp.
	 */
	public void setApMax(int in){
		this.apmax = in;
	}
	
	public int getApMax(){
		return this.apmax;
	}
	
	public int getAp(){
		return this.ap;
	}
	
	public void setAp(int ap, long time, DrawableStatus status, AppSystem mySystem, Context myContext){
		// Values above apmax are cut to apmax before the ST_AP material is saved, so regeneration
		// stops at the cap.
		this.ap = Math.min(this.apmax, ap);
		setMaterial(SignalMaterial.ST_AP, this.ap);
		// The timestamp is saved only for a positive time, so a call with time 0 changes AP
		// without moving the regeneration clock.
		if(time>0) GameSharedPreferences.saveLongValue(
				GameSharedPreferences.VALUE.AP_UPDATED_AT, time<=0?new Date().getTime():time, myContext);
		// The display is refreshed only when a status drawable is passed.
		if(status != null) status.setAP(this.ap, this.apmax, mySystem);
	}
	
	public void updateAp(DrawableStatus status, AppSystem mySystem, Context myContext){
		// The first call after construction skips the counter; later calls advance it and go on
		// only when it reports enabled.
		if(this.apForcingUpdate){
			this.apForcingUpdate = false;
		}else{
			this.apCounter.update();
			if(!this.apCounter.enable()) return; // skip
		}
		
		long now = new Date().getTime();
		long updatedat = GameSharedPreferences.loadLongValue(
				GameSharedPreferences.VALUE.AP_UPDATED_AT, myContext);
		
		// A saved time later than now leaves both AP and the timestamp unchanged.
		if(now<updatedat) return;
		// With no saved time yet, the current time becomes the starting point and no AP is
		// granted.
		if(updatedat<=0){
			GameSharedPreferences.saveLongValue(
					GameSharedPreferences.VALUE.AP_UPDATED_AT, now, myContext);
			return;
		}
		// Example: 400000 ms elapsed with a 180000 ms unit gives 2 AP and a remainder of 40000 ms.
		// The new timestamp is now minus 40000, so the partial interval counts toward the next
		// point.
		long delta = now-updatedat;
		long unit = delta/this.apUnit;
		long msr = delta%this.apUnit;
		if(unit<1) return;
		// setAp clamps to apmax but still advances the timestamp, so time spent at full AP does
		// not build up.
		setAp((int)(this.ap+unit), now-msr, status, mySystem, myContext);
	}
}
