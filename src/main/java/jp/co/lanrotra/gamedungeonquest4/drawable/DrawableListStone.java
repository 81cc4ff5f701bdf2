/*
 * Shows a list of stones the player can buy over a dimmed background with a close button, and
 * turns a chosen row into either an in-app billing flow or a review visit. showList stores the
 * game status and the status display, builds one row for each buyable stone id, adds a review row
 * while ST_REVIEW is 0, then shows an intro message. A chosen row is handled in onSelectedPart,
 * and billing results come back to buyStoneListener, which credits stones through saveBuyStone.
 * showList must run before any row is chosen, since the credit methods read gStatus and pStatus,
 * which stay null until then.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStone;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.iab.BillingFlowListener;
import jp.game.contents.common.system.AppLog;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * ストーン購入リスト.
 */
public class DrawableListStone extends DrawableList {

	/**
	 * Alpha 192 of 255 gives a mostly opaque black tint, set as the list's background effect in
	 * the constructor.
	 */
	private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
	private static final RectF AREA = new RectF(10f, 200f, 470f, 600f);
	private static final PointF CANCEL_OFFSET = new PointF(0, 60f);
	private static final String CANCEL_STR = "とじる";
	private static final int TEXT_SIZE = 20;
	
	private GameStatus gStatus = null;
	private DrawableStatus pStatus = null;
	
	private DrawableText dCancel = null;
	
	/**
	 * Callback handed to billingFlowStart in onSelectedPart. On failure or completion it shows a
	 * message, and when that message ends the row is deselected so the same row can be chosen
	 * again.
	 */
	private BillingFlowListener buyStoneListener = new BillingFlowListener() {
		
		@Override
		public void onFail(String err) {
			AppLog.p(err);
			ctrMessage.showMsg(MsgUtil.generateBuyStoneFailed(ctr.Window().R(), ctr.System()), new DrawableMessageListener() {
				
				@Override
				public void onTap() {
				}
				
				@Override
				public void onTapToMsgEnd() {
					unselectPart();
					ctrMessage.hideMsg();
				}
			});
		}
		
		@Override
		public void onConsume(String productid) {
			// 購入完了
			String[] ids = GameStone.getBuyStoneIds();
			// Only product ids in the buyable list are credited, so an unknown id gets no credit
			// and no message. The break stops at the first match, so one purchase is credited
			// once.
			for (String id : ids) {
				if (productid.equals(id)) {
					// Stones are credited before the message appears, so the status display
					// already shows the new total.
					saveBuyStone(id);
					ctrMessage.showMsg(MsgUtil.generateBuyStoneFinish(GameStone.getBuyStoneNum(id), ctr.Window().R(), ctr.System()), new DrawableMessageListener() {
						
						@Override
						public void onTap() {
						}
						
						@Override
						public void onTapToMsgEnd() {
							unselectPart();
							ctrMessage.hideMsg();
						}
					});
					break;
				}
			}
		}
	};
	
