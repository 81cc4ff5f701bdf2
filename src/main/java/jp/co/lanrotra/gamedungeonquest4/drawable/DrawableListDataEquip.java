/*
 * Builds the list of equipment that a character can equip, filtered and sorted, and draws each
 * entry as a row of icons and text in one of two layouts. showList stores the game status, the
 * item to exclude, the owner and the callback. It then rebuilds pList from the status's equipment,
 * sorts it by the chosen sort index and hands off to the inherited setSelf and showList;
 * reShowList replays the stored arguments. num and createInfo feed pList to the base list, four
 * rows per page, and the static createInfo picks the compact layout when viewValue is 0 and the
 * detailed layout otherwise. Each row's key is its GameDataEquip, which onSelectedPart passes to
 * the callback.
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
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.scene.SceneMgrController;

/** # 装備アイテムリスト */
public class DrawableListDataEquip extends DrawableListData {

    /** ゲーム状態 */
    protected GameStatus gStatus = null;

    /** 一覧から除外する装備品 */
    protected GameDataEquip gIgnore = null;

    /** 所持者 */
    protected GameDataChara gOwner = null;

    /** コールバック */
    protected DrawableListCallback gCallback = null;

    /** 所持装備 */
    protected List<GameDataEquip> pList = null;

    /**
     * setFilter runs once the base constructor has finished, so filter state is in place before
     * any showList call consults isFilter.
     */
    public DrawableListDataEquip(RectF rect, SurfaceViewController controller, SceneMgrController mgrController, DrawableMessageController messageController, DrawableSelectorController selectorController) {
        super(rect, controller, mgrController, messageController, selectorController);

        setFilter();
    }

    /** 装備品リスト表示 */
    public void showList(GameStatus gStatus, GameDataEquip gIgnore, GameDataChara gOwner, DrawableListCallback gCallback) {
        // All four arguments are stored before the null-owner check, so reShowList can replay the
        // same call later even when this one drew nothing.
        this.gStatus = gStatus;
        this.gIgnore = gIgnore;
        this.gOwner = gOwner;
        this.gCallback = gCallback;

        // A null owner returns at once; pList keeps whatever an earlier call built, and nothing is
        // redrawn.
        if (gOwner == null) {
            return;
        }

        // When the status has no equipment (null or empty), pList is not rebuilt and the base
        // showList is not called, so the previous list stays on screen.
        List<GameDataEquip> equips = gStatus.getEquips();

        /* リスト作成 */
        if ((equips != null) && (equips.size() > 0)) {
            // 除外対象以外で、所持者が装備できる種別の装備品をリストに追加
            pList = new ArrayList<GameDataEquip>();

            // Only items whose type is in this list for the owner's signal get into pList; the
            // type check runs after the exclusion and filter checks.
            List<SignalEquipType> equipTypes = GameUtil.getEquipTypes(gOwner.getSignal());
            for (GameDataEquip equip : equips) {
                // The excluded item is matched by getSignalId rather than by reference, so a
                // different object carrying the same id is also skipped.
                if ((gIgnore != null) && (equip.getSignalId() == gIgnore.getSignalId())) {
                    continue;
                }

                // フィルタ条件で除外
                SignalEquip signal = equip.getSignal();
                // isFilter receives nine values in a fixed order: Str, Dex, Mgc, Cut, Pik, Blw,
                // Fir, Wat, Wnd. true drops the item. Keep this order in step with what isFilter
                // expects.
                if (isFilter(new float[]{signal.Str(), signal.Dex(), signal.Mgc(), signal.Cut(), signal.Pik(), signal.Blw(), signal.Fir(), signal.Wat(), signal.Wnd()})) {
                    continue;
                }

                if (equipTypes.contains(equip.getSignal().Type())) {
                    pList.add(equip);
                }
            }

            // Sorts in place. SORTS and sortValue come from the base class and choose one of seven
            // orders. Every order falls back to getSignalId when the keys tie.
            Collections.sort(pList, new Comparator<GameDataEquip>() {
                @Override
                public int compare(GameDataEquip lData, GameDataEquip rData) {
                    int result = 0;

                    // If sortValue is not a valid index into SORTS, result stays 0 and the list is
                    // ordered purely by getSignalId. Branches are matched with equals on the
                    // entry's content, so if two SORTS entries were equal, the earlier branch
                    // would win.
                    if (SORTS.length > sortValue) {
                        int lValue = 0;
                        int rValue = 0;

                        // Descending orders swap the operands instead of negating the result. For
                        // example, with sortValue 2, a rank-5 item against a rank-3 item gives
                        // lValue 3 and rValue 5, so the result is -2 and the rank-5 item sorts
                        // first.
                        if (SORTS[0].equals(SORTS[sortValue])) {
                            // N->0
                            lValue = rData.getId();
                            rValue = lData.getId();
                        } else if (SORTS[1].equals(SORTS[sortValue])) {
                            // 0->N
                            lValue = lData.getId();
                            rValue = rData.getId();
                        } else if (SORTS[2].equals(SORTS[sortValue])) {
                            // 最高レアリティ順
                            lValue = rData.getSignal().Rank();
                            rValue = lData.getSignal().Rank();
                        } else if (SORTS[3].equals(SORTS[sortValue])) {
                            // 最低レアリティ順
                            lValue = lData.getSignal().Rank();
                            rValue = rData.getSignal().Rank();
                        } else if (SORTS[4].equals(SORTS[sortValue])) {
                            // 高レベル順
                            lValue = rData.getLv();
                            rValue = lData.getLv();
                        } else if (SORTS[5].equals(SORTS[sortValue])) {
                            // 低レベル順
                            lValue = lData.getLv();
                            rValue = rData.getLv();
                        } else if (SORTS[6].equals(SORTS[sortValue])) {
                            // 装備品種別順
                            lValue = lData.getSignal().Type().Id();
                            rValue = rData.getSignal().Type().Id();
                        }

                        // The sign of this plain int difference sets the order; its size does not
                        // matter.
                        result = lValue - rValue;
                    }

                    /* 同じ場合は装備品個別IDで並べる */
                    if (result == 0) {
                        // The tie-break on getSignalId gives a stable, repeatable order, for
                        // example when many items share a rank or level.
                        result = lData.getSignalId() - rData.getSignalId();
                    }

                    return result;
                }
            });

            // pList must be fully built and sorted before the base showList runs, since num and
            // createInfo read it by index.
            setSelf();
            showList();
        }
    }

