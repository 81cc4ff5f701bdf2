/*
 * Lists the skills one character can choose from. showList drops skills with the excluded skill's
 * signal id, skills with no action signal, skills whose character signal is not the owner's, and
 * skills the inherited filter rejects. It then sorts the rest, calls setSelf and draws them with
 * the inherited showList(). The excluded skill is drawn in the separate self entry. Choosing it
 * calls the callback's onSelectedSelf, and choosing a row passes that row's skill to onSelected.
 * Two static layouts build each entry: a summary with totals and a detail view with nine
 * percentages.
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
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * スキル選択ダイアログ
 *
 */
public class DrawableListDataSkill extends DrawableListData
{

	/**
	 * 所持品
	 */
	private GameStatus		gStatus		= null;
	/**
	 * 除外品
	 */
	private GameDataSkill	gIgnore		= null;

	/**
	 * Only skills whose character signal id equals this owner's signal id are listed. If it is
	 * null, showList returns early.
	 */
	private GameDataChara	gOwner		= null;

	/**
	 * コールバッククラス
	 */
	private DrawableListCallback	gCallback	= null;

    /**
     * 表示リスト
     */
    private List<GameDataSkill>		pList		= null;

    @Override
    protected GameSharedPreferences.VALUE keySort()
    {
        return GameSharedPreferences.VALUE.SORT_SKILL;
    }

    @Override
    protected GameSharedPreferences.VALUE keyView()
    {
        return GameSharedPreferences.VALUE.VIEW_SKILL;
    }

    @Override
    protected GameSharedPreferences.FLAG keyFilter()
    {
        // The skill filter uses its own preference flag. Its state is read through isFilter while
        // showList builds the list.
        return GameSharedPreferences.FLAG.FILTER_SKILL;
    }

	public DrawableListDataSkill(RectF screen, SurfaceViewController surfaceController, SceneMgrController sceneController, DrawableMessageController messageController,
			DrawableSelectorController selectorController)
	{
		super(screen, surfaceController, sceneController, messageController, selectorController);
		// The filter is set up once here, before any showList call consults isFilter.
		setFilter();
	}

	public void showList(GameStatus playerStatus, GameDataSkill igSkill, GameDataChara owner, DrawableListCallback listCallback)
	{
		gStatus = playerStatus;
		gIgnore = igSkill;
		gOwner = owner;
		gCallback = listCallback;

		// An early return here leaves pList as it was and skips drawing. That is null on the first
		// call, or the previous list on later calls.
		if (gOwner == null)
		{
			return;
		}

		// 所有スキルリスト
		List<GameDataSkill> skills = gStatus.getSkills();
		// With no owned skills it also returns before rebuilding pList, so a list from an earlier
		// call is kept.
		if (skills == null || skills.size() <= 0)
		{
			return;
		}

		pList = new ArrayList<GameDataSkill>();
		for (GameDataSkill newSkill : skills)
		{
			// 同ID除外
			if (gIgnore != null)
			{
				// Matching is by signal id, so every owned skill of the same kind as the excluded
				// one is left out, including the excluded skill itself if it is in the list.
				if (newSkill.getSignalId() == gIgnore.getSignalId())
				{
					continue;
				}
			}

			// 行動スキルじゃないものは対象外
			SignalSkillAc signalOfAc = newSkill.getSignalOfAc();
			// Sorting and both layouts read getSignalOfAc() without a null check, so skills
			// without it must never reach pList.
			if (signalOfAc == null)
			{
				continue;
			}

			// キャラ対象じゃないものは対象外
			SignalCharaModel signalOfChara = newSkill.getSignalOfChara();
			if (signalOfChara == null || signalOfChara.Id() != gOwner.getSignalId())
			{
				continue;
			}

			// フィルタがかかっていたらスキップ
			if (isFilter(new float[]{
			signalOfAc.Str(),
			signalOfAc.Dex(),
			signalOfAc.Mgc(),
			signalOfAc.Cut(),
			signalOfAc.Pik(),
			signalOfAc.Blw(),
			signalOfAc.Fir(),
			signalOfAc.Wat(),
			signalOfAc.Wnd()
			}))
			{
				// isFilter gets the nine action ratios in the order Str, Dex, Mgc, Cut, Pik, Blw,
				// Fir, Wat, Wnd. A true result hides the skill.
				continue;
			}

			pList.add(newSkill);
		}

		// The modes match the equipment list, but rank and kind come from the action signal. For
		// example, in mode 6 kinds 4 and 2 give 4 - 2 = 2, so kind 2 is listed first.
		Collections.sort(pList, new Comparator<GameDataSkill>()
        {
            @Override
            public int compare(GameDataSkill lhs, GameDataSkill rhs)
            {
                int diff = 0;
                // If sortValue is out of range or matches none of entries 0 to 6, only the signal
                // id tie-break orders the list.
                if (DrawableListData.SORTS.length > sortValue)
                {
                    if (DrawableListData.SORTS[0].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 0:idの降順
                        diff = rhs.getId() - lhs.getId();
                    }
                    else if (DrawableListData.SORTS[1].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 1:idの昇順
                        diff = lhs.getId() - rhs.getId();
                    }
                    else if (DrawableListData.SORTS[2].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 2:レアランクの降順
                        diff = rhs.getSignalOfAc().Rank() - lhs.getSignalOfAc().Rank();
                    }
                    else if (DrawableListData.SORTS[3].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 3:レアランクの昇順
                        diff = lhs.getSignalOfAc().Rank() - rhs.getSignalOfAc().Rank();
                    }
                    else if (DrawableListData.SORTS[4].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 4:レベルの降順
                        diff = rhs.getLv() - lhs.getLv();
                    }
                    else if (DrawableListData.SORTS[5].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 5:レベルの昇順
                        diff = lhs.getLv() - rhs.getLv();
                    }
                    else if (DrawableListData.SORTS[6].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 6:種類の昇順
                        diff = lhs.getSignalOfAc().Id() - rhs.getSignalOfAc().Id();
                    }
                }
                if (diff == 0)
                {
                    // Equal keys fall back to ascending signal id, so their order is fixed.
                    diff = lhs.getSignalId() - rhs.getSignalId();
                }
                return diff;
            }
        });

		// setSelf runs only after pList is rebuilt, and before the inherited showList draws it.
		setSelf();

		showList();
	}

