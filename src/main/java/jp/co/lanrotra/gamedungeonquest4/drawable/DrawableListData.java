/*
 * Adds a paged list panel on top of the scrolling list base. The panel has a close button,
 * optional sort and view toggle buttons, page arrows with a page counter, and a row of nine
 * attribute filter buttons; the sort, view and filter choices are saved through
 * GameSharedPreferences. Subclasses supply the item count, the items per page, the item contents
 * and the preference keys, and showList builds only the current page's items before passing them
 * to show. A tap goes to the base class first, then to the buttons, the selection frame and the
 * list parts. Button actions run when the tap motion ends: they change state, save it and call
 * reShowList.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 *  リスト表示クラス
 */
public abstract class DrawableListData extends DrawableList {
    /**
     * Black at alpha 192 of 255, applied to the panel as a color effect at the end of the
     * constructor.
     */
    private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
    // リスト表示デフォルトサイズ
    private static final RectF AREA = new RectF(10, 128+40, 480-10, 768-88);
    // 閉じるボタンオフセット相対位置（リストエリア右下から）
    private static final PointF CANCEL_OFFSET = new PointF(0, 60);
    private static final String CANCEL_STR = "とじる";

    // 並び順ボタンオフセット相対位置（リストエリア左下から）
    private static final PointF SORT_OFFSET = new PointF(0, 60);
    private static final String SORT_STR = "%s";
    /**
     * Indexed by sortValue, which cycles 0..6 and wraps, so a saved sort value must lie in that
     * range or the label lookup fails.
     */
    protected static final String[] SORTS = {
            "しゅとく↓", "しゅとく↑",      // 0-1
            "ランク↓", "ランク↑",        // 2-3
            "レベル↓", "レベル↑",        // 4-5
            "タイプ"                    // 6
    };
    // 表示切替ボタンオフセット相対位置（リストエリア左下から）
    private static final PointF VIEW_OFFSET = new PointF(115, 60);
    private static final String VIEW_STR = "%s";
    /**
     * Indexed by viewValue, which cycles 0..1, so a saved view value must be 0 or 1.
     */
    protected static final String[] VIEWS = {
            "ひょうじ1",
            "ひょうじ2",
    };
    // ページ切替ボタンオフセット相対位置（リストエリア下から）
    private static final PointF PAGE_OFFSET = new PointF(0, 120);
    /**
     * Filled as current/max, for example "2/3".
     */
    private static final String PAGEC_STR = "%d/%d";
    private static final String PAGEL_STR = "←";
    private static final String PAGER_STR = "→";
    private static final int TEXT_SIZE = 20;
    // フィルターボタン位置
    private static final PointF FILTER_POS = new PointF(10, 0);
    /**
     * Filter i here maps to flag index i under keyFilter() and to data[i] in isFilter, so the
     * order must match the subclass's data arrays.
     */
    protected static final String[] FILTERS = {
            "ちから",
            "わざ",
            "まほう",
            "きる",
            "つく",
            "たたく",
            "ほのお",
            "みず",
            "かぜ",
    };
    private static final int FILTER_TEXT_SIZE = 16;

    /**
     * Kept for the filter preference calls, which use it in place of ctr.Context().
     */
    private Context myContext = null;

    // 選択中表示枠
    private DrawableParts pSelf = null;
    // 閉じるボタン
    private DrawableText dCancel = null;
    // 並び順ボタン
    private DrawableText dSort = null;
    // 表示切替ボタン
    private DrawableText dView = null;
    // ページ表示テキスト
    private DrawableText dPageC = null;
    // ページカーソル出力パーツ（左）
    private DrawableText dPageL = null;
    // ページカーソル出力パーツ（右）
    private DrawableText dPageR = null;
    // 現在ページ
    private int pageCur = 0;
    // 最大ページ
    private int pageMax = 0;
    // 並び順値
    protected int sortValue = 0;
    // 表示切替値
    protected int viewValue = 0;

    // フィルター
    private DrawableText[] dFilters = new DrawableText[FILTERS.length];
    // フィルター（参照用）
    private boolean[] filterValues = new boolean[FILTERS.length];

