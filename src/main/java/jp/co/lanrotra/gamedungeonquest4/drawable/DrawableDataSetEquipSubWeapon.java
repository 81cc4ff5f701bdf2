/*
 * Shows up to four sub-weapon slots, two per row, at y=360, in the same way as the main equipment
 * slots but shifted right to leave room for a marker. setup stores the caller's list and a count,
 * and a count of two or more turns on a down-arrow marker on every filled card. Empty or null
 * slots get a gray "not set" label.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;

public class DrawableDataSetEquipSubWeapon extends DrawableDataSet{
	public static final SignalImage IMAGE = SignalImage.BTN_DATA_SET_SUBWEAPON;
	
	protected List<GameDataEquip> set = null;
	/**
	 * True when setup's count is 2 or more; it is passed to generateParts for each filled slot.
	 */
	protected boolean multi = false;

	public DrawableDataSetEquipSubWeapon(RectF r) {
		super(r);
	}

	public void setup(List<GameDataEquip> set, int count, AppSystem system){
		this.set = set;
		this.multi = count >= 2;
		
		super.setup(system);
	}
	
	@Override
	protected int num() {
		return 4;
	}

	@Override
	protected int row() {
		return 2;
	}

	@Override
	protected int pad() {
		return 185;
	}

	@Override
	protected SignalImage image() {
		return IMAGE;
	}

	@Override
	protected PointF pos() {
		return new PointF(0, 360);
	}
	
	@Override
	protected DrawableParts generate(int index, DrawableParts proto, AppSystem system){
		if(set != null && set.size() > index && set.get(index) != null) return generateParts(set.get(index), multi, proto, system);

		final DrawableParts parts = new DrawableParts(IMAGE, system);
		final DrawableText text = TextUtil.generate(parts.R(), system);

		text.setText("ぶきのせっていなし");
		text.setTextSize(14);
		text.setTextAlign(0, 1);
		text.setTextColor(Color.GRAY);
		text.setTextOffset(new PointF(58, 0));

		parts.addPartDrawable(text);
		return parts;
	}
	
	/**
	 * Convenience form that builds the card without the marker.
	 */
	public static DrawableParts generateParts(GameDataEquip de, DrawableParts proto, AppSystem system){
		return generateParts(de, false, proto, system);
	}

	public static DrawableParts generateParts(GameDataEquip de, boolean multi, DrawableParts proto, AppSystem system){
		DrawableParts parts = null;
		if(proto == null) parts = new DrawableParts(IMAGE, system);
		else parts = new DrawableParts(proto);

		final Drawable icon = IconUtil.getIcon(de.getSignal().Model(), system);
		// Everything here sits 40 further right than on the main equipment card (icon at 58, text
		// at 86), which leaves the offset of 20 free for the marker.
		icon.P(MyCalc.addX(MyCalc.leftCenter(icon.R(), parts.R()), 58));
		
		final DrawableText text = TextUtil.generate(parts.R(), system);

		text.setText(de.getSignal().Name() + (de.getLv() > 1 ? ("+" + (de.getLv() - 1)) : ""));

		// One size step smaller than the main equipment card: 12 for names of eight or more
		// characters, otherwise 14.
		text.setTextSize(de.getSignal().Name().length() >= 8 ? 12 : 14);
		text.setTextAlign(0, 1);
		text.setTextColor(Color.WHITE);
		text.setTextOffset(new PointF(86, -3));

		parts.addPartDrawable(icon);
		parts.addPartDrawable(text);

		// marker shown when more than one sub weapon can be chosen
		if(multi){
			final DrawableText dMulti = TextUtil.generate(parts.R(), system);

			dMulti.setText("▼");
			dMulti.setTextSize(16);
			dMulti.setTextAlign(0, 1);
			dMulti.setTextColor(Color.WHITE);
			dMulti.setTextOffset(new PointF(20, 0));

			parts.addPartDrawable(dMulti);
		}
		
		parts.setKey(de);
		return parts;
	}
	
}
