/*
 * Shows a read-only, sorted list of skills. showList stores the status, source list and callback,
 * copies the source into pList, sorts the copy by the option in SORTS chosen by sortValue, and
 * then renders it with the inherited showList. reShowList repeats this with the stored arguments,
 * so a changed sort choice is applied on the next rebuild. num and createInfo read pList, and each
 * row's layout is delegated to DrawableListDataSkill according to viewValue. Selecting a part that
 * carries a key passes that key to the callback.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.scene.SceneMgrController;

public class DrawableListDataSkillReadOnly extends DrawableListData {

	private GameStatus gStatus = null;
	private List<GameDataSkill> gSrcList = null;
	private DrawableListCallback gCallback = null;

	/**
	 * Sorted copy of gSrcList. It is null until the first showList, and num and createInfo treat
	 * null as an empty list.
	 */
	private List<GameDataSkill> pList = null;

	public DrawableListDataSkillReadOnly(
			RectF area,
			SurfaceViewController surfaceController, 
			SceneMgrController sceneMgrController,
			DrawableMessageController messageController,
			DrawableSelectorController selectorController
			) {
		super(
				area,
				new RectF(
						10,
						40,
						470,
						680
						),
				surfaceController,
				sceneMgrController,
				messageController,
				selectorController
				);
	}

	public void showList(
			GameStatus gStatus,
			List<GameDataSkill> srcList,
			DrawableListCallback callback
			) {

		this.gStatus = gStatus;
		this.gSrcList = srcList;
		this.gCallback = callback;

		// A new list on every call, so sorting never reorders the caller's srcList.
		this.pList = new ArrayList<GameDataSkill>();

		for ( GameDataSkill data : srcList ) {
			this.pList.add(data);
		}

		Collections.sort(
				pList,
				new Comparator<GameDataSkill>() {

					@Override
					public int compare(GameDataSkill lhs, GameDataSkill rhs) {

						int ret = 0;

						// If sortValue is not below SORTS.length, ret stays 0 and only the
						// signal-id tiebreak below orders the items.
						if ( SORTS.length > sortValue ) {

							// SORTS[sortValue] is matched against each slot with equals, so the
							// first equal slot decides the branch. Each branch compares by
							// subtraction, e.g. for the first branch, lhs id 3 and rhs id 5 give
							// 2, which puts higher ids first.
							if ( SORTS[0].equals( SORTS[sortValue] ) ) {

								// 新しい順
								ret = rhs.getId() - lhs.getId();
							} else if ( SORTS[1].equals( SORTS[sortValue] ) ) {

								// 古い順
								ret = lhs.getId() - rhs.getId();
							} else if ( SORTS[2].equals( SORTS[sortValue] ) ) {

								// レア度
								ret = rhs.getSignalOfAc().Rank() - lhs.getSignalOfAc().Rank();
							} else if ( SORTS[3].equals( SORTS[sortValue] ) ) {

								// 低レア度
								ret = lhs.getSignalOfAc().Rank() - rhs.getSignalOfAc().Rank();
							} else if ( SORTS[4].equals( SORTS[sortValue] ) ) {

								// レベル
								ret = rhs.getLv() - lhs.getLv();
							} else if ( SORTS[5].equals( SORTS[sortValue] ) ) {

								// 低レベル
								ret = lhs.getLv() - rhs.getLv();
							} else if ( SORTS[6].equals( SORTS[sortValue] ) ) {

								// タイプ
								ret = lhs.getSignalOfAc().Id() - rhs.getSignalOfAc().Id();
							}
						}

						// Items that are equal on the chosen key, or sorted with no valid key, are
						// ordered by ascending signal id.
						if ( ret == 0 ) {

							ret = lhs.getSignalId() - rhs.getSignalId();
						}

						return ret;
					}
				}
				);

		// The inherited showList renders from pList, which is sorted by this point.
		showList();
	}

	@Override
	protected GameSharedPreferences.FLAG keyFilter() {

		return null;
	}

	@Override
	protected GameSharedPreferences.VALUE keySort() {

		return GameSharedPreferences.VALUE.SORT_SKILL;
	}

	@Override
	protected GameSharedPreferences.VALUE keyView() {

		return GameSharedPreferences.VALUE.VIEW_SKILL;
	}

	@Override
	protected void createSelf(DrawableParts rContainer, AppSystem appSystem) {
	}

	/**
	 * Rebuilds and re-sorts from the stored source list. This depends on showList having been
	 * called once to set gSrcList and gCallback.
	 */
	@Override
	public void reShowList() {

		showList(
				gStatus,
				gSrcList,
				gCallback
				);
	}

	@Override
	protected int num() {

		return (
				pList != null ?
						pList.size()
						:
							0
				);
	}

	@Override
	protected int pagePartsMax() {

		return 5;
	}

	@Override
	protected void createInfo(int index, DrawableParts rParts, AppSystem appSystem) {
		// Indexes past the end of pList, for example empty slots on the last page, draw nothing.
		if( pList == null || pList.size() <= index ) {
			return;
		}
		createInfo( viewValue, pList.get( index ), rParts, appSystem );
	}

	@Override
	protected void onSelectedPart(DrawableParts rParts) {

		super.onSelectedPart(rParts);

		// A part without a key is not passed to the callback.
		if ( rParts.getKey() == null ) {
			return;
		}

		gCallback.onSelected( rParts.getKey() );
	}

	/**
	 * Static, so it can be called without an instance. viewValue 0 selects layout 0, and any other
	 * value selects layout 1.
	 */
	public static void createInfo( int viewValue, final GameDataSkill data, DrawableParts rParts, AppSystem appSystem ) {

		if ( viewValue == 0 ) {

			DrawableListDataSkill.createInfo_0_( data, rParts, appSystem );

		} else {

			DrawableListDataSkill.createInfo_1_( data, rParts, appSystem );
		}
	}
}