    /**
     * 所有生成
     * @param edge 変形パラメータ
     * @param area 当たり判定・移動可能範囲
     * @param sur 描画コントローラーコントローラーオブジェクト
     * @param sce シーンコントローラーコントローラーオブジェクト
     * @param mes メッセージコントローラーオブジェクト
     * @param sel 選択コントローラーオブジェクト
     */
    public DrawableListData(RectF edge, RectF area, SurfaceViewController sur, SceneMgrController sce, DrawableMessageController mes, DrawableSelectorController sel) {
        // Every button below is placed from this.area, so the base class must have stored the area
        // before these lines run.
        super(SignalImage.LIST_LARGE, edge, area, sur, sce, mes, sel);

        myContext = ctr.Context();
        // Reused as a short alias while each button is built; each button is also kept in its own
        // field.
        DrawableText d = null;
        // 閉じるボタン
        dCancel = d = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        // Each button is positioned from its own rect and an area corner plus a fixed offset, so
        // the buttons follow any area passed in.
        d.P(MyCalc.add(MyCalc.rightBottom(d.R(), this.area), CANCEL_OFFSET));
        d.setText(CANCEL_STR);
        d.setTextAlign(1, 1);
        d.setTextSize(TEXT_SIZE);
        // 並び順ボタン・表示切替ボタン：nullを返す場合はナシ
        if(keySort() != null) {
            // The saved index is used directly as an index into SORTS on the next lines; this runs
            // only when the subclass returns a key.
            sortValue = GameSharedPreferences.loadValue(keySort(), ctr.Context());
            dSort = d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            d.P(MyCalc.add(MyCalc.leftBottom(d.R(), this.area), SORT_OFFSET));
            d.setText(String.format(SORT_STR, SORTS[sortValue]));
            d.setTextAlign(1, 1);
            d.setTextSize(TEXT_SIZE);
        }
        if(keyView() != null) {
            viewValue = GameSharedPreferences.loadValue(keyView(), ctr.Context());
            dView = d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            d.P(MyCalc.add(MyCalc.leftBottom(d.R(), this.area), VIEW_OFFSET));
            d.setText(String.format(VIEW_STR, VIEWS[viewValue]));
            d.setTextAlign(1, 1);
            d.setTextSize(TEXT_SIZE);
        }
        // ページ切替
        this.pageCur = 1;
        // Starts at 1/1; showList recomputes pageMax and clamps pageCur each time it runs.
        this.pageMax = 1;
        // ページ切替ボタン
        dPageC = d = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        d.P(MyCalc.add(MyCalc.centerBottom(d.R(), this.area), PAGE_OFFSET));
        d.setText(String.format(PAGEC_STR, this.pageCur, this.pageMax));
        d.setTextAlign(1, 1);
        d.setTextSize(TEXT_SIZE);
        // Alpha doubles as an enabled flag: the page arrows react to taps only at alpha 0 or less,
        // and showList sets 0 when a page move is possible.
        d.setAlpha(255);
        dPageL = d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        d.P(MyCalc.add(MyCalc.leftBottom(d.R(), this.area), PAGE_OFFSET));
        d.setText(PAGEL_STR);
        d.setTextAlign(1, 1);
        d.setTextSize(TEXT_SIZE);
        d.setAlpha(255);
        dPageR = d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        d.P(MyCalc.add(MyCalc.rightBottom(d.R(), this.area), PAGE_OFFSET));
        d.setText(PAGER_STR);
        d.setTextAlign(1, 1);
        d.setTextSize(TEXT_SIZE);
        d.setAlpha(255);

        DrawableColorEffect pEffect = new DrawableColorEffect();
        pEffect.setColor(BG_COLOR);
        setEffect(pEffect);

    }
    /**
     * Uses the default AREA as the hit and move range.
     */
    public DrawableListData(RectF edge, SurfaceViewController sur, SceneMgrController sce, DrawableMessageController mes, DrawableSelectorController sel) {
        this(edge, AREA, sur, sce, mes, sel);
    }

    /**
     * リスト表示数を取得
     * @return リスト表示数
     */
    protected abstract int num();
    /**
     * 情報設定
     * @param no 情報番号
     * @param p 情報パーツ
     * @param system アプリシステム
     */
    protected abstract void createInfo(int no, DrawableParts p, AppSystem system);
    /**
     * 選択情報設定
     * @param p 選択情報パーツ
     * @param system アプリシステム
     */
    protected abstract void createSelf(DrawableParts p, AppSystem system);

    /**
     * 並び順キー取得（nullを返す場合はボタン表示ナシ）
     * @return 並び順キー
     */
    protected abstract GameSharedPreferences.VALUE keySort();
    /**
     * 表示切替キー取得（nullを返す場合はボタン表示ナシ）
     * @return 表示切替キー
     */
    protected abstract GameSharedPreferences.VALUE keyView();
    /**
     * フィルターキー取得（nullを返す場合はフィルターナシ）
     * @return フィルターキー
     */
    protected abstract GameSharedPreferences.FLAG keyFilter();

