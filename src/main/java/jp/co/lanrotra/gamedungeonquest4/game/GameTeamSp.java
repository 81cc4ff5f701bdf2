/*
 * Shows one team special gauge for a material: an icon, a name label, a button showing the
 * percentage or MAX, and a progress bar, all built from the material's SignalTeamSp entry.
 * spCharge raises the real charge, and update eases the shown value toward it, rebuilding the
 * button text and the bar on each step; draw then renders the parts. With null data nothing is
 * built, so update and draw do nothing. The static helpers test an entry's type and number.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableProgressBarEffect;

/**
 * Custom : チーム用SPクラス.
 */
public class GameTeamSp {

    /**
     * Custom : 設定データクラス.
     */
    private GameDataMaterial data;
    /**
     * spMx is the capacity taken from the signal entry, spCr the real charge, and spVw the value
     * shown while it catches up to spCr.
     */
    private SignalTeamSp dataSignal;
    /**
     * activate sets this flag, and here it only changes the bar colour; no method shown clears it.
     */
    private boolean activated;
    private int spMx, spCr, spVw;
    private DrawableParts pDrawable;
    private DrawableText pDrawableButton;
    private DrawableProgressBarEffect pProgress;

    /**
     * Custom : コンストラクタ.
     */
    public GameTeamSp(GameDataMaterial data, RectF r, AppSystem sys){
        // Every field is reset first, so a null material leaves a consistent, disabled instance.
        this.data = null; dataSignal = null;
        pDrawable = null; pDrawableButton = null; pProgress = null;
        activated = false; spMx = 0; spCr = 0; spVw = 0;

        this.data = data;
        if(this.data != null){
            // Requires findByMaterialID to return an entry for this id, because its Sp() is read
            // at once.
            this.dataSignal = SignalTeamSp.findByMaterialID(data.getSignalId());
            this.spMx = this.dataSignal.Sp();
            this.spCr = 0; this.spVw = 0;

            createDrawable(r, sys);
        }

    }

    public GameDataMaterial getData(){
        return data;
    }
    public boolean isEnable(){
        return data != null;
    }
    public boolean isSpFull(){
        return spMx <= spCr;
    }
    public boolean isActivated(){
        return activated;
    }
    public void spCharge(long upvalue){
        // Each charge adds at least one percent of spMx and is capped at spMx. For example, with
        // spMx 500 and upvalue 2, 5 is added; from 498 the charge stops at 500.
        spCr = Math.min(spMx, spCr + Math.max(spMx / 100, (int)upvalue));
    }
    /**
     * Returns the button only when the tap hits it, and null otherwise, so callers must check for
     * null.
     */
    public DrawableText tapOnButton(PointF tap){
        if(pDrawableButton == null) return null;
        if(!pDrawableButton.collision(tap)) return null;
        return pDrawableButton;
    }
    public void activate(){
        activated = true;
    }
    public PointF getAnimationPos(){
        if(pDrawableButton == null)
            return new PointF(0, 0);
        // The bottom centre of the button is the point an animation starts from.
        return new PointF(pDrawableButton.R().centerX(), pDrawableButton.R().bottom);
    }


