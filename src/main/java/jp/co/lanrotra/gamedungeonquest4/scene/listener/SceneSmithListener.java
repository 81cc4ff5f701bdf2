/*
 * Lets the player apply a smith order to one piece of equipment, in two modes chosen by the
 * smith's level: adding a skill trait or raising the equipment's level. After its motion ends, it
 * filters the equipment held in GameStatus and shows it in a list. Picking one builds a selector
 * with a header, material rows showing held/needed counts, a confirm or greyed row, and a close
 * row. Confirming updates the equipment, saves it to GameStatus, subtracts each material, plays a
 * sound, shows a message and hides the list. Tapping a material row shows a hint naming an enemy
 * that drops the material.
 */
package jp.co.lanrotra.gamedungeonquest4.scene.listener;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataEquipReadOnly;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageController;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorController;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.listener.DrawableListener;

public class SceneSmithListener implements DrawableListener {

	/** アイテム */
	final SignalSmith Smith;

	/** 装備一覧 */
	final DrawableListDataEquipReadOnly List;

	/** ステータス */
	final GameStatus Status;

	/** コントローラ */
	final SurfaceViewController Ctr;

	/** メッセージコントローラ */
	final DrawableMessageController MsgCtr;

	/** セレクタコントローラ */
	final DrawableSelectorController SelCtr;

	public SceneSmithListener(final SignalSmith item, final DrawableListDataEquipReadOnly list, final GameStatus status, final SurfaceViewController ctr, final DrawableMessageController msgCtr, final DrawableSelectorController selCtr) {
		Smith = item;
		List = list;
		Status = status;
		Ctr = ctr;
		MsgCtr = msgCtr;
		SelCtr = selCtr;
	}

