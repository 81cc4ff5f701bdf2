/*
 * Keeps a list of labelled icons built from SignalMaterial entries and updates, draws and
 * hit-tests them as one group. Each create method builds a text drawable with the material's model
 * image and name, stores the signal as its key and appends it. create skips materials the game
 * status holds none of, and createAdd adds a jump motion. createOnline adds a sliding online
 * banner plus at most one extra notice read from saved online data. tapOnDrawable returns the
 * first icon under a touch so the caller can read its key. After clear, the next create call
 * starts a new list.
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
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;

/**
 * ゲーム用説明用画像
 */
public class DrawableSymbol extends Drawable {
	
	/** Text */
	private List<DrawableText> dSymbols = null;
	
	/**
	 * Constructor
	 * @param dstR
	 */
	public DrawableSymbol(RectF dstR){
		super(dstR);
	}
	
	/**
	 * Materialが持っていたらアイコンを表示する
	 * @param pSignal
	 * @param pGameStatus
	 * @param pAppSystem
	 */
	public void create(SignalMaterial pSignal, PointF pos, GameStatus pGameStatus, AppSystem pAppSystem){
		// A count of zero or below means the material is not held, so nothing is added and the
		// list stays unchanged.
		if(pGameStatus.getMaterial(pSignal) <= 0){
			return;
		}
		
		if(dSymbols == null){
			dSymbols = new ArrayList<DrawableText>();
		}
		
		DrawableText dText = new DrawableText(pSignal.Model(), null, pAppSystem);
		// The drawable built on the line above goes through TextUtil.generate, and the object it
		// returns is the one kept.
		dText = TextUtil.generate(dText, pAppSystem);
		dText.P(pos);
		dText.setText(pSignal.Name());
		dText.setTextSize(20);
		dText.setTextColor(Color.WHITE);
		dText.setTextAlign(1, 2);
		dText.setTextOffset(new PointF(0f, 20f));
		// The signal is stored as the key so a caller of tapOnDrawable can tell which material was
		// tapped.
		dText.setKey(pSignal);
		
		dSymbols.add(dText);
	}
	
	/**
	 * ジャンプ演出付きの表示
	 * @param pSignal
	 * @param pos
	 * @param pGameStatus
	 * @param pAppSystem
	 */
	public void createAdd(SignalMaterial pSignal, PointF pos, GameStatus pGameStatus, AppSystem pAppSystem){
		// Unlike create, this does not check the held count, so the icon is added even when none
		// is held.
		if(dSymbols == null){
			dSymbols = new ArrayList<DrawableText>();
		}
		
		DrawableText dText = new DrawableText(pSignal.Model(), null, pAppSystem);
		dText = TextUtil.generate(dText, pAppSystem);
		dText.P(pos);
		dText.setText(pSignal.Name());
		dText.setTextSize(20);
		dText.setTextColor(Color.WHITE);
		dText.setTextAlign(1, 2);
		dText.setTextOffset(new PointF(0f, 20f));
		dText.setKey(pSignal);
		// The jump motion starts and ends at the icon's own position, with -2 passed as its value.
		dText.setMotion(new DrawableJumpMotion(dText.P(), dText.P(), -2f));
		
		dSymbols.add(dText);
	}
	
	/**
	 * オンライン表示
	 * @param pAppSystem
	 * @param context
	 */
	public void createOnline(AppSystem pAppSystem, Context context){
		SignalMaterial pSignal = SignalMaterial.Q_ONLINE;
		// Starts 90 to the left. The move motion below carries it 90 right, from x -90 to x 0 at y
		// 690.
		PointF pos = new PointF(-90f, 690f);
		
		if(dSymbols == null){
			dSymbols = new ArrayList<DrawableText>();
		}
		
		DrawableText dText = new DrawableText(pSignal.Model(), null, pAppSystem);
		dText = TextUtil.generate(dText, pAppSystem);
		dText.P(pos);
		dText.setText(pSignal.Name() + "かいさい");
		dText.setTextSize(20);
		dText.setTextColor(Color.WHITE);
		dText.setTextAlign(0, 1);
		dText.setTextOffset(new PointF(45f, 0f));
		dText.setKey(pSignal);
		dText.setMotion(new DrawableMoveMotion(dText.P(), MyCalc.addX(dText.P(), 90f)));
		
		dSymbols.add(dText);
		
		// Notices start at pos.x plus the banner width. The metal notice is checked first and the
		// shop notice only when no matching quest is found, so at most one notice is added.
		if(createOnlineMetal(MyCalc.addX(pos, dText.W()), pSignal, pAppSystem, context)){
			return;
		}
		if(createOnlineEvent(MyCalc.addX(pos, dText.W()), pSignal, pAppSystem, context)){
			return;
		}
	}
	
