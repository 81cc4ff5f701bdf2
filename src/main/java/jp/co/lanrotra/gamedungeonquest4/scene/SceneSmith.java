/*
 * Blacksmith scene for one map. The constructor builds the map backdrop, a status bar showing
 * stone count, a menu with material and back buttons, one panel per smith recipe of that map, and
 * two list views for equipment and materials. Taps go first to the base class, then to the menu,
 * then to the recipe panels, whose listener receives the recipe, the read-only equipment list and
 * the shared GameStatus. Recipe panels are kept outside the base class's drawables, so this scene
 * updates, draws and clears them itself.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataEquipReadOnly;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListMaterial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneSmithListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMap;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * Scene 鍛冶
 */
public class SceneSmith extends SceneBase {

    /**
     * Also stored in the system cache under GAME_ICON_KEY by the constructor, and cleared in
     * clear().
     */
    private GameIcon gIcon = null;
    private GameStatus gStatus = null;
    private SignalMap gMap = null;

    private Drawable pMap = null;
    private DrawableStatus pStatus = null;
    private DrawableMenu pMenu = null;
    /**
     * Recipe panels built by generatePart. They are not passed to addDrawable, so update, draw and
     * clear walk this list here.
     */
    private List<DrawableParts> pSmithMenu = null;

    private DrawableListDataEquipReadOnly pListEquipReadOnly = null;
    private DrawableListMaterial pListMaterial = null;

