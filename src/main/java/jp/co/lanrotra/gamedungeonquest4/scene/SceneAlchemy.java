/*
 * Builds and runs the alchemy shop screen for one map. The constructor lays out a map background,
 * a status panel, a menu with material and back buttons, one tappable card per alchemy recipe of
 * the map, and two pop-up lists registered with the base class. A tap goes first to the base class
 * (messages, selectors, open lists), then to the menu buttons, then to the recipe cards. Each
 * accepted tap plays the base press animation and acts only when that animation ends. The recipe
 * cards are never passed to addDrawable, so update, draw and clear walk them here, and draw paints
 * them before the overlay layer.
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
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneAlchemyListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMap;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneAlchemy extends SceneBase {
    /** ゲームアイコンオブジェクト */
    private GameIcon gIcon = null;
    /** ゲームステータスオブジェクト */
    private GameStatus gStatus = null;
    /** 現在のマップオブジェクト */
    private SignalMap gMap = null;

    /** マップ図形オブジェクト */
    private Drawable pMap = null;
    /** ステータス図形オブジェクト */
    private DrawableStatus pStatus = null;
    /** メニューリスト図形オブジェクト */
    private DrawableMenu pMenu = null;

    /** 錬金メニュー図形リスト */
    private List<DrawableParts> pAlchemyMenu = null;
    /** リスト表示対象の装備/道具データの図形リスト */
    private DrawableListDataEquipReadOnly pListEquipReadOnly = null;
    /** リスト表示対象の素材データの図形リスト */
    private DrawableListMaterial pListMaterial = null;

    public SceneAlchemy(SignalMap map, SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
        AppSystem System = ctr.System();

        // GameIconクラスのオブジェクト生成
        gIcon = new GameIcon();
        // Puts this scene's icon object in the app data cache under the key "GAME_ICON_KEY",
        // replacing whatever that key held.
        ctr.System().data().setCache("GAME_ICON_KEY", gIcon);

        // GameStatusクラスのオブジェクト生成
        gStatus = new GameStatus(ctr.System(), ctr.Context());

        // 現在のマップ
        gMap = map;

        // ミュートの設定
        // 音出力の設定
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) ctr.setMusicOff(true);
        // Saved mute flags can only switch output off here; a flag that is not set leaves the
        // controller's current setting as it is.
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) ctr.setSoundOff(true);

        // 音楽の再生
        ctr.playMusic(SignalAudioMusic.MUSIC_M_ALCHEMY.Name());

        // マップ画像に合わせて、座標を設定
        pMap = new Drawable(SignalImage.MAP_SUB, System);
        // The status, menu and list panels are all built from pMap.R(), so the map is placed
        // before any of them is created.
        pMap.P(ctr.Window().CBPos(pMap.R()));
        addDrawable(pMap);

        // ステータス画像を配置
        pStatus = new DrawableStatus(pMap.R(), System);
        pStatus.setText("れんきんや");
        pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
        pStatus.setStoneBonus(System, ctr.Context());
        addDrawable(pStatus);

        // メニュー画像を配置
        pMenu = new DrawableMenu(pMap.R());
        pMenu.setupMaterial(System);
        pMenu.setupBack(System);
        addDrawable(pMenu);

        // 対象のマップの錬金のリストを配置
        pAlchemyMenu = new ArrayList<DrawableParts>();

        // Cards start at (10, 96), and each later card is 128 pixels lower. For example, the third
        // recipe of a map is placed at y = 96 + 2 * 128 = 352. Each card shows at most three
        // required materials.
        PointF p = new PointF(10.0f, 96.0f);
        for(SignalAlchemy item : SignalAlchemy.findByIDMap(this.gMap.Id())) {

            // generatePart cannot move this loop's p, because it only reassigns its own parameter,
            // so the loop advances p itself on the next line.
            pAlchemyMenu.add(generatePart(item, SignalImage.LIST_SHOP_DATA_EX, p, 3, System));
            p = MyCalc.addY(p, 128);
        }

        // リスト表示対象の装備/道具データリスト画像を配置(座標はAUTO)
        pListEquipReadOnly = new DrawableListDataEquipReadOnly(pMap.R(), ctr, mgr, this, this);

        // リスト表示対象の素材リスト画像を配置(座標はAUTO)
        pListMaterial = new DrawableListMaterial(pMap.R(), ctr, mgr, this, this);

        // リストに登録
        addList(pListEquipReadOnly);
        // Registration order decides priority: SceneBase gives a tap or drag to the first shown
        // list, so the equipment list wins if both lists are open.
        addList(pListMaterial);
    }

    @Override
    public void clear() {
        super.clear();

        // GameIconクラスのオブジェクト削除
        if(gIcon != null) gIcon.clear();

        // 錬金メニュー図形クリア
        if(pAlchemyMenu != null) {
            // The recipe cards live only in pAlchemyMenu, so they are released here and not
            // through the base drawables.
            for(DrawableParts item : pAlchemyMenu) item.clear();
        }
    }

    @Override
    public boolean tap(PointF p) {

        // super処理
        if(super.tap(p)) return true;

        // This code is reached only when the base class left the tap unhandled, meaning no press
        // animation, message, selector or open list took it.
        if(pMenu != null) {

            // 素材ボタン
            if(pMenu.isCollisionMaterial(p)) {

                // タップ中の無効化
                // タップ処理
                tapToMenuMaterial();

                // Returning true here keeps the recipe cards below from also reacting to the same
                // tap.
                return true;

                // 戻るボタン
            } else if(pMenu.isCollisionBack(p)) {

                // タップ中の無効化
                // タップ処理
                tapToMenuBack();

                return true;
            }
        }

        // 錬金リストのタップ処理
        if(pAlchemyMenu != null) {

            for(DrawableParts item : pAlchemyMenu) {

                // Cards are tested in list order, and the first card whose area contains the point
                // takes the tap; the rest are not checked.
                if(tapToAlchemyMenu(item, p)) return true;
            }
        }

        return false;
    }

    /** メニュー/素材ボタンタップ処理 */
    private void tapToMenuMaterial() {

        // タップ処理
        tapOnDrawable(pMenu.getDrawableMaterial(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {

                // リスト表示対象の素材リスト画像を配置(座標はAUTO)
                pListMaterial.showList(gStatus);
            }
        });
    }

    /** メニュー/戻るボタンタップ処理 */
    private void tapToMenuBack() {

        // タップ処理
        tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {

                // メインシーンに戻る
                back();
            }
        });
    }

    /** 錬金リストメニュータップ処理 */
    private boolean tapToAlchemyMenu(DrawableParts target, PointF p) {

        // Returning false for a null card or a miss lets the caller's loop try the next card.
        if(target == null) return false;

        // タップ判定処理
        if(!target.collision(p)) return false;

        SignalAudioSound sound = SignalAudioSound.SE_BUTTON;
        DrawableListener listener = null;

        // リスナーオブジェクト生成
        SignalAlchemy item = (target.getKey() == null) ? null : (SignalAlchemy)target.getKey();
        listener = new SceneAlchemyListener(item, pListEquipReadOnly, gStatus, ctr, this, this);

        // SceneAlchemyListener runs only after the card's press-down and press-up motion has
        // finished.
        tapOnDrawable(target, sound, listener);

        return true;
    }

    @Override
    public boolean drag(PointF sp, PointF dp, boolean st, boolean ed) {

        // 基準クラス初期操作
        if(super.drag(sp, dp, st, ed)) {}

        // The base result is ignored, so this scene always reports a drag as unhandled, even when
        // an open list consumed it.
        return false;
    }

    @Override
    public boolean back() {
        // メインシーンに戻る
        mgr.setScene(new SceneMain(ctr, mgr));

        // Always reports the back action as handled, after replacing this scene with a new
        // SceneMain.
        return true;
    }

    @Override
    public void update() {

        // super処理
        super.update();

        // 錬金リスト表示の更新処理
        if(pAlchemyMenu != null) {

            for(DrawableParts item : pAlchemyMenu) item.update();
        }
    }

    @Override
    public void draw(Canvas c) {

        // super処理
        super.draw(c);

        // 錬金リスト表示の描画処理
        if(pAlchemyMenu != null) {

            // The cards are drawn after the map, status and menu, so they appear above them. They
            // are drawn before drawOverlay, so open lists, a selector or a message cover them.
            for(DrawableParts item : pAlchemyMenu) item.draw(c);
        }

        // DrawableList/DrawableSelector/DrawableMessage/pOverlayの順番を考慮して、描画
        super.drawOverlay(c);
    }

    /**
     * 錬金リスト用のDrawablePartsを生成
     * @param dto 錬金用DTO
     * @param img アイテムファイルイメージ
     * @param p アイテム表示の左上座標
     * @param maxMaterial 素材の最大数
     * @param sys アプリシステム
     * @return 錬金データの表示データ
     */
    public static DrawableParts generatePart(SignalAlchemy dto, SignalImage img, PointF p, int maxMaterial, AppSystem sys) {

        // A null recipe produces a bare card image with no text and no key, so a tap on it passes
        // null to the listener.
        if(dto == null) {
            // 空のアイテム生成
            DrawableParts pParts = new DrawableParts(img, sys);
            pParts.P(p);
            // Moving p only changes this method's local variable, so callers must advance their
            // own position.
            p = MyCalc.addY(p, pParts.H());

            // 終了
            return pParts;
        }

        // アイテム生成
        DrawableParts pParts = new DrawableParts(img, sys);
        pParts.P(p);

        p = MyCalc.addY(p, pParts.H());

        // メニューのヘッダー
        DrawableText dt = TextUtil.generate(pParts.R(), sys);
        dt.P(pParts.P());
        dt.setText("そうびのSPをしんか");
        dt.setTextColor(ColorUtil.YAMABUKI);
        dt.setTextSize(18);
        dt.setTextAlign(0, 0);
        dt.setTextOffset(new PointF(14, 10));
        pParts.addPartDrawable(dt);

        // メニュー名を描画
        dt = TextUtil.generate(pParts.R(), sys);
        dt.P(pParts.P());
        dt.setText(dto.Name());
        dt.setTextSize(18);
        dt.setTextAlign(0, 0);
        dt.setTextOffset(new PointF(14, 31));
        pParts.addPartDrawable(dt);

        // The loop stops at the first null material. Materials() and Needs() must therefore each
        // hold maxMaterial entries, or a null in Materials() before that index, or the array
        // access throws.
        for(int index = 0; index < maxMaterial; index++) {

            SignalMaterial sMaterial = dto.Materials()[index];
            int nNeeds = dto.Needs()[index];

            if(sMaterial == null) break;

            // 要求素材の描画(アイコンの分は考慮)
            dt = TextUtil.generate(pParts.R(), sys);
            dt.P(pParts.P());
            // For a material named A that needs 2, the line reads "Ax2がひつよう".
            dt.setText(sMaterial.Name() + "x" + nNeeds + "がひつよう");
            dt.setTextSize(18);
            dt.setTextAlign(0, 0);
            // Material lines sit 20 pixels apart from y = 56: index 0 is at 56, index 1 at 76, and
            // index 2 at 96, below the header at 10 and the name at 31.
            dt.setTextOffset(new PointF(30, (index*20) + 56));
            pParts.addPartDrawable(dt);
        }

        // キーオブジェクト設定
        pParts.setKey(dto);

        // 終了
        return pParts;
    }
}
