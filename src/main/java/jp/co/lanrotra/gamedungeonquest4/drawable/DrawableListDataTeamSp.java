/*
 * Lists team special materials, with one entry for each SignalTeamSp except the one matching
 * gIgnore. Entries the team holds (count above 0) come first, and unheld entries follow, each
 * group in enum order. When gIgnore is set, it is drawn as the list's own entry through
 * createSelf. Unheld entries are drawn in gray with the team equip levels they need and cannot be
 * selected. Held entries pass their GameDataMaterial, stored as the part key by createInfo_0_, to
 * the callback.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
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

public class DrawableListDataTeamSp extends DrawableListData {

	/**
	 * Vertical step between the requirement lines drawn in createInfo_0_.
	 */
	private static final int LINE_HEIGHT_1_ = 21;

	private GameStatus gStatus = null;
	/**
	 * Material that is left out of the list and drawn as the self entry instead. null leaves
	 * nothing out and draws no self entry.
	 */
	private GameDataMaterial gIgnore = null;
	private DrawableListCallback gCallback = null;

	private List<GameDataMaterial> pList = null;
	/**
	 * The unheld entries. They are also appended to pList, and pListNoHold is used to gray them
	 * out and to block their selection.
	 */
	private List<GameDataMaterial> pListNoHold = null;

	public DrawableListDataTeamSp(
			RectF area,
			SurfaceViewController surfaceController, 
			SceneMgrController sceneMgrController,
			DrawableMessageController messageController,
			DrawableSelectorController selectorController
			) {
		super(area, surfaceController, sceneMgrController, messageController, selectorController);
	}

	public void showList(
			GameStatus gStatus,
			GameDataMaterial gIgnore,
			DrawableListCallback callback
			) {

		this.gStatus = gStatus;
		this.gIgnore = gIgnore;
		this.gCallback = callback;

		this.pList = new ArrayList<GameDataMaterial>();
		this.pListNoHold = new ArrayList<GameDataMaterial>();

		for ( SignalTeamSp signal : SignalTeamSp.values() ) {

			// The signal's material id is compared with gIgnore's signal id, so only that one
			// material is skipped.
			if ( gIgnore != null && signal.Material().Id() == gIgnore.getSignalId() ) {

				continue;
			}

			GameDataMaterial data = GameUtil.generateMaterialData(
					signal.Material(),
					this.gStatus.getMaterial( signal.Material() )
					);

			// A count of 0 or less files the entry under not held.
			if ( data.getCt() > 0 ) {

				pList.add( data );
			} else {

				pListNoHold.add( data );
			}
		}

		// Appending after the held loop has finished puts all held entries before all unheld ones.
		for ( GameDataMaterial data : pListNoHold ) {

			pList.add( data );
		}

		setSelf();

		showList();
	}

	@Override
	public void onSelectedSelf() {

		gCallback.onSelectedSelf();
	}

	@Override
	protected GameSharedPreferences.FLAG keyFilter() {

		return null;
	}

	@Override
	protected GameSharedPreferences.VALUE keySort() {

		return null;
	}

	@Override
	protected GameSharedPreferences.VALUE keyView() {

		return null;
	}

	@Override
	protected void createSelf(DrawableParts rContainer, AppSystem appSystem) {
		// With no ignored material, the self container is left empty.
		if ( gIgnore == null ) {
			return;
		}

		// The self entry is always drawn as held (isNoHold false), whatever its count.
		createInfo( viewValue, false, gIgnore, rContainer, appSystem );
	}

	@Override
	public void reShowList() {

		showList(
				gStatus,
				gIgnore,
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

		return 4;
	}

	@Override
	protected void createInfo(int index, DrawableParts rParts, AppSystem appSystem) {
		if( pList == null || pList.size() <= index ) {
			return;
		}
		// The gray, unheld styling is chosen by whether this entry is in pListNoHold.
		createInfo( viewValue, pListNoHold.contains( pList.get( index ) ), pList.get( index ), rParts, appSystem );
	}

	@Override
	protected void onSelectedPart(DrawableParts rParts) {

		super.onSelectedPart(rParts);

		if ( rParts.getKey() == null ) {
			return;
		}

		// Unheld entries are ignored here. super.onSelectedPart still runs for them because it is
		// called first.
		if ( pListNoHold.contains( (GameDataMaterial) rParts.getKey() ) ) {
			return;
		}

		gCallback.onSelected( rParts.getKey() );
	}

	public static void createInfo( int viewValue, boolean isNoHold, final GameDataMaterial data, DrawableParts rParts, AppSystem appSystem ) {

		if ( viewValue == 0 ) {

			createInfo_0_( isNoHold, data, rParts, appSystem );

		} else {

			createInfo_1_( isNoHold, data, rParts, appSystem );
		}
	}

	public static void createInfo_0_( boolean isNoHold, final GameDataMaterial data, DrawableParts rParts, AppSystem appSystem ) {

		// Name, icon, description and required levels all come from the SignalTeamSp found by the
		// material id.
		SignalTeamSp signal = SignalTeamSp.findByMaterialID( data.getSignalId() );

		// アイコン
		{
			Drawable tmp = IconUtil.getIcon( signal.Model(), appSystem );

			tmp.P( new PointF(
					18,
					9
					) );

			rParts.addPartDrawable( tmp );
		}
		// テキスト
		{
			DrawableText tmp = TextUtil.generate( rParts.R(), appSystem );
			DrawableText tmp2 = TextUtil.generate( rParts.R(), appSystem );

			// A count of 3 shows as the name plus "+2". A count of 1 or less shows the name alone.
			tmp.setText( signal.Name() + ( data.getCt() > 1 ? "+" + ( data.getCt() - 1 ) : "" ) );
			tmp2.setText( signal.Description() );

			tmp.setTextSize( 16 );
			tmp2.setTextSize( 16 );

			tmp.setTextAlign( 0, 0 );
			tmp2.setTextAlign( 0, 0 );

			tmp.setTextColor( isNoHold ? Color.GRAY : Color.WHITE );
			tmp2.setTextColor( isNoHold ? Color.GRAY : Color.WHITE );

			tmp.setTextOffset( new PointF(
					46,
					15
					) );

			tmp2.setTextOffset( new PointF(
					46,
					36
					) );

			rParts.addPartDrawable( tmp );
			rParts.addPartDrawable( tmp2 );
		}

		// Only unheld entries list their requirements. Each index of EType with a positive level
		// adds one line.
		if ( isNoHold ) {

			int offsetY = 0;

			for ( int i = 0; i < signal.EType().length; i++ ) {

				if ( signal.EType()[i] <= 0 ) {
					continue;
				}

				// Because of operator precedence this is 1 << (9 - i), so i = 0 looks up id 512
				// and i = 1 looks up 256. An id with no match is skipped.
				SignalEquipType eType = SignalEquipType.findByID( ( 1 << ( 10 - 1 ) - i ) );

				if ( eType == null ) {
					continue;
				}

				DrawableText tmp = TextUtil.generate( rParts.R(), appSystem );

				tmp.setText( "チームの" + eType.Name() + "レベルが" + signal.EType()[i] + "ひつよう" );

				tmp.setTextSize( 14 );

				tmp.setTextAlign( 0, 0 );

				tmp.setTextColor( ColorUtil.YAMABUKI );

				// Lines start at y 58 and step by LINE_HEIGHT_1_, giving 58, 79, 100, and so on.
				tmp.setTextOffset( new PointF(
						16,
						58 + offsetY
						) );

				rParts.addPartDrawable( tmp );

				offsetY += LINE_HEIGHT_1_;
			}
		}

		// The key lets onSelectedPart identify the entry and check it against pListNoHold.
		rParts.setKey( data );
	}

	/**
	 * View 1 uses the same layout as view 0.
	 */
	public static void createInfo_1_( boolean isNoHold, final GameDataMaterial data, DrawableParts rParts, AppSystem appSystem ) {

		createInfo_0_( isNoHold, data, rParts, appSystem );
	}
}
