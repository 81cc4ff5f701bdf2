/*
 * Caches one Drawable per model string. get returns a new copy of a cached entry whose bitmap is
 * loaded. An entry without bitmap data is cleared and replaced, and the freshly created instance
 * itself is stored and returned.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import java.util.HashMap;
import java.util.Map;

import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.Drawable;

/** 共通アイコン */
public class GameIcon {
    public static final String KEY = "GAME_ICON_KEY";

    private Map<String, Drawable> drawables = null; //アイコン表示用

    public GameIcon() {
        drawables = new HashMap<String, Drawable>();
    }

    public void clear() {
        for (Drawable d : drawables.values()) {
            if(d != null) d.clear();
        }
    }

    public Drawable get(String model, AppSystem system) {
        if (drawables.containsKey(model)) {
            Drawable dd = drawables.get(model);
            // A cached entry that lost its bitmap is discarded rather than copied.
            if (dd.getBitmapData() != null) {
                return new Drawable(dd);
            }
            dd.clear();
            drawables.remove(model);
        }

        Drawable d = new Drawable(model, null, system);
        drawables.put(model, d);
        return d;
    }
}
