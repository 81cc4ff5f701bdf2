/*
 * Builds a bottom menu bar with nine text buttons, each created on demand by its own setup method
 * from the shared menu-button image and placed at the left, centre or right of the bottom of the
 * menu's rect. A button that was never set up stays null, and every collision test, clear, update
 * and draw skips it, so a screen can set up only the buttons it needs and still query all of them.
 * A setup call must come before any hit on that button can succeed, and the getters return null
 * for buttons not yet set up.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;

public class DrawableMenu extends Drawable {
	/**
	 * Font size shared by every button label.
	 */
	private static final int TEXT_SIZE = 18;

	/**
	 * Each label is applied once, when its button is first set up, and is not changed afterwards
	 * here.
	 */
	private static final String FORM_TEXT = "へんせい";

	private static final String GROW_TEXT = "キャラ";

	private static final String SHOP_TEXT = "おたから";

	private static final String LIST_TEXT = "げんていひん";

	private static final String EVOL_TEXT = "しんか";

	private static final String CONFIG_TEXT = "オプション";

	private static final String CHANGE_TEXT = "きりかえ";

	private static final String MATERIAL_TEXT = "もちもの";

	private static final String BACK_TEXT = "もどる";

	/**
	 * One slot per button, null until its setup method runs; null means absent for hit tests,
	 * getters and the per-frame calls.
	 */
	private DrawableText dForm = null;

	private DrawableText dGrow = null;

	private DrawableText dShop = null;

	private DrawableText dList = null;

	private DrawableText dEvol = null;

	private DrawableText dConfig = null;

	private DrawableText dChange = null;

	private DrawableText dMaterial = null;

	private DrawableText dBack = null;

	/**
	 * Only stores the menu area; no button exists until a setup method is called.
	 */
	public DrawableMenu(RectF rect) {
		super(rect);
	}

	/**
	 * Runs once: a second call finds dForm already set and does nothing, so the button keeps the
	 * position computed from rect on the first call even if the menu area changes later.
	 */
	public void setupForm(AppSystem system) {
		if (dForm == null) {
			dForm = TextUtil.generate(SignalImage.BTN_MENU, system);
			// Position comes from MyCalc.leftBottom of the button's own rect within the menu rect;
			// the grow, evolve and change buttons use the same call, so those four land on one
			// spot if more than one is set up.
			dForm.P(MyCalc.leftBottom(dForm.R(), rect));
			dForm.setTextAlign(1, 1);
			dForm.setTextSize(TEXT_SIZE);
			dForm.setText(FORM_TEXT);
		}
	}

	public void setupGrow(AppSystem system) {
		if (dGrow == null) {
			dGrow = TextUtil.generate(SignalImage.BTN_MENU, system);
			dGrow.P(MyCalc.leftBottom(dGrow.R(), rect));
			dGrow.setTextAlign(1, 1);
			dGrow.setTextSize(TEXT_SIZE);
			dGrow.setText(GROW_TEXT);
		}
	}

	public void setupShop(AppSystem system) {
		if (dShop == null) {
			dShop = TextUtil.generate(SignalImage.BTN_MENU, system);
			// The shop, list and material buttons all use centerBottom, so they share this spot.
			dShop.P(MyCalc.centerBottom(dShop.R(), rect));
			dShop.setTextAlign(1, 1);
			dShop.setTextSize(TEXT_SIZE);
			dShop.setText(SHOP_TEXT);
		}
	}

	public void setupList(AppSystem system) {
		if (dList == null) {
			dList = TextUtil.generate(SignalImage.BTN_MENU, system);
			dList.P(MyCalc.centerBottom(dList.R(), rect));
			dList.setTextAlign(1, 1);
			dList.setTextSize(TEXT_SIZE);
			dList.setText(LIST_TEXT);
		}
	}

	public void setupEvol(AppSystem system) {
		if (dEvol == null) {
			dEvol = TextUtil.generate(SignalImage.BTN_MENU, system);
			dEvol.P(MyCalc.leftBottom(dEvol.R(), rect));
			dEvol.setTextAlign(1, 1);
			dEvol.setTextSize(TEXT_SIZE);
			dEvol.setText(EVOL_TEXT);
		}
	}

	public void setupConfig(AppSystem system) {
		if (dConfig == null) {
			dConfig = TextUtil.generate(SignalImage.BTN_MENU, system);
			// Config and back both use rightBottom and share this spot.
			dConfig.P(MyCalc.rightBottom(dConfig.R(), rect));
			dConfig.setTextAlign(1, 1);
			dConfig.setTextSize(TEXT_SIZE);
			dConfig.setText(CONFIG_TEXT);
		}
	}

	public void setupChange(AppSystem system) {
		if (dChange == null) {
			dChange = TextUtil.generate(SignalImage.BTN_MENU, system);
			dChange.P(MyCalc.leftBottom(dChange.R(), rect));
			dChange.setTextAlign(1, 1);
			dChange.setTextSize(TEXT_SIZE);
			dChange.setText(CHANGE_TEXT);
		}
	}

	public void setupMaterial(AppSystem system) {
		if (dMaterial == null) {
			dMaterial = TextUtil.generate(SignalImage.BTN_MENU, system);
			dMaterial.P(MyCalc.centerBottom(dMaterial.R(), rect));
			dMaterial.setTextAlign(1, 1);
			dMaterial.setTextSize(TEXT_SIZE);
			dMaterial.setText(MATERIAL_TEXT);
		}
	}

	public void setupBack(AppSystem system) {
		if (dBack == null) {
			dBack = TextUtil.generate(SignalImage.BTN_MENU, system);
			dBack.P(MyCalc.rightBottom(dBack.R(), rect));
			dBack.setTextAlign(1, 1);
			dBack.setTextSize(TEXT_SIZE);
			dBack.setText(BACK_TEXT);
		}
	}

	/**
	 * False while the button is unset, so a tap can be tested against every button without knowing
	 * which were set up.
	 */
	public boolean isCollisionForm(PointF p) {
		return dForm != null && dForm.collision(p);
	}

	public boolean isCollisionGrow(PointF p) {
		return dGrow != null && dGrow.collision(p);
	}

	public boolean isCollisionShop(PointF p) {
		return dShop != null && dShop.collision(p);
	}

	public boolean isCollisionList(PointF p) {
		return dList != null && dList.collision(p);
	}

	public boolean isCollisionEvol(PointF p) {
		return dEvol != null && dEvol.collision(p);
	}

	public boolean isCollisionConfig(PointF p) {
		return dConfig != null && dConfig.collision(p);
	}

	public boolean isCollisionChange(PointF p) {
		return dChange != null && dChange.collision(p);
	}

	public boolean isCollisionMaterial(PointF p) {
		return dMaterial != null && dMaterial.collision(p);
	}

	public boolean isCollisionBack(PointF p) {
		return dBack != null && dBack.collision(p);
	}

	/**
	 * Returns null until setupForm has run; every getter below behaves the same way for its own
	 * button.
	 */
	public Drawable getDrawableForm() {
		return dForm;
	}

	public Drawable getDrawableGrow() {
		return dGrow;
	}

	public Drawable getDrawableShop() {
		return dShop;
	}

	public Drawable getDrawableList() {
		return dList;
	}

	public Drawable getDrawableEvol() {
		return dEvol;
	}

	public Drawable getDrawableConfig() {
		return dConfig;
	}

	public Drawable getDrawableChange() {
		return dChange;
	}

	public Drawable getDrawableMaterial() {
		return dMaterial;
	}

	public Drawable getDrawableBack() {
		return dBack;
	}

	/**
	 * Clears the menu itself first, then each button that exists; unset buttons are left alone.
	 */
	@Override
	public void clear() {
		super.clear();
		if (dForm != null) dForm.clear();
		if (dGrow != null) dGrow.clear();
		if (dShop != null) dShop.clear();
		if (dList != null) dList.clear();
		if (dEvol != null) dEvol.clear();
		if (dConfig != null) dConfig.clear();
		if (dChange != null) dChange.clear();
		if (dMaterial != null) dMaterial.clear();
		if (dBack != null) dBack.clear();
	}

	/**
	 * Advances the menu and then each existing button once per call, in the same fixed order that
	 * draw uses.
	 */
	@Override
	public void update() {
		super.update();
		if (dForm != null) dForm.update();
		if (dGrow != null) dGrow.update();
		if (dShop != null) dShop.update();
		if (dList != null) dList.update();
		if (dEvol != null) dEvol.update();
		if (dConfig != null) dConfig.update();
		if (dChange != null) dChange.update();
		if (dMaterial != null) dMaterial.update();
		if (dBack != null) dBack.update();
	}

	/**
	 * Paints the menu first so the buttons land on top of it, then the buttons in declaration
	 * order, so a later button covers an earlier one that shares its anchor.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (dForm != null) dForm.draw(canvas);
		if (dGrow != null) dGrow.draw(canvas);
		if (dShop != null) dShop.draw(canvas);
		if (dList != null) dList.draw(canvas);
		if (dEvol != null) dEvol.draw(canvas);
		if (dConfig != null) dConfig.draw(canvas);
		if (dChange != null) dChange.draw(canvas);
		if (dMaterial != null) dMaterial.draw(canvas);
		if (dBack != null) dBack.draw(canvas);
	}

}
