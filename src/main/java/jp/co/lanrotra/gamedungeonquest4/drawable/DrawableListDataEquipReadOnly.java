/*
 * Shows a read-only, sorted list of equipment. showList stores its arguments, copies the given
 * list into pList and sorts the copy by the inherited sortValue mode, then calls the inherited
 * showList() to draw it. The base class then asks num() and createInfo(idx, ...) for each row.
 * Each row is built by one of DrawableListDataEquip's static layouts, picked by viewValue.
 * Choosing a row that has a key passes that key to the stored callback. No filter is applied and
 * no self entry is drawn.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * 装備選択ダイアログ
 * 
 */
public class DrawableListDataEquipReadOnly extends DrawableListData
{

	/**
	 * 所持品
	 */
	private GameStatus		gStatus		= null;
	/**
	 * 元リスト
	 */
	private List<GameDataEquip>	gSrcList	= null;

	/**
	 * コールバッククラス
	 */
	private DrawableListCallback	gCallback	= null;

	/**
	 * 表示リスト
	 */
	private List<GameDataEquip>		pList		= null;

    @Override
    protected GameSharedPreferences.VALUE keySort()
    {
        return GameSharedPreferences.VALUE.SORT_EQUIP;
    }

    @Override
    protected GameSharedPreferences.VALUE keyView()
    {
        return GameSharedPreferences.VALUE.VIEW_EQUIP;
    }

    /**
     * No filter preference key is given, and showList never calls isFilter, so every item passed
     * in is listed.
     */
    @Override
    protected GameSharedPreferences.FLAG keyFilter()
    {
        return null;
    }

    /**
     * At most five rows per page, one more than the skill list.
     */
    @Override
    protected int pagePartsMax()
    {
        return 5;
    }

	public DrawableListDataEquipReadOnly(RectF screen, SurfaceViewController surfaceController, SceneMgrController sceneController, DrawableMessageController messageController, DrawableSelectorController selectorController)
	{
		// This list uses a fixed area from x 10 to 470 and y 40 to 680, instead of the base
		// constructor's default area.
		super(screen, new RectF(10.0F, 40.0F, 470.0F, 680.0F), surfaceController, sceneController, messageController, selectorController);
	}

	public void showList(GameStatus equipStatus, List<GameDataEquip> equipList, DrawableListCallback listCallback)
	{
		gStatus = equipStatus;
		gSrcList = equipList;
		gCallback = listCallback;

		// Sorting a copy leaves the caller's list in its own order, and gSrcList keeps that order
		// for reShowList. The copy is shallow, so the rows are the same GameDataEquip objects.
		pList = new ArrayList<GameDataEquip>();
		for (GameDataEquip gData : equipList)
		{
			pList.add(gData);
		}

        Collections.sort(pList, new Comparator<GameDataEquip>()
        {
            @Override
            public int compare(GameDataEquip lhs, GameDataEquip rhs)
            {
                int diff = 0;
                // The mode is found by matching SORTS[sortValue] against entries 0 to 6. If
                // sortValue is outside SORTS, or its entry matches none of them, diff stays 0 and
                // only the tie-break applies. For example, in mode 2 an item of rank 5 against one
                // of rank 3 gives 3 - 5 = -2, so the higher rank comes first.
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
                        diff = rhs.getSignal().Rank() - lhs.getSignal().Rank();
                    }
                    else if (DrawableListData.SORTS[3].equals(DrawableListData.SORTS[sortValue]))
                    {
                        // 3:レアランクの昇順
                        diff = lhs.getSignal().Rank() - rhs.getSignal().Rank();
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
                        diff = lhs.getSignal().Type().Id() - rhs.getSignal().Type().Id();
                    }
                }
                // Ties, such as two items at the same level, fall back to ascending signal id, so
                // their order does not depend on the input order.
                if (diff == 0)
                {
                    diff = lhs.getSignalId() - rhs.getSignalId();
                }
                return diff;
            }
        });

        showList();
	}

    @Override
    public void reShowList()
    {
        // Re-runs the whole copy and sort from the stored arguments. It assumes showList has
        // already been called once.
        showList(gStatus, gSrcList, gCallback);
    }

    @Override
    protected int num()
    {
        // Before the first showList, the list has no rows.
        return (pList != null)
                ? pList.size()
                : 0;
    }

    @Override
    protected void createInfo(int idx, DrawableParts parts, AppSystem appMgr)
    {
        // An index past the end leaves the part empty rather than throwing.
        if (pList != null && pList.size() > idx)
        {
            createInfo(viewValue, pList.get(idx), parts, appMgr);
        }
    }

    @Override
    protected void createSelf(DrawableParts drawableParts, AppSystem appMgr)
    {
        // 自分はなし
    }

    @Override
    protected void onSelectedPart(DrawableParts p)
    {
        super.onSelectedPart(p);

        // Parts whose key was never set cannot be selected. Rows get their key from the layout
        // methods.
        if (p.getKey() == null)
        {
            return;
        }

        // 選択コールバック
        gCallback.onSelected(p.getKey());
    }

    /**
     * 情報の作成
     */
    public static void createInfo(int viewValue, GameDataEquip equip, DrawableParts drawableParts, AppSystem appMgr)
    {
        // View mode 0 uses the first layout, and any other value uses the second.
        if (viewValue == 0)
        {
            DrawableListDataEquip.createInfo_0_(equip, drawableParts, appMgr);
        }
        else
        {
            DrawableListDataEquip.createInfo_1_(equip, drawableParts, appMgr);
        }
    }

}