    /**
     * ページあたりの表示項目数
     * @return ページあたりの表示項目数
     */
    protected abstract int pagePartsMax();
    /**
     * リスト表示のしなおし
     */
    protected abstract void reShowList();

    /**
     * Builds the current page's items. Counting items splits them into pages of pagePartsMax();
     * only items that fall on pageCur are built with createInfo and passed to show. Example:
     * num()=25 and pagePartsMax()=10 gives pageMax 3, and pageCur 2 builds items 10..19.
     */
    public void showList() {
        this.pageMax = 1;
        List<DrawableParts> list = new ArrayList<>();
        int cnt = 0;
        // num() and pagePartsMax() are called on every pass, so they should not change while the
        // loop runs.
        for(int no=0; no < num(); no++) {
            cnt++;
            // The item that overflows the page starts the next page as its first item, so cnt
            // restarts at 1, not 0.
            if(cnt > pagePartsMax()) {
                this.pageMax++;
                cnt = 1;
            }

            // Items on other pages are still counted so that pageMax comes out right, but no parts
            // are built for them.
            if(this.pageCur != this.pageMax) {
                continue;
            }

            DrawableParts p = new DrawableParts(dListImageCache);
            createInfo(no, p, ctr.System());
            list.add(p);
        }
        // An empty page beyond page 1 happens when the count shrinks, for example after a filter
        // leaves 8 items while pageCur is 2. The method then resets to page 1 and hands over to
        // reShowList without showing anything.
        if(list.size() <= 0 && this.pageCur > 1) {
            this.pageCur = 1;
            reShowList();
            return;
        }
        // Keeps pageCur within 1..pageMax for the counter and arrow states below.
        this.pageCur = this.pageCur > this.pageMax? this.pageMax : this.pageCur;
        // The counter text is only refreshed when there is more than one page.
        if(this.pageMax > 1) {
            dPageC.setAlpha(0);
            dPageC.setText(String.format(PAGEC_STR, this.pageCur, this.pageMax));
        }
        else {
            dPageC.setAlpha(255);
        }
        // The left arrow is enabled (alpha 0) only when an earlier page exists, the right arrow
        // only when a later one exists.
        if(this.pageCur > 1) {
            dPageL.setAlpha(0);
        }
        else {
            dPageL.setAlpha(255);
        }
        if(this.pageMax > this.pageCur) {
            dPageR.setAlpha(0);
        }
        else {
            dPageR.setAlpha(255);
        }
        // An empty list with pageCur 1, for example when num() is 0, still reaches here and shows
        // an empty page.
        show(list);
    }
    /**
     * Only hides the base list; the overlay buttons are not touched here.
     */
    public void hideList() {
        hide();
    }

    /**
     * Clears any current part selection through the base class.
     */
    public void setdown() {
        unselectPart();
    }

    /**
     * 選択中表示枠
     */
    protected void setSelf() {
        // A new frame is built on each call; the subclass fills it through createSelf.
        pSelf = new DrawableParts(dListImageCache);
        createSelf(pSelf, ctr.System());
        // Puts the frame directly above the list area: its top is area.top minus its own height.
        pSelf.P(MyCalc.addY(new PointF(area.left, area.top), -pSelf.H()));
        pSelf.setColor(ColorUtil.YAMABUKI);
    }

    /** フィルターセット */
    protected void setFilter() {
        // Loads every filter flag from preferences, so this must run before isFilter gives a
        // meaningful result; until then every flag is false.
        for(int i=0; i < FILTERS.length; i++) {
            filterValues[i] = GameSharedPreferences.loadFlag(keyFilter(), i, myContext);
            // Buttons are created only on the first call; later calls only refresh flags and
            // colors.
            if (dFilters[i] == null) {
                dFilters[i] = TextUtil.generate(SignalImage.BTN_EXECUTE_MINIMUM, ctr.System());
                // Lays the buttons out in one row with a 1-pixel gap: with width 50 they sit at x
                // = 10, 61, 112 and so on.
                dFilters[i].P(MyCalc.addX(FILTER_POS, i * (dFilters[i].W() + 1)));
                dFilters[i].setText(FILTERS[i]);
                dFilters[i].setTextAlign(1, 1);
                dFilters[i].setTextSize(FILTER_TEXT_SIZE);
            }
            // An active filter shows a transparent background with white text; an inactive one
            // shows gray on gray.
            if(filterValues[i]) {
                dFilters[i].setColor(Color.TRANSPARENT);
                dFilters[i].setTextColor(Color.WHITE);
            }
            else {
                dFilters[i].setColor(Color.GRAY);
                dFilters[i].setTextColor(Color.GRAY);
            }
        }
    }
    /**
     * Returns true when any active filter's attribute in data is zero or negative. Example: with
     * filters 0 and 6 on and data[6] = 0, the result is true. data needs at least 9 entries.
     */
    protected boolean isFilter(float[] data) {
        for(int j=0; j < FILTERS.length; j++) {
            if (filterValues[j] && data[j] <= 0) {
                return true;
            }
        }
        // With no filter active, this is always false.
        return false;
    }

