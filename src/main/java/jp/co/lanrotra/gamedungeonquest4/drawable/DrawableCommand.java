/*
 * Keeps a grid of XNUM by YNUM command tiles, each one of TNUM random types, and handles taps on
 * them. initCommand fills the empty slots of the commands array. tapCommand empties the tapped
 * tile together with every same-type tile joined to it edge by edge, and reports the type and the
 * count as a GameCommand. reposCommand then closes the gaps: filled slots slide leftward within
 * their own row, and any slot still empty gets a new tile that glides in from the right. Once
 * activeTeamSp has been called, tiles of the matching type also carry the team icon, including
 * tiles generated afterwards.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.game.GameCommand;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.game.contents.common.data.BitmapData;
import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;

public class DrawableCommand extends Drawable {

    /**
     * A new tile starts at X()+SX, Y()+SY plus its cell offset and moves to X()+PX, Y()+PY plus
     * the same offset, so it slides in from 470 to the right with no vertical change. PPX and PPY
     * are added between neighbouring cells.
     */
    private static final float SX=476.0F;
    private static final float SY=12.0F;
    private static final float PX=6.0F;
    private static final float PY=12.0F;
    private static final float PPX=12.0F;
    private static final float PPY=8.0F;
    /**
     * Slots fill row by row, so slot i sits in column i % XNUM and row i / XNUM; TNUM is the bound
     * passed to Random.nextInt, giving types 0 to 2.
     */
    private static final int XNUM=5;
    private static final int YNUM=2;
    private static final int TNUM=3;

    /**
     * One slot per cell; null marks a slot emptied by a tap that is waiting for reposCommand.
     */
    private DrawableParts[] commands =null;

    /**
     * Templates for the three tile types; generateCommand copies one of them for every new tile.
     */
    private Drawable dCommandType1 =null;
    private Drawable dCommandType2 =null;
    private Drawable dCommandType3 =null;

    /**
     * Set by activeTeamSp: the material goes into every GameCommand, and the matching signal's
     * Type() decides which tiles get the icon.
     */
    private GameDataMaterial activeTeamSp =null;
    private SignalTeamSp activeTeamSpSignal =null;

    public DrawableCommand(ISignalImage R, AppSystem system) {
        super(R, system);

        if(commands ==null){
            // Ten slots for the 5 by 2 grid, all empty until initCommand runs.
            commands =new DrawableParts[XNUM*YNUM];
        }
        if(dCommandType1 ==null){
            dCommandType1 =new Drawable(GameUtil.getTypeImage(1,0),system);
        }
        if(dCommandType2 ==null){
            dCommandType2 =new Drawable(GameUtil.getTypeImage(1,1),system);
        }
        if(dCommandType3 ==null){
            dCommandType3 =new Drawable(GameUtil.getTypeImage(1,2),system);
        }
    }

    //初期コマンドをランダム配布
    public void initCommand(AppSystem system){
        final Random RD=new Random();

        // Only null slots are filled, so calling this again keeps tiles that are already placed.
        for(int i = 0; i< commands.length; i++){
            if(commands[i] ==null){
                commands[i] =generateCommand(i,RD.nextInt(TNUM),system);
            }
        }
    }

    //空きをあめつめしつつ新コマンドをランダム配布
    public void reposCommand(AppSystem system){
        final Random RD=new Random();

        // Slots are visited left to right. A tile moved into slot i leaves slot i+chain empty, and
        // that slot is handled later in the same pass, so gaps travel to the right end of the row,
        // where new tiles are generated.
        for(int i = 0; i< commands.length; i++){
            if(commands[i] ==null){

                int chain=1;
                boolean isMove=false;
                // chain skips further empty slots and stops at the row boundary, so tiles never
                // change rows. Example: for row [null, null, A, B, null], A moves to 0 and then B
                // moves to 1, and slots 2 to 4 get new tiles.
                while(i+chain< commands.length){
                    if(i/XNUM!=(i+chain)/XNUM){
                        break;
                    }
                    if(commands[i+chain]==null){
                        chain++;
                        continue;
                    }

                    final float BASE_X=X();
                    final float BASE_Y=Y();

                    // The target of slot i uses the moving tile's W() and H() in the same formula
                    // as generateCommand.
                    final float OFFSET_X=(commands[i+chain].W()+PPX) * (i % XNUM);
                    final float OFFSET_Y=(commands[i+chain].H()+PPY) * (i / XNUM);
                    final float PX0=BASE_X + PX + OFFSET_X;
                    final float PY0=BASE_Y + PY + OFFSET_Y;

                    //情報をコピーとクリア
                    commands[i]=commands[i+chain];
                    commands[i+chain]=null;

                    // The motion runs from the tile's P() at this moment to the resting point of
                    // slot i.
                    final PointF PS=commands[i].P();
                    final PointF PE=new PointF(PX0,PY0);
                    final DrawableMoveMotion DM=new DrawableMoveMotion(PS,PE);
                    commands[i].setMotion(DM);

                    isMove=true;
                    break;
                }

                // No tile was found to the right in this row, so a new random tile fills the slot
                // and slides in.
                if(!isMove){
                    //新規のコマンドを配置
                    commands[i]=generateCommand(i,RD.nextInt(TNUM),system);
                }
            }
        }
    }

    /**
     * Key 0 and key 1 pick the first two templates and any other value picks the third. The key is
     * stored on the parts so that taps and chains can compare types.
     */
    private DrawableParts generateCommand(int index,int key,AppSystem system){

        final Drawable DRAWABLE;
        switch(key){
            case 0: DRAWABLE=new Drawable(dCommandType1); break;
            case 1: DRAWABLE=new Drawable(dCommandType2); break;
            default: DRAWABLE=new Drawable(dCommandType3); break;
        }

        // Example: index 7 is column 2, row 1, so the tile starts at X()+476+2*(W()+12),
        // Y()+12+(H()+8) and ends at X()+6+2*(W()+12) with the same Y.
        final float OFFSET_X=(DRAWABLE.W()+PPX) * (index % XNUM);
        final float OFFSET_Y=(DRAWABLE.H()+PPY) * (index / XNUM);
        final float PX0=X() + PX + OFFSET_X;
        final float PY0=Y() + PY + OFFSET_Y;
        final float PX1=X() + SX + OFFSET_X;
        final float PY1=Y() + SY + OFFSET_Y;

        // The copy is placed at the start point first, because the motion takes its start from
        // DRAWABLE.P().
        DRAWABLE.P(new PointF(PX1,PY1));

        // The container takes the tile's R() and the motion; the copied tile becomes its child.
        final DrawableParts PARTS=new DrawableParts(DRAWABLE.R());
        final PointF PS=DRAWABLE.P();
        final PointF PE=new PointF(PX0,PY0);
        final DrawableMoveMotion DM=new DrawableMoveMotion(PS,PE);
        PARTS.setMotion(DM);
        PARTS.setKey(key);
        PARTS.addPartDrawable(DRAWABLE);

        //装備しているチーム変身を画像として行う
        createCommandTeamSp(PARTS,system);

        return PARTS;
    }

    //タップされたコマンドと連鎖する同タイプのコマンドを消してGameCommandを返す
    public GameCommand tapCommand(PointF P){
        if(commands ==null){
            return null;
        }

        // Returns null if P hits no tile; if several tiles are hit, the lowest slot index wins.
        for(int i = 0; i< commands.length; i++){
            if(commands[i] ==null){continue;}
            if(commands[i].collision(P)){
                // Keys are stored as Integer, so the cast yields the type 0 to 2.
                final int KEY=(int)commands[i].getKey();
                // Example: tiles 1, 2 and 7 share type 0, and tapping 2 collects 2, then 1 to its
                // left, then 7 below, for a count of 3.
                final List<Integer> CIS=searchChainIndexs(i,KEY);
                for(int c : CIS){
                    commands[c]=null;    //コマンドを削除
                }

                // The cleared slots stay null until reposCommand runs.
                return new GameCommand(KEY,CIS.size(),activeTeamSp);
            }
        }
        return null;
    }

    //同じタイプのコマンドを連鎖で見つける
    private List<Integer> searchChainIndexs(int index, int key){
        final List<Integer> SRC_INDEX=new ArrayList<Integer>();
        addChain(index,SRC_INDEX,key);
        return SRC_INDEX;
    }
    /**
     * Depth-first fill: an index is added once if it is in range, filled, not yet listed and has
     * the same key, and then its left, right, upper and lower neighbours are tried.
     */
    private boolean addChain(int index, final List<Integer> SRC_INDEX, int key){
        if(index<=-1 || index>= commands.length){
            return false;
        }
        if(commands[index] ==null){
            return false;
        }
        if(SRC_INDEX.contains(index)){
            return false;
        }
        if(key!=(int)commands[index].getKey()){
            return false;
        }

        SRC_INDEX.add(index);

        final int[] INDEXS={
                index-1,    //左
                index+1,    //右
                index-XNUM,  //上
                index+XNUM   //下
        };

        // The column checks stop index-1 and index+1 from wrapping into the other row.
        final boolean IS_L=(index%XNUM==0);
        if(!IS_L){
            if(addChain(INDEXS[0],SRC_INDEX,key)){
                return true;
            }
        }
        final boolean IS_R=(index%XNUM==XNUM-1);
        if(!IS_R){
            if(addChain(INDEXS[1],SRC_INDEX,key)){
                return true;
            }
        }
        final boolean IS_U=(index/XNUM==0);
        if(!IS_U){
            if(addChain(INDEXS[2],SRC_INDEX,key)){
                return true;
            }
        }
        // With YNUM at 2, row 1 is the bottom row, so only tiles in row 0 look downward.
        final boolean IS_D=(index/XNUM==1);
        if(!IS_D){
            if(addChain(INDEXS[3],SRC_INDEX,key)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear(){
        super.clear();
        // Releases the base image and the three type templates.
        if(dCommandType1 !=null){
            dCommandType1.clear();
        }
        if(dCommandType2 !=null){
            dCommandType2.clear();
        }
        if(dCommandType3 !=null){
            dCommandType3.clear();
        }
    }

    @Override
    public void update() {
        super.update();
        if(commands !=null){
            // Null slots are skipped, because tapped tiles leave holes until reposCommand runs.
            for(DrawableParts p: commands){
                if(p!=null){
                    p.update();
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(commands !=null){
            for(DrawableParts p: commands){
                if(p!=null){
                    p.draw(canvas);
                };
            }
        }
    }

    public void activeTeamSp(GameDataMaterial m,AppSystem system){

        // m must not be null, because its signal id is read immediately.
        activeTeamSp=m;
        activeTeamSpSignal=SignalTeamSp.findByMaterialID(activeTeamSp.getSignalId());

        // Tiles already on the grid get the icon now; tiles created later get it inside
        // generateCommand.
        if(commands !=null){
            for(DrawableParts p: commands){
                createCommandTeamSp(p,system);
            }
        }

        //コマンドイメージを更新
        super.clear();
        // The base image is released and then replaced by the COMMAND_TEAMSP image, which changes
        // the panel behind the tiles once a team material is active.
        bitmapData=new BitmapData(SignalImage.COMMAND_TEAMSP.Name(),null,system);
    }

    /**
     * Adds the icon only when a material is active and the tile's key equals the signal's Type().
     * The icon is placed by MyCalc.rightBottom from its own R() and the tile's R().
     */
    private void createCommandTeamSp(DrawableParts p,AppSystem system){
        if(activeTeamSp ==null){
            return;
        }
        if(p==null){
            return;
        }
        if(p.getKey()==null){
            return;
        }
        if((int)p.getKey()!=activeTeamSpSignal.Type()){
            return;
        }

        Drawable icon=IconUtil.getIcon(activeTeamSpSignal.Model(),system);
        icon.P(MyCalc.rightBottom(icon.R(),p.R()));
        p.addPartDrawable(icon);
    }

}
