/*
 * Builds a scrollable list of stat skills for one character, showing each skill's current and next
 * percentage and passing the chosen upgrade to a callback. setup must run before any taps: it
 * stores the status, owner and callback, merges the learned skills with every skill the owner's
 * equip type allows, sorts them and calls show. Each row's key is the skill data at its next
 * level, or null once the skill is maxed, and onSelectedPart forwards that key. The previous
 * list's scroll position is kept across repeated calls to setup.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTrial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.scene.SceneMgrController;

public class DrawableSkillSt extends DrawableList {
	
	/**
	 * Fixed viewport of the list: passed to the base constructor, used by isDragArea, and used as
	 * the origin when the scroll offset is restored.
	 */
	private static final RectF AREA = new RectF(10f, 460f, 470f, 720f);
	
	private GameStatus gStatus = null;
	private GameDataChara gOwner = null;
	private DrawableListCallback gCallback = null;

	public DrawableSkillSt(RectF area,
			SurfaceViewController controller, SceneMgrController sController,
			DrawableMessageController msgController, DrawableSelectorController selController) {
		super(SignalImage.LIST_SMALL, area, AREA,
				controller, sController, msgController, selController);
	}
	public void setup(GameStatus gStatus, GameDataChara gOwner, DrawableListCallback gCallback) {
		this.gStatus = gStatus;
		this.gOwner = gOwner;
		this.gCallback = gCallback;
		
		List<GameDataSkill> gList1 = new ArrayList<GameDataSkill>();
		for(GameDataSkill skill : this.gStatus.getSkills()) {
			// Entries missing a stat-skill or character signal are skipped; only the owner's
			// entries are rebuilt, at their stored level.
			if(skill.getSignalOfSt() == null || skill.getSignalOfChara() == null) { continue; }
			if(skill.getSignalOfChara().Id() == this.gOwner.getSignalId()) {
				gList1.add(GameUtil.generateSkillData(gOwner.getSignal(), skill.getSignalOfSt(), skill.getLv()));
			}
		}
		List<GameDataSkill> gList2 = new ArrayList<GameDataSkill>();
		for(SignalSkillSt sst : SignalSkillSt.values()) {
			if(GameUtil.isEqualEquipType(this.gOwner.getSignal(), sst)) {
				// A trial skill is listed only once its trial counts as completed, judged from how
				// much of the trial's material the status holds.
				if(sst.isTrialSkill()) {
					SignalTrial signal = SignalTrial.findByIDSkillSt(sst.Id());
					SignalMaterial sm = signal.Material();
					if(!SignalQuest.isCompletedTrialOf(sm.Id(), this.gStatus.getMaterial(sm))) {
						continue;
					}
				}
				
				// Reuses the learned entry if one exists; otherwise adds a level-0 entry so skills
				// not yet learned still appear.
				GameDataSkill gSkill = null;
				for(GameDataSkill gTemp : gList1) {
					if(gTemp.getSignalOfSt().Id() == sst.Id()) {
						gSkill = gTemp;
						break;
					}
				}
				if(gSkill != null) { gList2.add(gSkill); }
				else { gList2.add(GameUtil.generateSkillData(this.gOwner.getSignal(), sst, 0)); }
			}
		}
		Collections.sort(gList2, new Comparator<GameDataSkill>() {
			@Override
			public int compare(GameDataSkill o1, GameDataSkill o2) {
				// Orders the rows ascending by each skill's Sort value.
				return o1.getSignalOfSt().Sort() - o2.getSignalOfSt().Sort();
			}
		});
		
		List<DrawableParts> pList = new ArrayList<DrawableParts>();
		int i = 0;
		for(GameDataSkill gSkill : gList2) {
			SignalSkillSt sst = gSkill.getSignalOfSt();
			// Level 0 means not yet learned; isMax compares the level with the cap that Max
			// derives from the owner's level.
			boolean isNew = (gSkill.getLv() <= 0);
			boolean isMax = (sst.Max(gOwner.getLv()) <= gSkill.getLv());
			// Percentages are Value times level: for example, Value 0.1 at level 2 gives 20% now
			// and 30% at the next level.
			float lv1 = sst.Value(); lv1 = lv1 * gSkill.getLv();
			float lv2 = sst.Value(); lv2 = lv2 * (gSkill.getLv()+1);
			
			DrawableParts parts = new DrawableParts(dListImageCache);
			
			Drawable drawable1 = IconUtil.getIcon(sst.Model(), ctr.System());
			drawable1.P(MyCalc.addX(MyCalc.leftCenter(drawable1.R(), parts.R()), 18f));
			parts.addPartDrawable(drawable1);
			
			DrawableText text0 = TextUtil.generate(parts.R(), ctr.System());
			text0.P(parts.P());
			// New skills show 0%→next, maxed skills show only the current value in a different
			// colour, and all others show current→next.
			if(isNew) { text0.setText(String.format("%s%d%%→%d%%", sst.Name(), (int)0f, (int)(lv2*100f))); }
			else if(isMax) { text0.setText(String.format("%s%d%%", sst.Name(), (int)(lv1*100f))); text0.setTextColor(ColorUtil.ASAGI); }
			else { text0.setText(String.format("%s%d%%→%d%%", sst.Name(), (int)(lv1*100f), (int)(lv2*100f))); }
			text0.setTextSize(16);
			text0.setTextAlign(0, 1);
			text0.setTextOffset(new PointF(46f, -3f));
			parts.addPartDrawable(text0);

			DrawableText text1 = TextUtil.generate(parts.R(), ctr.System());
			text1.P(parts.P());
			text1.setText(sst.NameC());
			text1.setTextSize(14);
			text1.setTextColor(ColorUtil.YAMABUKI);
			text1.setTextAlign(0, 0);
			text1.setTextOffset(new PointF(4f, 4f));
			parts.addPartDrawable(text1);

			// i rises only inside this block, so the header text appears on the first row only.
			if(i == 0) {
				DrawableText text2 = TextUtil.generate(parts.R(), ctr.System());
				text2.P(parts.P());
				text2.setText("キャラとくせい");
				text2.setTextSize(14);
				text2.setTextAlign(0, 0);
				text2.setTextOffset(new PointF(0f, -14f));
				parts.addPartDrawable(text2);
				i++;
			}
			
			// The key holds the level a selection would reach: a new level-1 entry for an
			// unlearned skill, or the existing entry raised by one; maxed rows keep a null key.
			if(isNew) {
				parts.setKey(GameUtil.generateSkillData(this.gOwner.getSignal(), sst, 1));
			} else if(!isMax) {
				gSkill.setLv(gSkill.getLv()+1);
				parts.setKey(gSkill);
			}
			
			pList.add(parts);
		}
		float scroll = 0f;
		// Measures how far the old list was scrolled above AREA.top before show replaces it.
		if(this.pList != null) { scroll = this.pList.R().top - AREA.top; }
		
		show(pList);
		
		// Only an upward scroll (a negative offset) is restored: after update, the new list is
		// shifted by the same amount, so -120 moves both top and bottom up by 120.
		if(scroll < 0) {
			super.update();
			super.pList.R().top += scroll;
			super.pList.R().bottom += scroll;
		}
	}
	public void setdown() {
		super.unselectPart();
	}
	public boolean isDragArea(PointF p) {
		return MyCalc.collision(AREA, p);
	}
	@Override
	public boolean tap(PointF p) {
		// If the base list consumes the tap, this reports false; otherwise a hit on a row reports
		// true.
		if(super.tap(p)) { return false; }
		if(tapOnParts(p)) { return true; }
		return false;
	}

	@Override
	protected void onSelectedPart(DrawableParts parts) {
		// Maxed rows have no key, so selecting them does nothing.
		if(parts.getKey() == null) { return; }
		this.gCallback.onSelected(parts.getKey());
	}
	@Override
	protected void onUnSelectedPart() {}
}
