/*
 * Builds a scrollable, selectable list of a player's characters and draws each entry in one of
 * three layouts. showList stores the status, the excluded character and the callback. It then
 * copies every character from GameStatus except the excluded one into pList, sorts the copy by the
 * current sortValue, and hands off to the inherited setSelf and showList. The base class then
 * pulls rows through num, createInfo(int, ...) and createSelf. Each row's part is keyed with its
 * GameDataChara, and that key is what onSelectedPart passes to the callback; reShowList repeats
 * the whole build from the stored fields.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameChara;
import jp.co.lanrotra.gamedungeonquest4.game.GameSkillSt;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * The suppression covers the anonymous Comparator in showList, which is written as a class rather
 * than a lambda.
 */
@SuppressWarnings("Convert2Lambda")
public class DrawableListDataChara extends DrawableListData {
    @Override protected GameSharedPreferences.VALUE keySort() { return GameSharedPreferences.VALUE.SORT_CHARA; }
    @Override protected GameSharedPreferences.VALUE keyView() { return GameSharedPreferences.VALUE.VIEW_CHARA; }
    @Override protected GameSharedPreferences.FLAG keyFilter() { return GameSharedPreferences.FLAG.FILTER_CHARA; }

    /**
     * Source of the character roster, equipment and skills; reShowList and createInfo dereference
     * it, so showList must have run first.
     */
    private GameStatus gStatus = null;
    /**
     * Character left out of pList and drawn through createSelf instead; may be null, in which case
     * nothing is excluded and no self entry is drawn.
     */
    private GameDataChara gIgnore = null;
    /**
     * Receives selections; onSelectedPart and onSelectedSelf call it without a null check.
     */
    private DrawableListCallback gCallback = null;
    /**
     * Filtered, sorted copy of the roster; stays null until a showList call finds at least one
     * character.
     */
    private List<GameDataChara> pList = null;
    @Override protected int pagePartsMax() { return 4; }

    /**
     * Only forwards to the base class; no list is built until showList is called.
     */
    public DrawableListDataChara(
        RectF rect,
        SurfaceViewController vCtr,
        SceneMgrController sCtr,
        DrawableMessageController mCtr,
        DrawableSelectorController cCtr) {
        super(rect, vCtr, sCtr, mCtr, cCtr);
    }

    public void showList(GameStatus gStatus, GameDataChara chara, DrawableListCallback callback) {
        // Object
        this.gStatus = gStatus;
        this.gIgnore = chara;
        this.gCallback = callback;

        // Create
        List<GameDataChara> lData = gStatus.getCharas();
        // An empty or missing roster returns before pList is replaced or anything is deployed, but
        // the three fields are already stored, so a later reShowList retries with the same
        // arguments.
        if (lData == null || lData.size() <= 0) return;
        // A fresh list on every call, so a rebuild replaces the previous order instead of
        // appending to it.
        pList = new ArrayList<>();
        for (GameDataChara gd : lData) {
            // Matching is by signal id, so every roster entry sharing the excluded character's
            // signal id is dropped, not just the same object.
            if (gIgnore != null && gd.getSignalId() == gIgnore.getSignalId()) continue;
            pList.add(gd);
        }

        // Sort
        Collections.sort(pList, new Comparator<GameDataChara>() {
            @Override public int compare(GameDataChara o1, GameDataChara o2) {
                int r = 0;
                // A sortValue at or past the end of SORTS leaves r at 0, so the list falls back to
                // the signal-id tie-break below.
                if (SORTS.length > sortValue) {
                    // The branch is chosen by string equality against SORTS entries, so the first
                    // entry equal to the chosen one wins. Entries 0/1 sort by id
                    // descending/ascending, 2/3 and 4/5 by level descending/ascending, and 6 by
                    // signal id. Example with entry 0, o1 id 5 and o2 id 9: r = 9 - 5 = 4 > 0, so
                    // o2 comes first.
                    if      (SORTS[0].equals(SORTS[sortValue])) r = o2.getId() - o1.getId();
                    else if (SORTS[1].equals(SORTS[sortValue])) r = o1.getId() - o2.getId();
                    else if (SORTS[2].equals(SORTS[sortValue])) r = o2.getLv() - o1.getLv();
                    else if (SORTS[3].equals(SORTS[sortValue])) r = o1.getLv() - o2.getLv();
                    else if (SORTS[4].equals(SORTS[sortValue])) r = o2.getLv() - o1.getLv();
                    else if (SORTS[5].equals(SORTS[sortValue])) r = o1.getLv() - o2.getLv();
                    else if (SORTS[6].equals(SORTS[sortValue])) r = o1.getSignalId() - o2.getSignalId();
                }
                // Ties (equal id or level, or no matching sort) are ordered by ascending signal id
                // so the order is deterministic.
                if (r == 0) r = o1.getSignalId() - o2.getSignalId();
                return r;
            }
        });

        // Deploy
        setSelf();
        // Deployment runs only after pList is complete and sorted, since the base class reads rows
        // through num and createInfo.
        showList();
    }

