/*
 * Shows the stone bonuses as rows, each with a name, a stone icon and a stone cost, and lets the
 * player spend stones to start one. showList stores the icon source, game status, status display
 * and bonus data, then builds rows from gBonus.BONUS_LIST. Choosing a keyed row opens a selector:
 * accepting starts the bonus and deducts its stones, and declining deselects the row. showList
 * must run before any row is chosen, because the selector listeners read the stored fields.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * ストーンボーナス選択リスト.
 */
public class DrawableListStoneBonus extends DrawableList {

	private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
	private static final RectF AREA = new RectF(10f, 200f, 470f, 600f);
	private static final PointF CANCEL_OFFSET = new PointF(0, 60f);
	private static final String CANCEL_STR = "とじる";
	private static final int TEXT_SIZE = 20;
	
	private GameIcon gIcon = null;
	private GameStatus gStatus = null;
	private DrawableStatus pStatus = null;
	private GameStoneBonus gBonus = null;
	
	private DrawableText dCancel = null;
	
	/**
	 * コンストラクタ.
	 * 設定情報やリソース系だけ触ってそれ以外のデータは触らない.
	 */
	public DrawableListStoneBonus(final RectF window, final SurfaceViewController sfc, final SceneMgrController scn, final DrawableMessageController message, final DrawableSelectorController selector) {
		super(SignalImage.LIST_SMALL, window, AREA, sfc, scn, message, selector);
		// キャンセルボタンの作成
		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dCancel.P(MyCalc.add(MyCalc.centerBottom(dCancel.R(), area), CANCEL_OFFSET));
		dCancel.setText(CANCEL_STR);
		dCancel.setTextAlign(1, 1);
		dCancel.setTextSize(TEXT_SIZE);
		DrawableColorEffect e = new DrawableColorEffect();
		e.setColor(BG_COLOR);
		this.setEffect(e);
	}
	
	/**
	 * リストの表示.
	 * @param g
	 * @param s
	 * @param p
	 * @param b
	 */
	public void showList(final GameIcon g, final GameStatus s, final DrawableStatus p, final GameStoneBonus b) {
		gIcon = g;
		gStatus = s;
		pStatus = p;
		gBonus = b;
		List<DrawableParts> ps = new ArrayList<DrawableParts>();
		
		// ボーナスリスト
		for(GameStoneBonus.BonusData bonus : gBonus.BONUS_LIST) {
			DrawableParts parts = new DrawableParts(dListImageCache);
			DrawableText txt = TextUtil.generate(parts.R(), ctr.System());
			txt.P(parts.P());
			txt.setText(" " + bonus.getName());
			txt.setTextAlign(0, 1);
			txt.setTextSize(TEXT_SIZE);
			parts.addPartDrawable(txt);
			
			Drawable stone = gIcon.get(SignalMaterial.ST_STONE.Model(), ctr.System());
			// Places the icon 104 from the row's left edge and centers it vertically. With a row
			// 60 high and an icon 32 high, the y offset is (60-32)/2 = 14.
			stone.P(MyCalc.add(parts.P(), new PointF(parts.W() - 104f, (parts.H() - stone.H()) / 2f)));
			parts.addPartDrawable(stone);
			DrawableText stoneNum = TextUtil.generate(parts.R(), ctr.System());
			// The count text starts 8 to the right of the icon, for example "x5 " for a cost of 5.
			stoneNum.P(MyCalc.addX(stone.P(), stone.W() + 8f));
			stoneNum.setText("x" + bonus.StoneNum + " ");
			stoneNum.setTextAlign(0, 0);
			stoneNum.setTextSize(TEXT_SIZE);
			parts.addPartDrawable(stoneNum);
			
			// Only rows that pass isEnableStart for the current stone count get the bonus as their
			// key. The rest are drawn gray and keep a null key, so onSelectedPart ignores them.
			if (bonus.isEnableStart(gStatus.getMaterial(SignalMaterial.ST_STONE), ctr.Context())) {
				parts.setKey(bonus);
			} else {
				txt.setTextColor(Color.GRAY);
				stoneNum.setTextColor(Color.GRAY);
			}
			ps.add(parts);
		}
		
		show(ps);
	}
	
