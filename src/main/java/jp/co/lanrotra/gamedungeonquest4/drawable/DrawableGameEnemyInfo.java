/*
 * Builds a static information panel for one GameEnemy on the LIST_LARGE background. The title
 * shows the enemy caption and level. Below it, a three-by-three grid shows the nine attribute
 * values from the enemy's SignalEnemy as percentages, each colored by its sign. A long progress
 * bar effect and a text show current HP against maximum. An icon and description row is added only
 * when the signal has an Sp entry. The class keeps no state, and each call builds a fresh
 * DrawableParts keyed by the enemy.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest4.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest4.game.GameEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;

public class DrawableGameEnemyInfo {
	
	
	public static DrawableParts generateInfo(GameEnemy chara, AppSystem sys) {
		SignalEnemy data = chara.getSignal();
		
		DrawableParts drawable = new DrawableParts(SignalImage.LIST_LARGE, sys);
		DrawableText title1   = TextUtil.generate(drawable.R(), sys);
		DrawableText status11 = TextUtil.generate(drawable.R(), sys);
		DrawableText status12 = TextUtil.generate(drawable.R(), sys);
		DrawableText status13 = TextUtil.generate(drawable.R(), sys);
		DrawableText status21 = TextUtil.generate(drawable.R(), sys);
		DrawableText status22 = TextUtil.generate(drawable.R(), sys);
		DrawableText status23 = TextUtil.generate(drawable.R(), sys);
		DrawableText status31 = TextUtil.generate(drawable.R(), sys);
		DrawableText status32 = TextUtil.generate(drawable.R(), sys);
		DrawableText status33 = TextUtil.generate(drawable.R(), sys);
		// All ten texts share the parent's area and are placed only by their offsets further down,
		// so the grid layout lives entirely in those offsets.
		title1.setText(String.format("%s LV%d", data.Caption(), chara.getLevel()));
		// Each value is multiplied by 100 and cast to int, which truncates toward zero: 1.2 gives
		// "120%", 0.255 gives "25%" and -0.5 gives "-50%", and %3d pads to three digits.
		status11.setText(String.format("ちから %3d%%", (int)(data.Str()*100)));
		status12.setText(String.format("わざ %3d%%", (int)(data.Dex()*100)));
		status13.setText(String.format("まほう %3d%%", (int)(data.Mgc()*100)));
		status21.setText(String.format("きる %3d%%", (int)(data.Cut()*100)));
		status22.setText(String.format("つく %3d%%", (int)(data.Pik()*100)));
		status23.setText(String.format("たたく %3d%%", (int)(data.Blw()*100)));
		status31.setText(String.format("ほのお %3d%%", (int)(data.Fir()*100)));
		status32.setText(String.format("みず %3d%%", (int)(data.Wat()*100)));
		status33.setText(String.format("かぜ %3d%%", (int)(data.Wnd()*100)));
		title1.setTextSize(16);
		status11.setTextSize(16);
		status12.setTextSize(16);
		status13.setTextSize(16);
		status21.setTextSize(16);
		status22.setTextSize(16);
		status23.setTextSize(16);
		status31.setTextSize(16);
		status32.setTextSize(16);
		status33.setTextSize(16);
		title1.setTextAlign(0, 0);
		// Every grid cell uses the same alignment, while the title uses 0,0, so the grid cells'
		// negative x offsets below are read against a different alignment than the title's
		// positive one.
		status11.setTextAlign(2, 0);
		status12.setTextAlign(2, 0);
		status13.setTextAlign(2, 0);
		status21.setTextAlign(2, 0);
		status22.setTextAlign(2, 0);
		status23.setTextAlign(2, 0);
		status31.setTextAlign(2, 0);
		status32.setTextAlign(2, 0);
		status33.setTextAlign(2, 0);
		title1.setTextColor(Color.WHITE);
		// The color comes from the sign of the raw value: below zero uses SYU, above zero uses
		// ASAGI, and exactly zero stays white. For example, Str -0.2 is drawn in SYU.
		status11.setTextColor(data.Str() < 0 ? ColorUtil.SYU : data.Str() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status12.setTextColor(data.Dex() < 0 ? ColorUtil.SYU : data.Dex() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status13.setTextColor(data.Mgc() < 0 ? ColorUtil.SYU : data.Mgc() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status21.setTextColor(data.Cut() < 0 ? ColorUtil.SYU : data.Cut() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status22.setTextColor(data.Pik() < 0 ? ColorUtil.SYU : data.Pik() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status23.setTextColor(data.Blw() < 0 ? ColorUtil.SYU : data.Blw() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status31.setTextColor(data.Fir() < 0 ? ColorUtil.SYU : data.Fir() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status32.setTextColor(data.Wat() < 0 ? ColorUtil.SYU : data.Wat() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		status33.setTextColor(data.Wnd() < 0 ? ColorUtil.SYU : data.Wnd() > 0 ? ColorUtil.ASAGI : Color.WHITE);
		title1.setTextOffset(new PointF(18, 15));
		// The grid uses columns at x -315, -170 and -15 and rows at y 36, 57 and 78, 21 apart, and
		// each row follows the order of the status assignments above.
		status11.setTextOffset(new PointF(-315, 36));
		status12.setTextOffset(new PointF(-170, 36));
		status13.setTextOffset(new PointF(-15, 36));
		status21.setTextOffset(new PointF(-315, 57));
		status22.setTextOffset(new PointF(-170, 57));
		status23.setTextOffset(new PointF(-15, 57));
		status31.setTextOffset(new PointF(-315, 78));
		status32.setTextOffset(new PointF(-170, 78));
		status33.setTextOffset(new PointF(-15, 78));
		// The title is added first and then the grid row by row.
		drawable.addPartDrawable(title1);
		drawable.addPartDrawable(status11);
		drawable.addPartDrawable(status12);
		drawable.addPartDrawable(status13);
		drawable.addPartDrawable(status21);
		drawable.addPartDrawable(status22);
		drawable.addPartDrawable(status23);
		drawable.addPartDrawable(status31);
		drawable.addPartDrawable(status32);
		drawable.addPartDrawable(status33);
		
		// The bar spans 140 by 12 and is placed at (290, 16). Its range is the enemy's maximum
		// vitality, and it is filled up to the current vitality.
		DrawableProgressLongBarEffect eff = new DrawableProgressLongBarEffect();
		eff.setRect(new Point(140, 12), 1, 1);
		eff.setRectPosition(0, 0, new Point(290, 16));
		eff.setValueColor(ColorUtil.SYU);
		// The unfilled part uses the gray and white pair, while the filled value uses SYU, the
		// same color as negative grid values.
		eff.setMaxColor(Color.GRAY, Color.WHITE);
		eff.setMax(chara.getVitMx());
		eff.setValue(chara.getVitCr());
		drawable.setEffect(eff);
		DrawableText hp = TextUtil.generate(drawable.R(), sys);
		// Only the current value is printed, for example "HP37", placed at x 294 just after the
		// bar starts at 290.
		hp.setText("HP" + chara.getVitCr());
		hp.setTextSize(12);
		hp.setTextAlign(0, 0);
		hp.setTextColor(Color.WHITE);
		hp.setTextOffset(new PointF(294, 15));
		drawable.addPartDrawable(hp);
		
		// The SP row is optional: without an Sp entry the panel ends after the grid and HP bar.
		// With one, the icon goes at (16, 93) and the text "Name/Description" at (44, 99).
		if (data.Sp() != null) {
			Drawable icon = IconUtil.getIcon(data.Sp().Model(), sys);
			icon.P(new PointF(16, 93));
			drawable.addPartDrawable(icon);
			DrawableText spname = TextUtil.generate(drawable.R(), sys);
			spname.setText(data.Sp().Name() + "/" + data.Sp().Description());
			spname.setTextSize(16);
			spname.setTextAlign(0, 0);
			spname.setTextColor(Color.WHITE);
			spname.setTextOffset(new PointF(44, 99));
			drawable.addPartDrawable(spname);
		}
		
		// The enemy itself becomes the key, so whoever receives the panel can map it back to the
		// GameEnemy it describes.
		drawable.setKey(chara);
		return drawable;
	}
	
}
