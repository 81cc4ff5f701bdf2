/*
 * Builds DrawableText objects from an image signal, a rectangle or another text, then gives each
 * the same look through setDefault: the font_fc font, white text and a black shadow offset by 2,2.
 * Also formats selector text that puts a material's model ahead of a label between image markers.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.DrawableText;

// ゲームテキスト用Util
public class TextUtil
{
    // デフォルトのテキスト生成
    public static DrawableText generate(ISignalImage sImage, AppSystem sys) {
        DrawableText dText = new DrawableText(sImage, sys);
        return setDefault(dText, sys);
    }

    // デフォルトのテキスト生成
    public static DrawableText generate(RectF rect, AppSystem sys) {
        DrawableText dText = new DrawableText( rect );
        return setDefault(dText, sys);
    }

    // デフォルトのテキスト生成
    public static DrawableText generate(DrawableText sText, AppSystem sys) {
        DrawableText dText = new DrawableText( sText );
        return setDefault(dText, sys);
    }

    // 基本設定
    private static DrawableText setDefault(DrawableText dText, AppSystem sys) {
        dText.setTextFont( "font_fc" , sys );
        dText.setTextColor( Color.WHITE );
        dText.setTextShadow( Color.BLACK, new PointF( 2.0f, 2.0f ) );
        return dText;
    }

    // セレクトテキストのマテリアル
    public static String generateSelectorText (SignalMaterial signalMaterial, String text) {
        // The model sits between two <IMG> markers ahead of the text, e.g. model M and text x give
        // <IMG>M<IMG>x.
        return "<IMG>" + signalMaterial.Model() + "<IMG>" + text;
    }

}
