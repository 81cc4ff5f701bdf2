/*
 * Regular shop scene. It gives the shop base class its drawable and status text, leaves exchange,
 * alchemy and smithing off, and shows only back and evolve buttons. On back it returns to the
 * online or main scene, chosen by the flag passed at construction.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShopNormal;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * おみせ
 */
public class SceneShopNormal extends SceneShop {

    /**
     * Set once in the constructor and never changed afterwards, so each instance has a fixed back
     * target.
     */
    private boolean isFromOnline = false;

    /**
     * コンストラクタ
     * @param ctr
     * @param mgr
     */
    public SceneShopNormal(boolean isFromOnline, SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
        this.isFromOnline = isFromOnline;
    }

    /**
     * No list button here, unlike the night shop.
     */
    @Override protected void setupMenu(DrawableMenu pMenu) {
        pMenu.setupBack(ctr.System());
        pMenu.setupEvol(ctr.System());
    }

    /**
     * Reuses the status text, so the name and status always match.
     */
    @Override public String getName() {
        return generateStatusText();
    }

    @Override
    protected DrawableShop generateGameShopDrawable(RectF r) {
        return new DrawableShopNormal(r);
    }

    @Override protected String generateStatusText() {
        return "おみせ";
    }

    @Override public String getDescription() {
        return "";
    }

    @Override protected boolean isExchange() {
        return false;
    }

    @Override
    public boolean back() {
        // For example, a shop built with isFromOnline false goes back to SceneMain, and one built
        // with true goes back to SceneOnline.
        if(isFromOnline) {
            // サーバ通信に戻る
            mgr.setScene(new SceneOnline(ctr, mgr));
        }
        else {
            mgr.setScene(new SceneMain(ctr, mgr));
        }
        return true;
    }

    @Override protected boolean isAlchemy() {
        return false;
    }

    @Override protected boolean isSmith() {
        return false;
    }

}
