/*
 * Shows a paged, tappable list of rewards over a translucent dark background. A strip of medal
 * icons with counts sits above the list, and close, previous, next and page-count buttons sit
 * below it. showList, called directly or through showListOnline (which builds the rewards from
 * saved preferences), stores the rewards, medals, game status and status display in fields so that
 * paging and claiming can rebuild the same list through reShowList. Only active rewards are
 * counted, seven to a page, and only those on pageCur become parts; rewards the player can't meet
 * get grayed and no key. Tapping a keyed part activates the reward, adds its material to the game
 * status, shows a message and rebuilds the list once the message ends.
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
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.game.GameRewardInterface;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class DrawableListReward extends DrawableList{

	private final static int         BG_COLOR      = Color.argb(192, 0, 0, 0);
	/**
	 * Passed to the base class as the list area; the buttons and the medal strip are placed
	 * relative to it.
	 */
	private final static RectF       AREA          = new RectF(10, 120, 470, 680);
	private final static PointF      CANCEL_OFFSET = new PointF(0, 60);
	private final static String      CANCEL_STR    = "とじる";
	private final static int         TEXT_SIZE     = 16;
	private final static String      PAGEC_STR     = "%d/%d";
	private final static PointF      PAGE_OFFSET = new PointF(0, 120);
	private final static String      PAGEL_STR     = "←";
	private final static String      PAGER_STR     = "→";
	private final static PointF      MEDAL_OFFSET = new PointF(0, -20);

	/**
	 * Active rewards per page; the eighth active reward starts page 2.
	 */
	private final static int      PAGE_PARTS_MAX    = 7;

	// 依存インスタンス.
	private AppSystem myS = null;

	// 本体
	List<GameReward> gRewards = null;
	/**
	 * Medal kinds shown in the strip above the list, with the count of each read from gS.
	 */
	List<SignalMaterial> gMedals = null;
	private GameStatus gS = null;
	private DrawableStatus dS = null;
	private DrawableText dCancel = null;
	private DrawableText dPageC = null;
	private DrawableText dPageL = null;
	private DrawableText dPageR = null;
	private DrawableParts pMedal = null;

	/**
	 * 1-based current page and total page count; showList recounts pageMax on every call and
	 * clamps pageCur to it.
	 */
	private int pageCur = 0;
	private int pageMax = 0;

	private boolean isShowOverrideList = false;

	/**
	 * コンストラクタ定義.
	 */
	public DrawableListReward(RectF bo,  SurfaceViewController sv,SceneMgrController m,DrawableMessageController c,DrawableSelectorController s){
		// Buttons are placed from the list area: close at its right-bottom moved 60 down, and the
		// page count, left arrow and right arrow at its center, left and right bottom moved 120
		// down.
		super(SignalImage.LIST_SMALL,bo,AREA,sv,m,c,s);

		//メニューボタンを生成.
		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dCancel.P( MyCalc.add(MyCalc.rightBottom(dCancel.R(),area), CANCEL_OFFSET ) );
		dCancel.setText(CANCEL_STR);
		dCancel.setTextAlign(1, 1);
		dCancel.setTextSize(TEXT_SIZE);

		// Start on page 1 of 1 so the first showList builds the first page.
		pageCur = 1;
		pageMax = 1;
		dPageC = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dPageC.P( MyCalc.add(MyCalc.centerBottom(dPageC.R(),area), PAGE_OFFSET ) );
		dPageC.setText(String.format(PAGEC_STR,pageCur,pageMax));
		dPageC.setTextAlign(1, 1);
		dPageC.setTextSize(TEXT_SIZE);
		dPageC.setAlpha(255);

		dPageL = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
		dPageL.P( MyCalc.add(MyCalc.leftBottom(dPageL.R(),area), PAGE_OFFSET ) );
		dPageL.setText(PAGEL_STR);
		dPageL.setTextAlign(1, 1);
		dPageL.setTextSize(TEXT_SIZE);
		dPageL.setAlpha(255);

		dPageR = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
		dPageR.P( MyCalc.add(MyCalc.rightBottom(dPageR.R(),area), PAGE_OFFSET ) );
		dPageR.setText(PAGER_STR);
		dPageR.setTextAlign(1, 1);
		dPageR.setTextSize(TEXT_SIZE);
		dPageR.setAlpha(255);

		// The medal strip starts at the top center of the area, 20 above it, and showList lays its
		// icons out to the right from there.
		pMedal = new DrawableParts(area);
		pMedal.P( MyCalc.add(MyCalc.centerTop(pMedal.R(),area), MEDAL_OFFSET ) );

		DrawableColorEffect dce = new DrawableColorEffect();
		dce.setColor(BG_COLOR);
		setEffect(dce);
	}

	public void showList(List<GameReward> gRewards,List<SignalMaterial> gMedals,GameStatus gS,DrawableStatus dS,AppSystem mS){
		this.gRewards = gRewards;
		this.gMedals = gMedals;
		this.gS = gS;
		this.dS = dS;
		this.myS = mS;

		// Emptied before refilling so repeated calls, including each page change, don't stack
		// icons.
		pMedal.clearPartDrawables();
		PointF base = pMedal.P();
		for(SignalMaterial m:gMedals){
			Drawable dM = IconUtil.getIcon(m.Model(),myS);
			dM.P(base);
			// The count text sits 4 past the icon and the next icon 4 past the text, so each medal
			// takes icon width plus text width plus 8.
			PointF basePartsText = MyCalc.addX(base, dM.W()+4);

			pMedal.addPartDrawable(dM);
			DrawableText dMT = TextUtil.generate(dM.R(),myS);
			dMT.P(basePartsText);
			dMT.setText(String.format("x%d",gS.getMaterial(m)));

			dMT.setTextSize(14);
			dMT.setTextAlign(0, 1);

			base = MyCalc.addX(basePartsText, dMT.getTextWidth()+4);
			pMedal.addPartDrawable(dMT);
		}

		// Reset to 1 and recounted over every active reward, not only those on the current page,
		// so pageMax ends as the total page count.
		pageMax = 1;
		List<DrawableParts> parts = new ArrayList<DrawableParts>();
		int partsCount = 0;
		for(GameReward r:gRewards){
			if(!r.isActive(gS)){
				continue;
			}
			// partsCount runs 1..7 within a page; with 10 active rewards the 8th makes pageMax 2
			// and partsCount 1, so rewards 8 to 10 fall on page 2.
			partsCount++;
			if(partsCount > PAGE_PARTS_MAX){
				pageMax++;
				partsCount = 1;
			}
			// Rewards on other pages are counted but not built; with pageCur 2 in the example
			// above, only rewards 8 to 10 become parts.
			if(pageCur != pageMax){
				continue;
			}
			final DrawableParts p = new DrawableParts(dListImageCache);

			Drawable dPImg = IconUtil.getIcon(r.getIconName(),ctr.System());
			// Icon at the left, vertically centered, 14 in; the name text is offset 44 so it
			// clears the icon.
			dPImg.P(MyCalc.addX(MyCalc.leftCenter(dPImg.R(),p.R()), 14));
			p.addPartDrawable(dPImg);

			DrawableText dTName = TextUtil.generate(p.R(),ctr.System());
			dTName.P(p.P());
			dTName.setText(r.getName());
			dTName.setTextSize(TEXT_SIZE);
			dTName.setTextAlign(0, 1);
			dTName.setTextOffset(new PointF(44,-3));
			p.addPartDrawable(dTName);

			DrawableText dTRemainTime = TextUtil.generate(p.R(),ctr.System());
			dTRemainTime.P(p.P());
			dTRemainTime.setText(r.getRemainTimeStr());
			dTRemainTime.setTextColor(ColorUtil.YAMABUKI);
			dTRemainTime.setTextSize(TEXT_SIZE);
			// Remaining time goes at the top-right of the part, while the name and cost stay on
			// the centered line.
			dTRemainTime.setTextAlign(2, 0);
			p.addPartDrawable(dTRemainTime);

			DrawableText dTPrice = TextUtil.generate(p.R(),ctr.System());
			dTPrice.P(p.P());
			dTPrice.setText(r.getNeedName());
			dTPrice.setTextSize(TEXT_SIZE);
			dTPrice.setTextAlign(2, 1);
			dTPrice.setTextOffset(new PointF(-14,-3));

			p.addPartDrawable(dTPrice);

			Drawable dPImgNeed = IconUtil.getIcon(r.getNeedIconName(),ctr.System());
			// The cost icon sits left of the cost text: 14 from the right edge plus the text's
			// width.
			dPImgNeed.P(MyCalc.addX(MyCalc.rightCenter(dPImgNeed.R(),p.R()), -14-dTPrice.getTextWidth()));
			p.addPartDrawable(dPImgNeed);
			// Rewards that fail isNeedable are grayed with red name and cost and get a null key,
			// which onSelectedPart ignores.
			if(!r.isNeedable(gS)){
				dTName.setTextColor(Color.RED);
				dTPrice.setTextColor(Color.RED);
				p.setColor(Color.GRAY);
				p.setKey(null);
			}else{
				p.setKey(r);
			}
			parts.add(p);
		}

		// No active reward fell on pageCur; a page past the first is reset to 1 and rebuilt
		// through reShowList before hideList runs.
		if(parts.size() <= 0){
			if(pageCur > 1){
				pageCur = 1;
				reShowList();
			}
			hideList();
			return;
		}

		// Clamps pageCur to the recounted total.
		pageCur = (pageCur > pageMax ? pageMax : pageCur);
		// The page count text is updated only when there is more than one page.
		if(pageMax > 1){
			dPageC.setAlpha(0);
			dPageC.setText(String.format(PAGEC_STR,pageCur,pageMax));
		}else{
			dPageC.setAlpha(255);
		}

		// These alphas are what tapOnBtn checks: an arrow pages only while its alpha is 0, so left
		// gets 0 only past page 1 and right only before the last page.
		if(pageCur > 1){
			dPageL.setAlpha(0);
		}else{
			dPageL.setAlpha(255);
		}

		if(pageMax > pageCur){
			dPageR.setAlpha(0);
		}else{
			dPageR.setAlpha(255);
		}


		show(parts);
	}

	public void showListOnline(GameStatus gS,DrawableStatus dS,AppSystem mS,Context context){
		// Rewards are stored flat in preferences, keyed by index plus field name: index 0 reads
		// "0id", "0no", … "0remain_time".
		int onlineRewardNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, context);
		// Every online reward uses ST_MEDAL as its material, and the medal strip shows only that
		// medal.
		SignalMaterial material = SignalMaterial.ST_MEDAL;

		List<SignalMaterial> medals = new ArrayList<SignalMaterial>();
		medals.add(SignalMaterial.ST_MEDAL);

		List<GameReward> listReward = new ArrayList<GameReward>();
		for(int i=0;i<onlineRewardNum;i++){
			int id          = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"id", context);
			int no          = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"no", context);
			int category    = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"category", context);
			int value       = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"value", context);
			int num         = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"num", context);
			int need        = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"need", context);
			int remain_time = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i +"remain_time", context);
			listReward.add(new GameReward(id,no,category,value,num,need,material,remain_time));
		}
		showList(listReward,medals,gS,dS,mS);
	}

	/**
	 * Rebuilds with the lists and status kept by the last showList, using the current pageCur.
	 */
	private void reShowList(){
		showList(gRewards,gMedals,gS,dS,myS);
	}

	public void hideList(){
		hide();
	}

	@Override
	public boolean isShow() {
		if(isShowOverrideList){
			return false;
		}
		return super.isShow();
	}

	@Override
	public void clear() {
		if(dCancel != null){
			dCancel.clear();
		}
		if(dPageC != null){
			dPageC.clear();
		}
		if(dPageL != null){
			dPageL.clear();
		}
		if(dPageR != null){
			dPageR.clear();
		}
	}

	@Override
	public boolean tap(PointF point) {

		// When the base tap handler returns true, handling stops with false and neither buttons
		// nor parts are checked.
		if(super.tap(point)){
			return false;
		}
		// タップ対象(ボタン)を判定.
		if(tapOnBtn(point)){
			return true;
		}

		// タップ対象(商品)を判定.
		if(tapOnParts(point)){
			return true;
		}

		return false;
	}

	private boolean tapOnBtn(PointF point){
		if(dCancel != null){
			if(dCancel.collision(point)){
				// The action runs in onMotionEnd, after the button's tap motion, not at once.
				tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
					public void onMotionEnd() {
						hideList();
					}
				});
				return true;
			}
		}
		if(dPageL != null){
			if(dPageL.collision(point)){
				// Paging acts only when this arrow's alpha is 0, which showList sets when a
				// previous page exists.
				if(dPageL.getAlpha() <= 0){
					tapOnDrawable(dPageL, SignalAudioSound.SE_BUTTON, new DrawableListener() {
						public void onMotionEnd() {
							// Kept within 1..pageMax so a tap can't move past either end.
							pageCur = Math.max(1,pageCur-1);
							reShowList();
						}
					});
					return true;
				}
			}
		}
		if(dPageR != null){
			if(dPageR.collision(point)){
				// Alpha 0 here means showList found a page after the current one.
				if(dPageR.getAlpha() <= 0){
					tapOnDrawable(dPageR, SignalAudioSound.SE_BUTTON, new DrawableListener() {
						public void onMotionEnd() {
							pageCur = Math.min(pageMax,pageCur+1);
							reShowList();
						}
					});
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onSelectedPart(DrawableParts p) {
		// A null key marks a reward that failed isNeedable.
		if(p.getKey() == null){
			return;
		}
		//実行.
		GameReward r = (GameReward) p.getKey();
		// Only rewards for which cMatGet is true do anything here; their value is read as a
		// material ID and their num as the amount.
		if(r.cMatGet()){
			final SignalMaterial material = SignalMaterial.findByID(r.getValue());
			final int materialNum = r.getNum();
			// The callback adds the amount to that material's count in gS and refreshes the stone
			// display from ST_STONE's count.
			r.execActivate(gS,new GameRewardInterface(){
				@Override
				public void onExec(){
					gS.setMaterial(material,gS.getMaterial(material)+materialNum);
					dS.setStone(gS.getMaterial(SignalMaterial.ST_STONE));
				}
			});
			ctr.playSound(SignalAudioSound.SE_LEVELUP);
			// When the message's tap ends it is hidden and the list rebuilt, so active states and
			// medal counts are read again from gS.
			ctrMessage.showMsg(MsgUtil.generateRewardMatGet(material,materialNum ,ctr.Window().R(),ctr.System()), new DrawableMessageListener() {
				@Override
				public void onTapToMsgEnd(){
					ctrMessage.hideMsg();
					reShowList();
				}
				@Override
				public void onTap(){
				}
			});
		}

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
		// Buttons update and draw after the base list, with the medal strip last.
		super.update();
		if(dCancel != null){
			dCancel.update();
		}
		if(dPageC != null){
			dPageC.update();
		}
		if(dPageL != null){
			dPageL.update();
		}
		if(dPageR != null){
			dPageR.update();
		}
		if(pMedal != null){
			pMedal.update();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawn after the base list so the buttons and medal strip appear over it.
		super.draw(canvas);
		if(dCancel != null){
			dCancel.draw(canvas);
		}
		if(dPageC != null){
			dPageC.draw(canvas);
		}
		if(dPageL != null){
			dPageL.draw(canvas);
		}
		if(dPageR != null){
			dPageR.draw(canvas);
		}
		if(pMedal != null){
			pMedal.draw(canvas);
		}
	}
}
