/*
 * Shows one page of twelve character slots, four per row, with a page counter and left and right
 * arrow labels along the bottom. setup walks the character models from a start index and pairs
 * each model with the caller's matching data, or with a locked level-1 entry when none matches. It
 * then lets the base class build the grid. generate turns each entry into a card through
 * generateParts. update and draw forward to the grid first and then to the three labels, and the
 * tap methods hit-test the arrow labels for the caller.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

public class DrawableDataSetCharaS extends DrawableDataSet{
	/**
	 * Counter format, current page then page count, for example "2/3".
	 */
	private static final String		PAGEC_STR = "%d/%d";
	private static final String		PAGEL_STR = "←";
	private static final String		PAGER_STR = "→";

	public static final SignalImage	IMAGE = SignalImage.BTN_DATA_SET_CHARA_S;

	/**
	 * Filled by setup with one entry per shown model in model order; this is a new list, so the
	 * caller's list itself is not kept.
	 */
	protected List<GameDataChara> set = null;

	private DrawableText dPageC = null;
	private DrawableText dPageL = null;
	private DrawableText dPageR = null;

	/**
	 * 1-based page numbers shown by dPageC, computed once in setup.
	 */
	private int pageCur = 0;
	private int pageMax = 0;

	public DrawableDataSetCharaS(RectF r) {
		super(r);
	}

	/**
	 * index is the first model to show and is wrapped by the model count, so passing the model
	 * count starts again at the first model; the caller's list is only searched, never changed.
	 */
	public void setup(int index, List<GameDataChara> set, AppSystem system){
		this.set = new ArrayList<GameDataChara>();
		final SignalCharaModel[] signals = SignalCharaModel.values();
		index %= signals.length;
		for(int i = index ; i < index + num() ; i ++){
			final SignalCharaModel signal = signals[i];
			GameDataChara dc = null;
			// Linear search by signal id: null entries are skipped and the first match wins, so
			// later duplicates are ignored.
			for(final GameDataChara d : set){
				if(d == null) continue;
				if(d.getSignalId() == signal.Id()){
					dc = d;
					break;
				}
			}
			// characters not yet owned are shown as locked placeholders
			if(dc != null) this.set.add(dc);
			else {
				// Level 1 data with lock set to 1 makes generateParts show LOCK instead of a
				// level.
				dc = GameUtil.generateCharaData(signal, 1);
				dc.setLock(1);
				this.set.add(dc);				
			}
		}

		// With 30 models and index 12, pageCur = 12/12+1 = 2 and pageMax = 29/12+1 = 3; the -1
		// keeps an exact multiple from adding an empty page, since 24 models give 23/12+1 = 2.
		this.pageCur = (index / num()) + 1;
		this.pageMax = (signals.length - 1) / num() + 1;

		// The counter uses the wider button image at x=120, and the small arrow buttons sit at x=0
		// and x=360 on the same row, y=640.
		dPageC = TextUtil.generate(SignalImage.BTN_EXECUTE, system);
		dPageC.P(new PointF(120, 640));
		dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
		dPageC.setTextAlign(1, 1);
		dPageC.setTextSize(20);

		dPageL = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, system);
		dPageL.P(new PointF(0, 640));
		dPageL.setText(PAGEL_STR);
		dPageL.setTextAlign(1, 1);
		dPageL.setTextSize(20);

		dPageR = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, system);
		dPageR.P(new PointF(360, 640));
		dPageR.setText(PAGER_STR);
		dPageR.setTextAlign(1, 1);
		dPageR.setTextSize(20);

		// Called only after the list is filled, because generate reads this.set.
		super.setup(system);
	}
	
	/**
	 * Twelve slots per page; setup also uses this value as the page size when it computes the page
	 * numbers.
	 */
	@Override
	protected int num() {
		return 12;
	}

	@Override
	protected int row() {
		return 4;
	}

	@Override
	protected int pad() {
		return 40;
	}

	@Override
	protected SignalImage image() {
		return IMAGE;
	}

	@Override
	protected PointF pos() {
		return new PointF(0, 180);
	}
	
	@Override
	protected DrawableParts generate(int index, DrawableParts proto, AppSystem system){
		// A slot with no data, or with a null entry, gets a bare button image with no key.
		if(set != null && set.size() > index && set.get(index) != null) return generateParts(set.get(index), proto, system);
		return new DrawableParts(IMAGE, system);
	}

	@Override
	public void update(){
		// Grid first and then the labels, so the labels are drawn over it; the labels stay null
		// until setup has run.
		super.update();

		if(dPageC != null) dPageC.update();
		if(dPageL != null) dPageL.update();
		if(dPageR != null) dPageR.update();
	}

	@Override
	public void draw(Canvas c){
		super.draw(c);

		if(dPageC != null) dPageC.draw(c);
		if(dPageL != null) dPageL.draw(c);
		if(dPageR != null) dPageR.draw(c);
	}

	/**
	 * Returns the hit label so the caller can react to it, or null on a miss or before setup.
	 */
	public DrawableText tapOnPageL(PointF v){
		if(dPageL != null && dPageL.collision(v)) return dPageL;
		return null;
	}

	public DrawableText tapOnPageR(PointF v){
		if(dPageL != null && dPageR.collision(v)) return dPageR;
		return null;
	}

	/**
	 * Returns the signal id of the character in that slot, or 0 when there is no list or index is
	 * past its end.
	 */
	public int getMysetEquipKey(int index){
		if(set != null && set.size() > index) return set.get(index).getSignalId();
		return 0;
	}

	/**
	 * Same lookup and result as getMysetEquipKey.
	 */
	public int getMysetSkillKey(int index){
		if(set != null && set.size() > index) return set.get(index).getSignalId();
		return 0;
	}
	
	/**
	 * Builds a character card with a standing animation offset (60,80) from the card origin, name
	 * and level text above it, a row of equip-type icons and a type image. It copies proto when
	 * one is given and otherwise starts from DrawableDataSetChara's image. The card's key is the
	 * data object itself.
	 */
	public static DrawableParts generateParts(GameDataChara dc, DrawableParts proto, AppSystem system){
		DrawableParts parts = null;
		if(proto == null) parts = new DrawableParts(DrawableDataSetChara.IMAGE, system);
		else parts = new DrawableParts(proto);

		final DrawableAnimation ani = new DrawableAnimation(parts.P(), new DrawableStayMotion(), dc.getSignal(), SignalCharaAction.STY, SignalCharaAction.values(), null, system);
		ani.P(MyCalc.add(parts.P(), new PointF(60, 80)));
		ani.setAction(SignalCharaAction.STY);
		ani.setMotion(new DrawableStayMotion());
		parts.addPartDrawable(ani);

		final DrawableText dName = TextUtil.generate(parts.R(), system);
		final DrawableText dLv = TextUtil.generate(parts.R(), system);

		dName.setText(dc.getSignal().Name());
		dLv.setText("LV" + dc.getLv());
		dName.setTextSize(14);
		dLv.setTextSize(14);
		dName.setTextAlign(1, 2);
		dLv.setTextAlign(1, 2);
		dName.setTextColor(Color.WHITE);
		dLv.setTextColor(Color.WHITE);
		dName.setTextOffset(new PointF(0, -32));
		dLv.setTextOffset(new PointF(0, -14));

		parts.addPartDrawable(dName);
		parts.addPartDrawable(dLv);

		// equip type icons laid out in a row above the character
		final DrawableParts equips = new DrawableParts(parts.R());
		// Icons start 20 left of and 72 above the animation, and each next icon moves right by the
		// previous icon's width, so two 24-wide icons land at x-20 and x+4.
		PointF p = MyCalc.add(ani.P(), new PointF(-20, -72));
		for(final SignalEquipType t : GameUtil.getEquipTypes(dc.getSignal())){
			final Drawable dEquip = IconUtil.getIcon(t.Model(), system);
			dEquip.P(p);
			p = MyCalc.addX(p, dEquip.W());
			equips.addPartDrawable(dEquip);
		}
		parts.addPartDrawable(equips);
		
		final Drawable dType = new Drawable(GameUtil.getTypeImage(0, dc.getSignal().Type()), system);
		dType.P(MyCalc.add(ani.P(), new PointF(-52, -72)));
		parts.addPartDrawable(dType);
		
		parts.setKey(dc);

		// A locked card replaces the level text set above with LOCK; an unlocked card switches
		// from the standing action to WIN.
		if(dc.getLock() > 0){
			dLv.setText("LOCK");
			dLv.setTextColor(ColorUtil.SYU);
		} else {
			ani.setAction(SignalCharaAction.WIN);
		}
		
		return parts;
	}
	
}
