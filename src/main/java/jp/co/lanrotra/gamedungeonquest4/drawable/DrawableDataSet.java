/*
 * Base for panels that lay out num() parts in a grid and hit-test taps on them. Subclasses supply
 * the image, the start position, the vertical padding, the parts per line, the count and a
 * generate method. setup builds the parts from these, and clear, update and draw pass through to
 * every non-null part. setOffset shifts the start position and the padding, and it only takes
 * effect at the next setup.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;

public abstract class DrawableDataSet extends Drawable {

    protected abstract SignalImage image();
    protected abstract PointF pos();
    protected abstract int pad();
    protected abstract int row();   //列
    protected abstract int num();
    protected abstract DrawableParts generate(int index,DrawableParts dPartsCache, AppSystem system);

    /**
     * dPartsCache is built once from image() and handed to generate as a template; dParts is
     * rebuilt on every setup.
     */
    protected DrawableParts dPartsCache=null;
    protected List<DrawableParts> dParts=null;

    public DrawableDataSet(RectF R) {
        super(R);
    }

    private int lastTapIndexAt=0;

    protected void setup(AppSystem system){
        if(dPartsCache==null){
            dPartsCache=new DrawableParts(image(),system);
        }
        dParts=new ArrayList<DrawableParts>();
        for(int i=0;i<num();i++) {
            final DrawableParts DP=generate(i,dPartsCache,system);
            // Parts fill row() per line with no horizontal gap. Example with pos (0,180), row 2,
            // pad 125 and no offset: index 3 goes to (DP.W(), 180 + DP.H() + 125).
            DP.P(MyCalc.add(customPos(),new PointF(DP.W()*(i%row()),(DP.H()+customPad())*(i/row()))));
            dParts.add(DP);
        }
    }

    @Override
    public void clear() {
        if(dPartsCache!=null){
            dPartsCache.clear();
        }
        if(dParts==null){
            return;
        }
        for(DrawableParts r : dParts){
            if(r!=null){
                r.clear();
            }
        }
    }

    @Override
    public void update() {
        if(dParts==null){
            return;
        }
        for(DrawableParts r : dParts){
            if(r!=null){
                r.update();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(dParts==null){
            return;
        }
        for(DrawableParts r : dParts){
            if(r!=null){
                r.draw(canvas);
            }
        }
    }

    public DrawableParts tapOnParts(PointF P){
        if(dParts==null){
            return null;
        }
        // Becomes -1 after a miss and the index of the first hit part otherwise; it is 0 before
        // any tap.
        lastTapIndexAt=-1;
        for(int i=0;i<dParts.size();i++){
            final DrawableParts DP=dParts.get(i);
            // Parts are not null-checked here, so generate must not return null.
            if(DP.collision(P)){
                lastTapIndexAt=i;
                return DP;
            }
        }
        return null;
    }
    public int getLastTapIndexAt(){
        return lastTapIndexAt;
    }

    private float offsetX =0;
    private float offsetY =0;
    private int offsetPad =0;
    public void setOffset(float x,float y,int pad){
        this.offsetX =x;
        this.offsetY =y;
        this.offsetPad =pad;
    }

    private PointF customPos(){
        // With both offsets at zero, pos() is returned as it stands.
        if(offsetX==0&&offsetY==0){
            return pos();
        }
        return MyCalc.add(pos(),new PointF(offsetX,offsetY));
    }
    private int customPad(){
        if(offsetPad !=0){
            return pad()+ offsetPad;
        }
        return pad();
    }
}
