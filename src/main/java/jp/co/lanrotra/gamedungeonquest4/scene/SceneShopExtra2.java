/*
 * Online shop variant identical in behavior to the first extra shop except for its texts and the
 * concrete shop drawable it builds; back returns to the online scene.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShopExtra2;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneShopExtra2 extends SceneShop {

    public static final int ONLINE_SHOP_ID      = 2;
    public static final int UNIQ_KEY            = 20180101;

    public SceneShopExtra2(SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
    }

    protected boolean isSmith()     { return false; }
    protected boolean isAlchemy()   { return false; }
    protected boolean isExchange()  { return true; }

    protected void setupMenu(DrawableMenu pMenu) {
        pMenu.setupBack(ctr.System());
        pMenu.setupEvol(ctr.System());
        pMenu.setupList(ctr.System());
    }

    protected String generateStatusText() {
        return "せいれいのみせ";
    }
    protected DrawableShop generateGameShopDrawable(final RectF MR) {
        return new DrawableShopExtra2(MR);
    }
    /**
     * Overrides the base back so leaving returns to the online scene.
     */
    public boolean back() {
        mgr.setScene(new SceneOnline(ctr, mgr));
        return true;
    }

    public String getName() {
        return generateStatusText();
    }
    public String getDescription() {
        return "せいれいのうたげ";
    }
}
