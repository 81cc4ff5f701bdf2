/*
 * Runs the online screen. On construction it restores the audio flags, reads the installed version
 * code, builds the status bar, menu, loading text and five hidden lists, then starts a background
 * load unless the last successful one was under 30 seconds ago. The load callbacks only set
 * onlineOnLoaded. Each frame update() calls updateOnline, which records the time on success, swaps
 * the loading text for three sliding buttons plus an optional version-up button, and resets the
 * state so this happens once per non-zero state. Taps and the back key are routed to these
 * drawables, and each action runs when the tapped drawable's motion ends.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListQuestNormal;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListReward;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.game.GameRewardInterface;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.loadable.LoadableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * オンライン
 */
public class SceneOnline extends SceneBase
{
    /**
     * アプリのバージョン
     */
    private int gVersion = 0;

    /**
     * アイコン
     */
    private GameIcon gIcon = null;

    /**
     * ステータス
     */
    private GameStatus gStatus = null;

    /**
     * オンライン
     */
    private GameOnline gOnline = null;

    /**
     * @var Drawable 背景画像
     */
    private Drawable pMap = null;

    /**
     * @var DrawableStatus ステータス
     */
    private DrawableStatus pStatus = null;

    /**
     * @var DrawableMenu メニュー
     */
    private DrawableMenu pMenu = null;

    /**
     * ローディング
     */
    private DrawableText pLoading = null;

    /**
     * 「げんていクエストいちらん」ボタン
     */
    private DrawableText pBtnQ = null;

    /**
     * 「げんていショップいちらん」ボタン
     */
    private DrawableText pBtnS = null;

    /**
     * 報酬ボタン
     */
    private DrawableText pBtnR = null;

    /**
     * 「しきゅうひんをうけとる」ボタン
     */
    private DrawableText pBtnP = null;

    /**
     * 「あたらしいバージョンのアプリがあります」ボタン
     */
    private DrawableText pBtnVersionUp = null;

    /**
     * @var DrawableListQuestNormal クエストリスト
     */
    private DrawableListQuestNormal pListQuest = null;

    /**
     * @var DrawableListShop ショップリスト
     */
    private DrawableListShop pListShop = null;

    /**
     * @var DrawableListReward 報酬リスト
     */
    private DrawableListReward pListReward = null;

    /**
     * ルナストーン選択リスト
     */
    private DrawableListStone pListStone = null;

    /**
     * ルナボーナス選択リスト
     */
    private DrawableListStoneBonus pListStoneBonus = null;

    /**
     * オンライン処理状態
     * 0:まだ
     * 1:良い
     * -1:悪い
     * 2:時間が早いので処理しない
     */
    private int onlineOnLoaded = 0;