	/**
	 * メタル出現表示：　しゅつげんちゅう!
	 * @param pos
	 * @param pSignal
	 * @param pAppSystem
	 * @param context
	 * @return
	 */
	private boolean createOnlineMetal(PointF pos, SignalMaterial pSignal, AppSystem pAppSystem, Context context){
		SignalQuest signalOnlineQuest = SignalQuest.Q9001;
		int questId = signalOnlineQuest.Id();
		
		int questNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, context);
		// Entries are read by index with keys such as 0quest_level and 1quest_level, up to the
		// stored count. A count of zero or less skips the loop, and the method returns false.
		for(int idx=0;idx<questNum;idx++){
			int id = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, idx + "quest_level", context);
			if(id == questId){
				DrawableText dText = new DrawableText("e2.png", null, pAppSystem);
				dText = TextUtil.generate(dText, pAppSystem);
				dText.P(pos);
				dText.setText("しゅつげんちゅう!");
				dText.setTextSize(16);
				dText.setTextColor(ColorUtil.YAMABUKI);
				dText.setTextAlign(0, 1);
				dText.setTextOffset(new PointF(42f, 6f));
				// Tagged with the online signal, so tapping this notice reports the same key as
				// the banner.
				dText.setKey(pSignal);
				// Slides 90 right like the banner, so the two move together.
				dText.setMotion(new DrawableMoveMotion(dText.P(), MyCalc.addX(dText.P(), 90f)));
				
				// Relies on createOnline having created the list before calling this method.
				dSymbols.add(dText);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * イベント表示：　こっとうやかいてん!
	 * @param pos
	 * @param pSignal
	 * @param pAppSystem
	 * @param context
	 * @return
	 */
	private boolean createOnlineEvent(PointF pos, SignalMaterial pSignal, AppSystem pAppSystem, Context context){
		// Compared with each stored entry's shop_id value; the first match adds the notice and
		// stops the search.
		int shopId = 1001;
		int shopNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_SHOP_NUM, context);
		for(int idx=0;idx<shopNum;idx++){
			int id = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_SHOP_INFO, idx + "shop_id", context);
			if(id == shopId){
				DrawableText dText = new DrawableText("m_item_049.png", null, pAppSystem);
				dText = TextUtil.generate(dText, pAppSystem);
				// Placed 12 lower than the position used for the metal notice.
				dText.P(MyCalc.addY(pos, 12f));
				dText.setText("こっとうやかいてん!");
				dText.setTextSize(16);
				dText.setTextColor(ColorUtil.YAMABUKI);
				dText.setTextAlign(0, 1);
				dText.setTextOffset(new PointF(30f, -6f));
				dText.setKey(pSignal);
				dText.setMotion(new DrawableMoveMotion(dText.P(), MyCalc.addX(dText.P(), 90f)));
				
				dSymbols.add(dText);
				return true;
			}
		}
		return false;
	}

	/**
	 * 鍛冶場用の表示
	 * @param pSignal
	 * @param pos
	 * @param pAppSystem
	 */
	public void createSmith(SignalMaterial pSignal, PointF pos, AppSystem pAppSystem){
		// Same layout as create, but with no held-count check and no motion.
		if(dSymbols == null){
			dSymbols = new ArrayList<DrawableText>();
		}
		
		DrawableText dText = new DrawableText(pSignal.Model(), null, pAppSystem);
		dText = TextUtil.generate(dText, pAppSystem);
		dText.P(pos);
		dText.setText(pSignal.Name());
		dText.setTextSize(20);
		dText.setTextColor(Color.WHITE);
		dText.setTextAlign(1, 2);
		dText.setTextOffset(new PointF(0f, 20f));
		dText.setKey(pSignal);
		
		dSymbols.add(dText);
	}
	
	/**
	 * 錬金用の表示
	 * @param pSignal
	 * @param pos
	 * @param pAppSystem
	 */
	public void createAlchemy(SignalMaterial pSignal, PointF pos, AppSystem pAppSystem){
		// Same layout as create, but with no held-count check and no motion.
		if(dSymbols == null){
			dSymbols = new ArrayList<DrawableText>();
		}
		
		DrawableText dText = new DrawableText(pSignal.Model(), null, pAppSystem);
		dText = TextUtil.generate(dText, pAppSystem);
		dText.P(pos);
		dText.setText(pSignal.Name());
		dText.setTextSize(20);
		dText.setTextColor(Color.WHITE);
		dText.setTextAlign(1, 2);
		dText.setTextOffset(new PointF(0f, 20f));
		dText.setKey(pSignal);
		
		dSymbols.add(dText);
	}
	
	/**
	 * タップイベント：　該当画像をタップしたか
	 * @param touch
	 * @return
	 */
	public DrawableText tapOnDrawable(PointF touch){
		if(dSymbols == null){
			return null;
		}
		
		for(DrawableText dText:dSymbols){
			// The hit area is the icon's rectangle extended 32 downward. An icon at (100, 200)
			// sized 64 by 64 is hit for x 100 to 164 and y 200 to 296.
			RectF r = new RectF(dText.X(), dText.Y(), dText.X() + dText.W(), dText.Y() + dText.H() + 32f);
			if(MyCalc.collision(r, touch)){
				// Icons are checked in the order they were added, so where areas overlap the
				// earliest one wins.
				return dText;
			}
		}
		return null;
	}
	
	/**
	 * Clear
	 */
	@Override
	public void clear(){
		super.clear();
		
		if(dSymbols != null){
			for(DrawableText dText:dSymbols){
				dText.clear();
			}
			// With the list null, tapOnDrawable returns null and the next create call builds a new
			// list.
			dSymbols = null;
		}
	}
	
	/** Update */
	@Override
	public void update(){
		super.update();

		if(dSymbols != null){
			for(DrawableText dText:dSymbols){
				dText.update();
			}
		}
	}

	/** Draw */
	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		
		if(dSymbols != null){
			// Icons are drawn in the order they were added, so later ones paint over earlier ones.
			for(DrawableText dText:dSymbols){
				dText.draw(canvas);
			}
		}
	}
}