    @Override
    public void reShowList() {
        // Re-reads gStatus.getCharas() and the current sortValue, so roster changes and a new sort
        // choice show up; gStatus must be non-null, that is, showList must have run.
        showList(gStatus, gIgnore, gCallback);
    }

    // ---------- Override : Drawable ---------- //
    @Override
    protected int num() {
        // Reports 0 rows before the first successful showList.
        return (pList != null)? pList.size(): 0;
    }

    @Override
    protected void createInfo(int i, DrawableParts parts, AppSystem app) {
        // An index past the list leaves the part empty, with no key set.
        if (pList != null && pList.size() > i) {
            createInfo(pList.get(i), parts, app);
        }
    }

    @Override
    protected void createSelf(DrawableParts parts, AppSystem app) {
        // Without an excluded character the self part gets no drawables and no key.
        if (gIgnore == null) return;
        createInfo(gIgnore, parts, app);
    }

    /**
     * Collects everything keyed by the character's signal id (main equipment, sub-weapons, skill
     * set) and then draws with the inherited viewValue as the layout number.
     */
    private void createInfo(GameDataChara dData, DrawableParts parts, AppSystem app) {
        if (dData == null) return;
        GameDataEquip       gearData        = gStatus.getMysetEquipData(dData.getSignalId());
        GameDataEquip[]     subGearDatas    = gStatus.getMysetEquipSubWeaponDatasForKey(dData.getSignalId());
        GameDataSkill       magicData       = gStatus.getMysetSkillData(dData.getSignalId());
        List<GameDataSkill> tmps            = new ArrayList<>();
        for (GameDataSkill gd : gStatus.getSkills()) {
            // Only skills with both a status signal and a character signal are considered, and
            // only those whose character signal Id equals this character's signal id are passed
            // into GameSkillSt.
            if (gd.getSignalOfSt() != null && gd.getSignalOfChara() != null) {
                if (gd.getSignalOfChara().Id() == dData.getSignalId()) {
                    tmps.add(gd);
                }
            }
        }
        GameSkillSt skill = new GameSkillSt(tmps);
        // A viewValue other than 0, 1 or 2 adds nothing to the part, not even its key.
        createInfo(viewValue,
            dData,
            gearData,
            subGearDatas,
            magicData,
            skill,
            parts,
            app);
    }

    @Override
    protected void onSelectedPart(DrawableParts parts) {
        super.onSelectedPart(parts);
        // Parts that never received a key, such as an out-of-range row, stop here after the base
        // handling; keyed parts pass their GameDataChara to the callback.
        if (parts.getKey() == null) return;
        gCallback.onSelected(parts.getKey());
    }

    @Override
    public void onSelectedSelf() {
        // Forwards the self-entry selection straight to the callback stored by showList.
        gCallback.onSelectedSelf();
    }

    // ---------- Create ---------- //
    static public void createInfo(
        int type,
        GameDataChara dData,
        GameDataEquip gearData,
        GameDataEquip[] subWeaponDatas,
        GameDataSkill magicData,
        GameSkillSt skill,
        DrawableParts parts,
        AppSystem app) {
        // Dispatches on layout number; any other value is ignored and leaves the part untouched.
        if      (type == 0) createInfo_0_(dData, gearData, subWeaponDatas, magicData, skill, parts, app);
        else if (type == 1) createInfo_1_(dData, gearData, subWeaponDatas, magicData, skill, parts, app);
        else if (type == 2) createInfo_2_(dData, gearData, subWeaponDatas, magicData, skill, parts, app);
    }