    @Override
    public void reShowList()
    {
        // Rebuilds from the stored arguments, so the filter and sort are applied again. It assumes
        // showList was called before.
        showList(gStatus, gIgnore, gOwner, gCallback);
    }

    @Override
    protected int num()
    {
        // Before the first successful showList, the list has no rows.
        return (pList != null)
                ? pList.size()
                : 0;
    }

    @Override
    protected void createInfo(int idx, DrawableParts parts, AppSystem appMgr)
    {
        // An index past the end leaves the part unfilled.
        if (pList != null && pList.size() > idx)
        {
            createInfo(viewValue, pList.get(idx), parts, appMgr);
        }
    }

	@Override
	protected void createSelf(DrawableParts drawableParts, AppSystem appMgr)
	{
		// Without an excluded skill, the self entry gets no content.
		if (gIgnore == null)
		{
			return;
		}


        // The excluded skill is drawn with the same layout as the rows, so it follows the current
        // view mode.
        createInfo(viewValue, gIgnore, drawableParts, appMgr);
	}

    @Override
    protected void onSelectedPart(DrawableParts p)
    {
        super.onSelectedPart(p);

        // Parts with no key are ignored. Rows get their skill as key in the layout methods.
        if (p.getKey() == null)
        {
            return;
        }

        // 選択コールバック
        gCallback.onSelected(p.getKey());
    }

    /**
     * Like onSelected, this relies on showList having set gCallback.
     */
    @Override
    public void onSelectedSelf()
    {
        // セレクトコールバック
        gCallback.onSelectedSelf();
    }

    /**
     * 情報の作成
     */
    public static void createInfo(int viewValue, GameDataSkill skill, DrawableParts drawableParts, AppSystem appMgr)
    {
        // View mode 0 gives the summary layout, and any other value gives the detail layout.
        if (viewValue == 0)
        {
            createInfo_0_(skill, drawableParts, appMgr);
        }
        else
        {
            createInfo_1_(skill, drawableParts, appMgr);
        }
    }

