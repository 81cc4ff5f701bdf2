/*
 * Shows a popup list of the player's coins and materials. Each row has an icon and the text name,
 * "x", count, and sits over a translucent black background with a close button. showList builds
 * one part per ST_COIN or material with an id from 50000 to 59999 that has raw data in the status.
 * If no row is built, it hides the list instead. Taps go to the base list first, then the close
 * button, then the parts, but selecting a row does nothing. update and draw extend the base
 * versions to include the close button.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class DrawableListMaterial extends DrawableList {

	/**
	 * Black at alpha 192 of 255, so the scene behind stays partly visible.
	 */
	private static final int BG_COLOR = Color.argb( 192, 0, 0, 0 );
	/**
	 * Passed to the base constructor as the list's inner area.
	 */
	private static final RectF AREA = new RectF( 10, 120, 470, 680 );

	private static final String CANCEL_STR = "とじる";
	private static final int TEXT_SIZE = 16;
	/**
	 * The close button is placed 60 below the bottom-right position worked out from its own rect
	 * and this.area.
	 */
	private static final PointF CANCEL_OFFSET = new PointF( 0, 60 );

	private GameStatus gStatus = null;

	private DrawableText dCancel = null;

	public DrawableListMaterial(
			RectF area,
			SurfaceViewController surfaceController,
			SceneMgrController sceneMgrController,
			DrawableMessageController messageController,
			DrawableSelectorController selectorController
			) {
		super(
				SignalImage.LIST_SMALL,
				area,
				AREA,
				surfaceController,
				sceneMgrController,
				messageController,
				selectorController
				);
		// 閉じるボタン
		{
			DrawableText tmp = TextUtil.generate( SignalImage.BTN_EXECUTE, ctr.System() );

			tmp.P(
					MyCalc.add(
							MyCalc.rightBottom( tmp.R(), this.area ),
							CANCEL_OFFSET
							)
					);

			tmp.setText( CANCEL_STR );
			tmp.setTextAlign( 1, 1 );
			tmp.setTextSize( TEXT_SIZE );

			dCancel = tmp;
		}

		// 背景色
		{
			DrawableColorEffect tmp = new DrawableColorEffect();

			tmp.setColor( BG_COLOR );

			setEffect( tmp );
		}
	}

	public void showList(
			GameStatus status
			) {

		gStatus = status;

		List<DrawableParts> contents = new ArrayList<DrawableParts>();

		for ( SignalMaterial signal : SignalMaterial.values() ) {

			// Keeps ST_COIN and ids from 50000 up to 59999, so 50000 is kept and 60000 is skipped.
			if (
					!(
							signal.Id() == SignalMaterial.ST_COIN.Id()
							||
							( 50000 <= signal.Id() && 60000 > signal.Id() )
							)
					) {

				continue;
			}

			GameDataMaterial data = gStatus.getMaterialRaw( signal );

			// A material with no raw record in the status gets no row.
			if ( data == null ) {
				continue;
			}

			int num = data.getCt();

			// Every row is built on the shared dListImageCache.
			DrawableParts parts = new DrawableParts( dListImageCache );

			// アイコン
			{
				Drawable tmp = IconUtil.getIcon( signal.Model(), ctr.System() );

				// The icon is centred vertically at the row's left edge, then moved 14 to the
				// right.
				tmp.P( MyCalc.addX(
						MyCalc.leftCenter( tmp.R(), parts.R() ),
						14
						) );

				parts.addPartDrawable( tmp );
			}

			// テキスト
			{
				DrawableText tmp = TextUtil.generate( parts.R(), ctr.System() );

				tmp.P( parts.P() );

				// For example, a count of 3 is shown as the name followed by "x3".
				tmp.setText( signal.Name() + "x" + num );
				tmp.setTextSize( TEXT_SIZE );
				tmp.setTextAlign( 0, 1 );
				tmp.setTextOffset(
						new PointF( 44, -3 )
						);

				parts.addPartDrawable( tmp );
			}

			contents.add( parts );
		}

		// An empty list is hidden rather than shown with no rows.
		if ( contents.size() <= 0 ) {
			// 何もアイテムが無ければ おしまい

			hideList();
			return;
		}

		// 表示の更新
		show( contents );
	}

	public void hideList() {

		hide();
	}

	@Override
	public void clear() {

		// Only the close button's drawable is cleared here.
		if ( dCancel != null ) {

			dCancel.clear();
		}
	}

	@Override
	public boolean tap( PointF pos ) {

		// When the base list handles the tap, this method returns false and checks neither the
		// button nor the parts.
		if ( super.tap( pos ) ) {
			return false;
		}

		// ボタン
		if ( tapOnBtn( pos ) ) {

			return true;
		}

		// パーツ
		if ( tapOnParts( pos ) ) {

			return true;
		}

		return false;
	}

	private boolean tapOnBtn( PointF pos ) {

		if ( dCancel == null ) {
			return false;
		}

		if ( dCancel.collision( pos ) ) {

			// Closing waits for the button's tap motion to finish, because hideList runs in
			// onMotionEnd.
			tapOnDrawable(
					dCancel,
					SignalAudioSound.SE_BUTTON,
					new DrawableListener() {

						@Override
						public void onMotionEnd() {

							hideList();
						}
					} );

			return true;
		}

		return false;
	}

	/**
	 * Rows are display-only, so selecting or deselecting one has no effect.
	 */
	@Override
	protected void onSelectedPart(DrawableParts rParts) {

	}

	@Override
	protected void onUnSelectedPart() {

	}

	@Override
	public void drag(PointF orgTap, PointF nowTap, boolean isFingerDown, boolean isFingerUp) {

		super.drag(orgTap, nowTap, isFingerDown, isFingerUp);
	}

	@Override
	public void update() {

		// The base list updates first, and the close button is not part of its contents.
		super.update();
		if ( dCancel != null ) {
			dCancel.update();
		}
	}

	@Override
	public void draw(Canvas canvas) {

		// The close button is drawn after the list, so it appears on top.
		super.draw(canvas);
		if ( dCancel != null ) {
			dCancel.draw(canvas);
		}
	}
}
