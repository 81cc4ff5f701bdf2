/*
 * Lists the online shops saved in preferences over a translucent dark background, with a close
 * button below. showList reads the shop count and, for each index, a shop ID and remaining time;
 * IDs 1, 2, 3 and 1001 create the matching shop scene, and any other ID is skipped. Each part
 * shows the shop's name, description and remaining time and holds the scene as its key, so
 * selecting it switches the scene manager to that shop. If no stored ID matches a shop, the list
 * is hidden instead.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneShop;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneShopEvent;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneShopExtra1;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneShopExtra2;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneShopExtra3;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.DateUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class DrawableListShop extends DrawableList {

	private final static int    BG_COLOR      = Color.argb(192, 0, 0, 0);
	/**
	 * Passed to the base as the list area; the close button sits 60 below its bottom center.
	 */
	private final static RectF  AREA          = new RectF(10, 200, 470, 600);
	private final static PointF CANCEL_OFFSET = new PointF(0, 60);
	private final static String CANCEL_STR    = "とじる";
	private final static int    TEXT_SIZE     = 20;

	// 依存インスタンス.
	private Context myContext = null;

	// 本体
	private DrawableText dCancel = null;

	/**
	 * コンストラクタ定義.
	 */
	public DrawableListShop(RectF bo,  SurfaceViewController sv,SceneMgrController m,DrawableMessageController c,DrawableSelectorController s){
		super(SignalImage.LIST_SMALL,bo,AREA,sv,m,c,s);

		//メニューボタンを生成.
		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dCancel.P( MyCalc.add(MyCalc.centerBottom(dCancel.R(),area), CANCEL_OFFSET ) );
		dCancel.setText(CANCEL_STR);
		dCancel.setTextAlign(1, 1);
		dCancel.setTextSize(TEXT_SIZE);


		DrawableColorEffect dce = new DrawableColorEffect();
		dce.setColor(BG_COLOR);
		setEffect(dce);
	}

	public void showList(Context context){
		myContext = context;

		int onlineShopNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_SHOP_NUM, myContext);
		List<DrawableParts> parts = new ArrayList<DrawableParts>();
		for(int i=0;i<onlineShopNum;i++){
			// Keys are the index plus the field name: index 0 reads "0shop_id" and "0remain_time".
			int shopID = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_SHOP_INFO, i+"shop_id", myContext);
			int remainTime = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_SHOP_INFO, i+"remain_time", myContext);
			SceneShop shop = null;
			if(shopID == 1){
				// Each shop scene is created while the list is built, with the same controllers
				// the list holds.
				shop = new SceneShopExtra1(ctr,mgr);
			}else if(shopID == 2){
				shop = new SceneShopExtra2(ctr,mgr);
			}else if(shopID == 3){
				shop = new SceneShopExtra3(ctr,mgr);
			}else if(shopID == 1001){
				shop = new SceneShopEvent(ctr,mgr);
			}else{
				continue;
			}
			// Each part uses the base class's dListImageCache, and its texts are laid out over the
			// part's rect.
			final DrawableParts p = new DrawableParts(dListImageCache);

			DrawableText dTName = TextUtil.generate(p.R(),ctr.System());
			dTName.P(p.P());
			dTName.setText(shop.getName());
			dTName.setTextSize(TEXT_SIZE);
			dTName.setTextAlign(0, 1);
			// Name on the vertical center, description at the top-left, both 14 in; remaining time
			// goes at the top-right.
			dTName.setTextOffset(new PointF(14,0));
			p.addPartDrawable(dTName);

			DrawableText dTDesc = TextUtil.generate(p.R(),ctr.System());
			dTDesc.P(p.P());
			dTDesc.setText(shop.getDescription());
			dTDesc.setTextColor(ColorUtil.YAMABUKI);
			dTDesc.setTextSize(16);
			dTDesc.setTextAlign(0, 0);
			dTDesc.setTextOffset(new PointF(14,0));
			p.addPartDrawable(dTDesc);

			DrawableText dTRemainTime = TextUtil.generate(p.R(),ctr.System());
			dTRemainTime.P(p.P());
			// The remaining time read from preferences is turned into display text by
			// DateUtil.getRemainTimeToStr.
			dTRemainTime.setText(DateUtil.getRemainTimeToStr(remainTime));
			dTRemainTime.setTextColor(ColorUtil.YAMABUKI);
			dTRemainTime.setTextSize(16);
			dTRemainTime.setTextAlign(2, 0);
			p.addPartDrawable(dTRemainTime);

			// The key is the shop scene itself; onSelectedPart casts it back.
			p.setKey(shop);
			parts.add(p);
		}
		// Nothing to show when the count is 0 or no stored ID matched a shop.
		if(parts.size() <= 0){
			hideList();
			return;
		}
		show(parts);
	}

	public void hideList(){
		hide();
	}

	@Override
	public void clear() {
		if(dCancel != null){
			dCancel.clear();
		}
	}

	@Override
	public boolean tap(PointF point) {

		// When the base tap handler returns true, this returns false without checking the close
		// button or the parts.
		if(super.tap(point)){
			return false;
		}
		// タップ対象(ボタン)を判定.
		if(tapOnCancel(point)){
			return true;
		}
		// タップ対象(商品)を判定.
		if(tapOnParts(point)){
			return true;
		}
		return false;
	}

	private boolean tapOnCancel(PointF point){
		if(dCancel == null){
			return false;
		}
		if(dCancel.collision(point)){
			// The list hides only after the button's tap motion ends.
			tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				public void onMotionEnd() {
					hideList();
				}
			});
			return true;
		}

		return false;
	}

	@Override
	protected void onSelectedPart(DrawableParts p) {
		if(p.getKey() == null){
			return;
		}
		//実行.
		SceneShop shop = (SceneShop) p.getKey();
		// Switches to the shop scene built in showList; this method does not hide the list.
		mgr.setScene(shop);
	}

	@Override
	protected void onUnSelectedPart() {

	}


	@Override
	public void drag(PointF s, PointF e, boolean s2, boolean e2) {
		super.drag(s, e, s2, e2);
	}

	/**
	 * 更新.
	 */
	public void update(){
		// The close button updates and draws after the base list so it appears over it.
		super.update();
		if(dCancel != null){
			dCancel.update();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(dCancel != null){
			dCancel.draw(canvas);
		}

	}
}
