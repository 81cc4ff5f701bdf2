/*
 * Builds the single data-set slot that shows a team SP (special) entry. The base DrawableDataSet
 * is configured through the overridden hooks: one row, one item, no padding, a fixed position and
 * the IMAGE button graphic. generate produces a slot for that single item. When no material has
 * been given, the slot holds only a gray placeholder text. Otherwise it delegates to the static
 * generateParts, which looks up the SignalTeamSp for the material and adds its icon and name.
 * generateParts can also be called on its own to build the same parts elsewhere.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;

public class DrawableDataSetTeamSp extends DrawableDataSet {
	
	public static final SignalImage IMAGE = SignalImage.BTN_DATA_SET_TEAMSP;

	protected GameDataMaterial set   = null;
	
	public DrawableDataSetTeamSp(RectF rect) {
		super(rect);
	}
	
	public void setup(GameDataMaterial set, AppSystem sys) {
		// The material is assigned before delegating to super.setup, so any generate call made
		// from there already sees the new value.
		this.set = set;
		super.setup(sys);
	}
	
	
	@Override
	protected int row() { return 1; }

	@Override
	protected int pad() { return 0; }
	
	
	@Override
	protected int num() { return 1; }
	
	@Override
	protected PointF pos() { return new PointF(0, 680); }

	@Override
	protected SignalImage image() {
		return IMAGE;
	}
	
	@Override
	protected DrawableParts generate(int idx, DrawableParts img, AppSystem sys) {
		// A null material means nothing is configured, so the slot gets the placeholder text
		// instead of an icon and name.
		if (set == null) {
			DrawableParts drawable = new DrawableParts(IMAGE, sys);
			DrawableText txt = TextUtil.generate(drawable.R(), sys);
			txt.setText("チームSPのせっていなし");
			txt.setTextSize(14);
			txt.setTextAlign(0, 1);
			txt.setTextColor(Color.GRAY);
			txt.setTextOffset(new PointF(18, 0));
			drawable.addPartDrawable(txt);
			return drawable;
		} else {
			// The img passed in by the base class is forwarded unchanged, so it decides which
			// background the filled slot uses.
			return DrawableDataSetTeamSp.generateParts(set, img, sys);
		}
	}
	
	
	public static DrawableParts generateParts(GameDataMaterial set, DrawableParts img, AppSystem sys) {
		SignalTeamSp sp = SignalTeamSp.findByMaterialID(set.getSignalId());
		
		DrawableParts drawable = null;
		// With no template the slot starts from the IMAGE button, and otherwise a new
		// DrawableParts is built from the given img.
		if (img == null) {
			drawable = new DrawableParts(IMAGE, sys);
		} else {
			drawable = new DrawableParts(img);
		}
		Drawable charaImg = IconUtil.getIcon(sp.Model(), sys);
		// The icon is placed at the anchor MyCalc.leftCenter computes from the two areas and then
		// shifted 18 units right, which lines it up with the 18-unit offset of the placeholder
		// text.
		charaImg.P(MyCalc.addX(MyCalc.leftCenter(charaImg.R(), drawable.R()), 18));
		drawable.addPartDrawable(charaImg);
		
		DrawableText charaName = TextUtil.generate(drawable.R(), sys);
		// A count above one adds a "+N" suffix of the extras: getCt() 3 gives Name+"+2", while a
		// count of 1 or less shows the name alone.
		charaName.setText(sp.Name() + (set.getCt() > 1 ? "+" + (set.getCt() - 1) : ""));
		charaName.setTextSize(16);
		charaName.setTextAlign(0, 1);
		charaName.setTextColor(Color.WHITE);
		charaName.setTextOffset(new PointF(46, -3));
		drawable.addPartDrawable(charaName);
		
		// The material is stored as the key, tying the slot back to the data it shows.
		drawable.setKey(set);
		return drawable;
	}
	
}