    /**
     * 情報の作成
     */
    public static void createInfo_0_(GameDataSkill skill, DrawableParts drawableParts, AppSystem appMgr)
    {
        // This expects a skill with an action signal. List rows are guaranteed one by the check in
        // showList.
        SignalSkillAc signalOfAc = skill.getSignalOfAc();

        Drawable icon = IconUtil.getIcon(signalOfAc.Model(), appMgr);
        icon.P(new PointF(18.0F, 9.0F));
        drawableParts.addPartDrawable(icon);

        DrawableText name = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText totalStr = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText totalRes = TextUtil.generate(drawableParts.R(), appMgr);

        name.setText(signalOfAc.Name());

        // The attack total adds 1 to Str, Dex and Mgc, then scales by 100 and truncates. Str 0.5,
        // Dex 0.25 and Mgc 0 give 100 * 1.75 = 175.
        totalStr.setText("こうげきりょく " + (int) (100 * (1 + signalOfAc.Str() + signalOfAc.Dex() + signalOfAc.Mgc())));

        // The attribute total has no base of 1. Cut 0.25 and Fir 0.5, with the rest 0, give 75.
        totalRes.setText("ぞくせいりょく " + (int) (100 * (signalOfAc.Cut() + signalOfAc.Pik() + signalOfAc.Blw() + signalOfAc.Fir() + signalOfAc.Wat() + signalOfAc.Wnd())));

        name.setTextSize(16);
        totalStr.setTextSize(16);
        totalRes.setTextSize(16);

        name.setTextAlign(0, 0);
        totalStr.setTextAlign(0, 0);
        totalRes.setTextAlign(0, 0);

        name.setTextColor(Color.WHITE);
        totalStr.setTextColor(Color.WHITE);
        totalRes.setTextColor(Color.WHITE);

        // The name sits right of the icon, which is at x 18. The two total lines are indented to x
        // 28 and spaced 21 apart.
        name.setTextOffset(new PointF(46.0F, 15.0F));

        totalStr.setTextOffset(new PointF(28.0F, 36.0F));
        totalRes.setTextOffset(new PointF(28.0F, 57.0F));

        drawableParts.addPartDrawable(name);
        drawableParts.addPartDrawable(totalStr);
        drawableParts.addPartDrawable(totalRes);

        // A special-action signal adds a fourth line with its own icon and name at y 78 to 80.
        // Without one, only three lines are drawn.
        if (signalOfAc.Sp() != null)
        {
            Drawable spIcon = IconUtil.getIcon(signalOfAc.Sp().Model(), appMgr);
            spIcon.P(new PointF(18.0F, 78.0F));
            drawableParts.addPartDrawable(spIcon);

            DrawableText spName = TextUtil.generate(drawableParts.R(), appMgr);

            spName.setText(signalOfAc.Sp().Name());

            spName.setTextSize(16);

            spName.setTextAlign(0, 0);

            spName.setTextColor(Color.WHITE);

            spName.setTextOffset(new PointF(46.0F, 80.0F));

            drawableParts.addPartDrawable(spName);
        }

        // The key is what onSelectedPart hands to the callback. A part built without it would
        // ignore taps.
        drawableParts.setKey(skill);
    }

