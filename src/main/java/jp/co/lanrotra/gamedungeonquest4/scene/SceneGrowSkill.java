/*
 * Runs the growth screen for one character, where the player spends materials held in GameStatus
 * to raise the character's level, acquire active skills, or raise stat skills. The constructor
 * builds every widget, and tap hands each touch first to the base scene, then the menu, the level
 * button, the skill-acquire button and the skill status widget, stopping at the first one that
 * takes it. Each purchase opens a DrawableSelector that lists every required material with its
 * held/needed count, and it adds a confirm entry only when all of them are covered. Confirming
 * writes to gStatus, subtracts the materials and refreshes the affected widgets; back returns to
 * the scene chosen by the constructor flags.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataChara;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataSkillReadOnly;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListMaterial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSkillSt;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameSkillSt;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * 成長 スキル
 */
public class SceneGrowSkill extends SceneBase {

	/**
	 * Created in the constructor and put in the system data cache under "GAME_ICON_KEY"; clear()
	 * releases it when the scene is torn down.
	 */
	private GameIcon gIcon = null;
	/**
	 * Single source and sink for materials, owned skills and equipment; every purchase on this
	 * screen reads from it and writes back to it.
	 */
	private GameStatus gStatus = null;

	private Drawable pMap = null;
	private DrawableStatus pStatus = null;
	private DrawableMenu pMenu = null;
	private DrawableParts pInfo = null;
	private DrawableText pBtnLevelUp = null;
	private DrawableText pBtnSkillAc = null;
	private DrawableSkillSt pBtnSkillSt = null;
	private DrawableListMaterial pListMaterial = null;
	private DrawableListDataSkillReadOnly pListSkill = null;

	// キャラ情報
	private GameDataChara gDataSrc = null;
	/**
	 * Only used by back(), which forwards it to whichever scene it opens.
	 */
	private boolean isFromOnline = false;// オンラインモード
	/**
	 * When true, back() opens SceneForm; otherwise it opens SceneGrow.
	 */
	private boolean isFromForm = false;// フォーム

