/*
 * After its motion ends, lists the equipment held in GameStatus that can take the given alchemy
 * and lets one be picked. Picking opens a selector with the alchemy name, one row per required
 * material showing held/needed counts, then either a confirm row or a greyed row for too few
 * items, and a close row. Confirming writes the alchemy id into the equipment, stores it back in
 * GameStatus, subtracts each material, plays a sound, shows a result message and hides the list.
 * Tapping a material row shows a hint naming an enemy that drops it.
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
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.listener.DrawableListener;

public class SceneAlchemyListener implements DrawableListener {

	/** アイテム */
	final SignalAlchemy Alchemy;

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

	public SceneAlchemyListener(final SignalAlchemy item, final DrawableListDataEquipReadOnly list, final GameStatus status, final SurfaceViewController ctr, final DrawableMessageController msgCtr, final DrawableSelectorController selCtr) {
		Alchemy = item;
		List = list;
		Status = status;
		Ctr = ctr;
		MsgCtr = msgCtr;
		SelCtr = selCtr;
	}

	@Override
	public void onMotionEnd() {

		// With no alchemy to apply, the method returns at once and no list is shown.
		if (Alchemy == null) return;

		final List<GameDataEquip> equips = new ArrayList<>();
		for (final GameDataEquip dt : Status.getEquips()) {

			// SP錬金済みは注文リストに表示しない
			if (Alchemy.Id() == dt.getAlchemy()) continue;

			// SP錬金武器の指定があるのには該当しない注文リストに表示しない
			boolean isHit = Alchemy.SpN() == 0;
			// isHit starts true when SpN() is 0, so only the already-applied check filters.
			// Otherwise an equipment passes only if its Sp().No() equals an entry of SpG().
			// Example: SpG {3, 5} keeps an equipment with Sp number 5 and skips one with 4.
			for (final int sp : Alchemy.SpG()) {
				if (sp == dt.getSignal().Sp().No()) {
					isHit = true;
					break;
				}
			}
			if (!isHit) continue;

			// リスト表示
			equips.add(dt);
		}

		// 装備リスト表示
		List.showList(Status, equips, new DrawableListCallback() {

			@Override
			public void onSelected(final Object data) {

				final GameDataEquip Equip = (GameDataEquip)data;

				// セレクタ生成
				final DrawableSelector sel = new DrawableSelector(Ctr.Window().R(), Ctr.System());
				sel.addValue(Alchemy.Name(), null);

				// 必要素材
				final List<GameDataMaterial> UnlockTypeMaterials = new ArrayList<>();
				// Up to three material slots are read in order, and the loop stops at the first
				// null, so any slots after a null are ignored. Materials() and Needs() are both
				// indexed before the null check, so each needs an entry at every index reached.
				for (int i = 0; i < 3; i++) {
					final SignalMaterial m = Alchemy.Materials()[i];
					final int ct = Alchemy.Needs()[i];
					if (m == null) break;
					UnlockTypeMaterials.add(GameUtil.generateMaterialData(m, ct));
				}

				// 注文可
				boolean isOk = true;

				// 必要素材追加
				for (final GameDataMaterial dt : UnlockTypeMaterials) {
					// isOk is passed through every call, so one short material makes the order
					// unavailable while every material row is still added.
					isOk = addValueOfNeedMaterial(dt.getSignal(), dt.getCt(), sel, isOk);
				}

				// 依頼
				if (isOk) {

					// すでにSPしんか済みの場合は上書き
					final boolean IsOverride = Equip.getAlchemy() > 0;

					// An equipment whose alchemy id is above 0 already carries one, so the label
					// switches to the change wording and IsOverride also goes to the result
					// message.
					sel.addValue(Equip.getSignal().Name() + (IsOverride ? "のSPしんかをへんこう" : "のSPしんか"), new DrawableSelectorListener() {

						@Override
						public void onTap() {

							// セレクタ非表示
							SelCtr.hideSelector();

							// 錬金成功音
							Ctr.playSound(SignalAudioSound.SE_ALCHEMY);

							// 錬金済みに更新
							Equip.setAlchemy(Alchemy.Id());
							Status.setEquip(Equip);

							// 素材を消費
							for (final GameDataMaterial dt : UnlockTypeMaterials) {
								// The count is re-read when the row is tapped and the need is
								// subtracted. Example: 5 held with 2 needed stores 3.
								final int ct = Status.getMaterial(dt.getSignal()) - dt.getCt();
								Status.setMaterial(dt.getSignal(), ct);
							}

							// 錬金したメッセージ表示
							MsgCtr.showMsg(MsgUtil.generateAlchemy(Equip.getSignal(), Alchemy, IsOverride, Ctr.Window().R(), Ctr.System()), new DrawableMessageListener() {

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

					// 注文不可
					sel.addValue("アイテムがたりません", Color.GRAY, false, null);
				}

				// とじる
				sel.addValue("とじる", new DrawableSelectorListener() {

					// Closing hides only the selector and calls setdown on the list instead of
					// hideList, unlike the confirm path.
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
		// Rows for materials held in the needed amount are white; short ones use ColorUtil.SYU.
		final int col = mct >= ct ? Color.WHITE : ColorUtil.SYU;

		sel.addValue(text, col, false, new AddValueOfNeedMaterialListener(m));

		// Returns true only if every earlier material and this one are sufficient. Example:
		// holding 1 of 3 returns false, and that false carries through all later calls.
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
			// An enemy matches when either its smith or its alchemy material has this material's
			// id, and the else-if adds it at most once. With no match the tap shows nothing.
			// Otherwise one match is picked by an index from CalcUtil.RndInt(size), so repeated
			// taps can name different enemies.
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
			MsgCtr.showMsg(MsgUtil.generateAlchemyHelp(dropEnemy, Ctr.Window().R(), Ctr.System()), new DrawableMessageListener() {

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