	/**
	 * リストを閉じる.
	 */
	public void hideList() {
		hide();
	}

	@Override
	public void clear() {
		if (dCancel != null) {
			dCancel.clear();
		}
	}

	/**
	 * タップ処理.
	 */
	@Override
	public boolean tap(final PointF point) {
		// True from the parent means the point lies outside the list, so the tap is reported as
		// unhandled. The close button is tested before the rows.
		if (super.tap(point)) {
			// 外
			return false;
		}
		// タップ処理
		if (tapOnCancel(point)) {
			return true;
		}
		if (tapOnParts(point)) {
			return true;
		}
		
		return false;
	}

	private boolean tapOnCancel(final PointF point) {
		if (dCancel == null) {
			return false;
		}
		if (dCancel.collision(point)) {
			// とじる
			tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				
				@Override
				public void onMotionEnd() {
					hideList();
				}
			});
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void onUnSelectedPart() {
		// none
	}
	
	// 選択時処理
	@Override
	protected void onSelectedPart(final DrawableParts drawableParts) {
		if (drawableParts.getKey() == null) {
			return;
		} else {
			GameStoneBonus.BonusData b = (GameStoneBonus.BonusData)drawableParts.getKey();
			// Checked again because the stone count may have changed since the rows were built.
			if (!b.isEnableStart(gStatus.getMaterial(SignalMaterial.ST_STONE), ctr.Context())) {
				return;
			}
			DrawableSelector s = new DrawableSelector(ctr.Window().R(), ctr.System());
			// The first option shows the cost and the current stone count, and its listener
			// carries the chosen bonus.
			s.addValue(String.format("ルナストーンを%dこつかう のこり%dこ", b.StoneNum, gStatus.getMaterial(SignalMaterial.ST_STONE)), new UseStoneACSelectorListener(b));
			s.addValue("つかわない", new UseStoneDCSelectorListener());
			ctrSelector.showSelector(s);
		}
	}
	
	/**
	 * Accept handler. It hides the selector, plays a sound and starts the bonus, then deducts the
	 * cost and refreshes the display before closing the list. Example: 12 stones with StoneNum 5
	 * leaves 7.
	 */
	private class UseStoneACSelectorListener implements DrawableSelectorListener {
		
		private final GameStoneBonus.BonusData BonusData;

		public UseStoneACSelectorListener(GameStoneBonus.BonusData bonusData) {
			super();
			BonusData = bonusData;
		}

		@Override
		public void onTap() {
			ctrSelector.hideSelector();
			ctr.playSound(SignalAudioSound.SE_LEVELUP);
			
			// サービス情報処理.
			BonusData.execStart(ctr.Context());
			int stone = gStatus.getMaterial(SignalMaterial.ST_STONE) - BonusData.StoneNum;
			gStatus.setMaterial(SignalMaterial.ST_STONE, stone);
			pStatus.setStone(stone);
			pStatus.setStoneBonus(ctr.System(), ctr.Context());
			hideList();
		}		
	}
	
	/**
	 * Decline handler. Deselecting the row lets the same row be chosen again.
	 */
	private class UseStoneDCSelectorListener implements DrawableSelectorListener {

		@Override
		public void onTap() {
			ctrSelector.hideSelector();
			unselectPart();
		}
	}

	@Override
	public void drag(PointF start, PointF move, boolean isDown,
			boolean showDiffOnly) {
		super.drag(start, move, isDown, showDiffOnly);
	}

	@Override
	public void update() {
		super.update();
		if (dCancel != null) {
			dCancel.update();
		}
	}

	@Override
	public void draw(final Canvas canvas) {
		super.draw(canvas);
		if (dCancel != null) {
			dCancel.draw(canvas);
		}
	}
}