	@Override
	public void onMotionEnd() {

		if (Smith == null) return;

		// 付加する特性
		final SignalSkillSt SkillSt = Smith.SkillSt();

		// レベルがある場合は特性付加、ない場合は装備の強化
		final int Lv = Smith.Lv();
		// A positive Lv selects trait mode; Lv 0 or below selects plain enhancement, which changes
		// both the filter and the cost rules below.
		final boolean IsAdd = Lv > 0;

		final List<GameDataEquip> equips;
		if (IsAdd) {

			// 同じ特性を付加済みの武器を除外する
			equips = new ArrayList<>();
			for (final GameDataEquip dt : Status.getEquips()) {
				// Trait mode drops only equipment that already carries this same smith id.
				// Equipment with a different trait stays and can be overwritten.
				if (Smith.Id() == dt.getSmith()) continue;
				equips.add(dt);
			}

		} else {

			// Enhancement mode instead drops equipment that GameUtil reports as already at max
			// level.
			equips = new ArrayList<>();
			for (final GameDataEquip dt : Status.getEquips()) {

				// レベルMAXは表示しない
				if (GameUtil.isMaxLevel(dt)) continue;

				// 強化可
				equips.add(dt);
			}
		}

		// 装備リスト表示
		List.showList(Status, equips, new DrawableListCallback() {

			@Override
			public void onSelected(final Object data) {

				final GameDataEquip Equip = (GameDataEquip)data;

				// 装備のレベルがNoExX or NoExYの場合は対応素材おひとつだけ必要
				final boolean exxLevel = GameUtil.isExxLevel(Equip);
				final boolean exyLevel = GameUtil.isExyLevel(Equip);

				// セレクタ生成
				final DrawableSelector sel = new DrawableSelector(Ctr.Window().R(), Ctr.System());
				if (IsAdd) {
					// The trait header shows Lv * 100 * Value(), truncated to a whole percent.
					// Example: Lv 3 with Value 0.033 gives 9.9 and shows 9%.
					sel.addValue(SkillSt.Name() + String.format("%d%%", (int)(Lv * 100 * SkillSt.Value())), null);
				} else {
					// The enhancement header shows the name followed by + and the current level,
					// before any upgrade.
					sel.addValue(Equip.getSignal().Name() + "+" + Equip.getLv(), null);
				}

				// 必要素材
				final List<GameDataMaterial> UnlockTypeMaterials = new ArrayList<>();
				for (int i = 0; i < 3; i++) {
					final SignalMaterial m = Smith.Materials()[i];
					// Needs are used as they are in trait mode or at an Exx/Exy level. Otherwise
					// they scale with the current level; for example, a need of 2 at level 3
					// becomes 6.
					final int ct = Smith.Needs()[i] * (IsAdd || (exxLevel || exyLevel) ? 1 : Equip.getLv());
					// At the first empty slot, an enhancement at Exy level adds one EQUIP_EXY, or
					// else at Exx level adds one EQUIP_EXX. Exy wins if both hold, and if all
					// three slots are filled no special material is added.
					if (m == null) {

						// 特殊な素材を追加
						if (!IsAdd && exyLevel) {
							UnlockTypeMaterials.add(GameUtil.generateMaterialData(SignalMaterial.EQUIP_EXY, 1));
						} else if (!IsAdd && exxLevel) {
							UnlockTypeMaterials.add(GameUtil.generateMaterialData(SignalMaterial.EQUIP_EXX, 1));
						}

						break;
					}
					UnlockTypeMaterials.add(GameUtil.generateMaterialData(m, ct));
				}

				// 注文可
				boolean isOk = true;

				// 必要素材追加
				for (final GameDataMaterial dt : UnlockTypeMaterials) {
					// isOk is threaded through every row, so any shortfall blocks the order while
					// all rows are still shown.
					isOk = addValueOfNeedMaterial(dt.getSignal(), dt.getCt(), sel, isOk);
				}

				// 依頼
				if (isOk) {

					if (IsAdd) {

						// すでに特性付加済みの場合は上書き
						final boolean IsOverride = Equip.getSmith() > 0;

						// A smith id above 0 means a trait is already set, so the label offers
						// overwriting and IsOverride goes to the result message.
						sel.addValue(Equip.getSignal().Name() + (IsOverride ? "のとくせいうわがき" : "にとくせいついか"), new DrawableSelectorListener() {

							@Override
							public void onTap() {

								// セレクタ非表示
								SelCtr.hideSelector();

								// 鍛冶音
								Ctr.playSound(SignalAudioSound.SE_SMITH);

								// 特性付加済みに更新
								Equip.setSmith(Smith.Id());
								Status.setEquip(Equip);

								// 素材を消費
								for (final GameDataMaterial dt : UnlockTypeMaterials) {
									// Stock is re-read when the row is tapped and the need is
									// subtracted. Example: 6 held with 6 needed stores 0.
									final int ct = Status.getMaterial(dt.getSignal()) - dt.getCt();
									Status.setMaterial(dt.getSignal(), ct);
								}

								// 特性付加したメッセージ表示
								MsgCtr.showMsg(MsgUtil.generateSmith(Equip.getSignal(), Smith, IsOverride, Ctr.Window().R(), Ctr.System()), new DrawableMessageListener() {

									@Override
									public void onTap() {}

									@Override
									public void onTapToMsgEnd() {
										MsgCtr.hideMsg();
									}
								});

								// リスト非表示
								List.hideList();

							}
						});

					} else {

						// 武器の強化
						sel.addValue("しんかする", new DrawableSelectorListener() {

							@Override
							public void onTap() {

								// セレクタ非表示
								SelCtr.hideSelector();

								// レベルアップ音
								Ctr.playSound(SignalAudioSound.SE_LEVELUP);

								// 強化済みに更新
								Equip.setLv(Equip.getLv() + 1);
								// The level is raised and saved before the message, so the message
								// receives getLv() - 1, the level before the upgrade. Example: +3
								// becomes +4 and the message gets 3.
								Status.setEquip(Equip);

								// 素材を消費
								for (final GameDataMaterial dt : UnlockTypeMaterials) {
									final int ct = Status.getMaterial(dt.getSignal()) - dt.getCt();
									Status.setMaterial(dt.getSignal(), ct);
								}

								// 武器を強化したメッセージ表示
								MsgCtr.showMsg(MsgUtil.generateShopEvolEquip(Equip.getSignal(), Equip.getLv() - 1, Ctr.Window().R(), Ctr.System()), new DrawableMessageListener() {

									@Override
									public void onTap() {}

									@Override
									public void onTapToMsgEnd() {
										MsgCtr.hideMsg();
									}
								});

								// リスト非表示
								List.hideList();
							}
						});

					}

				} else {

					// 注文不可
					sel.addValue("アイテムがたりません", Color.GRAY, false, null);
				}

				// とじる
				sel.addValue("とじる", new DrawableSelectorListener() {

					// Closing hides the selector and calls setdown on the list rather than
					// hideList, so no equipment or material changes.
					@Override
					public void onTap() {

						// セレクタ非表示
						SelCtr.hideSelector();

						// 装備リストをくだす
						List.setdown();
					}
				});

				// セレクタ表示
				SelCtr.showSelector(sel);
			}

			@Override
			public void onSelectedCancel() {

				// リスト非表示
				List.hideList();
			}

			@Override
			public void onSelectedSelf() {}
		});
	}

