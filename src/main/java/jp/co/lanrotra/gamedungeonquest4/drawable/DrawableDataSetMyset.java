/*
 * Draws a single row of four numbered buttons starting at (10,110). The button at activeIndex is
 * drawn in white and the rest are grayed. setup records which slot is active before the base class
 * builds the row, and each button's key is its slot index.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;

public class DrawableDataSetMyset extends DrawableDataSet{
	public static final SignalImage IMAGE = SignalImage.BTN_EXECUTE_SMALL;
	
	/**
	 * Slot drawn as active; a value outside 0 to 3 leaves all four buttons gray.
	 */
	private int activeIndex = 0;

	public DrawableDataSetMyset(RectF r) {
		super(r);
	}

	public void setup(int index, AppSystem system){
		activeIndex = index;
		super.setup(system);
	}
	
	@Override
	protected int num() {
		return 4;
	}

	@Override
	protected int row() {
		return 4;
	}

	@Override
	protected int pad() {
		return 0;
	}

	@Override
	protected SignalImage image() {
		return IMAGE;
	}

	@Override
	protected PointF pos() {
		return new PointF(10, 110);
	}
	
	@Override
	protected DrawableParts generate(int index, DrawableParts proto, AppSystem system){
		return generateParts(index, index == activeIndex, proto, system);
	}

	public static DrawableParts generateParts(int index, boolean active, DrawableParts proto, AppSystem system){
		DrawableParts parts = null;
		if(proto == null) parts = new DrawableParts(IMAGE, system);
		else parts = new DrawableParts(proto);

		final DrawableText text = TextUtil.generate(parts.R(), system);

		// Labels are 1-based, so index 0 shows "1".
		text.setText(String.format("%d", index + 1));
		text.setTextSize(20);
		text.setTextAlign(1, 1);
		text.setTextColor(active ? Color.WHITE : Color.GRAY);
		text.setTextOffset(new PointF(0, -3));

		parts.addPartDrawable(text);
		// The active button gets color 0 and the others gray, matching the text colors set above.
		parts.setColor(active ? 0 : Color.GRAY);
		parts.setKey(index);
		return parts;
	}
	
}
