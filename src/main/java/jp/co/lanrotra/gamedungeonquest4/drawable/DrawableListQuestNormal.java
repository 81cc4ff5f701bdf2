/*
 * Builds and runs a paged quest-selection overlay, in one of two modes. In the first mode it lists
 * one material's quests, counting down from the highest unlocked quest. In the second mode it
 * lists online quests read from shared preferences. Each build rebuilds every row for the current
 * page only, and sets the arrow and counter buttons. It also fills a "recent quest" row from the
 * quest number saved for the material. The buttons call back into the same builder through
 * reShowList, which uses isOnlineList to pick the mode. Shared state: pageCur survives between
 * builds, so reopening the list stays on the page last viewed.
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
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.DateUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 *
 * ノーマルクエストリスト
 *
 */
public class DrawableListQuestNormal extends DrawableListQuest {
    private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
    /**
     * List area in screen coordinates, passed to the superclass as the item area; the buttons and
     * the recent-quest row are placed relative to its bottom edge.
     */
    private static final RectF AREA = new RectF(10.0f, 120.0f, 470.0f, 520.0f);
    private static final PointF CANCEL_OFFSET = new PointF(0, 140.0f);
    private static final PointF PAGE_OFFSET = new PointF(0, 200.0f);
    private static final PointF MEMORY_OFFSET = new PointF(0, 80.0f);
    private static final String CANCEL_STR = "とじる";
    private static final String PAGEC_STR = "%d/%d";
    private static final String PAGEL_STR = "←";
    private static final String PAGER_STR = "→";
    private static final int TEXT_SIZE = 20;
    /**
     * Rows per page; the sixth quest counted starts page 2.
     */
    private static final int PAGE_PARTS_MAX = 5;

    private SignalMaterial gMaterial = null;
    //クエスト画面閉じるボタン
    private DrawableText dCancel = null;
    //クエストページ用ボタン
    private DrawableText dPageC = null;
    private DrawableText dPageL = null;
    private DrawableText dPageR = null;
    //一番下のクエスト名
    private DrawableText dMemory = null;
    private DrawableText dMemoryAp = null;
    private DrawableText dMemorySub = null;
    //クエスト一覧の全ページ数などの情報
    private int pageCur = 0;
    private int pageMax = 0;
    /**
     * Records which builder ran last, so that reShowList rebuilds the same kind of list after a
     * page change.
     */
    private boolean isOnlineList = false;

    /**
     * コンストラクタ
     * @param size サイズ
     * @param sfc サーフェースコントローラ
     * @param mgr シーンマネージャ
     * @param msg メッセージコントローラ
     * @param sel セレクタコントローラ
     */
    public DrawableListQuestNormal(
            RectF size, SurfaceViewController sfc, SceneMgrController mgr,
            DrawableMessageController msg, DrawableSelectorController sel) {
        // The superclass must run first, because the text buttons below are generated through ctr
        // and positioned against area.
        super(SignalImage.LIST_SMALL, size, AREA, sfc, mgr, msg, sel);
        DrawableText d;

        d = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        // Anchors the close button at the bottom-right of the list area, then shifts it down by
        // 140, below the list.
        d.P(MyCalc.add(MyCalc.rightBottom(d.R(), area), CANCEL_OFFSET));
        d.setText(CANCEL_STR);
        d.setTextAlign(1, 1);
        d.setTextSize(TEXT_SIZE);
        dCancel = d;

        pageCur = 1;
        pageMax = 1;

        {
            d = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
            d.P(MyCalc.add(MyCalc.centerBottom(d.R(), area), PAGE_OFFSET));
            // Reads "1/1" until the first build replaces it with the real counts.
            d.setText(String.format(PAGEC_STR, pageCur, pageMax));
            d.setTextAlign(1, 1);
            d.setTextSize(TEXT_SIZE);
            d.setAlpha(255);
            dPageC = d;
        }
        {
            d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            d.P(MyCalc.add(MyCalc.leftBottom(d.R(), area), PAGE_OFFSET));
            d.setText(PAGEL_STR);
            d.setTextAlign(1, 1);
            d.setTextSize(TEXT_SIZE);
            d.setAlpha(255);
            dPageL = d;
        }
        {
            d = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            d.P(MyCalc.add(MyCalc.rightBottom(d.R(), area), PAGE_OFFSET));
            d.setText(PAGER_STR);
            d.setTextAlign(1, 1);
            d.setTextSize(TEXT_SIZE);
            d.setAlpha(255);
            dPageR = d;
        }
        {
            // The recent-quest row is its own list-style image, placed centred 80 below the list
            // area. Its key later holds the GameQuest that a tap on it starts.
            d = TextUtil.generate(SignalImage.LIST_SMALL, ctr.System());
            d.P(MyCalc.add(MyCalc.centerBottom(d.R(), area), MEMORY_OFFSET));
            d.setColor(ColorUtil.YAMABUKI);
            d.setText("");
            d.setTextAlign(0, 1);
            d.setTextOffset(new PointF(14.0f, 0.0f));
            d.setTextSize(TEXT_SIZE);
            dMemory = d;

            // The AP label and the caption below share dMemory's rectangle and position, and have
            // it as parent. They differ only by alignment: the AP label is right-centred, the
            // caption is right-top with a small offset.
            d = TextUtil.generate(dMemory.R(), ctr.System());
            d.P(dMemory.P());
            d.setText("");
            d.setTextSize(TEXT_SIZE);
            d.setTextAlign(2, 1);
            d.setParent(dMemory);
            dMemoryAp = d;

            //「さいきんいったクエスト」を表示
            d = TextUtil.generate(dMemory.R(), ctr.System());
            d.P(dMemory.P());
            d.setText("さいきんいったクエスト");
            d.setTextSize(16);
            d.setTextColor(ColorUtil.YAMABUKI);
            d.setTextAlign(2, 0);
            d.setTextOffset(new PointF(-8.0f, 6.0f));
            d.setParent(dMemory);
            dMemorySub = d;
        }

        // A colour effect with 192/255 black is set as the backdrop behind the list.
        DrawableColorEffect eff = new DrawableColorEffect();
        eff.setColor(BG_COLOR);
        super.setEffect(eff);
    }