    /**
     * コンストラクタ
     * @param ctr
     * @param mgr
     */
    public SceneSmith(SignalMap gMap, SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
        gIcon = new GameIcon();
        ctr.System().data().setCache("GAME_ICON_KEY", gIcon);
        gStatus = new GameStatus(ctr.System(), ctr.Context());
        this.gMap = gMap;

        // 状態を読み込み音声に反映
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())){ctr.setMusicOff(true);}
        // Both saved mute flags are applied before playMusic below, so the mute state is set
        // before the scene's music is requested.
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())){ctr.setSoundOff(true);}

        // BGM 鍛冶
        ctr.playMusic(SignalAudioMusic.MUSIC_M_SMITH.Name());

        // マップ
        pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
        // The map is placed at the window's CBPos for its rect. The status bar, menu and both
        // lists are built from this map rect, so it must be positioned first.
        pMap.P(ctr.Window().CBPos(pMap.R()));
        addDrawable(pMap);

        // ステータス：鍛冶
        pStatus = new DrawableStatus(pMap.R(), ctr.System());
        pStatus.setText("かじや");
        // Shows the current ST_STONE count from GameStatus.
        pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
        pStatus.setStoneBonus(ctr.System(), ctr.Context());
        addDrawable(pStatus);

        // メニュー：鍛冶
        pMenu = new DrawableMenu(pMap.R());
        pMenu.setupMaterial(ctr.System());
        pMenu.setupBack(ctr.System());
        addDrawable(pMenu);

        // 鍛冶専用のメニュー
        pSmithMenu = new ArrayList<DrawableParts>();
        // Panels start at (10, 96) and each next one is 128 lower. For example, three recipes sit
        // at y 96, 224 and 352.
        PointF p = new PointF(10, 96);
        for(SignalSmith s : SignalSmith.findByIDMap(this.gMap.Id())) {
            pSmithMenu.add(generatePart(s, SignalImage.LIST_SHOP_DATA_EX, p, 3, ctr.System()));
            p = MyCalc.addY(p, 128);
        }

        // 鍛冶専用の装備リスト：アイテム表示のみ
        pListEquipReadOnly = new DrawableListDataEquipReadOnly(pMap.R(), ctr, mgr, this, this);

        // 素材リスト
        pListMaterial = new DrawableListMaterial(pMap.R(), ctr, mgr, this, this);

        // Registered through addList, not addDrawable. The material list is filled by showList
        // when the material button's motion ends.
        addList(pListEquipReadOnly);
        addList(pListMaterial);
    }

    @Override
    public void clear() {
        // Base clear runs first, then the icon and the panels this scene owns are cleared.
        super.clear();
        if(gIcon != null)gIcon.clear();

        if(pSmithMenu != null) {
            for(DrawableParts d : pSmithMenu) {
                d.clear();
            }
        }
    }

    @Override
    public boolean tap(PointF p) {
        // The base class gets the first chance, so any tap it handles never reaches the menu or
        // the recipe panels.
        if(super.tap(p)) {
            return true;
        }

        if(pMenu != null) {

            if(pMenu.isCollisionMaterial(p)) {
                tapToMenuMaterial();
                return true;
            }
            else if(pMenu.isCollisionBack(p)) {
                tapToMenuBack();
                return true;
            }
        }

        // The first panel hit takes the tap, and later panels are not checked.
        if(pSmithMenu != null) {
            for(DrawableParts d : pSmithMenu) {
                if(!tapToSmithMenu(d, p)) {continue;}
                return true;
            }
        }

        return false;
    }

    private void tapToMenuMaterial() {
        // The list opens only when the button's motion ends, using the current gStatus.
        tapOnDrawable(pMenu.getDrawableMaterial(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                pListMaterial.showList(gStatus);
            }
        });
    }

    private void tapToMenuBack() {
        tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                back();
            }
        });
    }

    private boolean tapToSmithMenu(DrawableParts d, PointF p) {
        if(d == null) {return false;}
        if(!d.collision(p)) {return false;}

        // The panel key is the SignalSmith set by generatePart. A panel built for a null recipe
        // has no key, so the listener gets null.
        tapOnDrawable(d, SignalAudioSound.SE_BUTTON, new SceneSmithListener((d.getKey() == null ? null : (SignalSmith)d.getKey()), pListEquipReadOnly, gStatus, ctr, this, this));
        return true;
    }

    @Override
    public boolean drag(PointF p0, PointF p1, boolean isOn, boolean isMove) {
        if(super.drag(p0, p1, isOn, isMove)) {}

        return false;
    }

    @Override
    public boolean back() {
        // Always returns to the main scene, whichever scene opened the smith.
        mgr.setScene(new SceneMain(ctr, mgr));
        return true;
    }

    @Override
    public void update() {
        super.update();
        if(pSmithMenu != null) {
            for(DrawableParts d : pSmithMenu) {
                d.update();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: base drawables first, then recipe panels, then the overlay, so the
        // overlay lies over the panels.
        super.draw(canvas);
        if(pSmithMenu != null) {
            for(DrawableParts d : pSmithMenu) {
                d.draw(canvas);
            }
        }
        super.drawOverlay(canvas);
    }

    /**
     * Builds one recipe panel at p with image i. A recipe counts as open when its Lv is above 0.
     * Open panels read "add trait to equipment", show the skill icon and percent, and list each
     * material with its count. Closed panels read "evolve equipment" and name materials without
     * counts. The recipe is stored as the panel key. A null recipe yields a bare panel with no
     * text or key.
     */
    public static DrawableParts generatePart(SignalSmith s, SignalImage i, PointF p, int partMax, AppSystem system) {
        if(s != null) {

            SignalSkillSt skillSt = s.SkillSt();
            int lv = s.Lv();
            boolean isOpen = (lv > 0 );


            DrawableParts dp = new DrawableParts(i, system);
            dp.P(p);
            MyCalc.addY(p, dp.H()); // 次の配置のためにＹ軸をずらす

            // テキスト表示（1行目）
            DrawableText dText1 = TextUtil.generate(dp.R(), system);
            dText1.P(dp.P());
            dText1.setText(isOpen ? "そうびにとくせいをついか" : "そうびをしんか");
            dText1.setTextColor(isOpen ? ColorUtil.YAMABUKI : ColorUtil.GOLD);
            dText1.setTextSize(18);
            dText1.setTextAlign(0, 0);
            dText1.setTextOffset(new PointF(14,10));
            dp.addPartDrawable(dText1);

            // アイコンとテキスト表示（2行目）
            if(isOpen) {
                Drawable dSkill = IconUtil.getIcon(skillSt.Model(), system);
                dSkill.P(MyCalc.add(dp.P(), new PointF(16, 31)));
                dp.addPartDrawable(dSkill);

                DrawableText dText2 = TextUtil.generate(dp.R(), system);
                dText2.P(dp.P());
                // The percent is lv * 100 * Value truncated to int. For example, Lv 3 with Value
                // 0.1 shows 30%.
                dText2.setText(skillSt.Name() + String.format("%d%%", (int)(lv * 100 * skillSt.Value())));
                dText2.setTextSize(18);
                dText2.setTextAlign(0, 0);
                dText2.setTextOffset(new PointF(46,31));
                dp.addPartDrawable(dText2);
            }

            // テキスト表示（3行目～）
            for(int ii = 0; ii < partMax; ii++) {
                SignalMaterial mat = s.Materials()[ii];
                int need = s.Needs()[ii];
                if(mat == null) {break;}

                DrawableText dText = TextUtil.generate(dp.R(), system);
                dText.P(dp.P());
                dText.setText(isOpen ? mat.Name() + "x"+need + "がひつよう" : mat.Name() + "がたくさんひつよう");
                dText.setTextSize(18);
                dText.setTextAlign(0, 0);
                dText.setTextOffset(new PointF(30,56 + (ii * 20)));
                dp.addPartDrawable(dText);
            }

            // タップ時に参照する鍛冶情報
            dp.setKey(s);

            return dp;

        }
        else {
            DrawableParts dp = new DrawableParts(i, system);
            dp.P(p);
            MyCalc.addY(p, dp.H()); // 次の配置のためにＹ軸をずらす

            return dp;
        }
    }
}
