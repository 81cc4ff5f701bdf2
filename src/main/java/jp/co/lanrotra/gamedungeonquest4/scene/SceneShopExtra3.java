/*
 * Night shop scene reached from online play. It gives the shop base class its own drawable, status
 * text and description. It turns exchange on and alchemy and smithing off, adds a list button
 * beside back and evolve, and returns to the online scene on back.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShopExtra3;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * よるのみせ
 */
public class SceneShopExtra3 extends SceneShop {

    public static final int ONLINE_SHOP_ID          = 3;

    public static final int UNIQ_KEY = 20180201;

    /**
     * コンストラクタ
     * @param ctr
     * @param mgr
     */
    public SceneShopExtra3(SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
    }

    /**
     * Differs from the normal shop's menu only by the list button, set up after back and evolve.
     */
    @Override protected void setupMenu(DrawableMenu pMenu) {
        pMenu.setupBack(ctr.System());
        pMenu.setupEvol(ctr.System());
        pMenu.setupList(ctr.System());
    }

    /**
     * Reuses the status text, so changing generateStatusText also changes the name.
     */
    @Override public String getName() {
        return generateStatusText();
    }

    @Override
    protected DrawableShop generateGameShopDrawable(RectF r) {
        return new DrawableShopExtra3(r);
    }

    @Override protected String generateStatusText() {
        return "よるのみせ";
    }

    @Override public String getDescription() {
        return "よるのめがみ";
    }

    @Override protected boolean isExchange() {
        return true;
    }

    @Override
    public boolean back() {
        // サーバ通信に戻る
        mgr.setScene(new SceneOnline(ctr, mgr));
        // Returning true reports the back request as handled.
        return true;
    }

    @Override protected boolean isAlchemy() {
        return false;
    }

    @Override protected boolean isSmith() {
        return false;
    }

}
