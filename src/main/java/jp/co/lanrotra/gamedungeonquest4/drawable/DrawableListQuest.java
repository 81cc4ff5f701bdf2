/*
 * Lists quests for a screen and starts the chosen one; a subclass supplies isMemoryQuest. showList
 * must run before any tap, because the selection handlers use the status, display, system and
 * context it stores. Tapping a quest part deducts the quest's AP and switches to a SceneGame. If
 * AP is too low, a shortage message appears; when it ends, a selector offers to spend one ST_STONE
 * to refill AP to its maximum. getTypeDrawables builds up to three enemy-type icons for subclasses
 * to show.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneGame;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.scene.SceneMgrController;

public abstract class DrawableListQuest extends DrawableList {

	/**
	 * The %d receives the current stone count when the selector is built in onTapToMsgEnd.
	 */
	private static final String		SELECTOR_USE_STONE_AC		= "ルナストーンをつかう のこり%dこ";
	private static final String		SELECTOR_USE_STONE_DC		= "つかわない";

	protected AppSystem				mySystem			= null;
	protected Context				myContext			= null;
	protected GameStatus			gStatus				= null;
	protected DrawableStatus		pStatus				= null;


	public DrawableListQuest(SignalImage img, RectF baseArea, RectF childArea, SurfaceViewController ctr, SceneMgrController mgr, DrawableMessageController ctrMessage, DrawableSelectorController ctrSelector) {
		super(img, baseArea, childArea, ctr, mgr, ctrMessage, ctrSelector);
	}


	/**
	 * Until this runs, these fields are null, and onSelectedQuest and saveUseStone would
	 * dereference them.
	 */
	public void showList(GameStatus status, DrawableStatus pStatus, AppSystem system, Context context) {
		mySystem = system;
		myContext = context;
		gStatus = status;
		this.pStatus = pStatus;
	}

	public void hideList() {
		super.hide();
	}

	public void setdown() {
		super.unselectPart();
	}

	@Override
	protected void onSelectedPart(DrawableParts part) {
		// Parts with no key are ignored; any other key is cast to GameQuest.
		if (part.getKey() == null) {
			return;
		}
		onSelectedQuest((GameQuest)part.getKey());
	}

	protected void onSelectedQuest(GameQuest quest) {
		// A negative AP cost makes the quest unselectable, so the tap does nothing.
		if (quest.getInfo().Ap < 0) {
			return;
		}
		// A cost equal to current AP is allowed: with AP 10 and cost 10, the quest starts and AP
		// drops to 0.
		if (quest.getInfo().Ap > gStatus.getAp()) {
			ctrMessage.showMsg(MsgUtil.generateShortageAP(ctr.Window().R(), ctr.System()), new ShortageAPMessageListener());
		} else {
			if (isMemoryQuest()) {
				// The key joins "QM" and the material id, so one level is remembered per quest
				// material, and later saves overwrite earlier ones.
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM"+quest.getMaterial().Id(), quest.getLevel(), myContext);
			}
			// AP is charged before the scene changes, so the cost is paid even though the quest
			// has not yet been played.
			gStatus.setAp(gStatus.getAp() - quest.getInfo().Ap, 0, pStatus, mySystem, myContext);
			mgr.setScene(new SceneGame(ctr, mgr, quest));
		}
	}

	protected abstract boolean isMemoryQuest();

	@Override
	protected void onUnSelectedPart() {}


	/**
	 * AP不足
	 */
	private class ShortageAPMessageListener implements DrawableMessageListener {
		@Override
		public void onTapToMsgEnd() {
			unselectPart();
			ctrMessage.hideMsg();
			// With zero or fewer stones, the offer is skipped and the player only sees the
			// message.
			int sNum = gStatus.getMaterial(SignalMaterial.ST_STONE);
			if (sNum <= 0) {
				return;
			}
			DrawableSelector selector = new DrawableSelector(ctr.Window().R(), ctr.System());
			selector.addValue(String.format(SELECTOR_USE_STONE_AC, sNum), new UseStoneACSelectorListener());
			selector.addValue(SELECTOR_USE_STONE_DC, new UseStoneDCSelectorListener());
			ctrSelector.showSelector(selector);
		}
		@Override
		public void onTap() {}
	}
	private class UseStoneACSelectorListener implements DrawableSelectorListener {
		@Override
		public void onTap() {
			ctrSelector.hideSelector();
			ctr.playSound(SignalAudioSound.SE_LEVELUP);
			saveUseStone();
		}
	}
	private class UseStoneDCSelectorListener implements DrawableSelectorListener {
		@Override
		public void onTap() {
			ctrSelector.hideSelector();
		}
	}
	/**
	 * Nothing here checks the stone count; it runs only from the selector, which is offered only
	 * when at least one stone exists. The same reduced count goes to both the game status and the
	 * display.
	 */
	private void saveUseStone() {
		int num = gStatus.getMaterial(SignalMaterial.ST_STONE)-1;
		gStatus.setAp(gStatus.getApMax(), 0, pStatus, mySystem, myContext);
		gStatus.setMaterial(SignalMaterial.ST_STONE, num);
		pStatus.setStone(num);
	}


	/**
	 * 敵種別の取得
	 */
	protected List<Drawable> getTypeDrawables(GameQuest quest, AppSystem system) {
		// Each of types 0, 1 and 2 gets at most one icon, created from the first enemy of that
		// type.
		Drawable typeFir = null;
		Drawable typeSec = null;
		Drawable typeTrd = null;
		List<Drawable> tAry = new ArrayList<Drawable>();

		if (quest.getInfo().Enemys != null) {
			for (GameQuest.EnemyInfo info : quest.getInfo().Enemys) {
				// The scan stops as soon as all three types have been found.
				if (typeFir != null && typeSec != null && typeTrd != null) {
					break;
				}
				if (typeFir == null && info.Signal.Type() == 0) {
					typeFir = new Drawable(GameUtil.getTypeImage(0, 0), system);
				} else if (typeSec == null && info.Signal.Type() == 1) {
					typeSec = new Drawable(GameUtil.getTypeImage(0, 1), system);
				} else if (typeTrd == null && info.Signal.Type() == 2) {
					typeTrd = new Drawable(GameUtil.getTypeImage(0, 2), system);
				}
			}
		}
		// Bosses are scanned after regular enemies and only fill types still missing, so no type
		// appears twice.
		if (quest.getInfo().Boss != null) {
			for (GameQuest.EnemyInfo info : quest.getInfo().Boss) {
				if (typeFir != null && typeSec != null && typeTrd != null) {
					break;
				}
				if (typeFir == null && info.Signal.Type() == 0) {
					typeFir = new Drawable(GameUtil.getTypeImage(0, 0), system);
				} else if (typeSec == null && info.Signal.Type() == 1) {
					typeSec = new Drawable(GameUtil.getTypeImage(0, 1), system);
				} else if (typeTrd == null && info.Signal.Type() == 2) {
					typeTrd = new Drawable(GameUtil.getTypeImage(0, 2), system);
				}
			}
		}
		// Output follows type order, not encounter order: enemies of types 2 and 0 give [type0,
		// type2]. The list is empty when no enemy has type 0, 1 or 2.
		if (typeFir != null) tAry.add(typeFir);
		if (typeSec != null) tAry.add(typeSec);
		if (typeTrd != null) tAry.add(typeTrd);

		return tAry;
	}
}