    /**
     * 閉じるときに実行
     */
    public void onSelectedCancel() {}

    /**
     * 選択中表示枠をタッチして実行
     */
    public void onSelectedSelf() {}

    /**
     * 個体選択時に実行
     * @param p 選択項目パーツ
     */
    @Override
    protected void onSelectedPart(DrawableParts p) {};

    /**
     * 個体選択解除時に実行
     */
    @Override
    protected void onUnSelectedPart() {};

    /**
     * Releases each overlay button that exists; sort and view may be null when the subclass
     * returned no key.
     */
    @Override
    public void clear() {
        if(dCancel != null) {
            dCancel.clear();
        }
        if(dSort != null) {
            dSort.clear();
        }
        if(dView != null) {
            dView.clear();
        }
        if(dPageC != null) {
            dPageC.clear();
        }
        if(dPageL != null) {
            dPageL.clear();
        }
        if(dPageR != null) {
            dPageR.clear();
        }
        if(dFilters != null) {
            for(DrawableText d : dFilters) {
                if(d == null) continue;
                d.clear();
            }
        }
    }

    /**
     * Returns true when a button, the selection frame or a list part handled the touch.
     */
    @Override
    public boolean tap(final PointF touch) {
        // 選択、スライド中の場合は継続
        if(super.tap(touch)) {
            // While the base class is in the middle of a selection or slide, false is returned and
            // no button is checked.
            return false;
        }
        // The order sets priority: overlay buttons first, then the selection frame, then list
        // parts.
        if(tapOnBtn(touch)) return true;
        if(tapOnSelf(touch)) return true;
        if(tapOnParts(touch)) return true;

        return false;
    }
    /**
     * 閉じる・並び順ボタン処理
     * @param touch タッチ位置
     * @return true：処理実行中
     */
    private boolean tapOnBtn(final PointF touch) {
        // Actions run in onMotionEnd, after the button's tap motion finishes, not at the moment of
        // touch.
        if(dCancel != null && dCancel.collision(touch)) {
            tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                public void onMotionEnd() {
                    hideList();
                    onSelectedCancel();
                }
            });
            return true;
        }
        // Needs pParts, which the base class holds, because the action reads its size.
        if(dSort != null && pParts != null && dSort.collision(touch)) {
            tapOnDrawable(dSort, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                public void onMotionEnd() {
                    // タッチ判定後処理
                    if(pParts.size() <= 1)return;
                    // Example: sortValue 6 wraps to 0, and any other value goes up by 1. With one
                    // item or none the press does nothing, but it is still consumed.
                    if (sortValue == SORTS.length-1) {
                        sortValue = 0;
                    } else {
                        sortValue++;
                    }
                    if(dSort != null) {
                        dSort.setText(String.format(SORT_STR, SORTS[sortValue]));
                    }
                    // The new order is saved before the redraw, so it survives a rebuild of the
                    // list.
                    GameSharedPreferences.saveValue(keySort(), sortValue, ctr.Context());
                    // The subclass rebuilds the list, which is expected to apply sortValue.
                    reShowList();
                }
            });
            return true;
        }
        // Toggles between the two entries of VIEWS, saves the choice and rebuilds the list.
        if(dView != null && pParts != null && dView.collision(touch)) {
            tapOnDrawable(dView, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                public void onMotionEnd() {
                    // タッチ判定後処理
                    if (viewValue == VIEWS.length - 1) {
                        viewValue = 0;
                    } else {
                        viewValue++;
                    }
                    if(dView != null) {
                        dView.setText(String.format(VIEW_STR, VIEWS[viewValue]));
                    }
                    GameSharedPreferences.saveValue(keyView(), viewValue, ctr.Context());
                    reShowList();
                }
            });
            return true;
        }
        // Alpha 0 marks the arrow as enabled (see showList); a disabled arrow lets the touch pass
        // through to the selection frame and the list parts.
        if(dPageL != null && dPageL.collision(touch) && dPageL.getAlpha() <= 0) {
            tapOnDrawable(dPageL, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                public void onMotionEnd() {
                    // タッチ判定後処理
                    pageCur = Math.max(1, pageCur - 1);
                    // pageCur is clamped to at least 1 before the rebuild, so repeated presses
                    // cannot go below page 1.
                    reShowList();
                }
            });
            return true;
        }
        // Moves forward one page, clamped to pageMax as computed by the last showList.
        if(dPageR != null && dPageR.collision(touch) && dPageR.getAlpha() <= 0) {
            tapOnDrawable(dPageR, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                public void onMotionEnd() {
                    // タッチ判定後処理
                    pageCur = Math.min(pageMax, pageCur + 1);
                    // The rebuild is expected to call showList, which builds the newly chosen
                    // page.
                    reShowList();
                }
            });
            return true;
        }

        // Checks each filter button in turn and handles only the first one hit.
        if(dFilters != null) {
            for (int j = 0; j < FILTERS.length; j++) {
                if(dFilters[j] == null) continue;
                if (dFilters[j].collision(touch)) {
                    // The loop index is copied to a final variable because the anonymous listener
                    // can only capture final or effectively final locals.
                    final int i = j;
                    tapOnDrawable(dFilters[j], SignalAudioSound.SE_BUTTON, new DrawableListener(){
                        public void onMotionEnd() {
                            // タッチ判定後処理
                            filterValues[i] = !filterValues[i];
                            // The flag is saved first, because setFilter on the next line reloads
                            // every flag from preferences and repaints the buttons.
                            GameSharedPreferences.saveFlag(keyFilter(), i, filterValues[i], myContext);
                            // A filter change can shrink the list; showList then falls back to
                            // page 1 if the current page becomes empty.
                            setFilter();
                            reShowList();
                        }
                    });
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 選択枠のタッチ判定処理
     * @param touch タッチ位置
     * @return true：処理実行中
     */
    protected boolean tapOnSelf(final PointF touch) {
        // 選択可能であるものとする
        if(!isShow()) return true;

        // Without a frame built by setSelf, the touch goes on to the list parts.
        if(pSelf == null) return false;
        if(pSelf.collision(touch)) {
            // タッチ判定後処理
            tapOnDrawable(pSelf, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                public void onMotionEnd() {
                    onSelectedSelf();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * スクロール処理
     * @param slipStart タッチ開始位置
     * @param slip 現在移動差分
     * @param first 開始状態
     * @param last 終了状態
     */
    @Override
    public void drag(PointF slipStart, PointF slip, boolean first, boolean last) {
        // Adds nothing to the base scroll handling.
        super.drag(slipStart, slip, first, last);
    }

    /**
     * Steps the base list first, then each overlay that exists.
     */
    @Override
    public void update() {
        // Sort, view and filter entries may be null, so every overlay is checked before use.
        super.update();
        if(pSelf != null) {
            pSelf.update();
        }
        if(dCancel != null) {
            dCancel.update();
        }
        if(dSort != null) {
            dSort.update();
        }
        if(dView != null) {
            dView.update();
        }
        if(dPageC != null) {
            dPageC.update();
        }
        if(dPageL != null) {
            dPageL.update();
        }
        if(dPageR != null) {
            dPageR.update();
        }
        if(dFilters != null) {
            for (DrawableText df : dFilters) {
                if(df == null) continue;
                df.update();
            }
        }
    }

    /**
     * The base list is drawn first, so the selection frame and the buttons appear over it.
     */
    @Override
    public void draw(Canvas canvas) {
        // Overlays are drawn in the same order as they are updated; each later one covers any
        // earlier one where they overlap.
        super.draw(canvas);

        if(pSelf != null) {
            pSelf.draw(canvas);
        }
        if (dCancel != null) {
            dCancel.draw(canvas);
        }
        if (dSort != null) {
            dSort.draw(canvas);
        }
        if (dView != null) {
            dView.draw(canvas);
        }
        if (dPageC != null) {
            dPageC.draw(canvas);
        }
        if (dPageL != null) {
            dPageL.draw(canvas);
        }
        if (dPageR != null) {
            dPageR.draw(canvas);
        }
        if(dFilters != null) {
            for (DrawableText df : dFilters) {
                if (df == null) continue;
                df.draw(canvas);
            }
        }
    }
}
