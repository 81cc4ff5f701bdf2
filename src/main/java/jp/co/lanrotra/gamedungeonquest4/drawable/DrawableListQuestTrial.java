/*
 * Builds a pop-up list of trial entries, one per material passed in, on top of the
 * DrawableListQuest list machinery, and adds a close button over a darkened background. showList
 * first lets the parent prepare its state, then turns each material into a row showing the quest
 * name, optional AP cost, completion status, skill icon, name, equip-type icons and value. Each
 * row is keyed with a GameQuest for selection. tap, update and draw each defer to the parent first
 * and then handle the close button.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTrial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * A pop-up list of trial quests, each showing the quest, the skill it grants
 * and whether that skill has already been unlocked.
 */
public class DrawableListQuestTrial extends DrawableListQuest {

    private static final String CANCEL_STR = "とじる";
    private static final int TEXT_SIZE = 20;
    /**
     * Black with alpha 0xC0 (192 of 255), so roughly three quarters opaque over whatever lies
     * beneath.
     */
    private static final int BG_COLOR = Color.argb(0xC0, 0x00, 0x00, 0x00);
    /**
     * Passed to the parent constructor as the list's area.
     */
    private static final RectF AREA = new RectF(10f, 168f, 470f, 680f);
    /**
     * Added to the point MyCalc.rightBottom computes, moving the close button 60 units down and
     * leaving x unchanged.
     */
    private static final PointF CANCEL_OFFSET = new PointF(0f, 60f);
    /** A cancel button to close the window */
    private DrawableText dCancel = null;

    /**
     * Creates a quest trial list with a cancel button to close the window
     * and a darkened background.
     */
    public DrawableListQuestTrial(RectF rect,
                                  SurfaceViewController svCtr,
                                  SceneMgrController scnCtr,
                                  DrawableMessageController mgCtr,
                                  DrawableSelectorController slCtr) {
        super(SignalImage.LIST_LARGE, rect, AREA, svCtr, scnCtr, mgCtr, slCtr);
        // Built from the BTN_EXECUTE image, so its size comes from that image and is known before
        // it is positioned on the next line.
        dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        dCancel.P(MyCalc.add(MyCalc.rightBottom(dCancel.R(), area), CANCEL_OFFSET));
        dCancel.setText(CANCEL_STR);
        // Alignment values of 1 centre the label on both axes inside the button image.
        dCancel.setTextAlign(1, 1);
        dCancel.setTextSize(TEXT_SIZE);

        DrawableColorEffect bgEffect = new DrawableColorEffect();
        bgEffect.setColor(BG_COLOR);
        setEffect(bgEffect);
    }

