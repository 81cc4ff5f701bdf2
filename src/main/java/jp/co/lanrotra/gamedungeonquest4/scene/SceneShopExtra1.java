/*
 * Online shop variant with only the exchange extra and back, evolve and list menu buttons, whose
 * back leads to the online scene. Its name is the same string as its status text.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShopExtra1;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneShopExtra1 extends SceneShop {

    public static final int ONLINE_SHOP_ID      = 1;
    public static final int UNIQ_KEY            = 20171201;

    public SceneShopExtra1(SurfaceViewController ctr, SceneMgrController mgr) {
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
        return "ふくしゅうのみせ";
    }
    protected DrawableShop generateGameShopDrawable(final RectF MR) {
        return new DrawableShopExtra1(MR);
    }
    /**
     * Overrides the base back, which goes to the main scene.
     */
    public boolean back() {
        mgr.setScene(new SceneOnline(ctr, mgr));
        return true;
    }

    public String getName() {
        return generateStatusText();
    }
    public String getDescription() {
        return "リヴェンジナイト";
    }
}
