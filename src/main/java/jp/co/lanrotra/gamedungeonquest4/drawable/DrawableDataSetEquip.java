/*
 * Shows up to four equipment slots, two per row, starting at y=300. generate builds an
 * icon-and-name card through generateParts for each present entry. A missing or null entry gets a
 * gray "not set" label instead. The caller's list is stored by reference, so its contents at build
 * time decide the cards.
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

public class DrawableDataSetEquip extends DrawableDataSet{
	public static final SignalImage IMAGE = SignalImage.BTN_DATA_SET;
	
	/**
	 * Held as passed to setup; it may be shorter than four or contain nulls.
	 */
	protected List<GameDataEquip> set = null;

	public DrawableDataSetEquip(RectF r) {
		super(r);
	}

	public void setup(List<GameDataEquip> set, AppSystem system){
		this.set = set;
		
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
		return new PointF(0, 300);
	}
	
	@Override
	protected DrawableParts generate(int index, DrawableParts proto, AppSystem system){
		// Empty slots get plain gray text, and no key is set on them.
		if(set != null && set.size() > index && set.get(index) != null) return generateParts(set.get(index), proto, system);

		final DrawableParts parts = new DrawableParts(IMAGE, system);
		final DrawableText text = TextUtil.generate(parts.R(), system);

		text.setText("ぶきのせっていなし");
		text.setTextSize(14);
		text.setTextAlign(0, 1);
		text.setTextColor(Color.GRAY);
		text.setTextOffset(new PointF(18, 0));

		parts.addPartDrawable(text);
		return parts;
	}
	
	public static DrawableParts generateParts(GameDataEquip de, DrawableParts proto, AppSystem system){
		DrawableParts parts = null;
		if(proto == null) parts = new DrawableParts(IMAGE, system);
		else parts = new DrawableParts(proto);

		final Drawable icon = IconUtil.getIcon(de.getSignal().Model(), system);
		// The icon is vertically centered at the card's left edge and then moved 18 right; the
		// text is offset 46 from the left.
		icon.P(MyCalc.addX(MyCalc.leftCenter(icon.R(), parts.R()), 18));
		
		final DrawableText text = TextUtil.generate(parts.R(), system);

		// A level above 1 shows as a plus suffix: level 3 gives "Name+2", and level 1 gives just
		// "Name".
		text.setText(de.getSignal().Name() + (de.getLv() > 1 ? ("+" + (de.getLv() - 1)) : ""));

		// Names of eight or more characters drop to size 14 so that they fit.
		text.setTextSize(de.getSignal().Name().length() >= 8 ? 14 : 16);
		text.setTextAlign(0, 1);
		text.setTextColor(Color.WHITE);
		text.setTextOffset(new PointF(46, -3));

		parts.addPartDrawable(icon);
		parts.addPartDrawable(text);
		parts.setKey(de);
		return parts;
	}
	
}