    /**
     * Layout 0: standing animation, name and level, four base stats with the bonus percentage from
     * the fully equipped character, an equipment-type icon row and a type icon.
     */
    static public void createInfo_0_(
        GameDataChara dData,
        GameDataEquip gearData,
        GameDataEquip[] subGearDatas,
        GameDataSkill magicData,
        GameSkillSt skill,
        DrawableParts parts,
        AppSystem app) {
        SignalCharaModel dModel = dData.getSignal();
        // GameChara merges the character with its equipment, sub-weapons, skill data and skill
        // set, and its getters supply the effective values compared against the bare base stats.
        GameChara gameData = new GameChara(dData, gearData, subGearDatas, magicData, skill);
        // Base values come only from the model stat and the current level, so the gap to the
        // GameChara values is the bonus shown beside each stat.
        long hp     = GameUtil.levelValueForChara(dModel.Vit(), dData.getLv());
        long str    = GameUtil.levelValueForChara(dModel.Str(), dData.getLv());
        long dex    = GameUtil.levelValueForChara(dModel.Dex(), dData.getLv());
        long mgc    = GameUtil.levelValueForChara(dModel.Mgc(), dData.getLv());

        // Image
        DrawableAnimation dImage =
            new DrawableAnimation(parts.P(), new DrawableStayMotion(),
                dData.getSignal(),
                SignalCharaAction.STY, SignalCharaAction.values(), null, app);
        // The animation sits at (72, 100) from the part origin, and both icon rows below are
        // placed relative to this point.
        dImage.P(MyCalc.add(parts.P(), new PointF(72.0f, 100.0f)));
        dImage.setAction(SignalCharaAction.STY);
        dImage.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(dImage);

        // Data
        DrawableText dLv    = TextUtil.generate(parts.R(), app);
        DrawableText dHp    = TextUtil.generate(parts.R(), app);
        DrawableText dStr   = TextUtil.generate(parts.R(), app);
        DrawableText dDex   = TextUtil.generate(parts.R(), app);
        DrawableText dMgc   = TextUtil.generate(parts.R(), app);
        DrawableText dTmpHp = TextUtil.generate(parts.R(), app);
        DrawableText dTmpSt = TextUtil.generate(parts.R(), app);
        DrawableText dTmpDx = TextUtil.generate(parts.R(), app);
        DrawableText dTmpMg = TextUtil.generate(parts.R(), app);
        dLv.setText (dModel.Name() + " LV" + dData.getLv());
        dHp.setText ("HP " + hp);
        dStr.setText("ちから " + str);
        dDex.setText("わざ " + dex);
        dMgc.setText("まほう " + mgc);
        // The bonus is shown only when the effective value beats the base and the base is
        // positive, which also avoids dividing by zero. Adding 0.005 before scaling rounds to the
        // nearest whole percent. Example: effective 1147, base 1000 gives 0.147 + 0.005 = 0.152,
        // scaled to 15.2, truncated to "+15%".
        dTmpHp.setText((gameData.getVitMx() > hp  && hp  > 0) ? String.format("+%d%%", (int)((gameData.getVitMx() / (float)hp  - 1.0f + 0.005f) * 100.0f)) : "");
        dTmpSt.setText((gameData.getStr  () > str && str > 0) ? String.format("+%d%%", (int)((gameData.getStr  () / (float)str - 1.0f + 0.005f) * 100.0f)) : "");
        dTmpDx.setText((gameData.getDex  () > dex && dex > 0) ? String.format("+%d%%", (int)((gameData.getDex  () / (float)dex - 1.0f + 0.005f) * 100.0f)) : "");
        dTmpMg.setText((gameData.getMgc  () > mgc && mgc > 0) ? String.format("+%d%%", (int)((gameData.getMgc  () / (float)mgc - 1.0f + 0.005f) * 100.0f)) : "");
        dLv.setTextSize(16); dHp.setTextSize(16); dStr.setTextSize(16); dDex.setTextSize(16); dMgc.setTextSize(16);
        dTmpHp.setTextSize(14); dTmpSt.setTextSize(14); dTmpDx.setTextSize(14); dTmpMg.setTextSize(14);
        dLv.setTextAlign(0, 0); dHp.setTextAlign(0, 0); dStr.setTextAlign(0, 0); dDex.setTextAlign(0, 0); dMgc.setTextAlign(0, 0);
        dTmpHp.setTextAlign(0, 0); dTmpSt.setTextAlign(0, 0); dTmpDx.setTextAlign(0, 0); dTmpMg.setTextAlign(0, 0);
        dLv.setTextColor(Color.WHITE); dHp.setTextColor(Color.WHITE); dStr.setTextColor(Color.WHITE); dDex.setTextColor(Color.WHITE); dMgc.setTextColor(Color.WHITE);
        // Bonus labels use the same accent colour as the "+n" equip labels, while base stats stay
        // white.
        dTmpHp.setTextColor(ColorUtil.YAMABUKI); dTmpSt.setTextColor(ColorUtil.YAMABUKI); dTmpDx.setTextColor(ColorUtil.YAMABUKI); dTmpMg.setTextColor(ColorUtil.YAMABUKI);
        // Text lines sit 21 px apart (15, 36, 57, 78, 99), with stats indented 20 px past the name
        // line.
        dLv.setTextOffset(new PointF(136.0f, 15.0f));
        dHp.setTextOffset(new PointF(156.0f, 36.0f));
        dStr.setTextOffset(new PointF(156.0f, 57.0f));
        dDex.setTextOffset(new PointF(156.0f, 78.0f));
        dMgc.setTextOffset(new PointF(156.0f, 99.0f));
        // Each bonus is placed 8 px right of the measured width of its stat text and 2 px lower,
        // so the stat text and size must already be set when getTextWidth is read.
        dTmpHp.setTextOffset(MyCalc.add(new PointF(156.0f, 36.0f), new PointF(dHp.getTextWidth()+8,
            2)));
        dTmpSt.setTextOffset(MyCalc.add(new PointF(156.0f, 57.0f), new PointF(dStr.getTextWidth()+8,
            2)));
        dTmpDx.setTextOffset(MyCalc.add(new PointF(156.0f, 78.0f), new PointF(dDex.getTextWidth()+8,
            2)));
        dTmpMg.setTextOffset(MyCalc.add(new PointF(156.0f, 99.0f), new PointF(dMgc.getTextWidth()+8,
            2)));
        parts.addPartDrawable(dLv);
        parts.addPartDrawable(dHp);
        parts.addPartDrawable(dStr);
        parts.addPartDrawable(dDex);
        parts.addPartDrawable(dMgc);
        parts.addPartDrawable(dTmpHp);
        parts.addPartDrawable(dTmpSt);
        parts.addPartDrawable(dTmpDx);
        parts.addPartDrawable(dTmpMg);

        //// Icon
        // Equip
        {
            // Equipment icons and their labels are grouped in a child part that shares this part's
            // rectangle.
            DrawableParts ddEquip = new DrawableParts(parts.R());
            // The row starts at (-20, -80) from the animation point, and each icon shifts the next
            // one right by its own width.
            PointF icon_p = MyCalc.add(dImage.P(), new PointF(-20.0f, -80.0f));
            int i = 0;
            for (SignalEquipType dSignalType : GameUtil.getEquipTypes(dData.getSignal()))
            {
                Drawable dIcon = IconUtil.getIcon(dSignalType.Model(), app);
                dIcon.P(icon_p);
                icon_p = MyCalc.addX(icon_p, dIcon.W());
                ddEquip.addPartDrawable(dIcon);
                // getTypeLv is indexed by position in the equip-type list. Example: if the second
                // type has level 2, the second icon gets a "+2" label, while level 0 adds no
                // label.
                if (dData.getTypeLv(i) >= 1)
                {
                    // The label is sized to the icon's rectangle, so its alignment places it
                    // relative to that icon.
                    DrawableText dValue = TextUtil.generate(dIcon.R(), app);
                    dValue.setText(String.format("+%d", dData.getTypeLv(i)));
                    dValue.setTextSize(12);
                    dValue.setTextColor(ColorUtil.YAMABUKI);
                    dValue.setTextAlign(1, 2);
                    ddEquip.addPartDrawable(dValue);
                }
                i++;
            }
            parts.addPartDrawable(ddEquip);
        }

        // Type
        {
            // The type image sits at (-52, -80), 32 px left of where the equipment row starts.
            Drawable dIconType = new Drawable(GameUtil.getTypeImage(0, dData.getSignal().Type()), app);
            dIconType.P(MyCalc.add(dImage.P(), new PointF(-52.0f, -80.0f)));
            parts.addPartDrawable(dIconType);
        }

        // Key
        parts.setKey(dData);
    }
    /**
     * Layout 1: the same animation, name line and icon rows as layout 0, but instead of stats it
     * shows six rate values from GameChara in two columns of three.
     */
    static public void createInfo_1_(
        GameDataChara dData,
        GameDataEquip gearData,
        GameDataEquip[] subGearDatas,
        GameDataSkill magicData,
        GameSkillSt skill,
        DrawableParts parts,
        AppSystem app) {
        SignalCharaModel dModel = dData.getSignal();
        GameChara gameData = new GameChara(dData, gearData, subGearDatas, magicData, skill);

        // Image
        DrawableAnimation dImage =
            new DrawableAnimation(parts.P(), new DrawableStayMotion(),
                dData.getSignal(),
                SignalCharaAction.STY, SignalCharaAction.values(), null, app);
        // Same anchor as layout 0, so the icon rows land in the same place in both layouts.
        dImage.P(MyCalc.add(parts.P(), new PointF(72.0f, 100.0f)));
        dImage.setAction(SignalCharaAction.STY);
        dImage.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(dImage);

        // Data
        DrawableText dLv   = TextUtil.generate(parts.R(), app);
        DrawableText dCut  = TextUtil.generate(parts.R(), app);
        DrawableText dPik  = TextUtil.generate(parts.R(), app);
        DrawableText dBlw  = TextUtil.generate(parts.R(), app);
        DrawableText dFir  = TextUtil.generate(parts.R(), app);
        DrawableText dWat  = TextUtil.generate(parts.R(), app);
        DrawableText dWnd  = TextUtil.generate(parts.R(), app);
        dLv.setText (dModel.Name() + " LV" + dData.getLv());
        // Each rate is scaled by 100 and truncated, and %3d pads it to three characters so the
        // columns line up. Example: 0.755 becomes 75.5, shown as " 75%".
        dCut.setText(String.format("きる %3d%%",      (int)(gameData.getCut() * 100.0f)));
        dPik.setText(String.format("つく %3d%%",      (int)(gameData.getPik() * 100.0f)));
        dBlw.setText(String.format("たたく %3d%%",    (int)(gameData.getBlw() * 100.0f)));
        dFir.setText(String.format("ほのお %3d%%",    (int)(gameData.getFir() * 100.0f)));
        dWat.setText(String.format("みず %3d%%",      (int)(gameData.getWat() * 100.0f)));
        dWnd.setText(String.format("かぜ %3d%%",      (int)(gameData.getWnd() * 100.0f)));
        dLv.setTextSize(16); dCut.setTextSize(16); dPik.setTextSize(16); dBlw.setTextSize(16);
        dFir.setTextSize(16); dWat.setTextSize(16); dWnd.setTextSize(16);
        // The six rates use a different alignment mode from the name line, with offsets at x -170
        // and -15 forming two columns.
        dLv.setTextAlign(0, 0); dCut.setTextAlign(2, 0); dPik.setTextAlign(2, 0); dBlw.setTextAlign(2, 0);
        dFir.setTextAlign(2, 0); dWat.setTextAlign(2, 0); dWnd.setTextAlign(2, 0);
        dLv.setTextColor(Color.WHITE); dCut.setTextColor(Color.WHITE); dPik.setTextColor(Color.WHITE); dBlw.setTextColor(Color.WHITE);
        dFir.setTextColor(Color.WHITE); dWat.setTextColor(Color.WHITE); dWnd.setTextColor(Color.WHITE);
        dLv.setTextOffset(new PointF(136.0f, 15.0f));
        // Rows reuse the 21 px spacing of layout 0 (36, 57, 78), with the left column holding the
        // first three rates and the right column the last three.
        dCut.setTextOffset(new PointF(-170.0f, 36.0f));
        dPik.setTextOffset(new PointF(-170.0f, 57.0f));
        dBlw.setTextOffset(new PointF(-170.0f, 78.0f));
        dFir.setTextOffset(new PointF(-15.0f, 36.0f));
        dWat.setTextOffset(new PointF(-15.0f, 57.0f));
        dWnd.setTextOffset(new PointF(-15.0f, 78.0f));
        parts.addPartDrawable(dLv);
        parts.addPartDrawable(dCut);
        parts.addPartDrawable(dPik);
        parts.addPartDrawable(dBlw);
        parts.addPartDrawable(dFir);
        parts.addPartDrawable(dWat);
        parts.addPartDrawable(dWnd);

        //// Icon
        // Equip
        {
            DrawableParts ddEquip = new DrawableParts(parts.R());
            // Same start offset and left-to-right advance as the equipment row in layout 0.
            PointF icon_p = MyCalc.add(dImage.P(), new PointF(-20.0f, -80.0f));
            int i = 0;
            for (SignalEquipType dSignalType : GameUtil.getEquipTypes(dData.getSignal())) {
                Drawable dIcon = IconUtil.getIcon(dSignalType.Model(), app);
                dIcon.P(icon_p);
                icon_p = MyCalc.addX(icon_p, dIcon.W());
                ddEquip.addPartDrawable(dIcon);
                // Same position-indexed "+n" rule as layout 0: only levels of 1 or more get a
                // label.
                if (dData.getTypeLv(i) >= 1)
                {
                    DrawableText dValue = TextUtil.generate(dIcon.R(), app);
                    dValue.setText(String.format("+%d", dData.getTypeLv(i)));
                    dValue.setTextSize(12);
                    dValue.setTextColor(ColorUtil.YAMABUKI);
                    dValue.setTextAlign(1, 2);
                    ddEquip.addPartDrawable(dValue);
                }
                i++;
            }
            parts.addPartDrawable(ddEquip);
        }

        // Type
        {
            // Same type image and position as layout 0.
            Drawable dIconType = new Drawable(GameUtil.getTypeImage(0, dData.getSignal().Type()), app);
            dIconType.P(MyCalc.add(dImage.P(), new PointF(-52.0f, -80.0f)));
            parts.addPartDrawable(dIconType);
        }

        // Key
        parts.setKey(dData);
    }
    /**
     * Layout 2: only the six rates, in two rows of three, with no animation, name or icons; the
     * part is still keyed so selection works.
     */
    static public void createInfo_2_(
        GameDataChara dData,
        GameDataEquip gearData,
        GameDataEquip[] subGearDatas,
        GameDataSkill magicData,
        GameSkillSt skill,
        DrawableParts parts,
        AppSystem app) {
        dData.getSignal();
        // Built only for its six rate getters; the same inputs as the other layouts give the same
        // rates.
        GameChara gameData = new GameChara(dData, gearData, subGearDatas, magicData, skill);

        // Data
        DrawableText dCut  = TextUtil.generate(parts.R(), app);
        DrawableText dPik  = TextUtil.generate(parts.R(), app);
        DrawableText dBlw  = TextUtil.generate(parts.R(), app);
        DrawableText dFir  = TextUtil.generate(parts.R(), app);
        DrawableText dWat  = TextUtil.generate(parts.R(), app);
        DrawableText dWnd  = TextUtil.generate(parts.R(), app);
        // Same truncation and three-character padding as layout 1.
        dCut.setText(String.format("きる %3d%%",      (int)(gameData.getCut() * 100.0f)));
        dPik.setText(String.format("つく %3d%%",      (int)(gameData.getPik() * 100.0f)));
        dBlw.setText(String.format("たたく %3d%%",    (int)(gameData.getBlw() * 100.0f)));
        dFir.setText(String.format("ほのお %3d%%",    (int)(gameData.getFir() * 100.0f)));
        dWat.setText(String.format("みず %3d%%",      (int)(gameData.getWat() * 100.0f)));
        dWnd.setText(String.format("かぜ %3d%%",      (int)(gameData.getWnd() * 100.0f)));
        dCut.setTextSize(16); dPik.setTextSize(16); dBlw.setTextSize(16);
        dFir.setTextSize(16); dWat.setTextSize(16); dWnd.setTextSize(16);
        dCut.setTextAlign(2, 0); dPik.setTextAlign(2, 0); dBlw.setTextAlign(2, 0);
        dFir.setTextAlign(2, 0); dWat.setTextAlign(2, 0); dWnd.setTextAlign(2, 0);
        dCut.setTextColor(Color.WHITE); dPik.setTextColor(Color.WHITE); dBlw.setTextColor(Color.WHITE);
        dFir.setTextColor(Color.WHITE); dWat.setTextColor(Color.WHITE); dWnd.setTextColor(Color.WHITE);
        // Columns sit at x -315, -170 and -15 and the rows at y 120 and 141, so this layout's grid
        // is three columns wide where layout 1's is two.
        dCut.setTextOffset(new PointF(-315.0f, 120.0f));
        dPik.setTextOffset(new PointF(-170.0f, 120.0f));
        dBlw.setTextOffset(new PointF(-15.0f, 120.0f));
        dFir.setTextOffset(new PointF(-315.0f, 141.0f));
        dWat.setTextOffset(new PointF(-170.0f, 141.0f));
        dWnd.setTextOffset(new PointF(-15.0f, 141.0f));
        parts.addPartDrawable(dCut);
        parts.addPartDrawable(dPik);
        parts.addPartDrawable(dBlw);
        parts.addPartDrawable(dFir);
        parts.addPartDrawable(dWat);
        parts.addPartDrawable(dWnd);

        // Key
        parts.setKey(dData);
    }
}
