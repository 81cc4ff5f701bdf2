/*
 * Base class for game scenes that layers modal UI over the scene content: at most one message and
 * one selector, plus registered pop-up lists and overlay drawables. Taps and drags are routed by
 * priority. A pending press animation swallows taps, then an open message takes them, then an open
 * selector, then the first shown list. A subclass handles input itself only when the base returns
 * false. drawOverlay paints lists, selector, message and overlays in that order; draw does not
 * call it, so subclasses call it after their own drawing. tapOnDrawable plays a press-down and
 * press-up motion, and taps are blocked until its callback runs.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableList;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessage;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageController;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorController;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.scene.Scene;
import jp.game.contents.common.view.scene.SceneMgrController;

public abstract class SceneBase extends Scene implements DrawableMessageController, DrawableSelectorController {
    /** タップ無効化フラグ */
    private boolean disableTap = false;
    /** メッセージオブジェクト */
    private DrawableMessage dMsg = null;
    /** セレクターオブジェクト */
    private DrawableSelector dSelector = null;
    /** リストオブジェクトリスト */
    private List<DrawableList> dLists = null;
    /** オーバーレイ表示(メッセージ/セレクター以外の、指定のタイミングで表示するデータ)データリスト */
    private List<Drawable> dOverlays = null;

    public SceneBase(SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);
    }

    @Override
    public void clear() {
        super.clear();
        // Releases the message, the selector, every registered list and every overlay. The message
        // and selector fields keep their references afterwards.
        if(dMsg != null) dMsg.clear();
        if(dSelector != null) dSelector.clear();

        // リストの解放
        if(dLists != null) {
            for(DrawableList item : dLists) item.clear();
        }

        // オーバーレイの解放
        if(dOverlays != null) {
            for(Drawable item : dOverlays) item.clear();
        }
    }

    @Override
    public int fillColor() {
        return Color.BLACK;
    }

    @Override
    public boolean fling(PointF sp, PointF dp) {
        // Flings are never handled by any scene built on this class.
        return false;
    }

    @Override
    public boolean tap(PointF p) {

        // タップ無効化フラグが有効な場合
        if(disableTap) return true;

        // An open message takes any tap wherever it lands, ahead of a selector, and a selector
        // takes it ahead of lists.
        if(isShowMsg()) {

            // メッセージ描画中
            tapOnMsg(p);
            return true;

        } else if(isShowSelector()) {

            // セレクター描画中
            tapOnSelector(p);
            return true;

        } else if(dLists != null) {

            // リスト内のタップ判定を調査
            for(DrawableList item : dLists) {
                // Only the first shown list in registration order gets the tap, and the tap counts
                // as handled even if it falls outside that list.
                if(item == null || !item.isShow()) continue;

                // タップ処理
                item.tap(p);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean drag(PointF sp, PointF dp, boolean st, boolean ed) {

        // While a message or selector is open, drags reach no list and are reported as unhandled.
        if(isShowMsg()) {

            // メッセージ描画中
            return false;

        } else if(isShowSelector()) {

            // セレクター描画中
            return false;

        } else if(dLists != null) {

            // 表示中のリストを調査
            for(DrawableList item : dLists) {
                if(item == null || !item.isShow()) continue;

                // ドラッグ処理
                item.drag(sp , dp , st , ed);
                // As with taps, only the first shown list receives the drag.
                return true;
            }
        }

        return false;
    }

    @Override
    public void sensor(float x, float y, float z) {
    }

    @Override
    public void update() {

        // super処理
        super.update();

        // オーバーレイ(上位)の更新処理
        if(dOverlays != null) {

            // Overlays update every frame whether or not anything else is shown.
            for(Drawable item : dOverlays) item.update();
        }

        // メッセージの更新処理
        updateMsg();

        // セレクターの更新処理
        updateSelector();

        // リスト描画の更新処理
        if(dLists != null) {

            for(DrawableList item : dLists) {
                // Hidden lists are skipped, so they keep their state while closed.
                if(item == null || !item.isShow()) continue;

                item.update();
            }
        }
    }

    @Override
    public void draw(Canvas c) {

        // superの描画処理
        super.draw(c);
    }

    /**
     * Later draws cover earlier ones: shown lists first, then the selector, then the message, with
     * overlays on top.
     */
    public void drawOverlay(Canvas c) {

        // リスト描画の描画処理
        if(dLists != null) {

            for(DrawableList item : dLists) {
                if(item == null || !item.isShow()) continue;

                item.draw(c);
            }
        }

        // セレクター
        drawSelector(c);

        // メッセージ
        drawMsg(c);

        // オーバーレイの描画処理(上位)
        if(dOverlays != null) {

            for(Drawable item : dOverlays) item.draw(c);
        }
    }

    /**
     * リストの追加
     * @param target 対象の図形データ
     */
    protected void addList(DrawableList target) {

        // 初期化されていない場合
        if(dLists == null) dLists = new ArrayList<DrawableList>();

        // 設定
        dLists.add(target);
    }

    /**
     * オーバーレイ(上位)表示データの追加
     * @param target 対象の図形データ
     */
    protected void addOverlay(Drawable target) {

        // 初期化されていない場合
        if(dOverlays == null) dOverlays = new ArrayList<Drawable>();

        // 設定
        dOverlays.add(target);
    }

    /**
     * タップ時のオブジェクトにアニメーションを付与します。
     * @param pDrawable 対象の図形オブジェクト
     * @param sound タップ時に流す音
     * @param listener アニメーション終了時のリスナー
     */
    protected void tapOnDrawable(final Drawable pDrawable, final SignalAudioSound sound, final DrawableListener listener) {

        // タップ中のフラグ有効化
        disableTap = true;

        // 音を同時に流す
        ctr.System().audio().playSound(sound);

        // タップ処理
        pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), 4)));
        // Two chained motions. The drawable first moves 4 pixels down. When that ends, it moves
        // back up 4 pixels, taps are re-enabled, and the caller's listener runs. The listener must
        // be non-null. Each call replaces the drawable's own listener.
        pDrawable.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // The motion starts from the current P(), which is already 4 pixels lower, so the
                // drawable ends at its original position.
                pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), -4)));
                pDrawable.setListener(new DrawableListener() {
                    @Override
                    public void onMotionEnd() {

                        // Taps are re-enabled before the caller's callback runs, so input works
                        // again once whatever the callback opens or switches to is on screen.
                        disableTap = false;
                        listener.onMotionEnd(); // 付与アニメーション終了
                    }
                });
            }
        });
    }

    @Override
    public boolean isShowMsg() {
        // A message counts as shown exactly while the field is non-null; hideMsg is what sets it
        // back to null.
        return dMsg != null;
    }

    @Override
    public void showMsg(DrawableMessage target, DrawableMessageListener listener) {

        // 既存がある場合は、削除
        if(dMsg != null) dMsg.clear();

        // 設定
        dMsg = target;
        // A new message replaces the old one, which is cleared and not queued.
        dMsg.setListener(listener);
    }

    @Override
    public void hideMsg() {
        // Hiding when nothing is shown does nothing.
        if(dMsg == null) return;

        // オブジェクトも削除する
        dMsg.clear();
        dMsg = null;
    }

    @Override
    public void tapOnMsg(PointF p) {

        // The point is ignored, so a tap anywhere advances the message.
        if(dMsg != null) dMsg.tap();
    }

    @Override
    public void updateMsg() {

        if(dMsg != null) dMsg.update();
    }

    @Override
    public void drawMsg(Canvas c) {

        if(dMsg != null) dMsg.draw(c);
    }

    /** 既定のリスナーを設定 */
    protected class DefaultMessageListener implements DrawableMessageListener {

        @Override
        public void onTap() {}

        /**
         * Reaching the end of the message by tapping closes it through hideMsg, which also clears
         * it.
         */
        @Override
        public void onTapToMsgEnd() {

            // メッセージ消去
            hideMsg();
        }
    }

    @Override
    public boolean isShowSelector() {
        // A selector counts as shown exactly while the field is non-null. Showing a new selector
        // clears the previous one.
        return dSelector != null;
    }

    @Override
    public void showSelector(DrawableSelector target) {

        // 既存がある場合は、削除
        if(dSelector != null) dSelector.clear();

        // 設定
        dSelector = target;
    }

    @Override
    public void hideSelector() {
        // Hiding when no selector is shown does nothing.
        if(dSelector == null) return;

        // オブジェクトも削除する
        dSelector.clear();
        dSelector = null;
    }

    @Override
    public void tapOnSelector(PointF p) {

        // Unlike the message, the selector receives the tap point, so it can tell which choice was
        // hit.
        if(dSelector != null) dSelector.tap(p);
    }

    @Override
    public void updateSelector() {

        if(dSelector != null) dSelector.update();
    }

    @Override
    public void drawSelector(Canvas c) {

        if(dSelector != null) dSelector.draw(c);
    }
}