	/**
	 * コンストラクタ.
	 * 設定情報やリソース系だけ触ってそれ以外のデータは触らない.
	 */
	public DrawableListStone(final RectF window, final SurfaceViewController sfc, final SceneMgrController scn, final DrawableMessageController message, final DrawableSelectorController selector) {
		super(SignalImage.LIST_SMALL, window, AREA, sfc, scn, message, selector);
		// キャンセルボタンの作成
		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		// Puts the button at the list area's center-bottom point from MyCalc.centerBottom, then
		// shifts it 60 down by CANCEL_OFFSET.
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
	 */
	public void showList(final GameStatus g, final DrawableStatus s) {
		gStatus = g;
		pStatus = s;
		List<DrawableParts> ps = new ArrayList<DrawableParts>();
		
		// 購入可能有料ストーン
		String[] stoneIds = GameStone.getBuyStoneIds();
		// Each row's key is its stone id, which onSelectedPart reads back to choose the billing
		// product.
		for (String stone : stoneIds) {
			DrawableParts parts = new DrawableParts(dListImageCache);
			DrawableText txt = TextUtil.generate(parts.R(), ctr.System());
			txt.P(parts.P());
			txt.setText(" " + GameStone.getBuyStoneListName(stone));
			txt.setTextAlign(0, 1);
			txt.setTextSize(TEXT_SIZE);
			parts.addPartDrawable(txt);
			parts.setKey(stone);
			ps.add(parts);
		}
		
		// 即時購入不可能、レビュー
		if (gStatus.getMaterial(SignalMaterial.ST_REVIEW) == 0) {
			String stone = GameStone.getBuyStoneIdForReview();
			DrawableParts parts = new DrawableParts(dListImageCache);
			DrawableText txt = TextUtil.generate(parts.R(), ctr.System());
			txt.P(parts.P());
			txt.setText(" " + GameStone.getBuyStoneListName(stone));
			txt.setTextAlign(0, 1);
			txt.setTextSize(TEXT_SIZE);
			parts.addPartDrawable(txt);
			parts.setKey(stone);
			ps.add(parts);
		}
		
		show(ps);
		
		ctrMessage.showMsg(MsgUtil.generateBuyStone(ctr.Window().R(), ctr.System()), new DrawableMessageListener() {
			
			@Override
			public void onTap() {
			}
			
			@Override
			public void onTapToMsgEnd() {
				ctrMessage.hideMsg();
			}
		});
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
	
	// 選択時処理
	@Override
	protected void onSelectedPart(final DrawableParts drawableParts) {
		if (drawableParts.getKey() == null) {
			return;
		} else {
			String ss = (String)drawableParts.getKey();
			// The review row's key is parsed as a URI and opened with ACTION_VIEW. The list is
			// hidden and the stone granted before the activity starts. Any other key starts a
			// billing flow whose result arrives in buyStoneListener.
			if (GameStone.getBuyStoneIdForReview().equals(ss)) {
				// レビューストーンボタン
				hideList();
				saveBuyStoneForReview();
				ctr.Activity().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(ss)));
			} else {
				ctr.getIabAdapter().billingFlowStart(ss, buyStoneListener);
			}
		}
	}

	@Override
	protected void onUnSelectedPart() {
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
	
	// ストーンの購入処理.
	private void saveBuyStone(final String id) {
		// Adds the bought count to ST_STONE and the cost to ST_RECEIPT, then sends the new stone
		// total to the display. Example: count 10 and cost 120, with 5 stones and receipt 300
		// held, gives 15 stones and receipt 420.
		int num = GameStone.getBuyStoneNum(id);
		int money = GameStone.getBuyStoneCost(id);
		num += gStatus.getMaterial(SignalMaterial.ST_STONE);
		money += gStatus.getMaterial(SignalMaterial.ST_RECEIPT);
		gStatus.setMaterial(SignalMaterial.ST_STONE, num);
		gStatus.setMaterial(SignalMaterial.ST_RECEIPT, money);
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
	}
	
	private void buyStoneDoneDebug(final String productId) {
		String[] ids = GameStone.getBuyStoneIds();
		for (String id : ids) {
			if (productId.equals(id)) {
				saveBuyStone(id);
				ctrMessage.showMsg(MsgUtil.generateBuyStoneFinish(GameStone.getBuyStoneNum(id), ctr.Window().R(), ctr.System()), new DrawableMessageListener() {
					
					@Override
					public void onTap() {
					}
					
					@Override
					public void onTapToMsgEnd() {
						unselectPart();
						ctrMessage.hideMsg();
					}
				});
				break;
			}
		}
	}

	// ストーンの購入レビューバージョン.
	private void saveBuyStoneForReview() {
		// Grants one stone and sets ST_REVIEW to 1, which removes the review row from later lists.
		int num = gStatus.getMaterial(SignalMaterial.ST_STONE) + 1;
		gStatus.setMaterial(SignalMaterial.ST_STONE, num);
		gStatus.setMaterial(SignalMaterial.ST_REVIEW, 1);
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
	}
}