	/**
	 * コンストラクタ
	 */
	public SceneGrowSkill(GameDataChara dataChara, boolean isOnline, boolean isForm, SurfaceViewController controller, SceneMgrController mgr) {
		super(controller, mgr);

		// キャラ情報
		gDataSrc = dataChara;
		isFromOnline = isOnline;
		isFromForm = isForm;

		// The saved mute flags are applied before any widget is built, so no sound from this scene
		// plays while the player has muted it.
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) {
			ctr.setMusicOff(true);
		}
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) {
			ctr.setSoundOff(true);
		}

		// ゲームアイコン
		gIcon = new GameIcon();
		ctr.System().data().setCache("GAME_ICON_KEY", gIcon);

		// ゲームステータス
		gStatus = new GameStatus(ctr.System(), ctr.Context());

		// マップ
		pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
		// The map is placed first because every later widget is laid out inside pMap.R().
		pMap.P(ctr.Window().CBPos(pMap.R()));
		addDrawable(pMap);

		// ステータスバー
		pStatus = new DrawableStatus(pMap.R(), ctr.System());
		pStatus.setText("キャラ");
		// Shows the current ST_STONE material count from gStatus.
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
		pStatus.setStoneBonus(ctr.System(), ctr.Context());
		addDrawable(pStatus);

		// キャラ情報
		pInfo = new DrawableParts(new RectF(10, 100, 470, 228));
		createInfo(gDataSrc, pInfo, ctr.System());
		addDrawable(pInfo);

		// レベルボタン
		pBtnLevelUp = TextUtil.generate(SignalImage.LIST_SMALL, ctr.System());
		pBtnLevelUp.P(new PointF(10, 264));
		pBtnLevelUp.setText("レベルをあげる");
		// Grey marks a character already at max level; tapToBtnLevelUp separately refuses the tap
		// in that case.
		pBtnLevelUp.setTextColor(GameUtil.isMaxLevel(gDataSrc.getLv()) ? Color.GRAY : Color.WHITE);
		pBtnLevelUp.setTextSize(18);
		pBtnLevelUp.setTextAlign(1, 1);
		addDrawable(pBtnLevelUp);

		// スキル習得ボタン
		pBtnSkillAc = TextUtil.generate(SignalImage.LIST_SMALL, ctr.System());
		pBtnSkillAc.P(new PointF(10, 360));
		pBtnSkillAc.setText("スキルをしゅとく");
		pBtnSkillAc.setTextColor(Color.WHITE);
		pBtnSkillAc.setTextSize(18);
		pBtnSkillAc.setTextAlign(1, 1);
		addDrawable(pBtnSkillAc);

		// スキルステータスボタン
		pBtnSkillSt = new DrawableSkillSt(pMap.R(), ctr, mgr, this, this);
		pBtnSkillSt.setup(gStatus, gDataSrc, new SkillStCallback());
		addDrawable(pBtnSkillSt);

		// メニュー
		pMenu = new DrawableMenu(pMap.R());
		pMenu.setupMaterial(ctr.System());
		pMenu.setupBack(ctr.System());
		addDrawable(pMenu);

		// リスト素材
		pListMaterial = new DrawableListMaterial(pMap.R(), ctr, mgr, this, this);
		pListSkill = new DrawableListDataSkillReadOnly(pMap.R(), ctr, mgr, this, this);
		// Both lists stay hidden until the material menu or the skill-acquire button opens them.
		addList(pListMaterial);
		addList(pListSkill);
	}

	/**
	 * クリア
	 */
	@Override
	public void clear() {
		super.clear();
		if (gIcon != null) {
			gIcon.clear();
		}
	}

	/**
	 * タップ
	 */
	@Override
	public boolean tap(PointF pos) {

		// The base scene gets first chance, so any touch it consumes never reaches the buttons
		// below.
		if (super.tap(pos)) {
			return true;
		}

		if (pMenu != null) {
			if (pMenu.isCollisionMaterial(pos)) {
				tapToMenuMaterial();
				return true;
			}
			if (pMenu.isCollisionBack(pos)) {
				tapToMenuBack();
				return true;
			}
		}

		if (tapToBtnLevelUp(pos)) {
			return true;
		}

		if (tapToBtnSkillAc(pos)) {
			return true;
		}

		if (pBtnSkillSt != null) {
			if (pBtnSkillSt.tap(pos)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * タップ メニュー 素材
	 */
	private void tapToMenuMaterial() {

		// The action runs in onMotionEnd, after tapOnDrawable has played the button press, not at
		// the moment of the touch.
		tapOnDrawable(pMenu.getDrawableMaterial(), SignalAudioSound.SE_BUTTON, new DrawableListener() {

			@Override
			public void onMotionEnd() {
				pListMaterial.showList(gStatus);
			}
		});
	}

	/**
	 * タップ メニュー 戻る
	 */
	private void tapToMenuBack() {

		tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {

			@Override
			public void onMotionEnd() {
				SceneGrowSkill.this.back();
			}
		});
	}

	/**
	 * タップ レベルボタン
	 */
	private boolean tapToBtnLevelUp(PointF pos) {

		if (pBtnLevelUp == null) {
			return false;
		}

		if (!pBtnLevelUp.collision(pos)) {
			return false;
		}

		// At max level this returns false instead of true, so the touch is not consumed and the
		// later handlers still get it.
		if (GameUtil.isMaxLevel(gDataSrc.getLv())) {
			return false;
		}

		tapOnDrawable(pBtnLevelUp, SignalAudioSound.SE_BUTTON, new DrawableListener() {

			@Override
			public void onMotionEnd() {

				// Computed once from the character type and current level and kept final, so the
				// confirm step deducts exactly the list shown. Materials are not re-checked when
				// the player confirms.
				final GameDataMaterial[] levelUpMaterials = GameUtil.generateLevelUpMaterials(gDataSrc.getSignal().Type(), gDataSrc.getLv());

				DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
				// Header such as "レベル5→6" for a level-5 character.
				pSelector.addValue(String.format("レベル%d→%d", gDataSrc.getLv(), gDataSrc.getLv() + 1), null);

				boolean result = true;

				for (GameDataMaterial data : levelUpMaterials) {

					int stcur = gStatus.getMaterial(data.getSignal());

					// For example, holding 3 of a material that needs 5 shows "name 3/5" in
					// ColorUtil.SYU and makes result false.
					boolean enabled = (stcur >= data.getCt());
					String text = String.format("%s %d/%d", data.getSignal().Name(), stcur, data.getCt());
					pSelector.addValue(text, enabled ? Color.WHITE : ColorUtil.SYU, false, null);

					// One shortage is enough to make result false. An empty material array leaves
					// it true, so the confirm entry then appears with nothing to pay.
					result &= enabled;
				}

				if (result) {
					pSelector.addValue("レベルをあげる", new DrawableSelectorListener() {

						@Override
						public void onTap() {
							hideSelector();

							ctr.playSound(SignalAudioSound.SE_LEVELUP);

							// The level is raised on the local data first, and setChara then
							// writes the updated character into gStatus.
							gDataSrc.setLv(gDataSrc.getLv() + 1);
							gStatus.setChara(gDataSrc);

							for (GameDataMaterial data : levelUpMaterials) {
								// Subtracts each needed count; for example, 7 held minus 5 needed
								// stores 2.
								gStatus.setMaterial(data.getSignal(), gStatus.getMaterial(data.getSignal()) - data.getCt());
							}

							// The widget is torn down and set up again, and the info panel is
							// cleared and refilled, so both show the new level.
							pBtnSkillSt.setdown();
							pBtnSkillSt.setup(gStatus, gDataSrc, new SkillStCallback());

							pInfo.clearPartDrawables();
							createInfo(gDataSrc, pInfo, ctr.System());
						}
					});
				} else {
					pSelector.addValue("アイテムがたりません", Color.GRAY, false, null);
				}

				pSelector.addValue("とじる", new DrawableSelectorListener() {

					@Override
					public void onTap() {
						hideSelector();
					}
				});
				showSelector(pSelector);
			}
		});

		return true;
	}

	/**
	 * タップ スキルボタン
	 */
	private boolean tapToBtnSkillAc(PointF pos) {

		if (pBtnSkillAc == null) {
			return false;
		}
		// Both widgets are required because the action fills pListSkill.
		if (pListSkill == null) {
			return false;
		}

		if (!pBtnSkillAc.collision(pos)) {
			return false;
		}

		tapOnDrawable(pBtnSkillAc, SignalAudioSound.SE_BUTTON, new DrawableListener() {

			@Override
			public void onMotionEnd() {

				// Collects the active skills this character already owns: entries with no active
				// signal, no character, or another character's id are skipped.
				List<GameDataSkill> skills = new ArrayList<GameDataSkill>();
				for (GameDataSkill data : gStatus.getSkills()) {
					if (data.getSignalOfAc() == null) {
						continue;
					}
					if (data.getSignalOfChara() == null) {
						continue;
					}
					if (data.getSignalOfChara().Id() != gDataSrc.getSignalId()) {
						continue;
					}
					skills.add(data);
				}

				// Builds the candidates from every active skill signal that fits the character's
				// equipment type. For an owned skill, its follow-ups E1 to E3 are offered if they
				// also fit and are neither owned nor already listed. An unowned skill is offered
				// only when isDefault passes. All candidates are generated at level 1.
				List<GameDataSkill> listSkills = new ArrayList<GameDataSkill>();
				for (SignalSkillAc ac : SignalSkillAc.values()) {

					if (GameUtil.isEqualEquipType(gDataSrc.getSignal(), ac)) {

						if (isContain(ac, skills)) {// 習得済み

							int[] ids = new int[] { ac.E1(), ac.E2(), ac.E3() };

							for (int id : ids) {
								// An id of zero or less means no follow-up in that slot; for
								// example, E1=12, E2=0, E3=0 considers only id 12.
								if (id <= 0) {
									continue;
								}

								SignalSkillAc signal = SignalSkillAc.findByID(id);

								if (signal != null) {
									if (GameUtil.isEqualEquipType(gDataSrc.getSignal(), signal)) {
										if (!isContain(signal, listSkills)) {
											if (!isContain(signal, skills)) {
												listSkills.add(GameUtil.generateSkillData(gDataSrc.getSignal(), signal, 1));
											}
										}
									}
								}
							}

						} else if (isDefault(ac)) {// 未習得でも候補に出すスキル
							// This check prevents a duplicate entry when the same skill was
							// already added as a follow-up of an earlier signal.
							if (!isContain(ac, listSkills)) {
								listSkills.add(GameUtil.generateSkillData(gDataSrc.getSignal(), ac, 1));
							}
						}
					}
				}

				pListSkill.showList(gStatus, listSkills, new DrawableListCallback() {

					@Override
					public void onSelected(Object data) {

						final SignalCharaModel signal = gDataSrc.getSignal();
						final GameDataSkill datasc = (GameDataSkill) data;
						// The price depends on the character type plus the chosen skill's cost and
						// rank.
						final GameDataMaterial[] levelUpMaterials = GameUtil.generateSkillUpMaterials(signal.Type(), datasc.getSignalOfAc().Cost(), datasc.getSignalOfAc().Rank());

						DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
						pSelector.addValue(datasc.getSignalOfAc().Name(), null);

						boolean result = true;

						for (GameDataMaterial material : levelUpMaterials) {

							int stcur = gStatus.getMaterial(material.getSignal());

							boolean enabled = (stcur >= material.getCt());
							String text = String.format("%s %d/%d", material.getSignal().Name(), stcur, material.getCt());
							pSelector.addValue(text, enabled ? Color.WHITE : ColorUtil.SYU, false, null);

							result &= enabled;
						}

						if (result) {
							pSelector.addValue("しゅうとくする", new DrawableSelectorListener() {

								@Override
								public void onTap() {
									hideSelector();

									ctr.playSound(SignalAudioSound.SE_LEVELUP);

									// Records the acquired skill in gStatus before paying, then
									// shows the acquisition message and closes the skill list.
									gStatus.setSkill(datasc);
									for (GameDataMaterial data : levelUpMaterials) {
										gStatus.setMaterial(data.getSignal(), gStatus.getMaterial(data.getSignal()) - data.getCt());
									}

									showMsg(MsgUtil.generateGrowGetSkillAc(datasc.getSignalOfAc(), ctr.Window().R(), ctr.System()), new DrawableMessageListener() {

										@Override
										public void onTapToMsgEnd() {
											hideMsg();
										}

										@Override
										public void onTap() {
										}
									});

									pListSkill.hideList();
								}
							});
						} else {
							pSelector.addValue("アイテムがたりません", Color.GRAY, false, null);
						}

						pSelector.addValue("とじる", new DrawableSelectorListener() {

							@Override
							public void onTap() {
								hideSelector();
								// Closing without buying also calls setdown on the skill list.
								pListSkill.setdown();
							}
						});
						showSelector(pSelector);
					}

					@Override
					public void onSelectedSelf() {
					}

					@Override
					public void onSelectedCancel() {
					}
				});
			}
		});

		return true;
	}

	/**
	 * 未習得でも候補に出すスキルか（ランク0またはクエスト達成済み）
	 */
	private boolean isDefault(SignalSkillAc signal) {
		// Rank-0 skills are always offered; higher ranks are offered only after their quest is
		// completed.
		if (signal.Rank() == 0) {
			return true;
		} else {
			return GameUtil.isCompletedQuestOf(signal, gStatus);
		}
	}

	/**
	 * スキルが存在しているか
	 */
	private boolean isContain(SignalSkillAc signal, List<GameDataSkill> skills) {

		boolean result = false;

		// Linear scan that matches on active-skill id and stops at the first hit; an empty list
		// gives false.
		for (GameDataSkill data : skills) {
			if (signal.Id() == data.getSignalOfAc().Id()) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * ドラッグ
	 * 
	 * メッセージ・セレクタ非表示中はスキルステータスのドラッグ領域に渡す
	 */
	@Override
	public boolean drag(PointF touchPos, PointF dragVec, boolean dragCur, boolean isOnlyOwnDraging) {

		// The method returns false whether or not the base scene handled the drag.
		if (super.drag(touchPos, dragVec, dragCur, isOnlyOwnDraging)) {
			return false;
		}

		// The drag reaches the skill status widget only when no message or selector is open, the
		// widget is shown, and the touch falls in its drag area.
		if (!isShowMsg() && !isShowSelector()) {
			if (pBtnSkillSt != null) {
				if (pBtnSkillSt.isShow()) {
					if (pBtnSkillSt.isDragArea(touchPos)) {
						pBtnSkillSt.drag(touchPos, dragVec, dragCur, isOnlyOwnDraging);
					}
				}
			}
		}

		return false;
	}

	/**
	 * 戻る
	 */
	@Override
	public boolean back() {

		// The destination depends on the isFromForm flag stored by the constructor.
		if (isFromForm) {
			mgr.setScene(new SceneForm(isFromOnline, true, ctr, mgr));
		} else {
			mgr.setScene(new SceneGrow(isFromOnline, ctr, mgr));
		}

		return true;
	}

	/**
	 * 更新
	 */
	@Override
	public void update() {
		super.update();
	}

	/**
	 * 描画
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The overlay is drawn after the main pass so it sits on top of it.
		super.drawOverlay(canvas);
	}

	/**
	 * 詳細作成
	 */
	private void createInfo(GameDataChara data, DrawableParts pDrawableParts, AppSystem sys) {

		// A null character leaves the panel unchanged.
		if (data == null) {
			return;
		}

		// Looks up the equipment, sub-weapons and set skill currently assigned to this character.
		GameDataEquip wData = gStatus.getMysetEquipData(data.getSignalId());
		GameDataEquip[] subWDatas = gStatus.getMysetEquipSubWeaponDatasForKey(data.getSignalId());
		GameDataSkill sData = gStatus.getMysetSkillData(data.getSignalId());
		List<GameDataSkill> gSkills = new ArrayList<GameDataSkill>();
		// Keeps only stat skills, meaning entries with a stat signal that belong to this
		// character.
		for (GameDataSkill stData : gStatus.getSkills()) {
			if (stData.getSignalOfSt() == null) {
				continue;
			}
			if (stData.getSignalOfChara() == null) {
				continue;
			}
			if (stData.getSignalOfChara().Id() != data.getSignalId()) {
				continue;
			}
			gSkills.add(stData);
		}

		// Two passes with modes 0 and 2 add to the same parts container; each pass gets its own
		// GameSkillSt built from the same list.
		DrawableListDataChara.createInfo(0, data, wData, subWDatas, sData, new GameSkillSt(gSkills), pDrawableParts, sys);
		DrawableListDataChara.createInfo(2, data, wData, subWDatas, sData, new GameSkillSt(gSkills), pDrawableParts, sys);
	}

	/**
	 * スキルステータスボタン：コールバック
	 */
	private class SkillStCallback implements DrawableListCallback {

		@Override
		public void onSelected(Object data) {

			final GameDataSkill stData = (GameDataSkill) data;
			// The price rank grows with the skill's level as signal rank plus (level - 1); for
			// example, rank 2 at level 3 is priced as rank 4.
			final GameDataMaterial[] levelUpMaterials = GameUtil.generateSkillUpMaterials(gDataSrc.getSignal().Type(), stData.getSignalOfSt().Cost(), stData.getSignalOfSt().Rank() + (stData.getLv() - 1));

			DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
			// Header percentage is Value × 100 × level, truncated; for example, 0.05 at level 3
			// shows "15%".
			pSelector.addValue(String.format("%s%d%%", stData.getSignalOfSt().Name(), (int) (stData.getSignalOfSt().Value() * 100.0F * stData.getLv())), null);

			boolean result = true;

			for (GameDataMaterial material : levelUpMaterials) {

				int stcur = gStatus.getMaterial(material.getSignal());

				boolean enabled = (stcur >= material.getCt());
				String text = String.format("%s %d/%d", material.getSignal().Name(), stcur, material.getCt());
				pSelector.addValue(text, enabled ? Color.WHITE : ColorUtil.SYU, false, null);

				result &= enabled;
			}

			if (result) {
				pSelector.addValue("しゅうとくする", new DrawableSelectorListener() {

					@Override
					public void onTap() {
						hideSelector();

						ctr.playSound(SignalAudioSound.SE_LEVELUP);

						// The selected skill data is passed unchanged to gStatus.setSkill, then
						// the materials are deducted and the widget and info panel are rebuilt.
						gStatus.setSkill(stData);
						for (GameDataMaterial data : levelUpMaterials) {
							gStatus.setMaterial(data.getSignal(), gStatus.getMaterial(data.getSignal()) - data.getCt());
						}

						pBtnSkillSt.setdown();
						pBtnSkillSt.setup(gStatus, gDataSrc, new SkillStCallback());

						pInfo.clearPartDrawables();
						createInfo(gDataSrc, pInfo, ctr.System());
					}
				});
			} else {
				pSelector.addValue("アイテムがたりません", Color.GRAY, false, null);
			}

			pSelector.addValue("とじる", new DrawableSelectorListener() {

				@Override
				public void onTap() {
					hideSelector();
					// Closing without buying also calls setdown on the skill status widget.
					pBtnSkillSt.setdown();
				}
			});
			showSelector(pSelector);
		}

		@Override
		public void onSelectedSelf() {
		}

		@Override
		public void onSelectedCancel() {
		}
	}

}
