/*
 * Event shop variant with only the exchange extra, which returns to the online scene and uses the
 * event name as both its status text and its name. Besides the settings consumed by the base
 * scene, it exposes fixed event constants and maps a medal type to its event material.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShopEvent;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneShopEvent extends SceneShop {

    public static final int ONLINE_SHOP_ID      = 1001;
    public static final int UNIQ_KEY            = 20160831;
    public static final String EVENT_MODEL      = "m_item_049.png";
    public static final String EVENT_NAME       = "こっとうや";

    public static final boolean EVENT_ACTIVE    = false;

    public SceneShopEvent(SurfaceViewController ctr, SceneMgrController mgr) {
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
        return EVENT_NAME;
    }
    protected DrawableShop generateGameShopDrawable(final RectF MR) {
        return new DrawableShopEvent(MR);
    }
    /**
     * Leaves to the online scene rather than the main scene used by the base class.
     */
    public boolean back() {
        mgr.setScene(new SceneOnline(ctr, mgr));
        return true;
    }

    /**
     * The name reuses the status text, so both show EVENT_NAME.
     */
    public String getName() {
        return generateStatusText();
    }
    public String getDescription() {
        return "はっくつ";
    }

    /**
     * Type 1 gives EVENT_2 and type 2 gives EVENT_3; any other value, including 0 or a negative,
     * falls through to EVENT_1.
     */
    public static SignalMaterial getEventMaterialOfMedal(int type) {
        switch(type) {
            case 1:  return SignalMaterial.EVENT_2;
            case 2:  return SignalMaterial.EVENT_3;
        }
        return SignalMaterial.EVENT_1;
    }
}
