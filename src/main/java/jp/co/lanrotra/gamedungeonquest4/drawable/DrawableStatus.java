/*
 * Draws a status panel: a main caption, a smaller sub caption, a gem count button and, when
 * enabled, an AP progress bar with its label and a gem bonus countdown. Callers set values through
 * the setters. Each frame, update and draw pass through to every child that exists, in a fixed
 * order. The first setAP call pushes the captions and gem items down to make room for the bar. The
 * bonus label is placed from the gem button's current position, so it lines up whichever of setAP
 * and setStoneBonus runs first.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Date;

import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.DateUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.util.MyCounter;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableProgressBarEffect;

/**
 * ステータス表示
 */
public class DrawableStatus extends Drawable {
	
	/** AP Progress */
	private DrawableProgressBarEffect pDrawableAPText = null;
	/**
	 * Text drawn over the AP bar. It is created by the first setAP call and placed 8 right and 4
	 * down from this drawable's position.
	 */
	private DrawableText pDrawableAP = null;
	
	/** Description Text */
	private DrawableText pDrawable = null;
	private DrawableText pDrawableSub = null;
	
	/** Stone */
	private DrawableText pDrawableStone = null;
	private DrawableText pDrawableStoneBonus = null;
	private int stone = 0;
	/**
	 * Sets how often the countdown is refreshed in update. It stays null until the context-based
	 * setStoneBonus runs, so there is no countdown before that.
	 */
	private MyCounter stoneBonusCounter = null;
	private String stoneBonusTextFormat = null;
	/**
	 * Bonus end time in epoch milliseconds, compared with the current Date time. While it is zero,
	 * updateStoneBonus leaves the bonus text alone.
	 */
	private long stoneBonusEndTime = 0L;
	
	/**
	 * コンストラクタ
	 * @param dstR 表示位置
	 */
	public DrawableStatus(RectF dstR, AppSystem pAppSystem){
		super(dstR);
		
		stone = 0;
		
		pDrawable = TextUtil.generate(SignalImage.MAP_STATUS, pAppSystem);
		pDrawable.setText("");
		pDrawable.setTextSize(20);
		pDrawable.setTextColor(Color.WHITE);
		pDrawable.setTextAlign(1, 1);
		
		// Built from the main caption's rectangle, so the main caption must be created first.
		pDrawableSub = TextUtil.generate(pDrawable.R(), pAppSystem);
		pDrawableSub.setText("");
		pDrawableSub.setTextSize(16);
		pDrawableSub.setTextColor(ColorUtil.YAMABUKI);
		pDrawableSub.setTextAlign(2, 0);
		pDrawableSub.setTextOffset(new PointF(-8f, 6f));
		
		pDrawableStone = TextUtil.generate(SignalImage.BTN_STONE, pAppSystem);
		pDrawableStone.setText("");
		pDrawableStone.setTextColor(Color.WHITE);
		pDrawableStone.setTextSize(16);
		pDrawableStone.setTextAlign(0, 1);
		pDrawableStone.setTextOffset(new PointF(32f, 0f));
		// The gem button goes to (360, 60). A later first setAP call moves it down to y 84.
		pDrawableStone.P(new PointF(360f, 60f));
	}
	
	/**
	 * 宝石のタッチ判定
	 * @param touch
	 * @return
	 */
	public boolean isCollisionStone(PointF touch){
		// Returns false when the gem button is absent; otherwise the button's own hit test
		// decides.
		return (pDrawableStone != null && pDrawableStone.collision(touch));
	}
	
	/**
	 * Get Stone
	 * @return
	 */
	public Drawable getDrawableStone(){
		return this.pDrawableStone;
	}
	
	/**
	 * AP設定
	 * @param ap
	 * @param max
	 */
	public void setAP(int ap, int max, AppSystem pAppSystem){
		
		// Bar height plus top margin is 20 + 4 = 24, the distance every existing child is pushed
		// down on the first call.
		PointF offset = new PointF(8f, 4f);
		PointF size = new PointF(480f, 20f);
		
		PointF ofsSize = MyCalc.scale(size, -8f);
		
		// The layout shift and bar creation happen only once. Later calls only refresh value, max
		// and label, so the children are not pushed down again.
		if(pDrawableAPText == null){
			
			if(pDrawable != null){
				pDrawable.P(MyCalc.addY(pDrawable.P(), offset.y + size.y));
			}
			
			if(pDrawableSub != null){
				pDrawableSub.P(MyCalc.addY(pDrawableSub.P(), offset.y + size.y));
			}
			
			if(pDrawableStone != null){
				pDrawableStone.P(MyCalc.addY(pDrawableStone.P(), offset.y + size.y));
			}
			
			// Shifted only if the bonus label already exists. A label made later copies the gem
			// button's position, which has already been shifted.
			if(pDrawableStoneBonus != null){
				pDrawableStoneBonus.P(MyCalc.addY(pDrawableStoneBonus.P(), offset.y + size.y));
			}
			
			pDrawableAPText = new DrawableProgressBarEffect();
			pDrawableAPText.setRect(new Point((int)ofsSize.x, (int)ofsSize.y), 1f, 1);
			pDrawableAPText.setRectPosition(0, 0, new Point(4, (int)offset.y));
			pDrawableAPText.setValueColor(Color.DKGRAY);
			pDrawableAPText.setMaxColor(Color.BLACK, Color.WHITE);
			this.setEffect(pDrawableAPText);
		}
		
		if(pDrawableAP == null){
			pDrawableAP = TextUtil.generate(new RectF(0, 0, size.x, size.y), pAppSystem);
			pDrawableAP.P(MyCalc.add(P(), offset));
			pDrawableAP.setTextAlign(0, 0);
			pDrawableAP.setTextSize(12);
		}
		
		pDrawableAPText.setValue(ap);
		pDrawableAPText.setMax(max);
		// For ap 30 and max 50 the label reads " AP 30/50".
		pDrawableAP.setText(String.format(" AP %d/%d", ap, max));
	}
	