    /**
     * 情報の作成
     */
    public static void createInfo_1_(GameDataSkill skill, DrawableParts drawableParts, AppSystem appMgr)
    {
        SignalSkillAc signalOfAc = skill.getSignalOfAc();

        Drawable icon = IconUtil.getIcon(signalOfAc.Model(), appMgr);
        icon.P(new PointF(18.0F, 9.0F));
        drawableParts.addPartDrawable(icon);

        DrawableText name = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText str = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText dex = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText mgc = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText cut = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText pik = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText blw = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText fir = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText wat = TextUtil.generate(drawableParts.R(), appMgr);
        DrawableText wnd = TextUtil.generate(drawableParts.R(), appMgr);

        name.setText(signalOfAc.Name());

        // Str, Dex and Mgc are scaled by the skill's level through levelValueForEquip, while the
        // six attribute ratios are shown raw. %3d pads the number to three places, and %% prints a
        // percent sign.
        str.setText(String.format("ちから %3d%%", (int) (100 * GameUtil.levelValueForEquip(signalOfAc.Str(), skill.getLv()))));
        dex.setText(String.format("わざ %3d%%", (int) (100 * GameUtil.levelValueForEquip(signalOfAc.Dex(), skill.getLv()))));
        mgc.setText(String.format("まほう %3d%%", (int) (100 * GameUtil.levelValueForEquip(signalOfAc.Mgc(), skill.getLv()))));
        cut.setText(String.format("きる %3d%%", (int) (100 * signalOfAc.Cut())));
        pik.setText(String.format("つく %3d%%", (int) (100 * signalOfAc.Pik())));
        blw.setText(String.format("たたく %3d%%", (int) (100 * signalOfAc.Blw())));
        fir.setText(String.format("ほのお %3d%%", (int) (100 * signalOfAc.Fir())));
        wat.setText(String.format("みず %3d%%", (int) (100 * signalOfAc.Wat())));
        wnd.setText(String.format("かぜ %3d%%", (int) (100 * signalOfAc.Wnd())));

        name.setTextSize(16);
        str.setTextSize(16);
        dex.setTextSize(16);
        mgc.setTextSize(16);
        cut.setTextSize(16);
        pik.setTextSize(16);
        blw.setTextSize(16);
        fir.setTextSize(16);
        wat.setTextSize(16);
        wnd.setTextSize(16);

        name.setTextAlign(0, 0);
        // The stat lines use alignment code 2 with the negative x offsets below. This forms three
        // columns at -315, -170 and -15, each with rows at y 36, 57 and 78.
        str.setTextAlign(2, 0);
        dex.setTextAlign(2, 0);
        mgc.setTextAlign(2, 0);
        cut.setTextAlign(2, 0);
        pik.setTextAlign(2, 0);
        blw.setTextAlign(2, 0);
        fir.setTextAlign(2, 0);
        wat.setTextAlign(2, 0);
        wnd.setTextAlign(2, 0);

        name.setTextColor(Color.WHITE);
        // Grey or white depends on the unscaled ratio. A value of zero or below is greyed even
        // though the text shows the level-scaled number.
        str.setTextColor(signalOfAc.Str() <= 0.0f ? Color.GRAY : Color.WHITE);
        dex.setTextColor(signalOfAc.Dex() <= 0.0f ? Color.GRAY : Color.WHITE);
        mgc.setTextColor(signalOfAc.Mgc() <= 0.0f ? Color.GRAY : Color.WHITE);
        cut.setTextColor(signalOfAc.Cut() <= 0.0f ? Color.GRAY : Color.WHITE);
        pik.setTextColor(signalOfAc.Pik() <= 0.0f ? Color.GRAY : Color.WHITE);
        blw.setTextColor(signalOfAc.Blw() <= 0.0f ? Color.GRAY : Color.WHITE);
        fir.setTextColor(signalOfAc.Fir() <= 0.0f ? Color.GRAY : Color.WHITE);
        wat.setTextColor(signalOfAc.Wat() <= 0.0f ? Color.GRAY : Color.WHITE);
        wnd.setTextColor(signalOfAc.Wnd() <= 0.0f ? Color.GRAY : Color.WHITE);

        name.setTextOffset(new PointF(46.0F, 15.0F));

        str.setTextOffset(new PointF(-315.0F, 36.0F));
        dex.setTextOffset(new PointF(-315.0F, 57.0F));
        mgc.setTextOffset(new PointF(-315.0F, 78.0F));

        cut.setTextOffset(new PointF(-170.0F, 36.0F));
        pik.setTextOffset(new PointF(-170.0F, 57.0F));
        blw.setTextOffset(new PointF(-170.0F, 78.0F));

        fir.setTextOffset(new PointF(-15.0F, 36.0F));
        wat.setTextOffset(new PointF(-15.0F, 57.0F));
        wnd.setTextOffset(new PointF(-15.0F, 78.0F));

        drawableParts.addPartDrawable(name);
        drawableParts.addPartDrawable(str);
        drawableParts.addPartDrawable(dex);
        drawableParts.addPartDrawable(mgc);
        drawableParts.addPartDrawable(cut);
        drawableParts.addPartDrawable(pik);
        drawableParts.addPartDrawable(blw);
        drawableParts.addPartDrawable(fir);
        drawableParts.addPartDrawable(wat);
        drawableParts.addPartDrawable(wnd);

        // The key lets a selected detail row report its skill to onSelected.
        drawableParts.setKey(skill);
    }

    @Override
    protected int pagePartsMax()
    {
        // At most four rows per page. These entries can be taller than the equipment rows because
        // of the fourth line.
        return 4;
    }

}