    /**
     * Custom : 描画用インスタンスを生成します.
     */
    private void createDrawable(RectF r, AppSystem appSys){
        if(data == null || dataSignal == null)
            return;

        pDrawable = new DrawableParts(r);

        Drawable image = IconUtil.getIcon(dataSignal.Model(), appSys);
        // The icon sits 8 pixels above the part's origin, and the name text starts at its right
        // edge.
        image.P(MyCalc.add(pDrawable.P(), new PointF(0, -8)));
        pDrawable.addPartDrawable(image);

        DrawableText text = TextUtil.generate(pDrawable.R(), appSys);
        text.P(MyCalc.addX(image.P(), image.W()));
        // Shows the count above one as a suffix; a count of 3 gives the name followed by +2.
        text.setText(dataSignal.Name() + (data.getCt() > 1 ? "+" + (data.getCt() - 1) : ""));
        text.setTextSize(16);
        text.setTextAlign(0, 1);
        text.setTextColor(Color.WHITE);
        pDrawable.addPartDrawable(text);

        pDrawableButton = TextUtil.generate(SignalImage.BTN_EXECUTE_MINIMUM2, appSys);
        // The button is right-aligned and centred vertically within the row.
        pDrawableButton.P(MyCalc.rightCenter(pDrawableButton.R(), pDrawable.R()));
        pDrawableButton.setTextSize(14);
        pDrawableButton.setTextAlign(1, 1);
        pDrawable.addPartDrawable(pDrawableButton);

        pProgress = new DrawableProgressBarEffect();
        // The bar spans the row's width minus the button's width.
        pProgress.setRect(new Point((int)(r.width() - pDrawableButton.W()), (int)r.height()), 1, 1);
        pProgress.setRectPosition(0, 0, new Point(0, 0));
        pProgress.setMaxColor(Color.BLACK, Color.WHITE);
        createDrawableProgress();
        pDrawable.setEffect(pProgress);

    }
    private void createDrawableProgress(){
        long max = spMx, value = spVw;
        while(max > Integer.MAX_VALUE && value > Integer.MAX_VALUE){ max /= 10; value /= 10; }

        if(pDrawableButton != null){
            // Uses the shown value, so 250 of 500 reads 50%. When spMx is 0, isSpFull is true, so
            // the division is never reached.
            pDrawableButton.setText(isSpFull() ? "MAX" : String.format("%d%%", spVw * 100 / spMx));
            pDrawableButton.setTextColor(isSpFull() ? ColorUtil.YAMABUKI: Color.GRAY);
        }
        if(pProgress != null){
            pProgress.setMax((int)max);
            pProgress.setValue((int)value);
            // The bar colour tells an activated gauge apart from one that is only charging.
            pProgress.setValueColor(isActivated() ? ColorUtil.SYU : ColorUtil.YAMABUKI);
        }
    }

    /**
     * Custom : 更新します.
     */
    public void update(){
        if(pDrawable == null) return;

        if(spCr > spVw){
            // Each step covers a quarter of the gap, and at least 1, so the value always lands on
            // spCr. From 0 toward 100 it shows 25, 43, 57, 67 and so on, and the text is rebuilt
            // only when the value changes.
            spVw = Math.min(spCr, spVw + Math.max(1, (spCr - spVw) / 4));
            createDrawableProgress();
        }
        else if(spCr < spVw){
            // Mirrors the rise, easing the shown value down when the real charge is below it.
            spVw = Math.max(spCr, spVw - Math.max(1, (spVw - spCr) / 4));
            createDrawableProgress();
        }
        // The parts are updated on every call, even when the value does not change.
        pDrawable.update();
    }

    /**
     * Custom : 描画します.
     */
    public void draw(Canvas canvas){
        if(pDrawable == null) return;
        pDrawable.draw(canvas);
    }

    /**
     * Custom : スペシャル技を判定します.
     */
    public static boolean isAtku(SignalTeamSp e, int typ){ return is(e, typ, 1); }
    public static boolean isMgcu(SignalTeamSp e, int typ){ return is(e, typ, 2); }
    public static boolean isHeal(SignalTeamSp e, int typ){ return is(e, typ, 3); }
    public static boolean isSpup(SignalTeamSp e, int typ){ return is(e, typ, 4); }
    public static boolean isQikh(SignalTeamSp e, int typ){ return is(e, typ, 5); }
    public static boolean isQik2(SignalTeamSp e, int typ){ return is(e, typ, 6); }
    /**
     * A null entry never matches. The entry's type must equal typ and its number must equal the
     * item code, which the wrappers pass as 1 to 6.
     */
    private static boolean is(SignalTeamSp e, int typ, int itm){
        if(e == null) return false;
        return (e.Type() == typ && e.No() == itm);
    }
}