	/**
	 * 必要素材をセレクタへ追加.
	 *
	 * @param m 素材
	 * @param ct 必要個数
	 * @param sel セレクタ
	 * @param isOk 必要素材が依頼可になってるか
	 * @return セレクタへ追加後の依頼可否
	 */
	private boolean addValueOfNeedMaterial(final SignalMaterial m, final int ct, final DrawableSelector sel, final boolean isOk) {

		final int mct = Status.getMaterial(m);

		final String text = String.format("%s %d/%d", m.Name(), mct, ct);
		// White marks enough held; ColorUtil.SYU marks a shortfall.
		final int col = mct >= ct ? Color.WHITE : ColorUtil.SYU;

		sel.addValue(text, col, false, new AddValueOfNeedMaterialListener(m));

		// Stays true only while every material so far is sufficient. Example: holding 1 of 3
		// returns false and keeps all later calls false.
		return isOk & mct >= ct;
	}

	/**
	 * 必要素材をタップしたとき、入手先のヒントを表示する.
	 *
	 */
	private class AddValueOfNeedMaterialListener implements DrawableSelectorListener {

		final SignalMaterial material;

		public AddValueOfNeedMaterialListener(final SignalMaterial m) {
			material = m;
		}

		@Override
		public void onTap() {

			// 敵からのドロップチェック
			final List<SignalEnemy> enemies = new ArrayList<>();
			// Uses the same drop scan as the alchemy hint, but the hint text comes from
			// generateSmithHelp. If no enemy matches, the tap shows nothing.
			for (final SignalEnemy m : SignalEnemy.values()) {
				if (m.SmithMaterial() != null && m.SmithMaterial().Id() == material.Id()) {
					enemies.add(m);
				} else if (m.AlchemyMaterial() != null && m.AlchemyMaterial().Id() == material.Id()) {
					enemies.add(m);
				}
			}

			// 該当なし
			if (enemies.size() <= 0) return;

			// 該当する敵からランダムに選択
			final SignalEnemy dropEnemy = enemies.get(CalcUtil.RndInt(enemies.size()));

			// 該当あり
			// メッセージ表示
			MsgCtr.showMsg(MsgUtil.generateSmithHelp(dropEnemy, Ctr.Window().R(), Ctr.System()), new DrawableMessageListener() {

				@Override
				public void onTap() {}

				@Override
				public void onTapToMsgEnd() {
					MsgCtr.hideMsg();

				}
			});
		}
	}
}
