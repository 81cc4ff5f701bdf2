/*
 * Abstract scrollable list drawn inside a clip area, with tap selection and a vertical scroll
 * indicator. show wraps the given parts in a draggable container from DrawableListFactory and
 * records their starting positions. From then on, drag moves that container, and getPartDefault
 * reports where a part sits relative to the scroll. A tap on a part plays a sound, bounces the
 * part down and back, and only then toggles selection through the subclass hooks onSelectedPart
 * and onUnSelectedPart. update lazily builds a scrollbar whose thumb size and position scale with
 * area height over content height, and hides it when everything fits. A non-null pList is the
 * shown state, so show must precede tapping or dragging, and hide resets everything.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableDrag;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.factory.DrawableListFactory;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.scene.SceneMgrController;

public abstract class DrawableList extends Drawable {
	
	/**
	 * This is the scrollbar track width, and the next constant is how far the thumb is inset
	 * inside the track.
	 */
	private static final float V_SCROLL_WIDTH = 8f;
	private static final float V_SCROLL_SCALE = 2f;
	
	protected RectF                     area          = null;
	protected SurfaceViewController     ctr           = null;
	protected SceneMgrController        mgr           = null;
	protected DrawableMessageController ctrMessage    = null;
	protected DrawableSelectorController ctrSelector  = null;
	
	protected DrawableParts             dListImageCache = null; // 部品の画像
	protected DrawableDrag              pList           = null; // 選択肢
	protected List<DrawableParts>       pParts          = null; // 選択肢の部品
	protected DrawableParts             pSelectedPart   = null; // 選択肢のうち選択されたもの
	
	private Drawable pVScroll     = null; // 縦スクロール枠
	private Drawable pVScrollValue = null; // 縦スクロール
	/**
	 * These three values are captured once when the scrollbar is built and drive the thumb
	 * position on later updates.
	 */
	private float pVListInitialTop = 0;
	private float pVScrollValueInitialTop = 0;
	private float pVScrollValueRatio = 0;
	
	private float pListDefaultTop = 0;                            // リストのデフォルト位置
	private List<PointF> pPartsDefaultPos = new ArrayList<PointF>();  // 部品のデフォルト位置
	
	
	public DrawableList(SignalImage img, RectF ctrArea, RectF area, SurfaceViewController ctr, SceneMgrController mgr, DrawableMessageController ctrMessage, DrawableSelectorController ctrSelector) {
		super(ctrArea);
		this.area          = area;
		this.ctr           = ctr;
		this.mgr           = mgr;
		this.ctrMessage    = ctrMessage;
		this.ctrSelector   = ctrSelector;
		// The cached parts image comes from img and the controller's system, and clear releases
		// it.
		this.dListImageCache = new DrawableParts(img, this.ctr.System());
	}
	
	
	@Override
	public void clear() {
		if (dListImageCache != null) {
			dListImageCache.clear();
		}
	}
	
	
	
	
	
	
	// =========================================================
	// リスト処理
	
	// リスト表示中か
	public boolean isShow() {
		// A non-null pList is the only flag for a visible list: show sets it and hide clears it.
		return pList != null;
	}
	
	// リストの表示
	protected void show(List<DrawableParts> list) {
		// Each show builds a new container. Resetting pVScroll forces update to rebuild the
		// scrollbar for the new content. savePartDefault must run last because it reads both pList
		// and pParts.
		pList = DrawableListFactory.create(list, area, false, true);
		pParts = list;
		pSelectedPart = null;
		pVScroll = null;
		savePartDefault();
	}
	
	// リストの非表示
	protected void hide() {
		// hide also drops pVScrollValue, whereas show only resets pVScroll and relies on update
		// rebuilding both.
		pList  = null;
		pParts = null;
		pSelectedPart = null;
		pVScroll = null;
		pVScrollValue = null;
	}
	
	// デフォルト位置の保存
	protected void savePartDefault() {
		// The top of pList.R() and each part's P() are snapshotted at show time, and the list is
		// replaced rather than appended to.
		pListDefaultTop = pList.R().top;
		pPartsDefaultPos = new ArrayList<PointF>();
		for (int n=0; n<pParts.size(); n++) {
			pPartsDefaultPos.add( pParts.get(n).P() );
		}
	}
	
	// デフォルト位置から見た現在のリスト位置
	protected PointF getPartDefault(int n) {
		if (pPartsDefaultPos == null) {
			return new PointF(0, 0);
		}
		// This returns the saved position shifted by how far the list has moved since then. For
		// example, a saved y of 100 with the list top going from 50 to 20 gives 100 + (20 - 50) =
		// 70. n must be below the saved count.
		return MyCalc.addY(pPartsDefaultPos.get(n), pList.R().top - pListDefaultTop);
	}
	
	
	
	
	// =========================================================
	// タップ処理(リスト選択)
	
	// アイテムをタップしたときのアニメーション
	private boolean disableTap = false;
	/**
	 * disableTap stays true for the whole two-step bounce, which makes tap report true until the
	 * callback below runs.
	 */
	protected void tapOnDrawable(final Drawable pDrawable, SignalAudioSound se, final DrawableListener listener) {
		 disableTap = true;
		 ctr.System().audio().playSound(se);
		 // The part first moves 4 down. When that motion ends, a second listener replaces the
		 // first, the part moves 4 back up from where it stopped, and only then are taps
		 // re-enabled and the caller's listener run.
		 pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), 4)));
		 pDrawable.setListener(new DrawableListener() {
			 @Override
			 public void onMotionEnd() {
				 pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), -4)));
				 pDrawable.setListener(new DrawableListener() {
					 @Override
					 public void onMotionEnd() {
						 disableTap = false;
						 listener.onMotionEnd();
					 }
				 });
			 }
		 });
	}
	
	
	// 選択（子クラスで各種実装）
	protected abstract void onSelectedPart(DrawableParts sel);
	protected abstract void onUnSelectedPart();
	
		
	/**
	 * The hook runs before pSelectedPart changes, so onSelectedPart can still read the previous
	 * selection.
	 */
	protected void selectPart(DrawableParts sel) {
		onSelectedPart(sel);
		pSelectedPart = sel;
	}
	
	protected void unselectPart() {
		// Likewise onUnSelectedPart runs while pSelectedPart still holds the part being
		// deselected.
		onUnSelectedPart();
		pSelectedPart = null;
	}
	
		
	/**
	 * This returns true when no list is shown or a bounce is in progress, and false only when the
	 * list is visible and idle.
	 */
	public boolean tap(PointF pos) {
		if (! isShow()) { return true; }
		if (disableTap) { return true; }
		return false;
	}
	
	
	// タップ処理
	protected boolean tapOnParts(final PointF pos) {
		// A hidden list returns true. A position outside area returns false before any part is
		// tested, so parts scrolled past the clip cannot be hit.
		if (! isShow()) { return true; }
		if (! MyCalc.collision(area, pos)) { return false; }

		boolean r = false;
		// Only the first part that collides is handled. The selection change waits until its
		// bounce ends: tapping the selected part deselects it, and tapping another part selects
		// that one.
		for (final DrawableParts pPart : pParts) {
			if (pPart.collision(pos)) {
				tapOnDrawable(pPart, SignalAudioSound.SE_BUTTON, new DrawableListener() {
					@Override
					public void onMotionEnd() {
						if (pPart.equals(pSelectedPart)) {
							unselectPart();
						} else {
							selectPart(pPart);
						}
					}
				});
				
				r = true;
				break;
			}
		}
		
		return r;
	}
	
	
	// ドラッグ処理
	public void drag(PointF start, PointF end, boolean useFirst, boolean useLast) {
		if (! isShow()) { return; }
		// Dragging is a no-op while hidden, and otherwise it is passed straight to the container,
		// which moves the parts.
		pList.drag(start, end, useFirst, useLast);
	}
	
	
	
	
	
	// =========================================================
	// 描画処理
	
	// オーバーライド
	@Override
	public void update() {
		super.update();
		
		if (pList != null) { pList.update(); }
		if (pParts != null) {
			for (Drawable drawable : pParts) {
				drawable.update();
			}
		}
		
		if (isShow()) {
			// The scrollbar is built once per show. The track is area narrowed to V_SCROLL_WIDTH
			// and moved to area.right. The thumb is the track shrunk by V_SCROLL_SCALE and offset
			// by the same amount.
			if (pVScroll == null) {
				pVScroll = new Drawable(MyCalc.setW(area, V_SCROLL_WIDTH));
				pVScroll.P( MyCalc.setX(pVScroll.P(), area.right) );
				DrawableColorEffect eff = new DrawableColorEffect();
				eff.setColor(Color.DKGRAY);
				pVScroll.setEffect(eff);
				
				pVScrollValue = new Drawable(MyCalc.scale(pVScroll.R(), -V_SCROLL_SCALE));
				pVScrollValue.P( MyCalc.add(pVScroll.P(), new PointF(V_SCROLL_SCALE, V_SCROLL_SCALE)) );
				eff = new DrawableColorEffect();
				eff.setColor(Color.WHITE);
				pVScrollValue.setEffect(eff);
				
				// 部品全体の上端と下端を求める
				boolean d = true;
				float min = 0, max = 0;
				for (DrawableParts prt : pParts) {
					if (d) {
						min = prt.R().top;
						max = prt.R().bottom;
						d = false;
					} else {
						if (min > prt.R().top) { min = prt.R().top; }
						if (max < prt.R().bottom) { max = prt.R().bottom; }
					}
				}
				pVListInitialTop = pList.R().top;
				pVScrollValueInitialTop = pVScrollValue.Y();
				// The ratio is visible height over content height. For example, an area 400 high
				// over content 1000 high gives 0.4, so the thumb shrinks to 40% of its height.
				pVScrollValueRatio = area.height() / (max - min);
				pVScrollValue.R(MyCalc.setH(pVScrollValue.R(), pVScrollValue.H() * pVScrollValueRatio));
			}
			
			if (pVScrollValueRatio < 1) {
				// The thumb moves down by the list's scroll distance times the ratio. With that
				// 0.4 ratio, a list dragged up 250 moves the thumb 100 down.
				pVScrollValue.P(MyCalc.setY(pVScrollValue.P(), pVScrollValueInitialTop + (pVListInitialTop - pList.R().top)*pVScrollValueRatio));
			}
			
			// When the content fits (ratio of 1 or more), the scrollbar is neither moved nor
			// updated, and drawSelf skips it too.
			if (pVScrollValueRatio < 1) {
				pVScroll.update();
				pVScrollValue.update();
			}
		}
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		// The base drawable is drawn first, so the list and scrollbar appear on top of it.
		drawSuper(canvas);
		drawSelf(canvas);
	}
	
	protected void drawSuper(Canvas canvas) {
		super.draw(canvas);
	}
	
	protected void drawSelf(Canvas canvas) {
		// The scrollbar is drawn before the clip is applied, so it can sit at area.right outside
		// the clipped region.
		if (pVScroll != null && pVScrollValueRatio < 1) { pVScroll.draw(canvas); }
		if (pVScrollValue != null && pVScrollValueRatio < 1) { pVScrollValue.draw(canvas); }
		
		// save and restore bound the clip to the list and its parts, so later drawing is not cut
		// to area.
		canvas.save();
		canvas.clipRect(area);
		if (pList != null) { pList.draw(canvas); }
		if (pParts != null) {
			for (Drawable drawable : pParts) {
				drawable.draw(canvas);
			}
		}
		canvas.restore();
	}
	
	

}