    /**
     * リストを表示
     * @param m 素材
     * @param info ゲーム情報
     * @param s プレイヤーステータス情報
     * @param system システム
     * @param ctx コンテキスト
     */
    public void showList(SignalMaterial m, GameStatus info, DrawableStatus s, AppSystem system, Context ctx) {
        // The superclass call comes first; it supplies gStatus and myContext, which are used
        // below. The material is stored so that reShowList can rebuild the same list later.
        super.showList(info, s, system, ctx);

        gMaterial = m;

        // Loads the quest number last played for this material, stored under "QM" plus the
        // material id.
        final int memoryNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM"+gMaterial.Id(), myContext);

        //クエストページからリストパーツを作成
        List<DrawableParts> parts = new ArrayList<DrawableParts>();
        GameQuest memory = null;
        int count = 0;

        pageMax = 1;

        // Only quests up to min(count of quests for the material, player's level for it) are
        // listed. If that minimum is 0 or less, the loop does not run and no rows are built.
        int num = SignalQuest.numberOf(gMaterial.Id());
        int lv = gStatus.getMaterial(gMaterial);
        int qNo = Math.min(num, lv);
        // Walks from the highest quest down, so page 1 shows the newest quests. With 12 unlocked
        // quests, count gives 12..8 on page 1, 7..3 on page 2 and 2..1 on page 3, leaving pageMax
        // at 3.
        for (; qNo >= 1; qNo--) {
            //最後にプレイしたクエストを退避
            if (memoryNo == qNo) {
                // The third argument is true only for the quest whose number equals the player's
                // level for this material.
                GameQuest q = new GameQuest(gMaterial, qNo, qNo == gStatus.getMaterial(gMaterial));
                memory = q;
            }

            count++;
            // Each time count passes 5 it restarts at 1 and a new page begins. pageMax therefore
            // ends as the total page count, and during the loop it equals the page the current
            // quest falls on.
            if (count > PAGE_PARTS_MAX) {
                pageMax++;
                count = 1;
            }

            // Rows are built only for quests on the current page. Quests on other pages are still
            // counted, so that pageMax comes out right.
            if (pageCur != pageMax) {
                continue;
            }

            GameQuest q = new GameQuest(gMaterial, qNo, qNo == gStatus.getMaterial(gMaterial));

            //パーツ作成
            DrawableParts p = new DrawableParts(dListImageCache);
            DrawableText d;

            //クエスト名を設定
            if (true) {
                p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
                d.P(p.P());
                d.setText(q.getInfo().Name);
                d.setTextSize(TEXT_SIZE);
                d.setTextAlign(0, 1);
                d.setTextOffset(new PointF(14.0f, 0.0f));
            }

            //クエストの素材タイプアイコンを設定
            if (true) {
                float offset = 0.0f;
                // Type icons are laid side by side from the row's left edge, each shifted right by
                // the summed widths of the icons before it.
                for (Drawable dT : getTypeDrawables(q, system)) {
                    dT.P(MyCalc.addX(p.P(), offset));
                    offset += dT.W();
                    p.addPartDrawable(dT);
                }
            }

            //右端にApを表示
            if (q.getInfo().Ap > 0) {
                p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
                d.P(p.P());
                d.setText("AP" + q.getInfo().Ap + " ");
                d.setTextSize(TEXT_SIZE);
                d.setTextAlign(2, 1);
            }

            //クエストの説明文も右端に表示
            String des = q.getInfo().Description;
            // When getLatest() is true, the description gets a "NEW " prefix and is drawn
            // right-top in smaller, coloured text.
            if (q.getLatest()) {
                des = "NEW " + des;
            }
            p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
            d.P(p.P());
            d.setText(des);
            d.setTextColor(ColorUtil.YAMABUKI);
            d.setTextSize(16);
            d.setTextAlign(2, 0);
            d.setTextOffset(new PointF(2.0f, 0.0f));

            // The GameQuest is the row's key, which tapOnParts and the selection handling use to
            // tell which quest was chosen.
            p.setKey(q);
            parts.add(p);
        }

        //データが無ければ何もしない
        if (parts.size() <= 0) {
            // No rows means pageCur is past the last page, for example because fewer quests are
            // unlocked now. Unless already on page 1, it resets to 1 and rebuilds once. On page 1
            // it returns and leaves the buttons and the recent-quest row as they were.
            if (pageCur > 1) {
                //1ページに戻す
                pageCur = 1;
                reShowList();
            }
            return;
        }

        pageCur = (pageCur > pageMax)? pageMax: pageCur;

        //ページ送り表示
        if (pageMax > 1) {
            dPageC.setAlpha(0);
            dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
        } else {
            dPageC.setAlpha(255);
        }
        // The left arrow is active only after page 1, and the right arrow only while later pages
        // exist.
        if (pageCur > 1) {
            dPageL.setAlpha(0);
        } else {
            dPageL.setAlpha(255);
        }
        if (pageMax > pageCur) {
            dPageR.setAlpha(0);
        } else {
            dPageR.setAlpha(255);
        }

        //最後に実行したクエストの名称を設定
        if (memory != null) {
            dMemoryAp.setText("AP" + memory.getInfo().Ap + " ");
            dMemory.setText(memory.getInfo().Name);
            dMemory.setKey(memory);
        } else {
            dMemoryAp.setText("");
            dMemory.setText("");
            dMemory.setKey(null);
        }

        // The flag is set only after a successful build, so a later page change rebuilds this
        // material list.
        isOnlineList = false;

        //リストにクエストを設定
        show(parts);
    }