    /**
     * 並び替え設定のKey
     */
    @Override
    protected GameSharedPreferences.VALUE keySort() {
        // The sort setting, the view setting and the filter flag are each stored under
        // equipment-specific keys, so these choices are kept apart from other lists' settings.
        return GameSharedPreferences.VALUE.SORT_EQUIP;
    }

    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_EQUIP;
    }

    @Override
    protected GameSharedPreferences.FLAG keyFilter() {
        return GameSharedPreferences.FLAG.FILTER_EQUIP;
    }

    /**
     * 現在の一覧を再表示
     */
    @Override
    public void reShowList() {
        // Rebuilds pList from the current gStatus with the stored arguments, so changes to the
        // equipment, sort, view or filter show up.
        showList(gStatus, gIgnore, gOwner, gCallback);
    }


    /**
     * 1ページに表示する項目数
     */
    @Override
    protected int pagePartsMax() {
        // Four equipment rows make up one page.
        return 4;
    }


    /**
     * 表示要素数
     */
    @Override
    protected int num() {
        // Reports 0 until showList has built pList at least once.
        return (pList != null) ? (pList.size()) : 0;
    }

    /**
     * 表示するデータを生成
     */
    @Override
    protected void createInfo(int idx, DrawableParts parts, AppSystem common) {
        // An index past the end of pList leaves the part empty instead of failing.
        if (pList != null) {
            if (pList.size() > idx) {
                createInfo(viewValue, pList.get(idx), parts, common);
            }
        }
    }

    /**
     * 対象データを生成
     */
    @Override
    protected void createSelf(final DrawableParts parts, AppSystem common) {
        // The self entry shows the excluded item, using the same layout as the list rows; with no
        // excluded item, nothing is drawn.
        if (gIgnore == null) {
            return;
        }

        createInfo(viewValue, gIgnore, parts, common);
    }

    /**
     * パーツ選択
     */
    @Override
    protected void onSelectedPart(DrawableParts parts) {
        // The base handling runs first. A part with no key, i.e. one that createInfo never filled,
        // is not reported to the callback.
        super.onSelectedPart(parts);

        if (parts.getKey() == null) {
            return;
        }
        // The key is the GameDataEquip set by createInfo_0_ or createInfo_1_. This relies on
        // showList having stored a callback.
        gCallback.onSelected(parts.getKey());
    }

    /**
     * 選択を確定
     */
    @Override
    public void onSelectedSelf() {
        // Also depends on the callback stored by showList.
        gCallback.onSelectedSelf();
    }

    /**
     * 表示形式に応じて装備品からパーツを作成、パーツに追加する
     *
     * @param viewValue 表示形式
     * @param data 表示する装備品
     * @param parts 追加先のパーツデータ
     * @param common 共通情報
     */
    public static void createInfo(int viewValue, GameDataEquip data, DrawableParts parts, AppSystem common) {
        // Only 0 selects the compact layout; any other view value, negative ones included, selects
        // the detailed layout.
        if ( viewValue == 0) {
            createInfo_0_(data, parts, common);
        } else {
            createInfo_1_(data, parts, common);
        }
    }

    /**
     * Compact row: the item icon and name, one combined attack figure and one combined attribute
     * figure, then optional Sp, special-skill and smithing lines, and the type and rank in the
     * header. It ends by setting the part's key to data.
     */
    public static void createInfo_0_(GameDataEquip data, DrawableParts parts, AppSystem common) {
        SignalEquip signal = data.getSignal();
        SignalEquipSp sp = signal.Sp();

        // アイコンを表示
        Drawable icon = IconUtil.getIcon(signal.Model(), common);
        icon.P(new PointF(18.0f, 9.0f));
        parts.addPartDrawable(icon);

        // テキストデータを生成
        // 名前を取得、表示用の文字列用意
        DrawableText name = TextUtil.generate(parts.R(), common);

        // 攻撃値の取得、表示用の文字列用意
        DrawableText atk = TextUtil.generate(parts.R(), common);

        // 属性値の取得、表示用の文字列用意
        DrawableText def = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        name.setText(signal.Name() + ((data.getLv() > 1) ? ("+" + (data.getLv() - 1)) : ""));
        // Attack is the level-scaled Str, Dex and Mgc plus 1.0, times 100, truncated. If those
        // three come to 0.5, 0.2 and 0, the text shows 170. An item whose three values are all
        // zero shows 100. The name before this gets +(level-1), so level 3 reads Name+2 and level
        // 1 adds nothing.
        atk.setText("こうげきりょく " + (int) ((GameUtil.levelValueForEquip(signal.Str(), data.getLv()) + 1.0f + GameUtil.levelValueForEquip(signal.Dex(), data.getLv()) + GameUtil.levelValueForEquip(signal.Mgc(), data.getLv())) * 100.0f));
        // Attribute power adds the six raw attribute values, with no level scaling, then
        // multiplies by 100 and truncates; Cut 0.3 plus Fir 0.2 shows 50.
        def.setText("ぞくせいりょく " + (int) (100 * (signal.Cut() + signal.Pik() + signal.Blw() + signal.Fir() + signal.Wat() + signal.Wnd())));

        // 表示設定
        name.setTextSize(16);
        atk.setTextSize(16);
        def.setTextSize(16);

        name.setTextAlign(0, 0);
        atk.setTextAlign(0, 0);
        def.setTextAlign(0, 0);

        name.setTextColor(Color.WHITE);
        atk.setTextColor(Color.WHITE);
        def.setTextColor(Color.WHITE);

        // 表示位置設定
        name.setTextOffset(new PointF(46.0f, 9.0f + 6.0f));
        atk.setTextOffset(new PointF(28.0f, 27.0f + 9.0f));
        def.setTextOffset(new PointF(230.0f, 27.0f + 9.0f));

        // パーツに追加
        parts.addPartDrawable(name);
        parts.addPartDrawable(atk);
        parts.addPartDrawable(def);

        // The Sp block is drawn only when the signal has an Sp. Its name and description sit on
        // rows at y 57 and 78, under the attack line at y 36.
        if (sp != null) {
            Drawable spIcon = IconUtil.getIcon(sp.Model(), common);
            spIcon.P(new PointF(18.0f, 44.0f + 9.0f));
            parts.addPartDrawable(spIcon);

            DrawableText spName = TextUtil.generate(parts.R(), common);
            DrawableText spDescription = TextUtil.generate(parts.R(), common);

            // 文字列を設定
            spName.setText(sp.Name());
            spDescription.setText(sp.Description());

            // 表示設定
            spName.setTextSize(14);
            spDescription.setTextSize(14);

            spName.setTextAlign(0, 0);
            spDescription.setTextAlign(0, 0);

            spName.setTextColor(Color.WHITE);
            spDescription.setTextColor(Color.WHITE);

            // 表示位置設定
            spName.setTextOffset(new PointF(46.0f, 48.0f + 9.0f));
            spDescription.setTextOffset(new PointF(46.0f, 69.0f + 9.0f));

            // パーツに追加
            parts.addPartDrawable(spName);
            parts.addPartDrawable(spDescription);

            // The volume text goes at x = 28 + nameWidth + 18 = 46 + nameWidth, which is the Sp
            // name's left edge plus its width, so it sits right after the name in smaller text.
            int xSpHitpoint = 28 + spName.getTextWidth();
            DrawableText spHitpoint = TextUtil.generate(parts.R(), common);
            spHitpoint.setText(sp.Volume());
            spHitpoint.setTextSize(12);
            spHitpoint.setTextAlign(0, 0);
            spHitpoint.setTextColor(Color.WHITE);
            spHitpoint.setTextOffset(new PointF(xSpHitpoint + 18, 50.0f + 9.0f));
            parts.addPartDrawable(spHitpoint);

            // Alchemy text appears only inside the Sp block, only for an id above 0 that findByID
            // resolves. It is placed after the description with the same 46 + width rule, in the
            // ASAGI colour.
            if (data.getAlchemy() > 0) {
                SignalAlchemy alchemy = SignalAlchemy.findByID(data.getAlchemy());
                if (alchemy != null) {
                    int xAlchemy = 28 + spDescription.getTextWidth();
                    DrawableText spAlchemy = TextUtil.generate(parts.R(), common);
                    spAlchemy.setText("+" + alchemy.Name());
                    spAlchemy.setTextSize(12);
                    spAlchemy.setTextAlign(0, 0);
                    spAlchemy.setTextColor(ColorUtil.ASAGI);
                    spAlchemy.setTextOffset(new PointF(xAlchemy + 18, 71.0f + 9.0f));
                    parts.addPartDrawable(spAlchemy);
                }
            }
        }

        /* 特殊スキル */
        DrawableText spelText = null;
        // The special-skill row sits at y 99, below the Sp rows, with its icon drawn 4 px higher
        // at y 95. The row text is the skill name followed by Value*100 truncated as a percent, so
        // 0.25 reads 25%.
        float spelTextY = 99.0f;
        if (data.getSignal().St() != null) {
            Drawable spel = IconUtil.getIcon(data.getSignal().St().Model(), common);

            spel.P(new PointF(18, spelTextY - 4));
            parts.addPartDrawable(spel);

            // テキストデータを生成
            // 表示用の文字列用意
            spelText = TextUtil.generate(parts.R(), common);

            // 文字列を設定
            spelText.setText(data.getSignal().St().Name() + String.format("%d%%", (int) (data.getSignal().St().Value() * 100)));

            // 表示設定
            spelText.setTextSize(14);
            spelText.setTextAlign(0, 0);
            spelText.setTextColor(Color.WHITE);

            // 表示位置設定
            spelText.setTextOffset(new PointF(46.0f, spelTextY));

            // パーツに追加
            parts.addPartDrawable(spelText);
        }

        int xSmith = 0;

        if (data.getSmith() > 0) {
            // With a skill line present, the smithing text starts at 46 + skill text width, in
            // size 12, 2 px lower. Without one, xSmith stays 0, so the text starts at x 18 in size
            // 14 on the skill row itself.
            xSmith = (spelText != null) ? (spelText.getTextWidth() + 28) : 0;

            SignalSmith smith = SignalSmith.findByID(data.getSmith());
            if (smith != null) {
                DrawableText spSmith = TextUtil.generate(parts.R(), common);
                // Smithing percent is Lv * 100 * Value, truncated; level 2 with value 0.05 shows
                // +Name10%.
                spSmith.setText("+" + smith.SkillSt().Name() + String.format("%d%%", (int) (smith.Lv() * 100 * smith.SkillSt().Value())));
                spSmith.setTextSize((spelText == null) ? 14 : 12);
                spSmith.setTextAlign(0, 0);
                spSmith.setTextColor(ColorUtil.ASAGI);
                spSmith.setTextOffset(new PointF(xSmith + 18, (spelText != null) ? (spelTextY + 2) : (spelTextY)));
                parts.addPartDrawable(spSmith);
            }
        }





        // 種別アイコンを取得、表示
        Drawable type = IconUtil.getIcon(signal.Type().Model(), common);
        // The type icon and name sit in the header at x 230 and 258, on the same line as the item
        // name.
        type.P(new PointF(230.0f, 9.0f));
        parts.addPartDrawable(type);

        // 種別の取得、表示用の文字列用意
        DrawableText typeText = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        typeText.setText(signal.Type().Name());

        // 表示設定
        typeText.setTextSize(16);

        typeText.setTextAlign(0, 0);

        typeText.setTextColor(Color.WHITE);

        // 表示位置設定
        typeText.setTextOffset(new PointF(258.0f, 9.0f + 6.0f));

        // パーツに追加
        parts.addPartDrawable(typeText);

        // ランクの取得、表示用の文字列用意
        DrawableText rank = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        rank.setText(GameUtil.getRankText(signal.Rank()));

        // 表示設定
        rank.setTextSize(16);

        // The rank text, coloured YAMABUKI, uses alignment code 2 at offset (0, 0); the detailed
        // layout's stat columns use the same code with negative x offsets.
        rank.setTextAlign(2, 0);

        rank.setTextColor(ColorUtil.YAMABUKI);

        // 表示位置設定
        rank.setTextOffset(new PointF(0, 0));

        // パーツに追加
        parts.addPartDrawable(rank);

        // キーを設定
        parts.setKey(data);
    }

    /**
     * Detailed row: the item name, then three columns of three rows each. The columns hold
     * level-scaled Str, Dex and Mgc, then raw Cut, Pik and Blw, then raw Fir, Wat and Wnd. A
     * sub-weapon line follows, then the same type and rank header as the compact row; the key is
     * again set to data.
     */
    public static void createInfo_1_(GameDataEquip data, DrawableParts parts, AppSystem common) {
        SignalEquip signal = data.getSignal();

        // アイコンを表示
        Drawable icon = IconUtil.getIcon(signal.Model(), common);
        icon.P(new PointF(18.0f, 9.0f));
        parts.addPartDrawable(icon);

        // テキストデータを生成
        // 名前を取得、表示用の文字列用意
        DrawableText name = TextUtil.generate(parts.R(), common);

        // 攻撃値の取得、表示用の文字列用意
        DrawableText s = TextUtil.generate(parts.R(), common);
        DrawableText d = TextUtil.generate(parts.R(), common);
        DrawableText m = TextUtil.generate(parts.R(), common);

        // 属性値の取得、表示用の文字列用意
        DrawableText c = TextUtil.generate(parts.R(), common);
        DrawableText p = TextUtil.generate(parts.R(), common);
        DrawableText b = TextUtil.generate(parts.R(), common);
        DrawableText f = TextUtil.generate(parts.R(), common);
        DrawableText w = TextUtil.generate(parts.R(), common);
        DrawableText g = TextUtil.generate(parts.R(), common);

        // サブ適性の取得、表示用の文字列用意
        DrawableText sub = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        name.setText(signal.Name() + ((data.getLv() > 1) ? ("+" + (data.getLv() - 1)) : ""));
        // Only the first column is scaled by level through levelValueForEquip; the attribute and
        // sub-weapon values are raw. %3d pads to three characters, so 50 prints as " 50%" and the
        // columns line up.
        s.setText(String.format("ちから %3d%%", (int) (100 * GameUtil.levelValueForEquip(signal.Str(), data.getLv()))));
        d.setText(String.format("わざ %3d%%", (int) (100 * GameUtil.levelValueForEquip(signal.Dex(), data.getLv()))));
        m.setText(String.format("まほう %3d%%", (int) (100 * GameUtil.levelValueForEquip(signal.Mgc(), data.getLv()))));
        c.setText(String.format("きる %3d%%", (int) (100 * signal.Cut())));
        p.setText(String.format("つく %3d%%", (int) (100 * signal.Pik())));
        b.setText(String.format("たたく %3d%%", (int) (100 * signal.Blw())));
        f.setText(String.format("ほのお %3d%%", (int) (100 * signal.Fir())));
        w.setText(String.format("みず %3d%%", (int) (100 * signal.Wat())));
        g.setText(String.format("かぜ %3d%%", (int) (100 * signal.Wnd())));
        sub.setText(String.format("サブてきせい %3d%%", (int) (100 * signal.SubWeapon())));

        // 表示設定
        name.setTextSize(16);
        s.setTextSize(16);
        d.setTextSize(16);
        m.setTextSize(16);
        c.setTextSize(16);
        p.setTextSize(16);
        b.setTextSize(16);
        f.setTextSize(16);
        w.setTextSize(16);
        g.setTextSize(16);
        sub.setTextSize(16);

        name.setTextAlign(0, 0);
        s.setTextAlign(2, 0);
        d.setTextAlign(2, 0);
        m.setTextAlign(2, 0);
        c.setTextAlign(2, 0);
        p.setTextAlign(2, 0);
        b.setTextAlign(2, 0);
        f.setTextAlign(2, 0);
        w.setTextAlign(2, 0);
        g.setTextAlign(2, 0);
        sub.setTextAlign(2, 0);

        name.setTextColor(Color.WHITE);
        // Grey marks a stat whose raw signal value is not positive. For Str, Dex and Mgc the
        // colour depends on the raw value, not on the level-scaled figure shown.
        s.setTextColor((signal.Str() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        d.setTextColor((signal.Dex() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        m.setTextColor((signal.Mgc() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        c.setTextColor((signal.Cut() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        p.setTextColor((signal.Pik() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        b.setTextColor((signal.Blw() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        f.setTextColor((signal.Fir() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        w.setTextColor((signal.Wat() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        g.setTextColor((signal.Wnd() > 0.0f) ? (Color.WHITE) : (Color.GRAY));
        sub.setTextColor(Color.WHITE);

        // 表示位置設定
        name.setTextOffset(new PointF(46.0f, 9.0f + 6.0f));
        // Columns sit at x -315, -170 and -15 with alignment code 2; rows start at y 36 and step
        // 21 px, giving 36, 57 and 78.
        s.setTextOffset(new PointF(-315.0f, 27.0f + 9.0f));
        d.setTextOffset(new PointF(-315.0f, 27.0f + 9.0f + 21.0f));
        m.setTextOffset(new PointF(-315.0f, 27.0f + 9.0f + 42.0f));
        c.setTextOffset(new PointF(-170.0f, 27.0f + 9.0f));
        p.setTextOffset(new PointF(-170.0f, 27.0f + 9.0f + 21.0f));
        b.setTextOffset(new PointF(-170.0f, 27.0f + 9.0f + 42.0f));
        f.setTextOffset(new PointF(-15.0f, 27.0f + 9.0f));
        w.setTextOffset(new PointF(-15.0f, 27.0f + 9.0f + 21.0f));
        g.setTextOffset(new PointF(-15.0f, 27.0f + 9.0f + 42.0f));
        // The sub-weapon line takes a fourth row at y 99 in the third column.
        sub.setTextOffset(new PointF(-15.0f, 27.0f + 9.0f + 42.0f + 21.0f));

        // パーツに追加
        parts.addPartDrawable(name);
        parts.addPartDrawable(s);
        parts.addPartDrawable(d);
        parts.addPartDrawable(m);
        parts.addPartDrawable(c);
        parts.addPartDrawable(p);
        parts.addPartDrawable(b);
        parts.addPartDrawable(f);
        parts.addPartDrawable(w);
        parts.addPartDrawable(g);
        parts.addPartDrawable(sub);

        // 種別アイコンを取得、表示
        Drawable type = IconUtil.getIcon(signal.Type().Model(), common);
        type.P(new PointF(230.0f, 9.0f));
        parts.addPartDrawable(type);

        // 種別の取得、表示用の文字列用意
        DrawableText typeText = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        typeText.setText(signal.Type().Name());

        // 表示設定
        typeText.setTextSize(16);

        typeText.setTextAlign(0, 0);

        typeText.setTextColor(Color.WHITE);

        // 表示位置設定
        typeText.setTextOffset(new PointF(258.0f, 9.0f + 6.0f));

        // パーツに追加
        parts.addPartDrawable(typeText);

        // ランクの取得、表示用の文字列用意
        DrawableText rank = TextUtil.generate(parts.R(), common);

        // 文字列を設定
        rank.setText(GameUtil.getRankText(signal.Rank()));

        // 表示設定
        rank.setTextSize(16);

        rank.setTextAlign(2, 0);

        rank.setTextColor(ColorUtil.YAMABUKI);

        // 表示位置設定
        rank.setTextOffset(new PointF(0, 0));

        // パーツに追加
        parts.addPartDrawable(rank);

        // キーを設定
        parts.setKey(data);
    }
}
