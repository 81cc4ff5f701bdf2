/*
 * Shows up to four character cards in a two by two grid, built from a list of GameDataChara. Each
 * card holds a standing animation, the name and level, equipment-type icons with bonus levels, and
 * a type icon. setup stores the list and lets the base class build the cards through generate,
 * then puts a "+" text button in the corner of every card. A card built for an empty slot has no
 * key, and its button is grayed. Taps resolve to a card through tapOnParts or to a button through
 * tapOnBtnGrow.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

public class DrawableDataSetChara extends DrawableDataSet {

    public static final SignalImage IMAGE=SignalImage.BTN_DATA_SET_CHARA;

    /**
     * Indexed like the cards; a shorter list or a null entry gives an empty card.
     */
    protected List<GameDataChara> set =null;

    /**
     * One "+" button per card, in the same order as dParts.
     */
    private List<DrawableText> pBtnGrows=null;

    public DrawableDataSetChara(RectF R) {
        super(R);
    }

    public void setup(List<GameDataChara> set, AppSystem system){
        this.set =set;
        // set is assigned before super.setup, because generate reads it for every card.
        super.setup(system);

        // The old buttons are cleared before the list is replaced.
        if(pBtnGrows!=null){
            for(DrawableText r : pBtnGrows){
                r.clear();
            }
        }
        pBtnGrows=new ArrayList<DrawableText>();

        for(DrawableParts dp : dParts){
            DrawableText btnGrow= TextUtil.generate(SignalImage.BTN_EXECUTE_MINIMUM,system);
            // Inset by 3 from the card's right and top: x = dp.X() + dp.W() - btnGrow.W() - 3, y =
            // dp.Y() + 3.
            btnGrow.P(new PointF(dp.X()+(dp.W()-btnGrow.W())-3.0F,dp.Y()+3.0F));
            btnGrow.setText("+");
            btnGrow.setTextAlign(1,1);
            btnGrow.setTextSize(20);
            // The button copies the card's key, which is the GameDataChara or null for an empty
            // slot, so a caller can tell which character the button belongs to.
            btnGrow.setKey(dp.getKey());
            btnGrow.setParent(dp);
            if(dp.getKey()==null){
                btnGrow.setColor(Color.GRAY);
                btnGrow.setTextColor(Color.GRAY);
            }
            pBtnGrows.add(btnGrow);
        }
    }

    @Override
    protected SignalImage image(){
        return IMAGE;
    }
    @Override
    protected PointF pos() {
        return new PointF(0,180.0F);
    }
    @Override
    protected int num() {
        return 4;
    }
    @Override
    protected int pad() {
        return 125;
    }
    @Override
    protected int row() {
        return 2;
    }

    @Override
    protected DrawableParts generate(int index, DrawableParts dPartsCache, AppSystem system){
        // For an empty slot this returns a plain card with no key and no children.
        if(set ==null || set.size()<=index || set.get(index)==null){
            return new DrawableParts(IMAGE,system);
        }
        return generateParts(set.get(index),dPartsCache,system);
    }

    @Override
    public void update() {
        super.update();
        if(pBtnGrows!=null){
            for(DrawableText r : pBtnGrows){
                r.update();
            }
        }
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(pBtnGrows!=null){
            for(DrawableText r : pBtnGrows){
                r.draw(canvas);
            }
        }
    }

    public DrawableText tapOnBtnGrow(PointF P){
        if(pBtnGrows ==null){
            return null;
        }
        for(DrawableText t : pBtnGrows){

            // The hit area is t.R() run through MyCalc.scale with 8.0F, not the drawn rectangle.
            // The first match in list order wins, and the gray buttons of empty cards are returned
            // too.
            final RectF R=MyCalc.scale(t.R(),8.0F);
            if(!MyCalc.collision(R,P)){
                continue;
            }

            return t;
        }

        return null;
    }

    /**
     * Returns 0 when the index is past the end of set or the entry at the index is null.
     */
    public int getMysetEquipKey(int index) {
        if(set ==null || set.size()<=index || set.get(index)==null){
            return 0;
        }
        return set.get(index).getSignalId();
    }

    /**
     * Uses the same guard and gives the same result as getMysetEquipKey. index must not be
     * negative, because only its upper bound is checked before set.get.
     */
    public int getMysetEquipSubWeaponKey(int index){
        if(set ==null || set.size()<=index || set.get(index)==null){
            return 0;
        }
        return set.get(index).getSignalId();
    }

    /**
     * Also returns the character's signal id, or 0 under the same guard.
     */
    public int getMysetSkillKey(int index){
        if(set ==null || set.size()<=index || set.get(index)==null){
            return 0;
        }
        return set.get(index).getSignalId();
    }

    //drawableの親子構造を作る
    public static DrawableParts generateParts(GameDataChara C,DrawableParts dPartsCache, AppSystem system){
        // Copies the cached card when one is given; otherwise builds a new card from IMAGE.
        final DrawableParts dPartsBg =dPartsCache==null?new DrawableParts(IMAGE,system):new DrawableParts(dPartsCache);

        //キャラクター
        final DrawableAnimation DA=new DrawableAnimation(dPartsBg.P(),
                new DrawableStayMotion(),
                C.getSignal(),
                SignalCharaAction.STY,
                SignalCharaAction.values(),
                null,
                system
        );
        // The animation sits at the card's P() plus (120, 88). The equipment and type icons below
        // are placed relative to DA.P().
        DA.P(MyCalc.add(dPartsBg.P(),new PointF(120.0F,88.0F)));
        DA.setAction(SignalCharaAction.STY);
        DA.setMotion(new DrawableStayMotion());
        dPartsBg.addPartDrawable(DA);

        //名前
        final DrawableText NAME= TextUtil.generate(dPartsBg.R(),system);
        // Text is the signal's Name() followed by " LV" and the level; the text offset raises it
        // by 16.
        NAME.setText(C.getSignal().Name()+" LV"+C.getLv());
        NAME.setTextSize(16);
        NAME.setTextAlign(1,2);
        NAME.setTextColor(Color.WHITE);
        NAME.setTextOffset(new PointF(0,-16));
        dPartsBg.addPartDrawable(NAME);

        DrawableParts dPartsEquip=new DrawableParts(dPartsBg.R());
        // Icons run left to right from DA.P() plus (-20, -80), each one shifted by the W() of the
        // one before it. The second icon lands at -20 plus the first icon's W().
        PointF eqp= MyCalc.add(DA.P(),new PointF(-20,-80));
        // i follows the order of GameUtil.getEquipTypes, so getTypeLv(i) is the level of the icon
        // just placed.
        int i=0;
        for(SignalEquipType ET : GameUtil.getEquipTypes(C.getSignal())){
            Drawable dEq=IconUtil.getIcon(ET.Model(),system);
            dEq.P(eqp);
            eqp= MyCalc.addX(eqp,dEq.W());
            dPartsEquip.addPartDrawable(dEq);

            // A "+n" label in YAMABUKI is added only for levels of 1 or more, laid over the icon's
            // R().
            if(C.getTypeLv(i)>=1){
                DrawableText txtEqLv=TextUtil.generate(dEq.R(),system);
                String strLv=String.format("+%d",C.getTypeLv(i));
                txtEqLv.setText(strLv);
                txtEqLv.setTextSize(12);
                txtEqLv.setTextColor(ColorUtil.YAMABUKI);
                txtEqLv.setTextAlign(1,2);
                dPartsEquip.addPartDrawable(txtEqLv);
            }
            i++;
        }
        dPartsBg.addPartDrawable(dPartsEquip);

        Drawable dType=new Drawable(GameUtil.getTypeImage(0,C.getSignal().Type()),system);
        // The type icon sits 32 left of the first equipment icon, at the same height.
        dType.P(MyCalc.add(DA.P(),new PointF(-52.0F,-80)));
        dPartsBg.addPartDrawable(dType);

        // The key holds the character itself, so a tapped card leads back to it; empty cards from
        // generate carry no key.
        dPartsBg.setKey(C);

        return dPartsBg;
    }
}