    /**
     * @param ctr コントローラ
     * @param mgr シーンマネージャ
     */
    public SceneOnline(SurfaceViewController ctr, SceneMgrController mgr)
    {
        super(ctr, mgr);

        // 音の設定を読み込み
        if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, this.ctr.Context())) {
            // Applied before playMusic further down, so a stored music-off flag is already set
            // when the online BGM is requested.
            this.ctr.setMusicOff(true);
        }

        if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, this.ctr.Context())) {
            this.ctr.setSoundOff(true);
        }

        // アプリのバージョンを取得
        try {
            // The installed version code is later compared with the version reported by
            // GameOnline; if the package lookup throws, the exception is stacked and gVersion
            // stays 0.
            PackageManager packageManager = this.ctr.Context().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.ctr.Context().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            this.gVersion = packageInfo.versionCode;
        }

        catch (PackageManager.NameNotFoundException e) {
            this.ctr.System().exceptionStack().stack(e);
        }

        // アイコンの用意
        this.gIcon = new GameIcon();
        // The icon is shared through the system data cache under this fixed key, and clear() calls
        // its clear when the scene is torn down.
        this.ctr.System().data().setCache("GAME_ICON_KEY", this.gIcon);

        // ステータス
        this.gStatus = new GameStatus(this.ctr.System(), this.ctr.Context());

        // バージョンチェック
        this.gStatus.setupVersion(this.gVersion);

        // BGM
        this.ctr.playMusic(SignalAudioMusic.MUSIC_M_ONLINE.Name());

        // 背景画像
        this.pMap = new Drawable(SignalImage.MAP_SUB, this.ctr.System());
        // The background is positioned first because every drawable and list below is built from
        // pMap.R() after this call.
        this.pMap.P(this.ctr.Window().CBPos(this.pMap.R()));
        this.addDrawable(this.pMap);

        // ステータス
        this.pStatus = new DrawableStatus(this.pMap.R(), this.ctr.System());
        this.pStatus.setText("\u3052\u3093\u3066\u3044\u30af\u30a8\u30b9\u30c8");
        // The shown stone count is the ST_STONE material from gStatus; onPresent refreshes it
        // through the same setter after granting rewards.
        this.pStatus.setStone(this.gStatus.getMaterial(SignalMaterial.ST_STONE));
        this.pStatus.setStoneBonus(this.ctr.System(), this.ctr.Context());
        this.pStatus.setAP(this.gStatus.getAp(), this.gStatus.getApMax(), this.ctr.System());
        this.addDrawable(this.pStatus);

        // メニュー
        this.pMenu = new DrawableMenu(this.pMap.R());
        this.pMenu.setupForm(this.ctr.System());
        this.pMenu.setupBack(this.ctr.System());
        this.addDrawable(this.pMenu);

        // ローディング
        this.pLoading = TextUtil.generate(this.pMap.R(), this.ctr.System());
        this.pLoading.setText("NOW LOADING");
        // The blinking loading text stays until updateOnline removes it and sets pLoading to null,
        // which is also the condition back() checks before leaving.
        this.pLoading.setTextAlign(1, 1);
        this.pLoading.setTextSize(24);
        this.pLoading.setMotion(new DrawableBlinkMotion(24));
        this.addDrawable(this.pLoading);

        // リスト
        this.pListQuest = new DrawableListQuestNormal(this.pMap.R(), this.ctr, this.mgr, this, this);
        this.pListShop = new DrawableListShop(this.pMap.R(), this.ctr, this.mgr, this, this);
        this.pListReward = new DrawableListReward(this.pMap.R(), this.ctr, this.mgr, this, this);
        this.pListStone = new DrawableListStone(this.pMap.R(), this.ctr, this.mgr, this, this);
        this.pListStoneBonus = new DrawableListStoneBonus(this.pMap.R(), this.ctr, this.mgr, this, this);

        this.addList(this.pListQuest);
        this.addList(this.pListShop);
        this.addList(this.pListReward);
        this.addList(this.pListStone);
        this.addList(this.pListStoneBonus);

        // オンライン
        this.startOnline();
    }

    /**
     * オンライン処理開始
     */
    private void startOnline()
    {
        // Example: a stored update time of 1,000,000 ms and a current time of 1,020,000 ms give a
        // term of 20,000, which is below 30,000, so state 2 is set and no load runs.
        long currentTime = new Date().getTime();
        long onlineUpdateAt = GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.ONLINE_UPDATED_AT, this.ctr.Context());
        long term = currentTime - onlineUpdateAt;

        // 最終更新から「30秒」経過してなかったら処理しない
        if (term < 1000 * 30) {
            // State 2 skips GameOnline entirely, so gOnline stays null and updateOnline builds the
            // buttons without any version-up check on this visit.
            this.onlineOnLoaded = 2;
            return;
        }

        // gOnline is kept in a field so that updateOnline can read getVer() once loading reports
        // back.
        this.onlineOnLoaded = 0;
        this.gOnline = new GameOnline(this.gStatus, this.ctr.System(), this.ctr.Context());
        // The callbacks only set the state field; all UI changes happen later, in the next
        // update() call through updateOnline.
        this.ctr.load(this.gOnline, new LoadableListener() {

            @Override
            public void onLoadSuccess()
            {
                // Only this state makes updateOnline save the current time, which starts the
                // 30-second window checked in startOnline.
                SceneOnline.this.onlineOnLoaded = 1;
            }

            @Override
            public void onLoadFailed()
            {
                // A negative state lets updateOnline build the buttons and remove pLoading without
                // saving the update time.
                SceneOnline.this.onlineOnLoaded = -1;
            }

        });
    }

    /**
     * 開放
     */
    @Override
    public void clear()
    {
        // Base cleanup runs first, then the icon that was cached in the constructor is released.
        super.clear();

        // アイコン開放
        if (this.gIcon != null) {
            this.gIcon.clear();
        }
    }

    /**
     * タップ
     *
     * @param tapPos 位置
     * @return 処理したかどうか
     * @Override
     */
    @Override
    public boolean tap(PointF tapPos)
    {
        // The base scene is tried first; only when it reports the tap as unhandled do the hit
        // tests below run, in the order stone, menu, then buttons, and the first hit wins.
        if (super.tap(tapPos)) {
            return true;
        }

        if (this.pStatus != null) {
            if (this.pStatus.isCollisionStone(tapPos)) {
                this.tapToStatusStone();
                return true;
            }
        }

        if (this.pMenu != null) {
            if (this.pMenu.isCollisionForm(tapPos)) {
                this.tapToMenuForm();
                return true;
            }

            if (this.pMenu.isCollisionBack(tapPos)) {
                this.tapToMenuBack();
                return true;
            }
        }

        // The four online buttons stay null until updateOnline builds them, so taps on their area
        // while loading fall through to false.
        if (this.pBtnQ != null) {
            if (this.pBtnQ.collision(tapPos)) {
                this.tapToBtnQ();
                return true;
            }
        }

        if (this.pBtnS != null) {
            if (this.pBtnS.collision(tapPos)) {
                this.tapToBtnS();
                return true;
            }
        }

        if (this.pBtnR != null) {
            if (this.pBtnR.collision(tapPos)) {
                this.tapToBtnR();
                return true;
            }
        }

        if (this.pBtnP != null) {
            if (this.pBtnP.collision(tapPos)) {
                this.tapToBtnP();
                return true;
            }
        }

        if (this.pBtnVersionUp != null) {
            if (this.pBtnVersionUp.collision(tapPos)) {
                // Once the button motion ends, a market details URI for this app's package is
                // opened with ACTION_VIEW and the activity is finished, so the game closes.
                this.tapOnDrawable(
                        this.pBtnVersionUp,
                        SignalAudioSound.SE_BUTTON,
                        new DrawableListener() {

                            @Override
                            public void onMotionEnd()
                            {
                                SceneOnline.this.ctr.Activity().startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=jp.co.lanrotra.gamedungeonquest4")));
                                SceneOnline.this.ctr.Activity().finish();
                            }

                        });
                return true;
            }
        }

        return false;
    }

    /**
     * タップ：ステータスストーン
     */
    private void tapToStatusStone()
    {
        // Each tap handler hands the drawable and a sound to tapOnDrawable and defers its action
        // to the listener's onMotionEnd.
        this.tapOnDrawable(
                this.pStatus.getDrawableStone(),
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        SceneOnline.this.showStoneSelector();
                    }

                });
    }

    /**
     * タップ：メニュー形態
     */
    private void tapToMenuForm()
    {
        this.tapOnDrawable(
                this.pMenu.getDrawableForm(),
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        // Replaces this scene with SceneForm through the scene manager, passing
                        // the two boolean flags as given.
                        SceneOnline.this.mgr.setScene(new SceneForm(true, false, SceneOnline.this.ctr, SceneOnline.this.mgr));
                    }

                });
    }

    /**
     * タップ：メニュー戻る
     */
    private void tapToMenuBack()
    {
        this.tapOnDrawable(
                this.pMenu.getDrawableBack(),
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        // Same destination as the back key once loading has finished.
                        SceneOnline.this.mgr.setScene(new SceneMain(SceneOnline.this.ctr, SceneOnline.this.mgr));
                    }

                });
    }

    /**
     * タップ：「げんていクエストいちらん」ボタン
     */
    private void tapToBtnQ()
    {
        this.tapOnDrawable(
                this.pBtnQ,
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        // The quest and reward lists receive gStatus and pStatus, while the shop
                        // list is shown with only the context.
                        SceneOnline.this.pListQuest.showListForOnline(
                                SceneOnline.this.gStatus,
                                SceneOnline.this.pStatus,
                                SceneOnline.this.ctr.System(),
                                SceneOnline.this.ctr.Context());
                    }

                });
    }

    /**
     * タップ：「げんていショップいちらん」ボタン
     */
    private void tapToBtnS()
    {
        this.tapOnDrawable(
                this.pBtnS,
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        SceneOnline.this.pListShop.showList(SceneOnline.this.ctr.Context());
                    }

                });
    }

    /**
     * タップ：報酬ボタン
     */
    private void tapToBtnR()
    {
        this.tapOnDrawable(
                this.pBtnR,
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        SceneOnline.this.pListReward.showListOnline(
                                SceneOnline.this.gStatus,
                                SceneOnline.this.pStatus,
                                SceneOnline.this.ctr.System(),
                                SceneOnline.this.ctr.Context());
                    }

                });
    }

    /**
     * タップ：「しきゅうひんをうけとる」ボタン
     */
    private void tapToBtnP()
    {
        this.tapOnDrawable(
                this.pBtnP,
                SignalAudioSound.SE_BUTTON,
                new DrawableListener() {

                    @Override
                    public void onMotionEnd()
                    {
                        // Presents are collected and granted only when this button's motion ends,
                        // not at the moment of the tap.
                        SceneOnline.this.onPresent();
                    }

                });
    }

    /**
     * ドラッグ
     *
     * @param startPos 開始位置
     * @param endPos   終了位置
     * @param isFirst  最初かどうか
     * @param isLast   最後かどうか
     * @return 処理したかどうか
     * @Override
     */
    @Override
    public boolean drag(PointF startPos, PointF endPos, boolean isFirst, boolean isLast)
    {
        // The base drag result is not used; this scene always reports drags as unhandled.
        if (super.drag(startPos, endPos, isFirst, isLast)) {
        }

        return false;
    }

    /**
     * バックキー
     *
     * @return 処理したかどうか
     * @Override
     */
    @Override
    public boolean back()
    {
        // ローディング中は戻らない
        if (this.pLoading == null) {
            // pLoading becomes null only when updateOnline builds the buttons, so the key leaves
            // for SceneMain only after that; during loading it is swallowed, since true is
            // returned either way.
            this.mgr.setScene(new SceneMain(this.ctr, this.mgr));
        }
        return true;
    }

    /**
     * 更新
     *
     * @Override
     */
    @Override
    public void update()
    {
        // updateOnline and updateAp run before super.update, so drawables added or changed here
        // this frame are in place before the base update.
        this.updateOnline();
        this.updateAp();
        super.update();
    }

    /**
     * 更新：オンライン処理
     */
    private void updateOnline()
    {
        // 待って
        if (this.onlineOnLoaded == 0) {
            // State 0 means the load is still running or its result was already handled, so the
            // work below runs once per non-zero state.
            return;
        }

        // 成功
        if (this.onlineOnLoaded == 1) {
            // 最終更新日時を更新
            long currentTime = new Date().getTime();
            // The time is saved only on success; states -1 and 2 fall through to build the buttons
            // without changing the stored time.
            GameSharedPreferences.saveLongValue(
                    GameSharedPreferences.VALUE.ONLINE_UPDATED_AT,
                    currentTime,
                    this.ctr.Context());
        }

        // The state is reset before building, so the buttons are created once and not re-added on
        // every frame.
        this.onlineOnLoaded = 0;

        // ローディング
        if (this.pLoading != null) {
            this.removeDrawable(this.pLoading);
            this.pLoading = null;
        }

        // イメージの用意
        this.pBtnQ = TextUtil.generate(SignalImage.LIST_SMALL, this.ctr.System());
        this.pBtnS = TextUtil.generate(SignalImage.LIST_SMALL, this.ctr.System());
        this.pBtnP = TextUtil.generate(SignalImage.LIST_SMALL, this.ctr.System());
        this.pBtnQ.setText("\u3052\u3093\u3066\u3044\u30af\u30a8\u30b9\u30c8\u3044\u3061\u3089\u3093");
        this.pBtnS.setText("\u3052\u3093\u3066\u3044\u30b7\u30e7\u30c3\u30d7\u3044\u3061\u3089\u3093");
        this.pBtnP.setText("\u3057\u304d\u3085\u3046\u3072\u3093\u3092\u3046\u3051\u3068\u308b");
        this.pBtnQ.setTextSize(20);
        this.pBtnS.setTextSize(20);
        this.pBtnP.setTextSize(20);
        this.pBtnQ.setTextAlign(1, 1);
        this.pBtnS.setTextAlign(1, 1);
        this.pBtnP.setTextAlign(1, 1);

        // 位置の確定
        PointF posQ = MyCalc.addY(MyCalc.center(this.pBtnQ.R(), this.pMap.R()), -this.pBtnQ.H() * 1.25f);
        PointF posS = MyCalc.addY(MyCalc.center(this.pBtnQ.R(), this.pMap.R()), +this.pBtnS.H() * 0.00f);
        PointF posP = MyCalc.addY(MyCalc.center(this.pBtnP.R(), this.pMap.R()), +this.pBtnP.H() * 1.25f);

        // スタート位置
        PointF startQ = MyCalc.addX(posQ, -this.pMap.W() / 4.0f);
        PointF startS = MyCalc.addX(posS, -this.pMap.W() / 4.0f);
        PointF startP = MyCalc.addX(posP, -this.pMap.W() / 4.0f);
        this.pBtnQ.P(startQ);
        this.pBtnS.P(startS);
        this.pBtnP.P(startP);
        this.pBtnQ.setMotion(new DrawableMoveMotion(startQ, posQ));
        this.pBtnS.setMotion(new DrawableMoveMotion(startS, posS));
        this.pBtnP.setMotion(new DrawableMoveMotion(startP, posP));

        this.addDrawable(this.pBtnQ);
        this.addDrawable(this.pBtnS);
        this.addDrawable(this.pBtnP);

        // アップデートあり
        if (this.gOnline != null && this.gOnline.getVer() > this.gVersion) {
            this.pBtnVersionUp = TextUtil.generate(SignalImage.BTN_VER, this.ctr.System());
            PointF versionUpPos = MyCalc.centerBottom(this.pBtnVersionUp.R(), this.pMap.R());
            // The button is centred against the bottom of the map, then raised by its own height
            // plus 8 px.
            this.pBtnVersionUp.P(MyCalc.addY(versionUpPos, -this.pBtnVersionUp.H() - 8));

            this.pBtnVersionUp.setText("\u3042\u305f\u3089\u3057\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u306e\u30a2\u30d7\u30ea\u304c\u3042\u308a\u307e\u3059");
            this.pBtnVersionUp.setTextSize(16);
            this.pBtnVersionUp.setTextColor(Color.WHITE);
            this.pBtnVersionUp.setTextAlign(1, 1);

            this.addDrawable(this.pBtnVersionUp);
        }
    }

    /**
     * 更新：AP
     */
    private void updateAp()
    {
        // ゲームステータス
        if (this.gStatus == null) {
            // AP is refreshed every frame through gStatus, which also updates the AP shown in
            // pStatus.
            return;
        }

        this.gStatus.updateAp(this.pStatus, this.ctr.System(), this.ctr.Context());
    }

    /**
     * 描写
     *
     * @param canvas キャンバス
     * @Override
     */
    @Override
    public void draw(Canvas canvas)
    {
        // The overlay is drawn after the base scene, so it appears on top of it.
        super.draw(canvas);
        super.drawOverlay(canvas);
    }

    /**
     * プレゼント
     */
    private void onPresent()
    {
        // Presents are stored as a count plus per-index keys: for a presentNum of 2 the reads use
        // "0value", "0num", "0key", "1value", "1num" and "1key"; a count of 0 yields an empty
        // list.
        List<GameReward> rewards = new ArrayList<GameReward>();
        int presentNum = GameSharedPreferences.loadValue(
                GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM,
                this.ctr.Context());
        for (int i = 0; i < presentNum; i++) {
            int value = GameSharedPreferences.loadValue(
                    GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                    i + "value",
                    this.ctr.Context());
            int num = GameSharedPreferences.loadValue(
                    GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                    i + "num",
                    this.ctr.Context());
            int key = GameSharedPreferences.loadValue(
                    GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                    i + "key",
                    this.ctr.Context());
            GameReward present = new GameReward(value, num, key);
            // Only rewards that isActive accepts for the current status are kept and later
            // granted.
            if (present.isActive(this.gStatus)) {
                rewards.add(present);
            }
        }

        for (GameReward reward : rewards) {
            final SignalMaterial material = SignalMaterial.findByID(reward.getValue());
            final int materialNum = reward.getNum();
            // The material and amount are captured as finals for the callback, which adds the
            // amount to the stored material count and then refreshes the stone display.
            reward.execActivate(this.gStatus, new GameRewardInterface() {

                @Override
                public void onExec()
                {
                    int num = SceneOnline.this.gStatus.getMaterial(material) + materialNum;
                    SceneOnline.this.gStatus.setMaterial(material, num);
                    SceneOnline.this.pStatus.setStone(SceneOnline.this.gStatus.getMaterial(SignalMaterial.ST_STONE));
                }

            });
        }

        // The level-up sound plays only when at least one reward was kept, but the message below
        // is shown even when the list is empty.
        if (rewards.size() > 0) {
            this.ctr.playSound(SignalAudioSound.SE_LEVELUP);
        }

        this.showMsg(
                MsgUtil.generatePresentGet(rewards, this.ctr.Window().R(), this.ctr.System()),
                new DrawableMessageListener() {

                    @Override
                    public void onTap()
                    {
                    }

                    @Override
                    public void onTapToMsgEnd()
                    {
                        // The message closes only through onTapToMsgEnd; a plain tap does nothing.
                        SceneOnline.this.hideMsg();
                    }

                });
    }

    /**
     * セレクタ表示
     */
    private void showStoneSelector()
    {
        // The selector has three entries, and each listener hides the selector first; the first
        // two then open the stone list or the stone bonus list, and the last one only closes it.
        DrawableSelector selector = new DrawableSelector(this.pMap.R(), this.ctr.System());
        selector.addValue("\u30eb\u30ca\u30b9\u30c8\u30fc\u30f3", new DrawableSelectorListener() {

            @Override
            public void onTap()
            {
                SceneOnline.this.hideSelector();
                SceneOnline.this.pListStone.showList(SceneOnline.this.gStatus, SceneOnline.this.pStatus);
            }

        });
        selector.addValue("\u30eb\u30ca\u30dc\u30fc\u30ca\u30b9", new DrawableSelectorListener() {

            @Override
            public void onTap()
            {
                SceneOnline.this.hideSelector();
                // A new GameStoneBonus is built each time this entry is chosen, and it is passed
                // along with the shared icon and both status objects.
                SceneOnline.this.pListStoneBonus.showList(
                        SceneOnline.this.gIcon,
                        SceneOnline.this.gStatus,
                        SceneOnline.this.pStatus,
                        new GameStoneBonus());
            }

        });
        selector.addValue("\u3068\u3058\u308b", new DrawableSelectorListener() {

            @Override
            public void onTap()
            {
                SceneOnline.this.hideSelector();
            }

        });
        this.showSelector(selector);
    }

}
