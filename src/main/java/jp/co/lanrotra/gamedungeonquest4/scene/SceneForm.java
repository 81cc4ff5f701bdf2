/*
 * Runs the party formation screen: it loads the current preset ("myset") of characters, equipment,
 * sub weapons, skills and team SP from a GameStatus and shows each as a tappable row above a menu
 * and status bar. A tap goes first to any open list or selector, then to the menu buttons, then to
 * each row in a fixed order. Tapping a row opens a selection list. That list's callbacks write the
 * choice back into gStatus, swap out duplicates held by other slots, and call setup() again on the
 * rows the change affects. The row index comes from each row's getLastTapIndexAt(), so it always
 * refers to the slot just tapped. Leaving the screen replaces the scene with the online or main
 * scene, chosen by the flag passed to the constructor.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetChara;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetEquip;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetEquipSubWeapon;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetMyset;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetSkill;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetTeamSp;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataChara;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataEquip;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataEquipReadOnly;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataSkill;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataTeamSp;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * Every field is assigned in the constructor, except that pEquipSubWeaponsSet is only created when
 * sub weapons are unlocked. For this reason the tap handlers null-check the rows before use.
 */
public class SceneForm extends SceneBase {

	/**
	 * isOnline is kept so that back() and the growth scenes return to the right parent scene.
	 * isChild only stops the form music from being restarted.
	 */
	public SceneForm(boolean isOnline, boolean isChild, SurfaceViewController c, SceneMgrController mgr) {
		super(c, mgr);
		isFromOnline = isOnline;
		isFromChild = isChild;
		//アイコン
		gIcon = new GameIcon();
		// The icon helper is put into the system data cache under a fixed key, so it can be looked
		// up from there. clear() releases it.
		ctr.System().data().setCache("GAME_ICON_KEY", gIcon);
		//ゲームデータ
		gStatus = new GameStatus(this.ctr.System(), this.ctr.Context());
		//サブ武器
		gSubWeaponComp = GameUtil.getCompletedQuestOfSubWeapon(gStatus);
		//フラグ
		if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) { ctr.setMusicOff(true); }
		// Like the music flag above, a stored flag can only switch sound off; an unset flag leaves
		// the controller as it was.
		if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) { ctr.setSoundOff(true); }
		//ミュージック
		if(!isFromChild) { ctr.playMusic(SignalAudioMusic.MUSIC_M_FORM.Name()); }
		//マップ
		pMap = new Drawable(SignalImage.MAP_SUB, ctr.System()); pMap.P(ctr.Window().CBPos(pMap.R())); addDrawable(pMap);
		//ステータス
		pStatus = new DrawableStatus(pMap.R(), ctr.System());
		pStatus.setText("へんせい");
		// The stone count comes from the material store at construction time and is not refreshed
		// by any handler in this scene.
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
		pStatus.setStoneBonus(ctr.System(), ctr.Context());
		addDrawable(pStatus);
		//メニュー
		pMenu = new DrawableMenu(pMap.R());
		// The three buttons set up here are the ones tap() tests with isCollisionGrow,
		// isCollisionMaterial and isCollisionBack.
		pMenu.setupGrow(ctr.System());
		pMenu.setupMaterial(ctr.System());
		pMenu.setupBack(ctr.System());
		addDrawable(pMenu);
		//マイセット
		pMysetSet = new DrawableDataSetMyset(pMap.R()); addDrawable(pMysetSet);
		//キャラ
		pCharasSet = new DrawableDataSetChara(pMap.R()); addDrawable(pCharasSet);
		//装備
		pEquipsSet = new DrawableDataSetEquip(pMap.R()); addDrawable(pEquipsSet);
		//スキル
		pSkillsSet = new DrawableDataSetSkill(pMap.R()); addDrawable(pSkillsSet);
		//チームSP
		pTeamSpSet = new DrawableDataSetTeamSp(pMap.R()); addDrawable(pTeamSpSet);
		//サブ武器
		if(gSubWeaponComp > 0) {
			//サブ武器
			pEquipSubWeaponsSet = new DrawableDataSetEquipSubWeapon(pMap.R()); addDrawable(pEquipSubWeaponsSet);
			//オフセット
			pMysetSet.setOffset(0, -20, 0);
			// These offsets are applied only when the sub weapon row exists. Without sub weapons,
			// every row keeps its default placement.
			pCharasSet.setOffset(0, -30, 35);
			pEquipsSet.setOffset(0, -30, 35);
			// The sub weapon row always displays set 0. Other sets are reached only through the
			// selector in tapToEquipSubWeaponsSet.
			pEquipSubWeaponsSet.setOffset(0, -40, 55);
			pSkillsSet.setOffset(0, 0, 35);
			pTeamSpSet.setOffset(0, 20, 0);
			//セットアップ
			pEquipSubWeaponsSet.setup(
				gStatus.getMysetEquipSubWeaponDatas(0),
				gSubWeaponComp,
				ctr.System()
			);
		}
		//データ
		pMysetSet.setup(gStatus.getMysetSetNo(), ctr.System());
		// Rows are filled from whichever myset number gStatus currently holds. tapToMysetSet
		// repeats the same calls after the number changes.
		pCharasSet.setup(gStatus.getMysetCharaDatas(), ctr.System());
		pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System());
		pSkillsSet.setup(gStatus.getMysetSkillDatas(), ctr.System());
		pTeamSpSet.setup(gStatus.getMysetTeamSpMaterialData(), ctr.System());
		//リスト
		pListChara = new DrawableListDataChara(pMap.R(), ctr, mgr, this, this);
		pListEquip = new DrawableListDataEquip(pMap.R(), ctr, mgr, this, this);
		pListSkill = new DrawableListDataSkill(pMap.R(), ctr, mgr, this, this);
		pListEquipReadOnly = new DrawableListDataEquipReadOnly(pMap.R(), ctr, mgr, this, this);
		pListTeamSp = new DrawableListDataTeamSp(pMap.R(), ctr, mgr, this, this);
		// This list has the same class as pListEquip but is a separate instance, so a sub weapon
		// pick never shares list state with the main equipment list.
		pListEquipSubWeapon = new DrawableListDataEquip(pMap.R(), ctr, mgr, this, this);
		//リスト追加
		addList(pListChara);
		// Registering each list here lets super.tap route input to a visible list before the rows
		// below it can react.
		addList(pListEquip);
		addList(pListSkill);
		addList(pListEquipReadOnly);
		addList(pListTeamSp);
		addList(pListEquipSubWeapon);
		//ヘルプ
		if(!GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.HELP_FORM, ctr.Context())) {
			//フラグ
			GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_FORM, true, ctr.Context());
			//メッセージ
			this.showMsg(MsgUtil.generateHelpAt(GameSharedPreferences.FLAG.HELP_FORM, pMap.R(), ctr.System()), new SceneBase.DefaultMessageListener());
		}
	}
	//================================================================================
	//被破棄
	//================================================================================
	public void clear() {
		// The base scene is cleared first; the icon helper created in the constructor is then
		// released separately.
		super.clear();
		//クリア
		if(gIcon != null) { gIcon.clear(); }
	}
	//================================================================================
	//入力
	//================================================================================
	//タップ
	public boolean tap(PointF p) {
		//リスト
		if(super.tap(p)) { return true; }
		//メニュー
		if(pMenu != null) {
			// These buttons are only tested when super.tap did not consume the tap. After them,
			// the grow button on a character is checked before the character part itself, so a tap
			// on that button never opens the character list.
			if(pMenu.isCollisionGrow(p)) { this.tapToMenuGrow(); return true; }
			if(pMenu.isCollisionMaterial(p)) { this.tapToMenuMaterial(); return true; }
			if(pMenu.isCollisionBack(p)) { this.tapToMenuBack(); return true; }
		}
		//マイセット
		if(tapToMysetSet(p)) { return true; }
		//強化
		if(tapToCharasSetGrow(p)) { return true; }
		//キャラ
		if(tapToCharasSet(p)) { return true; }
		//装備
		if(tapToEquipsSet(p)) { return true; }
		//サブ武器
		if(tapToEquipSubWeaponsSet(p)) { return true; }
		//スキル
		if(tapToSkillsSet(p)) { return true; }
		//チームSP
		if(tapToTeamSpSet(p)) { return true; }
		//なし
		return false;
	}
	/**
	 * The scene change waits for the button's tap motion to finish. isFromOnline is carried
	 * forward so that the growth scene can return along the same path.
	 */
	private void tapToMenuGrow() {
		tapOnDrawable(pMenu.getDrawableGrow(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//強化
				mgr.setScene(new SceneGrow(isFromOnline, ctr, mgr));
			}
		});
	}
	/**
	 * The read-only list shows every owned equipment item. Both a selection and a cancel just
	 * close it, so no formation data changes.
	 */
	private void tapToMenuMaterial() {
		tapOnDrawable(pMenu.getDrawableMaterial(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//素材
				pListEquipReadOnly.showList(gStatus, gStatus.getEquips(), new DrawableListCallback() {
					public void onSelected(Object selected) {
						//決定
						pListEquipReadOnly.hideList();
					}
					public void onSelectedCancel() {
						//キャンセル
						pListEquipReadOnly.hideList();
					}
					public void onSelectedSelf() {}
				});
			}
		});
	}
	/**
	 * This runs the same navigation as the hardware back path.
	 */
	private void tapToMenuBack() {
		tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//戻る
				back();
			}
		});
	}
	/**
	 * The method returns true as soon as a part is hit, even if that part has no key. The real
	 * work is deferred to onMotionEnd, where a null key or an unchanged set number ends without
	 * changes.
	 */
	private boolean tapToMysetSet(final PointF p) {
		if(pMysetSet == null) { return false; }
		final DrawableParts TapDrawable = pMysetSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//番号
				if(TapDrawable.getKey() == null) { return; }
				// The set number travels as the part's key. Switching sets reloads every row from
				// gStatus so that all rows reflect the newly selected preset.
				Integer TapMysetSetNo = (Integer)(TapDrawable.getKey());
				//変更がない？！
				if(TapMysetSetNo == gStatus.getMysetSetNo()) { return; }
				//ステータス
				gStatus.setMysetSetNo(TapMysetSetNo);
				//マイセット
				if(pMysetSet != null) { pMysetSet.setup(TapMysetSetNo, ctr.System()); }
				//キャラ
				if(pCharasSet != null) { pCharasSet.setup(gStatus.getMysetCharaDatas(), ctr.System()); }
				//装備
				if(pEquipsSet != null) { pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System()); }
				//スキル
				if(pSkillsSet != null) { pSkillsSet.setup(gStatus.getMysetSkillDatas(), ctr.System()); }
				//チームSP
				if(pTeamSpSet != null) { pTeamSpSet.setup(gStatus.getMysetTeamSpMaterialData(), ctr.System()); }
				//サブ武器
				if(pEquipSubWeaponsSet != null) { 
					// The sub weapon row is refreshed only when it exists, and always with set 0
					// of the new preset.
					pEquipSubWeaponsSet.setup(
						gStatus.getMysetEquipSubWeaponDatas(0),
						gSubWeaponComp,
						ctr.System()
					); 
				}
			}
		});
		return true;
	}
	/**
	 * The tapped grow button carries its character as the key. A button without a character
	 * consumes the tap but does nothing.
	 */
	private boolean tapToCharasSetGrow(final PointF p) {
		if(pCharasSet == null) { return false; }
		final DrawableText TapDrawable = pCharasSet.tapOnBtnGrow(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//キャラ
				if(TapDrawable.getKey() == null) { return; }
				//強化
				mgr.setScene(new SceneGrowSkill(
					(GameDataChara)(TapDrawable.getKey()),
					isFromOnline,
					true,
					ctr,
					mgr
				));
			}
		});
		return true;
	}
	/**
	 * TapChara stays null for an empty slot. That null decides both the swap in onSelected and
	 * whether onSelectedSelf does anything.
	 */
	private boolean tapToCharasSet(final PointF p) {
		if(pCharasSet == null) { return false; }
		final DrawableParts TapDrawable = pCharasSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//初期値
				final GameDataChara TapChara = (TapDrawable.getKey() == null ? null : (GameDataChara)(TapDrawable.getKey()));
				//リスト
				pListChara.showList(gStatus, TapChara, new DrawableListCallback() {
					// Equipment and skill rows are rebuilt after a character change because their
					// contents are read per character slot.
					public void onSelected(Object selected) {
						//キャラ
						GameDataChara InChara = (GameDataChara)(selected);
						//重複処理
						for(int i=0; i<4; i++) {
							GameDataChara TapCharaAt = gStatus.getMysetCharaData(i);
							// Duplicate handling swaps slots. Example: the slots hold A, B, C, D,
							// the user taps slot 2 (C) and picks B. The loop finds B at i=1 and
							// writes C there, and then slot 2 gets B, giving A, C, B, D. If the
							// tapped slot was empty, slot 1 is set to 0 instead.
							if(TapCharaAt == null || TapCharaAt.getSignalId() != InChara.getSignalId()) { continue; }
							if(TapChara != null) {
								gStatus.setMysetCharaData(i, TapChara.getSignalId());
							} else {
								gStatus.setMysetCharaData(i, 0);
							}
							break;
						}
						//番号
						int BtnNo = pCharasSet.getLastTapIndexAt();
						//セット
						gStatus.setMysetCharaData(BtnNo, InChara.getSignalId());
						//キャラ
						pCharasSet.setup(gStatus.getMysetCharaDatas(), ctr.System());
						//装備
						pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System());
						//スキル
						pSkillsSet.setup(gStatus.getMysetSkillDatas(), ctr.System());
						//閉じる
						pListChara.hideList();
					}
					// Picking the character already in the slot opens its skill growth scene; on
					// an empty slot this does nothing.
					public void onSelectedSelf() {
						//キャラ？！
						if(TapChara == null) { return; }
						//強化
						mgr.setScene(new SceneGrowSkill(
							TapChara,
							isFromOnline,
							true,
							ctr,
							mgr
						));
					}
					// A cancel leaves the formation unchanged.
					public void onSelectedCancel() {
					}
				});
			}
		});
		return true;
	}
	/**
	 * The equipment row shares its slot index with the character row. The same index is used to
	 * fetch the character whose equippable items the list shows.
	 */
	private boolean tapToEquipsSet(final PointF p) {
		if(pEquipsSet == null) { return false; }
		final DrawableParts TapDrawable = pEquipsSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//装備
				final GameDataEquip TapEquip = (TapDrawable.getKey() == null ? null : (GameDataEquip)(TapDrawable.getKey()));
				//キャラ
				GameDataChara TapChara = gStatus.getMysetCharaData(pEquipsSet.getLastTapIndexAt());
				//リスト
				pListEquip.showList(gStatus, TapEquip, TapChara, new DrawableListCallback() {
					// Duplicates are removed before the new item is stored. If it were stored
					// first, the exchange loop could match the tapped slot itself, because it
					// stops at the first slot holding the same signal id.
					public void onSelected(Object selected) {
						//装備
						GameDataEquip InEquip = (GameDataEquip)(selected);
						//重複処理
						exchangeDupulicateEquips(
							TapEquip,
							InEquip,
							gStatus.getMysetEquipMaps(), new ExchangeDupulicateEquipsListener() {
								public void onSet(int index, GameDataEquip equip) {
									//設定
									gStatus.setMysetEquipData(index, equip);
								}
							});
						// All three sub weapon sets are searched regardless of gSubWeaponComp, so
						// an item moved into the main slot is taken out of every set.
						for(int i=0; i<3; i++) {
							final int SetIndex = i;
							exchangeDupulicateEquips(
								TapEquip,
								InEquip,
								gStatus.getMysetEquipSubWeaponMaps(i), new ExchangeDupulicateEquipsListener() {
									public void onSet(int index, GameDataEquip equip) {
										//設定
										gStatus.setMysetEquipSubWeaponData(index, SetIndex, equip);
										//描画
										if(pEquipSubWeaponsSet != null && SetIndex == 0) {
											// Only set 0 is redrawn, since the row never displays
											// sets 1 or 2.
											pEquipSubWeaponsSet.setup(
												gStatus.getMysetEquipSubWeaponDatas(SetIndex),
												gSubWeaponComp,
												ctr.System()
											);
										}
									}
								});
						}
						//設定
						gStatus.setMysetEquipData(
							pCharasSet.getMysetEquipKey(pEquipsSet.getLastTapIndexAt()),
							InEquip
						);
						//描画
						pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System());
						//閉じる
						pListEquip.hideList();
					}
					// Choosing the currently equipped item unequips it. The slot key is resolved
					// through the character row for the same index.
					public void onSelectedSelf() {
						//未装備
						gStatus.setMysetEquipData(
							pCharasSet.getMysetEquipKey(pEquipsSet.getLastTapIndexAt()),
							null
						);
						//描画
						pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System());
						//閉じる
						pListEquip.hideList();
					}
					public void onSelectedCancel() {
					}
				});
			}
		});
		return true;
	}
	/**
	 * With at most one unlocked set, the tap goes straight to set 0. Otherwise a selector lists
	 * each unlocked set that has an entry at the tapped index, plus a close entry.
	 */
	private boolean tapToEquipSubWeaponsSet(final PointF p) {
		if(pEquipSubWeaponsSet == null) { return false; }
		final DrawableParts TapDrawable = pEquipSubWeaponsSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//装備
				if(gSubWeaponComp <= 1) {
					//装備
					GameDataEquip tapEquip = (TapDrawable.getKey() == null ? null : (GameDataEquip)(TapDrawable.getKey()));
					//装備
					tapToEquipSubWeaponsSetOn(tapEquip, 0);
					// The return skips the selector, which is only needed when there is more than
					// one set to choose from.
					return;
				}
				//見せる
				DrawableSelector tapSelector = new DrawableSelector(ctr.Window().R(), ctr.System());	
				//サブ武器
				for(int i=0; i<gSubWeaponComp; i++) {
					//装備
					List<GameDataEquip> tapEquip = gStatus.getMysetEquipSubWeaponDatas(i);
					//範囲外？！
					if(tapEquip == null || tapEquip.size() <= pEquipSubWeaponsSet.getLastTapIndexAt()) { continue; }
					//番号
					final int tapView = i;
					//選択
					GameDataEquip Equip = tapEquip.get(pEquipSubWeaponsSet.getLastTapIndexAt());
					// An empty slot gets a grey fixed label. A filled slot's label is built from
					// the item's model and name, with <IMG> markers before each.
					String name = null;
					// The colors are ARGB: opaque white by default, and opaque grey for an empty
					// entry.
					int color = 0xFFFFFFFF;
					if(Equip == null) {
						name = "ぶきのせっていなし";
						color = 0xFF888888;
					} else {
						name = "<IMG>" + Equip.getSignal().Model() + "<IMG>" + Equip.getSignal().Name();
					}
					// The equipment item and the set index are copied into final locals so that
					// each entry's listener keeps the values for its own set.
					final GameDataEquip TapEquip = Equip;
					tapSelector.addValue(name, color, true, new DrawableSelectorListener() {
						public void onTap() {
							// The selector is hidden before the list opens, so the two overlays
							// are never shown together.
							hideSelector();
							//装備
							tapToEquipSubWeaponsSetOn(TapEquip, tapView);
						}
					});
				}
				//閉じる
				tapSelector.addValue("とじる", new DrawableSelectorListener() {
					// This closing entry is added last, after every set entry.
					public void onTap() {
						hideSelector();
					}
				});
				//見せる
				showSelector(tapSelector);
			}
		});
		return true;
	}
	/**
	 * TapView is the sub weapon set index (0 when only one set is unlocked). The character comes
	 * from the same slot index as the tapped sub weapon.
	 */
	private void tapToEquipSubWeaponsSetOn(final GameDataEquip TapEquip, final int TapView) {
		//キャラ
		GameDataChara TapChara = gStatus.getMysetCharaData(pEquipSubWeaponsSet.getLastTapIndexAt());
		//リスト
		pListEquipSubWeapon.showList(gStatus, TapEquip, TapChara, new DrawableListCallback() {
			// Duplicate removal runs against the main equipment (redrawing that row whenever it
			// changes) and against all three sub weapon sets. Only then is the choice stored in
			// set TapView.
			public void onSelected(Object selected) {
				//装備
				final GameDataEquip InEquip = (GameDataEquip)(selected);
				//重複処理
				exchangeDupulicateEquips(
					TapEquip,
					InEquip,
					gStatus.getMysetEquipMaps(), new ExchangeDupulicateEquipsListener() {
						public void onSet(int index, GameDataEquip equip) {
							//設定
							gStatus.setMysetEquipData(index, equip);
							//描画
							if(pEquipsSet != null) {
								pEquipsSet.setup(gStatus.getMysetEquipDatas(), ctr.System());
							}
						}
					});
				// These writes are not redrawn immediately; the setup of the row after storing the
				// choice shows set 0 once everything is done.
				for(int i=0; i<3; i++) {
					final int SetIndex = i;
					exchangeDupulicateEquips(
						TapEquip,
						InEquip,
						gStatus.getMysetEquipSubWeaponMaps(i), new ExchangeDupulicateEquipsListener() {
							public void onSet(int index, GameDataEquip equip) {
								//ぶき
								gStatus.setMysetEquipSubWeaponData(index, SetIndex, equip);
							}
						});
				}
				//設定
				gStatus.setMysetEquipSubWeaponData(
					pCharasSet.getMysetEquipSubWeaponKey(pEquipSubWeaponsSet.getLastTapIndexAt()),
					TapView,
					InEquip
				);
				//装備
				pEquipSubWeaponsSet.setup(
					gStatus.getMysetEquipSubWeaponDatas(0), 
					gSubWeaponComp, 
					ctr.System()
				); 
				//閉じる
				pListEquipSubWeapon.hideList();
			}
			// Choosing the current item clears only set TapView at this slot; other sets keep
			// their items.
			public void onSelectedSelf() {
				//未装備
				gStatus.setMysetEquipSubWeaponData(
					pCharasSet.getMysetEquipSubWeaponKey(pEquipSubWeaponsSet.getLastTapIndexAt()),
					TapView,
					null
				);
				//装備
				pEquipSubWeaponsSet.setup(
					gStatus.getMysetEquipSubWeaponDatas(0), 
					gSubWeaponComp, 
					ctr.System()
				);
				//閉じる
				pListEquipSubWeapon.hideList();
			}
			public void onSelectedCancel() {
			}
		});
	}
	/**
	 * Skills use the same slot index as characters to find which character's skills the list
	 * offers.
	 */
	private boolean tapToSkillsSet(final PointF p) {
		if(pSkillsSet == null) { return false; }
		final DrawableParts TapDrawable = pSkillsSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//スキル
				final GameDataSkill TapSkill = (TapDrawable.getKey() == null ? null : (GameDataSkill)(TapDrawable.getKey()));
				//キャラ
				GameDataChara TapChara = gStatus.getMysetCharaData(pSkillsSet.getLastTapIndexAt());
				//リスト
				pListSkill.showList(gStatus, TapSkill, TapChara, new DrawableListCallback() {
					// The skill swap works like the character swap. The first slot already holding
					// the chosen skill receives the tapped skill, or null when the tapped slot was
					// empty.
					public void onSelected(Object selected) {
						//マップ
						Map<SignalCharaModel, GameDataSkill> mapSkills = gStatus.getMysetSkillMaps();
						GameDataSkill InSkill = (GameDataSkill)(selected);
						// Only one duplicate is handled, and which one is found first follows the
						// map's key iteration order.
						for(SignalCharaModel mapModel : mapSkills.keySet()) {
							//データ
							GameDataSkill tapSkill = mapSkills.get(mapModel);
							if(tapSkill == null || tapSkill.getSignalId() != InSkill.getSignalId()) { continue; }
							//タップスキルを置き換え
							if(TapSkill == null) {
								gStatus.setMysetSkillData(mapModel.Id(), null);
							} else {
								gStatus.setMysetSkillData(mapModel.Id(), TapSkill);
							}
							break;
						}
						//設定
						gStatus.setMysetSkillData(
							pCharasSet.getMysetSkillKey(pSkillsSet.getLastTapIndexAt()),
							InSkill
						);
						//描画
						pSkillsSet.setup(gStatus.getMysetSkillDatas(), ctr.System());
						//閉じる
						pListSkill.hideList();
					}
					public void onSelectedSelf() {
						//未装備
						gStatus.setMysetSkillData(
							pCharasSet.getMysetSkillKey(pSkillsSet.getLastTapIndexAt()),
							null
						);
						//描画
						pSkillsSet.setup(gStatus.getMysetSkillDatas(), ctr.System());
						//閉じる
						pListSkill.hideList();
					}
					public void onSelectedCancel() {
					}
				});
			}
		});
		return true;
	}
	/**
	 * Team SP is a single preset-wide value, so there is no slot index and no duplicate handling.
	 */
	private boolean tapToTeamSpSet(final PointF p) {
		if(pTeamSpSet == null) { return false; }
		final DrawableParts TapDrawable = pTeamSpSet.tapOnParts(p);
		if(TapDrawable == null) { return false; }
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
				//マテリアル
				final GameDataMaterial TapTeamSp = (TapDrawable.getKey() == null ? null : (GameDataMaterial)(TapDrawable.getKey()));
				//リスト
				pListTeamSp.showList(gStatus, TapTeamSp, new DrawableListCallback() {
					// The chosen material replaces the preset's team SP outright.
					public void onSelected(Object selected) {
						//チームSP
						GameDataMaterial InTeamSp = (GameDataMaterial)(selected);
						//設定
						gStatus.setMysetTeamSp(InTeamSp);
						//描画
						pTeamSpSet.setup(gStatus.getMysetTeamSpMaterialData(), ctr.System());
						//閉じる
						pListTeamSp.hideList();
					}
					// Choosing the current team SP clears it.
					public void onSelectedSelf() {
						//設定
						gStatus.setMysetTeamSp(null);
						//描画
						pTeamSpSet.setup(gStatus.getMysetTeamSpMaterialData(), ctr.System());
						//閉じる
						pListTeamSp.hideList();
					}
					public void onSelectedCancel() {
					}
				});
			}
		});
		return true;
	}
	//重複装備処理
	private void exchangeDupulicateEquips(GameDataEquip tapEquip, GameDataEquip selectedEquip, Map<SignalCharaModel, GameDataEquip> equips, ExchangeDupulicateEquipsListener listener) {
		// The loop finds the first slot already holding the chosen item, by signal id, and reports
		// a replacement through the listener. Example: model X holds the chosen item and the
		// tapped slot held item E. X gets E if X's equipment types include E's type; otherwise X
		// is cleared, as it is when the tapped slot was empty.
		for(SignalCharaModel model : equips.keySet()) {
			GameDataEquip tapData = equips.get(model);
			if(tapData == null || tapData.getSignalId() != selectedEquip.getSignalId()) { continue; }
			if(tapEquip == null) {
				listener.onSet(model.Id(), null);
			} else {
				// The type check stops an item being handed to a character who cannot equip that
				// type.
				if(GameUtil.getEquipTypes(model).contains(tapEquip.getSignal().Type())) {
					listener.onSet(model.Id(), tapEquip);
				} else {
					listener.onSet(model.Id(), null);
				}
			}
			// The loop stops after the first match, so at most one other slot is changed.
			break;
		}
	}
	//ドラッグ
	public boolean drag(PointF sp, PointF ep, boolean isStart, boolean isEnd) {
		// Drag is passed to the base scene for its lists, but this scene always reports it as not
		// handled.
		super.drag(sp, ep, isStart, isEnd);
		return false;
	}
	//戻る
	public boolean back() {
		//戻る
		if(isFromOnline) {
			// This is the flag saved by the constructor, so the scene always returns to whichever
			// parent created it.
			mgr.setScene(new SceneOnline(ctr, mgr));
		} else {
			mgr.setScene(new SceneMain(ctr, mgr));
		}
		return true;
	}
	//================================================================================
	//動作
	//================================================================================
	//アップデート
	public void update() {
		super.update();
	}
	//描画
	public void draw(Canvas canvas) {
		// The overlay is drawn after the scene so that lists, selectors and messages appear on top
		// of the rows.
		super.draw(canvas);
		super.drawOverlay(canvas);
	}
	//================================================================================
	//内部定義
	//================================================================================
	private interface ExchangeDupulicateEquipsListener {
		/**
		 * equipKey is the id of the character model whose slot changes; equip is null when that
		 * slot should be emptied.
		 */
		void onSet(int equipKey, GameDataEquip equip);
	}
	
	private GameIcon gIcon = null;
	private GameStatus gStatus = null;
	/**
	 * This is the count of sub weapon sets unlocked by completed quests. With 0, the sub weapon
	 * row is never created, and with 1, the selector is skipped.
	 */
	private int gSubWeaponComp = 0;
	private Drawable pMap = null;
	private DrawableStatus pStatus = null;
	private DrawableMenu pMenu = null;
	private DrawableDataSetMyset pMysetSet = null;
	private DrawableDataSetChara pCharasSet = null;
	private DrawableDataSetEquip pEquipsSet = null;
	private DrawableDataSetSkill pSkillsSet = null;
	private DrawableDataSetTeamSp pTeamSpSet = null;
	private DrawableDataSetEquipSubWeapon pEquipSubWeaponsSet = null;
	private DrawableListDataChara pListChara = null;
	private DrawableListDataEquip pListEquip = null;
	private DrawableListDataSkill pListSkill = null;
	private DrawableListDataEquipReadOnly pListEquipReadOnly = null;
	private DrawableListDataTeamSp pListTeamSp = null;
	private DrawableListDataEquip pListEquipSubWeapon = null;
	
	/**
	 * Both flags are set only in the constructor.
	 */
	private boolean isFromOnline = false;
	private boolean isFromChild = false;
}
