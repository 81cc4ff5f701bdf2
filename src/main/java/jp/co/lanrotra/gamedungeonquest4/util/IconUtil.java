/*
 * Looks up the GameIcon cached in the app system's data under "GAME_ICON_KEY" and asks it for the
 * named icon, yielding null when nothing is cached.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.Drawable;

public class IconUtil
{
    public static Drawable getIcon(String assetName, AppSystem sys)
    {
        GameIcon gameIcon = (GameIcon) sys.data().getCache("GAME_ICON_KEY");
        return (null != gameIcon) ? gameIcon.get(assetName, sys) : null;
    }
}