    /** Shows the trials belonging to the given materials */
    public void showList(List<SignalMaterial> material,
                         GameStatus status,
                         DrawableStatus dStatus,
                         AppSystem sys,
                         Context context) {
        super.showList(status, dStatus, sys, context);

        // Maps each material to the trial found by its id, keeping input order; a material listed
        // twice yields two identical rows, and an empty list shows an empty pop-up.
        List<SignalTrial> mqList = new ArrayList<>();
        for (SignalMaterial sm : material) {
            mqList.add(SignalTrial.findByID(sm.Id()));
        }

        List<DrawableParts> dsP = new ArrayList<>();
        for (SignalTrial sMQ : mqList) {
            // Reads the parent's gStatus field rather than the status argument; true means
            // isCompletedTrialOf reports this trial done for the value gStatus holds for the
            // material, and it drives the status text, colours and the selection key below.
            boolean isCompletable = SignalQuest.isCompletedTrialOf(sMQ.Material().Id(), gStatus.getMaterial(sMQ.Material()));
            DrawableParts note = new DrawableParts(dListImageCache);
            DrawableText dId = TextUtil.generate(note.R(), ctr.System());
            dId.P(note.P());
            dId.setText(sMQ.Quest().Name());
            dId.setTextSize(TEXT_SIZE);
            dId.setTextAlign(0, 0);
            dId.setTextOffset(new PointF(14f, 12f));
            note.addPartDrawable(dId);
            // The AP label is added only for a positive cost; zero or negative AP leaves the row
            // without it.
            if (sMQ.Quest().Ap() > 0) {
                DrawableText dAp = TextUtil.generate(note.R(), ctr.System());
                dAp.P(note.P());
                dAp.setText("AP" + sMQ.Quest().Ap() + " ");
                dAp.setTextSize(TEXT_SIZE);
                // Alignment 2 right-aligns the AP text against the row's edge, while the name at
                // align 0 starts from the left offset.
                dAp.setTextAlign(2, 0);
                dAp.setTextOffset(new PointF(0f, 12f));
                note.addPartDrawable(dAp);
            }

            DrawableText dName = TextUtil.generate(note.R(), ctr.System());
            dName.P(note.P());
            // Completed and uncompleted rows use different status messages and different ColorUtil
            // colours.
            dName.setText(isCompletable ? "キャラとくせいいつかずみ" : "クリアでキャラとくせいいつか!");
            dName.setTextSize(TEXT_SIZE);
            dName.setTextColor(isCompletable ? ColorUtil.SYU : ColorUtil.YAMABUKI);
            dName.setTextAlign(0, 0);
            dName.setTextOffset(new PointF(18f, 42f));
            note.addPartDrawable(dName);

            Drawable dIcn = IconUtil.getIcon(sMQ.SkillSt().Model(), ctr.System());
            dIcn.P(MyCalc.add(note.P(), new PointF(18f, 63f)));
            note.addPartDrawable(dIcn);

            DrawableText dSkillName = TextUtil.generate(note.R(), ctr.System());
            dSkillName.P(note.P());
            dSkillName.setText(sMQ.SkillSt().NameC());
            dSkillName.setTextSize(TEXT_SIZE);
            // Unfinished trials grey out the skill name and value, so the reward appears unowned
            // until the trial is cleared.
            dSkillName.setTextColor(isCompletable ? Color.WHITE : Color.GRAY);
            dSkillName.setTextAlign(0, 0);
            dSkillName.setTextOffset(new PointF(46f, 63f));
            note.addPartDrawable(dSkillName);

            DrawableParts dEquips = new DrawableParts(note.R());
            PointF equipPos = MyCalc.add(note.P(), new PointF(352f, 61f));
            // Equip icons are laid out left to right from x offset 352, each shifted by the
            // previous icon's width; for example, two icons 24 wide would sit at 352 and 376.
            for (SignalEquipType et : GameUtil.getEquipTypes(sMQ.SkillSt())) {
                Drawable dEquip = IconUtil.getIcon(et.Model(), sys);
                dEquip.P(equipPos);
                equipPos = MyCalc.addX(equipPos, dEquip.W());
                dEquips.addPartDrawable(dEquip);
            }
            note.addPartDrawable(dEquips);

            DrawableText dValue = TextUtil.generate(note.R(), ctr.System());
            dValue.P(note.P());
            // The value is multiplied by 100 and cast to int, which drops any fraction: a value of
            // 0.5 prints the skill name followed by 50%, and 0.257 prints 25%.
            dValue.setText(String.format("%s%d%%", sMQ.SkillSt().Name(), (int) (sMQ.SkillSt().Value() * 100f)));
            dValue.setTextSize(TEXT_SIZE);
            dValue.setTextColor(isCompletable ? Color.WHITE : Color.GRAY);
            dValue.setTextAlign(0, 0);
            dValue.setTextOffset(new PointF(46f, 84f));
            note.addPartDrawable(dValue);
            // the quest to start when this entry is selected
            note.setKey(new GameQuest(sMQ.Material(), 0, !isCompletable));
            dsP.add(note);
        }
        show(dsP);
    }

    /**
     * Tapped on the list
     * @param cTap location tapped to detect specific instance tapped
     * @return true if tapped finds targets, false otherwise
     */
    @Override
    public boolean tap(PointF cTap) {
        // When the parent handles the tap, this method returns false and never checks the close
        // button or the rows.
        if (super.tap(cTap)) return false;
        // The close button is tested before the rows, so a tap where both overlap goes to the
        // button.
        if (tapOnBtn(cTap)) return true;
        if (tapOnParts(cTap)) return true;

        return false;
    }

    /**
     * Checks if the tapped point triggers the cancel button
     * @param cTap location tapped to check if it triggers anything
     * @return true if it does, false otherwise, allow the caller
     * to choose the next action
     */
    private boolean tapOnBtn(PointF cTap) {
        if (dCancel != null && dCancel.collision(cTap)) {
            // Plays the button sound and runs the button's motion before the listener closes the
            // list, so hideList is called only after the animation ends.
            tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // close the list once the button motion ends
                    hideList();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Passes the update
     */
    @Override
    public void update() {
        // The parent updates first, and then the close button advances its own motion.
        super.update();
        if (dCancel != null) dCancel.update();
    }

    /**
     * Draws the list and the cancel button
     * @param canvas a canvas to draw the drawables
     */
    @Override
    public void draw(Canvas canvas) {
        // Drawing the button after the parent keeps it above the list and the darkened background.
        super.draw(canvas);
        if (dCancel != null) dCancel.draw(canvas);
    }

    /**
     * Answers false for every trial list, replacing whatever the parent class would report for
     * this flag.
     */
    @Override
    protected boolean isMemoryQuest() {
        return false;
    }
}