	/**
	 * メインテキスト設定
	 * @param text
	 */
	public void setText(String text){
		if(pDrawable != null){
			pDrawable.setText(text);
		}
	}
	
	public void setTextSub(String text){
		if(pDrawableSub != null){
			pDrawableSub.setText(text);
		}
	}
	
	/**
	 * 宝石数セット
	 */
	public void setStone(int stone){
		this.stone = stone;
		if(pDrawableStone != null){
			pDrawableStone.setText(String.format("x%d", stone));
		}
	}
	
	/**
	 * Set Stone Bonus Time
	 * @param pAppSystem
	 * @param context
	 */
	public void setStoneBonus(AppSystem pAppSystem, Context context){
		if(pDrawable == null || pDrawableStone == null){
			return;
		}
		
		// Each call replaces the counter, format, end time and label, dropping any earlier bonus
		// label.
		this.stoneBonusCounter = new MyCounter(60);
		this.stoneBonusTextFormat = GameStoneBonus.getNameFormat(context);
		this.stoneBonusEndTime = GameStoneBonus.getEndTime(context);
		
		pDrawableStoneBonus = TextUtil.generate(pDrawableStone.R(), pAppSystem);
		// Puts the label one gem button width left of the button. For example, a button at x 360
		// with width 64 puts it at x 296.
		pDrawableStoneBonus.P(MyCalc.addX(pDrawableStone.P(), -pDrawableStone.W()));
		pDrawableStoneBonus.setText("");
		pDrawableStoneBonus.setTextSize(16);
		pDrawableStoneBonus.setTextAlign(2, 1);
		pDrawableStoneBonus.setTextColor(ColorUtil.YAMABUKI);
		
		// Fills in the countdown at once instead of waiting for the counter.
		updateStoneBonus();
	}
	
	/**
	 * Shows the given text and sets no counter or end time. An end time stored by an earlier call
	 * of the other overload still lets updateStoneBonus overwrite this text.
	 */
	public void setStoneBonus(String text, AppSystem pAppSystem, Context context){
		if(pDrawable == null || pDrawableStone == null){
			return;
		}
		// A null text leaves any existing bonus label as it is.
		if(text == null){
			return;
		}
		
		this.stoneBonusTextFormat = GameStoneBonus.getNameFormat(context);
		
		pDrawableStoneBonus = TextUtil.generate(pDrawableStone.R(), pAppSystem);
		pDrawableStoneBonus.P(MyCalc.addX(pDrawableStone.P(), -pDrawableStone.W()));
		pDrawableStoneBonus.setText(text);
		pDrawableStoneBonus.setTextSize(16);
		pDrawableStoneBonus.setTextAlign(2, 1);
		pDrawableStoneBonus.setTextColor(ColorUtil.YAMABUKI);
		
		updateStoneBonus();
	}

	/**
	 * Stone Bonus Text Update
	 */
	private void updateStoneBonus(){
		// Nothing changes unless a label, a format and a positive end time are all present.
		if(pDrawableStoneBonus != null && stoneBonusTextFormat != null && stoneBonusEndTime > 0L){
			long now = new Date().getTime();
			if(now < stoneBonusEndTime){
				// Remaining time is in whole seconds, rounded down: 90,500 ms left gives 90.
				// DateUtil formats it with the prefix あと, and the result goes into the format
				// string.
				pDrawableStoneBonus.setText(String.format(stoneBonusTextFormat, DateUtil.getRemainTimeToStr((stoneBonusEndTime - now) / 1000L, "あと")));
			}else{
				// After the end time the label is set to empty text but kept, so it is still
				// updated and drawn.
				pDrawableStoneBonus.setText("");
			}
		}
	}
	
	/**
	 * Clear
	 */
	@Override
	public void clear(){
		super.clear();
		if(pDrawable != null){ pDrawable.clear(); }
		if(pDrawableStone != null){ pDrawableStone.clear(); }
	}
	
	/** Update */
	@Override
	public void update(){
		super.update();
		if(pDrawableAP != null){ pDrawableAP.update(); }
		if(pDrawable != null){
			pDrawable.update();
		}
		if(pDrawableSub != null){
			pDrawableSub.update();
		}
		if(pDrawableStone != null){
			pDrawableStone.update();
		}
		// The countdown text is refreshed only when the counter reports enable, not on every
		// frame.
		if(stoneBonusCounter != null){
			stoneBonusCounter.update();
			if(stoneBonusCounter.enable()){
				updateStoneBonus();
			}
		}
		if(pDrawableStoneBonus != null){
			pDrawableStoneBonus.update();
		}
	}
	
	/**
	 * 描画
	 */
	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		
		// Children are drawn after super.draw in this order, so the bonus label ends up on top.
		if(pDrawableAP != null){ pDrawableAP.draw(canvas); }
		if(pDrawable != null){
			pDrawable.draw(canvas);
		}
		if(pDrawableSub != null){
			pDrawableSub.draw(canvas);
		}
		if(pDrawableStone != null){
			pDrawableStone.draw(canvas);
		}
		if(pDrawableStoneBonus != null){
			pDrawableStoneBonus.draw(canvas);
		}
	}
}