    /**
     * Online variant of showList. The material is fixed to the online one, and each quest comes
     * from preference entries indexed 0 to the saved online quest count minus 1. Paging, the
     * empty-page reset and the recent-quest handling follow the same steps as showList.
     */
    public void showListForOnline(GameStatus info, DrawableStatus s, AppSystem system, Context ctx) {
        super.showList(info, s, system, ctx);

        gMaterial = SignalMaterial.Q_ONLINE;

        int max = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, myContext);
        // Rows are matched against this saved number by their quest level, not by their list
        // index.
        int memoryNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM"+gMaterial.Id(), myContext);

        //クエストページからリストパーツを作成
        List<DrawableParts> parts = new ArrayList<DrawableParts>();
        GameQuest memory = null;
        int count = 0;

        pageMax = 1;

        for (int idx = 0; idx < max; idx++) {
            // Keys are the index followed by a field name, e.g. "3no", "3quest_level",
            // "3enemy_level" and "3remain_time" for entry 3.
            int orgNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, idx+"no", myContext);
            int qNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, idx+"quest_level", myContext);
            int eNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, idx+"enemy_level", myContext);
            int remain = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, idx+"remain_time", myContext);
            boolean isLatest = false;
            SignalMaterial orgMaterial;
            // The NEW flag is set only when the original material id is positive and resolves. It
            // is true when the player's level for that material differs from this quest's level.
            if ((orgNo > 0) && ((orgMaterial = SignalMaterial.findByID(orgNo)) != null)) {
                isLatest = (gStatus.getMaterial(orgMaterial) != qNo);
            }

            //最後にプレイしたクエストを退避
            if (memoryNo == qNo) {
                GameQuest q = new GameQuest(gMaterial, orgNo, qNo, eNo, isLatest);
                memory = q;
            }

            count++;
            if (count > PAGE_PARTS_MAX) {
                pageMax++;
                count = 1;
            }

            if (pageCur != pageMax) {
                continue;
            }

            GameQuest q = new GameQuest(gMaterial, orgNo, qNo, eNo, isLatest);

            //パーツ作成
            DrawableParts p = new DrawableParts(dListImageCache);
            DrawableText d;

            //クエスト名を設定
            if (true) {
                p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
                d.P(p.P());
                d.setText(q.getInfo().Name);
                d.setTextSize(TEXT_SIZE);
                d.setTextAlign(0, 1);
                d.setTextOffset(new PointF(14.0f, 0.0f));
                // Quests with negative AP have their name drawn in gray.
                if (q.getInfo().Ap < 0) {
                    d.setTextColor(Color.GRAY);
                }
            }

            //説明文が無い場合はクエストの素材タイプアイコンを設定
            if (true) {
                // Type icons appear only when the description is null or empty, because the
                // description takes the row's left-top slot.
                if ((q.getInfo().Description == null) ||
                        (q.getInfo().Description.length() <= 0)) {
                    float offset = 0.0f;
                    for (Drawable dT : getTypeDrawables(q, system)) {
                        dT.P(MyCalc.addX(p.P(), offset));
                        offset += dT.W();
                        p.addPartDrawable(dT);
                    }
                }
            }

            //右端にApを表示
            if (q.getInfo().Ap > 0) {
                p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
                d.P(p.P());
                d.setText("AP" + q.getInfo().Ap + " ");
                d.setTextSize(TEXT_SIZE);
                d.setTextAlign(2, 1);
            }

            //クエストの説明文も設定
            String des = q.getInfo().Description;
            if (q.getLatest()) {
                des = "NEW " + des;
            }
            p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
            d.P(p.P());
            d.setText(des);
            d.setTextColor(ColorUtil.YAMABUKI);
            d.setTextSize(16);
            d.setTextAlign(0, 0);
            d.setTextOffset(new PointF(14.0f, 0.0f));

            //残り時間を表示
            p.addPartDrawable((d = TextUtil.generate(p.R(), ctr.System())));
            d.P(p.P());
            d.setText(DateUtil.getRemainTimeToStr(remain));
            d.setTextColor(ColorUtil.YAMABUKI);
            d.setTextSize(16);
            d.setTextAlign(2, 0);

            p.setKey(q);
            parts.add(p);
        }

        //データが無ければ何もしない
        if (parts.size() <= 0) {
            if (pageCur > 1) {
                //1ページに戻す
                pageCur = 1;
                reShowList();
            }
            return;
        }

        pageCur = (pageCur > pageMax)? pageMax: pageCur;

        //ページ送り表示
        if (pageMax > 1) {
            dPageC.setAlpha(0);
            dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
        } else {
            dPageC.setAlpha(255);
        }
        if (pageCur > 1) {
            dPageL.setAlpha(0);
        } else {
            dPageL.setAlpha(255);
        }
        if (pageMax > pageCur) {
            dPageR.setAlpha(0);
        } else {
            dPageR.setAlpha(255);
        }

        //最後に実行したクエストの名称を設定
        if (memory != null) {
            dMemoryAp.setText("AP" + memory.getInfo().Ap + " ");
            dMemory.setText(memory.getInfo().Name);
            dMemory.setKey(memory);
        } else {
            dMemoryAp.setText("");
            dMemory.setText("");
            dMemory.setKey(null);
        }

        // Marks the online mode, so that arrow taps rebuild through showListForOnline.
        isOnlineList = true;

        //リストにクエストを設定
        show(parts);
    }

    /**
     * リストを再表示
     */
    private void reShowList() {
        //リストの再構築
        if (isOnlineList) {
            // Both calls reuse the status, system and context kept from the last build, so this
            // runs only after showList or showListForOnline.
            showListForOnline(gStatus, pStatus, mySystem, myContext);
        } else {
            showList(gMaterial, gStatus, pStatus, mySystem, myContext);
        }
    }

    /**
     * 削除
     */
    @Override
    public void clear() {
        // Releases the close and page buttons and the recent-quest row, checking each for null.
        if (dCancel != null) {
            dCancel.clear();
        }
        if (dPageC != null) {
            dPageC.clear();
        }
        if (dPageL != null) {
            dPageL.clear();
        }
        if (dPageR != null) {
            dPageR.clear();
        }
        if (dMemory != null) {
            dMemory.clear();
        }
    }

    /**
     * タップ
     * @param pt タップ位置
     * @return タップを処理したらtrue、それ以外ならfalse
     */
    @Override
    public boolean tap(PointF pt) {
        // When the superclass handles the tap, this returns false without testing the buttons.
        // Otherwise buttons, the recent-quest row and then the list rows are tried in that order,
        // and the first hit ends the search.
        if (super.tap(pt)) {
            return false;
        }
        if (tapOnBtn(pt)) {
            return true;
        }
        if (tapOnMemory(pt)) {
            return true;
        }
        if (tapOnParts(pt)) {
            return true;
        }
        return false;
    }

    /**
     * Finds which overlay button was hit. The action runs in onMotionEnd after the tap animation
     * and sound, not at once.
     */
    private boolean tapOnBtn(PointF pt) {
        DrawableText d;
        if (((d = dCancel) != null) && d.collision(pt)) {
            tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    //クエスト画面を閉じる
                    DrawableListQuestNormal.super.hideList();
                }
            });
            return true;
        }
        // Arrows respond only while active (alpha 0 or less), as set at the end of each build.
        if (((d = dPageL) != null) && d.collision(pt) && (dPageL.getAlpha() <= 0)) {
            tapOnDrawable(dPageL, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    //前ページのクエストを表示
                    pageCur = Math.max(1, --pageCur);
                    //リストの再構築
                    reShowList();
                }
            });
            return true;
        }
        if (((d = dPageR) != null) && d.collision(pt) && (dPageR.getAlpha() <= 0)) {
            tapOnDrawable(dPageR, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    //次ページのクエストを表示
                    pageCur = Math.min(pageMax, ++pageCur);
                    //リストの再構築
                    reShowList();
                }
            });
            return true;
        }
        return false;
    }

    private boolean tapOnMemory(PointF pt) {
        DrawableText d;
        // Taps count only when a remembered quest is set as the row's key.
        if (((d = dMemory) != null) && (d.getKey() != null) && (d.collision(pt))) {
            tapOnDrawable(dMemory, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // The key is checked again because a rebuild during the animation may have
                    // cleared it.
                    if (dMemory.getKey() == null) {
                        return;
                    }

                    onSelectedQuest((GameQuest)dMemory.getKey());
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 更新
     */
    public void update() {
        // Advances the superclass first, then each overlay element.
        super.update();
        if (dCancel != null) {
            dCancel.update();
        }
        if (dPageC != null) {
            dPageC.update();
        }
        if (dPageL != null) {
            dPageL.update();
        }
        if (dPageR != null) {
            dPageR.update();
        }
        if (dMemory != null) {
            dMemory.update();
        }
        if (dMemoryAp != null) {
            dMemoryAp.update();
        }
        if (dMemorySub != null) {
            dMemorySub.update();
        }
    }

    /**
     * 描画
     * @param canvas Canvasオブジェクト
     */
    public void draw(Canvas canvas) {
        // Overlay elements are drawn after the superclass, so the buttons and the recent-quest row
        // sit on top of the list.
        super.draw(canvas);
        if (dCancel != null) {
            dCancel.draw(canvas);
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
        if (dMemory != null) {
            dMemory.draw(canvas);
        }
        if (dMemoryAp != null) {
            dMemoryAp.draw(canvas);
        }
        if (dMemorySub != null) {
            dMemorySub.draw(canvas);
        }
    }

    /**
     * 最後にプレイしたものを表示するか
     * @return 表示するならtrue
     */
    protected boolean isMemoryQuest() {
        // Always true here, so this list always offers the recently played quest.
        return true;
    }
}
