/*
 * Runs one dungeon quest as a scene. The constructor builds the quest state, team SP gauge,
 * background, status bar and command panel, then starts turn 1. Taps are routed in a fixed
 * priority order to overlays, the game controller, the team SP buttons and the command panel; a
 * command tap hands off to the inner ActionController, whose update-driven state machine steps
 * through character actions, then enemy actions, then doGameActionDone. doGameActionDone then
 * either plays the background scroll chain that advances the turn (or clears the quest on the last
 * turn), checks for game over, or returns control to the player. Clear, game over and interrupt
 * all save character data and switch to the online or main scene, sharing the turn counter, drop
 * totals and tap lock with the nested listeners.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableCommand;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameCommand;
import jp.co.lanrotra.gamedungeonquest4.game.GameController;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.game.GameTeamSp;
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneGameListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneGame
    extends SceneBase
    implements SceneGameListener {

    /**
     * Created for each scene, stored in the system data cache under "GAME_ICON_KEY" by the
     * constructor so code reading that key sees this scene's instance, and passed to the
     * GameController.
     */
    private GameIcon gIcon = null;

    /** ゲームクエスト */
    private GameQuest gQuest = null;

    /** ゲーム状態 */
    private GameStatus gStatus = null;

    /** 石ボーナス */
    private int gStoneBonus = 0;

    /** チームＳＰ */
    private GameTeamSp gTeamSp = null;
    
    /** ゲーム制御インスタンス */
    private GameController gCtr = null;

    /** アクション制御インスタンス */
    private ActionController aCtr = null;

    /** 背景 */
    private Drawable pBg = null;

    /** ステータス表示パーツ */
    private DrawableStatus pStatus = null;

    /** コマンド表示パーツ */
    private DrawableCommand pCommand = null;
    
    /** 現在のターン */
    private int turn = 0;
    
    /** ゲームドロップ */
    private Map<SignalMaterial,Integer> dropMaterials = null;
    
    /** タップ無効 */
    private boolean disableTap = false;

    /** コンストラクタ */
    public SceneGame(
            final SurfaceViewController ctr,
            final SceneMgrController mgr,
            final GameQuest gQuest) {
        // The steps run in dependency order: gStatus must exist before the team SP reads its
        // equipped material and before the controller is built, gCtr before ActionController wraps
        // it, and pStatus before doGameStart, whose first turn writes to the status display and
        // spawns enemies.
        super(ctr, mgr);

        // ゲームアイコンを生成
        gIcon = new GameIcon();

        // ゲームアイコンをセット
        ctr.System().data().setCache("GAME_ICON_KEY", gIcon);

        // ゲームクエスト
        this.gQuest = gQuest;

        // ゲームステータス
        gStatus = new GameStatus(ctr.System(), ctr.Context());
        
        // 石ボーナスを取得
        gStoneBonus = GameStoneBonus.getActiveValue(ctr.Context());

        // ＴＳＰ
        gTeamSp = new GameTeamSp(
            gStatus.getMysetTeamSpMaterialData(),
            new RectF(10, 520, 470, 540),
            ctr.System()
        );
        
        // ゲームコントローラ
        gCtr = new GameController(ctr.System(), gIcon, gStatus, this);

        // アクションコントーラ
        aCtr = new ActionController(gCtr);

        // 背景を生成・セット
        pBg = new Drawable(gQuest.getInfo().BackgroundImage, this.ctr.System());
        // doGameActionDone later derives its scroll positions from this position and the image
        // width, so moving the background here moves the whole scroll path.
        pBg.P(new PointF(0, 140));
        addDrawable(pBg);
        
        // ステータスを生成・セット
        pStatus = new DrawableStatus(this.ctr.Window().R(), this.ctr.System());
        // Shows the stone count read from saved status; doGameOver refreshes it when a stone is
        // spent to continue.
        pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
        // The bonus label is built only when the active bonus is positive; for zero or a negative
        // value null is passed instead of a string.
        pStatus.setStoneBonus(
            gStoneBonus > 0 ? String.format("\u307b\u3046\u3057\u3085\u3046%d\u3070\u3044 ", gStoneBonus) : null,
            this.ctr.System(),
            this.ctr.Context()
        );
        // Added as an overlay rather than a drawable, so draw paints it through drawOverlay after
        // the team SP and the controller.
        addOverlay(pStatus);
        
        // コマンドを生成・セット
        pCommand =
            new DrawableCommand(
                    SignalImage.COMMAND, this.ctr.System());
        // Centres the panel at the bottom of the window and then raises it by 54; tapToCommand
        // hit-tests against this position.
        pCommand.P(
            MyCalc.addY(
                MyCalc.centerBottom(
                    pCommand.R(), this.ctr.Window().R()),
                -54.0F));
        pCommand.initCommand(this.ctr.System());
        addDrawable(pCommand);
        
        // ゲーム開始
        doGameStart();
    }
    
    /**
     * Releases the base scene first, then the game controller, skipping the controller if it was
     * never assigned.
     */
    public void clear() {
        super.clear();
        if (null != gCtr) {
            gCtr.clear();
        }
    }

    /**
     * Always returns true, so the back key is consumed in every case; while a selector or message
     * is open it does nothing, otherwise it opens the quit dialog from doGameInterrupt.
     */
    public boolean back() {
        // セレクタが表示されていたら何もしない
        if (isShowSelector()) {
            return true;
        }
        // メッセージが表示されていたら何もしない
        else if (isShowMsg()) {
            return true;
        }

        // ゲームを中断するか否かの処理
        doGameInterrupt();
        return true;
    }
    
    /**
     * Handlers are tried in a fixed priority and the first that claims the tap wins: overlays, the
     * tap lock, a running action, hiding enemy info, form change, skill, showing enemy info, team
     * SP, then commands. The order matters; for example, a tap on an enemy while its info is shown
     * only hides the info.
     */
    public boolean tap(final PointF point) {
        // ダイアログ等の上位レイヤのタップ判定処理
        if (super.tap(point)) {
            return true;
        }
        // 無効ならもう何もしない
        if (disableTap) {
            // The lock swallows the tap by returning true, so nothing below sees it while a skill
            // and its turn handling are running.
            return true;
        }

        // アクションコントローラベースの判定

        // アクション実行中の処理
        if (null != aCtr && aCtr.isInAction()) {
            // While the ActionController is working through a command, every tap is consumed,
            // which stops a second command from starting during the same turn.
            return true;
        }
        
        // ゲームコントローラベースの判定

        // 敵基本情報表示中の処理
        if (null != gCtr && gCtr.tapToHideEnemyInfo()) {
            // Hiding enemy info comes before every other gesture, so the first tap after the info
            // appears only closes it.
            return true;
        }
        
        // アクション実行以外の判定

        // 形態タップの変更処理
        if (null != gCtr && gCtr.tapToChangeForm(point)) {
            return true;
        }
        
        // スキルタップの実行処理
        if (tapToSpExecute(point)) {
            return true;
        }
        
        // 敵タップ時の情報表示
        if (null != gCtr && gCtr.tapToShowEnemyInfo(point)) {
            // Enemy info is shown only when neither a form change nor a skill claimed the point.
            return true;
        }

        // TSP（TeamSP）タップ時の処理
        if (tapToTeamSp(point)) {
            return true;
        }
        
        // コマンドタップ時の処理
        if (tapToCommand(point)) {
            return true;
        }
        
        // Reached when no handler claimed the tap, including a command-panel hit that resolved to
        // no command.
        return false;
    }
    
    /**
     * @brief スキルタップの実行処理
     * @param point 画面座標
     * @return 実行可否
     */
    private boolean tapToSpExecute(final PointF point) {
        // The controller reports whether a skill started at the point, and only then is the tap
        // lock set. The innermost callback releases it after doGameActionDone finishes its turn
        // handling. On the game-over path that callback is never run, and the continue option in
        // doGameOver clears the lock instead, while clearing or quitting leaves the scene.
        if (gCtr.tapToSpExecute(
            point,
            new DrawableListener() {
                // モーション終了時の処理
                public void onMotionEnd() {
                    doGameActionDone(new DrawableListener() {
                        public void onMotionEnd() {
                            disableTap = false;
                        }
                    });
                }
            }
        )) {
            // Set after the call returns, so the lock covers the whole skill motion and the turn
            // handling that follows it.
            disableTap = true;
            return true;
        }
        
        return false;
    }

    /**
     * @brief TSP（TeamSP）タップ時の処理
     * @param point 画面座標
     * @return 実行可否
     */
    private boolean tapToTeamSp(final PointF point) {
        // TSPがnullまたは無効状態なら何もしない
        if (null == gTeamSp || !gTeamSp.isEnable()) {
            // Returning false when the gauge is missing or disabled lets the same tap still reach
            // the command panel.
            return false;
        }
        
        // タップボタンを取得
        DrawableText dt = gTeamSp.tapOnButton(point);
        // タップしていなければ何もしない
        if (null == dt) {
            return false;
        }
        
        // タップ処理
        tapOnDrawable(dt, SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                // チャージMAXでかつ未アクティブ時
                if (gTeamSp.isSpFull() && !gTeamSp.isActivated()) {
                    // 音再生
                    ctr.playMusic(SignalAudioMusic.MUSIC_M_TEAMSP.Name());
                    ctr.Audio().playSound(SignalAudioSound.SE_E_SP);
                    // アニメーション
                    gCtr.showAnimation(
                        gTeamSp.getAnimationPos(),
                        SignalEffectModel.E_SP
                    );
                    // アクティベート
                    gTeamSp.activate();
                    // コマンドにアクティブを設定
                    pCommand.activeTeamSp(gTeamSp.getData(), ctr.System());
                }
            }
        });

        // ここまできたら正常に処理
        return true;
    }
    
    /**
     * @brief コマンドタップ時の処理
     * @param point 画面座標
     * @return 実行可否
     */
    private boolean tapToCommand(final PointF point) {
        // NULLチェック＆コマンドとの当たりチェック
        if (null == pCommand || !pCommand.collision(point)) {
            // Collision is checked first, so tapCommand is only asked about points inside the
            // panel.
            return false;
        }

        // 実行されるコマンドを取得
        GameCommand command = pCommand.tapCommand(point);
        if (command == null) {
            // A panel hit that maps to no command returns false, so tap reports the tap as
            // unhandled.
            return false;
        }
    
        // 実行音
        ctr.Audio().playSound(SignalAudioSound.SE_COMMAND);
        
        // アクション実行開始
        aCtr.startAction(command);
        
        // 正常実行
        return true;
    }

    /**
     * The action controller is stepped before the game controller and the gauge, so a command
     * started by a tap is first acted on in the next update.
     */
    public void update() {
        // （シーン共通の）デフォルト更新処理
        super.update();

        // アクションコントローラ更新
        if (null != aCtr){
            aCtr.update();
        }
        
        // ゲームコントローラ更新
        if (null != gCtr) {
            gCtr.update();
        }
        
        // チームＳＰ
        if (null != gTeamSp) {
            gTeamSp.update();
        }
    }

    /**
     * Layer order: the base drawables (background and command panel), then the team SP gauge, then
     * the controller's drawing, then the overlays such as the status bar and dialogs, which
     * therefore appear on top of everything else.
     */
    public void draw(Canvas canvas) {
        // （シーン共通の）デフォルト描画
        super.draw(canvas);

        // ＴＳＰ描画
        if (null != gTeamSp) {
            gTeamSp.draw(canvas);
        }
        
        // ゲームコントローラ描画処理
        if (null != gCtr) {
            gCtr.draw(canvas);
        }

        // ダイアログ等の上位レイヤ描画処理
        super.drawOverlay(canvas);
    }
    
    
    /********************************************************************************
     * 
     * リスナー関係
     *  
     */

    
    /**
     * @see jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneGameListener#getQuest()
     */
    public GameQuest getQuest() {
        return gQuest;
    }
    
    /**
     * @see jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneGameListener#setDropMaterials(java.util.Map)
     */
    public void setDropMaterials(final Map<SignalMaterial,Integer> materials) {
        // Created lazily, so dropMaterials stays null when no drops or reward were ever reported,
        // and doGameClear then skips its drop loop.
        if (null == dropMaterials) {
            dropMaterials = new HashMap<SignalMaterial, Integer>();
        }
        
        // Counts are summed per material across calls; for example, an existing {A:2} merged with
        // {A:3, B:1} gives {A:5, B:1}. The incoming map is only read.
        for (SignalMaterial material : materials.keySet()) {
            if (dropMaterials.containsKey(material)) {
                dropMaterials.put(
                    material, dropMaterials.get(material) +
                    materials.get(material));
            } else {
                dropMaterials.put(
                    material,
                    materials.get(material));
            }
        }
    }

    
    /********************************************************************************
     * 
     * ゲーム処理
     *  
     */
   
    /**
     * @brief ゲーム開始処理
     */
    private void doGameStart() {
        // Turns are numbered from 1.
        doGameTurn(1);
    }
    
    /**
     * @brief ゲームターン処理（次のターン＋１）
     */
    private void doGameTurn() {
        // Called after each finished turn's scroll chain; the clear check in doGameActionDone runs
        // first, so the counter does not go past EnemyTurn.
        doGameTurn(turn + 1);
    }

    /**
     * @brief ゲームターン処理
     * @param turn ターン
     */
    private void doGameTurn(final int turn) {
        // The field is updated before the display and the boss check read it, since the parameter
        // shadows it. Music changes only on the boss turn (turn equals EnemyTurn and a boss is
        // set) or on turn 1, so a one-turn quest with a boss gets only the boss music. Every
        // branch spawns enemies with the same arguments.
        this.turn = turn;

        // ゲームステータスをセット
        pStatus.setText(gQuest.getInfo().Name);
        // Shows progress as current/last; for example, turn 3 of a 5-turn quest reads "3/5".
        pStatus.setTextSub(
            this.turn + "/" +
            gQuest.getInfo().EnemyTurn);

        // ボスターンの場合
        if (gQuest.getInfo().EnemyTurn == this.turn && null != gQuest.getInfo().Boss) {
            // BGM再生
            ctr.playMusic(gQuest.getInfo().BgmBoss.Name());
            
            // 敵生成
            gCtr.popEnemy(gQuest, this.turn, gStoneBonus);
        }
        // １ターン目（ボスターンでは無い場合）の場合
        else if (1 == this.turn) {
            // BGM再生
            ctr.playMusic(gQuest.getInfo().BgmQuest.Name());
            
            // 敵生成
            gCtr.popEnemy(gQuest, this.turn, gStoneBonus);
        }
        // それ以外のターン（ボスターンではない場合）の場合
        else {
            // 敵生成
            gCtr.popEnemy(gQuest, this.turn, gStoneBonus);
        }
    }
    
    /**
     * @brief ゲームクリア処理
     */
    private void doGameClear() {
        // セレクタが表示されていたら隠す
        hideSelector();
        
        // ゲーム終了時のレベルアップ処理
        Map<String,String> TypeLvUp = gCtr.executeTypeLvUp(gQuest);
        
        // キャラデータを保存
        gCtr.saveCharaData();
        
        // ボスがいる場合はクリアBGMを再生
        if (null != gQuest.getInfo().Boss) {
            // Clear music is played only for quests that have a boss.
            ctr.playMusic(SignalAudioMusic.MUSIC_M_GAMECLEAR.Name());
        }

        // 最新クエストでクリアしたなら
        if (gQuest.getLatest()) {
            // オンラインクエスト
            if (gQuest.getOnlineNo() > 0) {
                // 素材取得
                SignalMaterial material =
                    SignalMaterial.findByID(gQuest.getOnlineNo());
                // クエストレベルをセット
                if (null != material) {
                    // For online quests, the material found from the online number stores the
                    // quest level; an unknown number leaves status unchanged.
                    gStatus.setMaterial(material, gQuest.getLevel());
                }
            }
            // ルナメタルの場合
            else if (gQuest.isLunaMetal()) {
                // ルナメタル処理
                gQuest.getLunaMetal().saveClear(gStatus);
            }
            // チキンの場合
            else if (gQuest.isChikin()) {
                // チキン処理
                gQuest.getChikin().saveStrong(gStatus);
                // ストーリー進行判定
                gStatus.setMaterial(
                    SignalMaterial.ST_STORY,
                    gQuest.getInfo().NextStory
                );
            }
            // それ以外（通常）
            else {
                // まずクエストマテリアルをセット
                gStatus.setMaterial(
                    gQuest.getMaterial(),
                    gStatus.getMaterial(gQuest.getMaterial())+1
                );
                // ストーリー進行判定
                gStatus.setMaterial(
                    SignalMaterial.ST_STORY,
                    gQuest.getInfo().NextStory
                );
            }
            
            // 初回報酬
            if (null != gQuest.getInfo().Reward) {
                // The first-time reward is merged into dropMaterials through setDropMaterials
                // before the drop loop below, so it is saved with the drops and listed in the
                // clear message; for example, a reward of 3 on top of 2 dropped gives 5.
                Map<SignalMaterial,Integer> rewards =
                    new HashMap<SignalMaterial, Integer>();
                rewards.put(
                    gQuest.getInfo().Reward,
                    gQuest.getInfo().RewardNum);
                setDropMaterials(rewards);
            }
        }
        
        // ドロップセット処理
        if (null != dropMaterials) {
            // Adds each accumulated count to the saved amount of that material.
            for (SignalMaterial material : dropMaterials.keySet()) {
                gStatus.setMaterial(
                    material,
                    gStatus.getMaterial(material) +
                    dropMaterials.get(material)
                );
            }
        }
        
        // 無いＴＳＰでかつレベルを満たしていたら取得する（新規ＴＳＰ取得処理）
        SignalMaterial TeamSp = null;
        // Scans team SP kinds in declaration order and grants at most one: the first not yet owned
        // (count 0) whose level check passes for the team's level of its type is set to 1, and the
        // loop stops. TeamSp stays null when none qualifies and is passed to the clear message
        // either way.
        for (SignalTeamSp t : SignalTeamSp.values()) {
            // すでにあれば、あるいはレベルを満たしていなければ飛び越す
            if (gStatus.getMaterial(t.Material()) > 0 ||
                !t.isGettable(gCtr.getTeamTypeLv(t.Type()))) {
                continue;
            }
            // 取得
            TeamSp = t.Material();
            gStatus.setMaterial(TeamSp, 1);
            break;
        }
         
        // クエストのＴＳＰレベルが所持ＴＳＰより上ならレベルを更新
        GameDataMaterial TeamSpLvUp = null;
        // Only an enabled gauge can level up, and the level is only raised. For example, current 2
        // with quest level 4 sets 4, while quest level 2 leaves it unchanged and TeamSpLvUp null.
        if (null != gTeamSp && gTeamSp.isEnable()) {
            // クエストＴＳＰレベルをGET
            int lv = GameUtil.getTeamSpUpLvOf(gQuest);
            // クエストのレベルが自身より上だったら処理
            if (lv > gTeamSp.getData().getCt()) {
                // 自身のレベルを更新
                TeamSpLvUp = gTeamSp.getData();
                // The new level is set on the gauge's data object and then written to status under
                // that data's signal.
                TeamSpLvUp.setCt(lv);
                // ステータスに保存
                gStatus.setMaterial(
                    TeamSpLvUp.getSignal(), TeamSpLvUp.getCt());
            }
        }
        
        // メッセージ表示
        showMsg(
            MsgUtil.generateGameClear(
                gQuest,
                dropMaterials,
                TypeLvUp,
                TeamSp,
                TeamSpLvUp,
                ctr.Window().R(),
                ctr.System()
            ),
            new DrawableMessageListener() {
                // メッセージタップ時の処理
                public void onTapToMsgEnd() {
                    // Once the message is dismissed, online quests return to the online scene and
                    // all others to the main scene.
                    hideMsg();
                    if (gQuest.isOnline()) {
                        mgr.setScene(new SceneOnline(ctr, mgr));
                    } else {
                        mgr.setScene(new SceneMain(ctr, mgr));
                    }
                }
                // 通常のタップ時の処理
                public void onTap() {
                }
            }
        );
    }
    
    /**
     * @brief ゲームオーバー処理
     */
    private void doGameOver() {
        // セレクタがあれば隠す
        hideSelector();
        
        // 石の数を取得
        final int StoneNum = gStatus.getMaterial(SignalMaterial.ST_STONE);
        
        // 石無ければ処理即終了
        if (StoneNum <= 0) {
            // With no stones the continue option is skipped, and the game-over message is shown
            // directly.
            doGameOverDone(true);
            return;
        }
        
        // セレクタ生成
        DrawableSelector dialog =
            new DrawableSelector(this.ctr.Window().R(), this.ctr.System());
        // 選択肢を追加
        dialog.addValue(
            SignalMaterial.ST_STONE.Name() + "\u3092\u3064\u304b\u3046\u3000\u306e\u3053\u308a" + StoneNum + "\u3053",
            new DrawableSelectorListener() {
                
                // Continuing spends one stone from the captured count (for example 3 becomes 2),
                // refreshes the display and command panel, and recovers characters. It also resets
                // the action controller and the tap lock, because the action-done callback that
                // would normally release them is not run on the game-over path.
                public void onTap() {
                    // セレクタ隠す
                    hideSelector();
                    // 石分のマテリアル消費
                    gStatus.setMaterial(SignalMaterial.ST_STONE, StoneNum - 1);
                    // ステータス新規セット
                    pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
                    // コマンドの開き直し
                    pCommand.reposCommand(ctr.System());
                    // きず回復処理
                    gCtr.recoverCharas();
                    // アクションコントローラリセット
                    aCtr.resetAction();
                    // タップ解除
                    disableTap = false;
                }
            
            }
        );
        // Declining leads to the same game-over message as having no stones.
        dialog.addValue(
            "\u3064\u304b\u308f\u306a\u3044",
            new DrawableSelectorListener() {
                // タップ時の処理
                public void onTap() {
                    // セレクタ隠す
                    hideSelector();
                    // ゲームオーバーの処理へ
                    doGameOverDone(true);
                }
            }
        );
        
        // セレクタ
        showSelector(dialog);
    }
    
    /**
     * @brief ゲーム中断処理
     */
    private void doGameInterrupt() {
        // 音再生
        ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);
        // セレクタ生成
        DrawableSelector dialog =
            new DrawableSelector(this.ctr.Window().R(), this.ctr.System());
        // 選択肢を追加
        dialog.addValue(
            "\u3066\u3063\u305f\u3044\u3059\u308b", new DrawableSelectorListener() {
                // タップ時の処理
                public void onTap() {
                    // セレクタ隠す
                    hideSelector();
                    // ゲームオーバーの処理へ
                    doGameOverDone(false);
                }
            }
        );
        // This option only closes the dialog; the first option leaves at once through
        // doGameOverDone(false), with no message.
        dialog.addValue(
            "\u3066\u3063\u305f\u3044\u3057\u306a\u3044", new DrawableSelectorListener() {
                // タップ時の処理
                public void onTap() {
                    // セレクタ隠す
                    hideSelector();
                }
            }
        );
        // セレクタ
        showSelector(dialog);
    }
    
    /**
     * @brief ゲームオーバー終了処理
     */
    private void doGameOverDone(final boolean showMessage) {
        // キャラデータを保存
        gCtr.saveCharaData();
        
        // 問答無用でシーンを戻す
        if (!showMessage){
            // オンラインクエストの場合はオンラインクエストに
            if (gQuest.isOnline()) {
                // Character data is saved on every path before leaving. Without a message the
                // scene switches immediately, to the online scene for online quests.
                mgr.setScene(new SceneOnline(ctr, mgr));
            }
            // それ以外の場合はクエストに
            else {
                mgr.setScene(new SceneMain(ctr, mgr));
            }
        }
        // メッセージを表示して
        else {
            // ルナメタルの場合ストーリー進行だけ処理
            if (gQuest.isLunaMetal()) {
                // Luna metal quests advance the story even on a lost game; other quests leave
                // story progress unchanged here.
                gStatus.setMaterial(
                    SignalMaterial.ST_STORY,
                    gQuest.getInfo().NextStory
                );
            }
            
            // メッセージ表示
            showMsg(
                MsgUtil.generateGameOver(ctr.Window().R(), ctr.System()),
                new DrawableMessageListener() {
                    // メッセージタップ時の処理
                    public void onTapToMsgEnd() {
                        hideMsg();
                        if (gQuest.isOnline()) {
                            mgr.setScene(new SceneOnline(ctr, mgr));
                        } else {
                            mgr.setScene(new SceneMain(ctr, mgr));
                        }
                    }
                    // 通常のタップ時の処理
                    public void onTap() {
                    }
                }
            );
        }
    }
    
    /**
     * @brief ゲームアクション実行後の処理
     */
    private void doGameActionDone(final DrawableListener Listener) {
        // ターン終了処理
        if (gCtr.isNextTurn()) {
            // 移動位置
            final PointF ZP = new PointF(0,                      0);
            // CP copies the background's current position, and RP and LP lie one image width to
            // its right and left; for example, at (0,140) with width 480 they are (480,140) and
            // (-480,140). ZP is a zero offset used for the pauses.
            final PointF CP = new PointF(pBg.P().x,              pBg.P().y);
            final PointF RP = new PointF(pBg.P().x + pBg.W(),    pBg.P().y);
            final PointF LP = new PointF(pBg.P().x - pBg.W(),    pBg.P().y);
            // 初期位置に戻して
            pBg.P(CP);
            // 止まった状態で
            pBg.setMotion(new DrawableConstantMoveMotion(ZP, 40));
            
            // 左横スクロール
            pBg.setListener(new DrawableListener() {
                // Runs after the first pause. On the last turn or beyond, the quest is cleared and
                // the passed listener is never run. Otherwise the character turn starts and the
                // background slides from CP to RP.
                public void onMotionEnd() {
                    // ターン終了
                    if (gQuest.getInfo().EnemyTurn <= turn) {
                        // ゲームクリア処理
                        doGameClear();
                    }
                    // 続行
                    else {
                    
                        // キャラターン開始処理
                        gCtr.turnStartChara();
        
    
                        // 背景位置をリセットして、
                        pBg.P(CP);
                        // スクロールを開始
                        pBg.setMotion(new DrawableMoveMotion(CP, RP));
                        
                        // 右横スクロール
                        pBg.setListener(new DrawableListener() {
                            // Holds at RP before the return slide.
                            public void onMotionEnd() {
                                // 背景位置をリセットして、
                                pBg.P(RP);
                                // 待機モーションをセット
                                pBg.setMotion(new DrawableConstantMoveMotion(ZP, 20));
                                
                                // 中央戻し
                                pBg.setListener(new DrawableListener() {
                                    // Jumping to LP and sliding back to CP makes the image
                                    // re-enter from the opposite side and end where it started, so
                                    // the next turn's chain starts from the same CP.
                                    public void onMotionEnd() {
                                        // 背景位置をセットして中央へ移動
                                        pBg.P(LP);
                                        pBg.setMotion(new DrawableMoveMotion(LP, CP));
                                        // ゲームターン処理
                                        pBg.setListener(new DrawableListener() {
                                            // Ends the character turn, then runs the caller's
                                            // listener before the next turn starts, so the
                                            // caller's reset (command panel, ActionController, tap
                                            // lock) happens before the next turn's enemies are
                                            // spawned.
                                            public void onMotionEnd() {
                                                // キャラターン終了処理
                                                gCtr.turnEndChara();
                                                // モーション終了時コールバックを呼んでから次のターンへ
                                                Listener.onMotionEnd();
                                                doGameTurn();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
        // ターン続行
        else {
            // ゲームオーバー判定処理
            if (gCtr.isGameOver()) {
                // On game over the listener is not run; doGameOver's continue option performs the
                // equivalent reset itself.
                doGameOver();
            }
            // とにかくモーション終了で
            else {
                // The turn continues, so the caller's listener runs immediately.
                Listener.onMotionEnd();
            }
        }
    }

    /**
     * アクションコントローラー
     */
    private class ActionController {
    	/**
    	 * Steps one command through phases in update: actionIndex 0 runs characters one by one, 1
    	 * runs enemies, and 2 hands off to doGameActionDone once. inMotion blocks stepping while a
    	 * motion plays, and inAction keeps the scene's taps blocked from startAction until
    	 * resetAction. Uses of GameController below refer to this field.
    	 */
    	private final GameController GameController;
        public ActionController(final GameController gCtr) {
        	GameController = gCtr;
            // Instance field initializers have already run by now, so this only repeats the same
            // starting values.
            resetAction();
        }
        
        /** アクション実行中か否か（他の処理をすべきではないような場合） */
        private boolean inAction = false;
        /** アクション動作中か否か（ひとつの演出が終わるまで待機させるとき・まとめて演出では無いとき） */
        private boolean inMotion = false;
        /** アクションするコマンド */
        private GameCommand actionCommand = null;
        /** インデックス */
        // 0:キャラ攻撃　1:敵攻撃　2:終了
        private int actionIndex = 0;
        /** キャラインデックス */
        private int charaIndex = 0;
        /** 敵インデックス */
        private int enemyIndex = 0;
        
        /** 対象本体をリセット */
        public void resetAction() {
            // Called from the phase-2 callback and from doGameOver's continue option; clearing
            // inAction lets command taps through again.
            inAction = false;
            inMotion = false;
            actionCommand = null;
            actionIndex = 0;
            charaIndex  = 0;
            enemyIndex  = 0;
        }
        
        /** アクション開始 */
        public void startAction(final GameCommand command) {
            // アクション開始処理
            GameController.actionStartActors();
            // 攻撃開始
            inAction = true;
            // actionStartActors is called before the flags are set, and the counters restart from
            // the first character and enemy.
            inMotion = false;
            actionCommand = command;
            actionIndex = 0;
            charaIndex  = 0;
            enemyIndex  = 0;
        }
        /** 現在アクション中か否かを返す */
        public boolean isInAction() {
            return inAction;
        }
        /** インデックスは実行しながら同時にインクリメント */
        public void update() {
            // 何も動いていなければ処理しない
            if (!isInAction()) {
                return;
            }
            
            // モーション中はなにもしない
            if (inMotion){
                return;
            }
            
            // 処理
            switch (actionIndex){
            // キャラ攻撃
            case 0:
                // inMotion is raised before the call, so a callback fired during the call clears
                // it rather than being overwritten afterwards. A false return means there is no
                // action at charaIndex and moves on to the enemy phase. A true return waits for
                // the callback to advance charaIndex; for example, if characters act for indexes 0
                // to 2, the call with index 3 ends the phase.
                inMotion = true;
                if (!GameController.actChara(
                        charaIndex,
                        actionCommand,
                        new DrawableListener() {
                            public void onMotionEnd() {
                                // アクションindexを進める
                                charaIndex++;
                                // モーションフラグを落とす
                                inMotion = false;
                            }
                        }
                   )
                ){
                    actionIndex++;
                    inMotion = false;
                }
                break;
    
            // 敵攻撃
            case 1:
                // Same pattern as the character phase, over enemyIndex and without a command.
                inMotion = true;
                if (!GameController.actEnemy(
                        enemyIndex,
                        new DrawableListener() {
                            public void onMotionEnd() {
                                // アクションindexを進める
                                enemyIndex++;
                                // モーションフラグを落とす
                                inMotion = false;
                            }
                        }
                   )
                ){
                    actionIndex++;
                    inMotion = false;
                }
                break;
    
            // 攻撃終了
            case 2:
                // 終了処理
                doGameActionDone(new DrawableListener(){
                    // Runs when doGameActionDone continues the game; it restores the command panel
                    // and resets, which clears inAction.
                    public void onMotionEnd() {
                        // ゲームコマンドを再配置
                        pCommand.reposCommand(ctr.System());
                        // アクションコントローラのリセット
                        resetAction();
                    }
                });
                // チームＳＰチャージ
                if (null != gTeamSp && gTeamSp.isEnable()) {
                    // The charge is applied right after doGameActionDone returns, which at a turn
                    // end is before its scroll chain finishes; the amount comes from the
                    // controller's per-action damage figure.
                    gTeamSp.spCharge(GameController.actionEndCharasGetOneActionDamagePer());
                }
                // index 進行
                actionIndex++;
                break;
            // Reached after phase 2 leaves actionIndex at 3; nothing happens until resetAction or
            // startAction sets it back to 0.
            default:break;
            }
        }
    }
}
