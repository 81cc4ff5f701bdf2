/*
 * Runs the main map screen of the game. The constructor applies the saved audio settings, reads
 * the app version code, builds the shared game data objects, loads the saved map and plays its
 * music. It then shows a title overlay, or goes straight to start() when the controller's data
 * already holds the title-skip value. start() does first-run setup, applies any pending story
 * step, then builds the status bar, menu, quest symbols, map buttons and lists, and starts an
 * online fetch. tap() routes touches in a fixed priority order, update() polls the online result
 * and AP every frame, and moving to another map saves its id and replaces this scene with a fresh
 * SceneMain.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListQuestNormal;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListQuestTrial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSymbol;
import jp.co.lanrotra.gamedungeonquest4.game.GameChikin;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameLunaMetal;
import jp.co.lanrotra.gamedungeonquest4.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMap;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableHorizontalLoop;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.game.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.game.contents.common.view.loadable.LoadableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * メインシーン.
 */
public class SceneMain extends SceneBase {

	/** Wiki用URL. */
	private static final String WIKI_URL = "http://gamewiki.example/";

	/** バージョン. */
	private int gVersion = 0;

	/** アイコンデータ. */
	private GameIcon gIcon = null;

	/** ステータスゲームデータ. */
	private GameStatus gStatus = null;
	/** オンラインゲームデータ. */
	private GameOnline gOnline = null;

	/** ルナメタルゲームデータ. */
	private GameLunaMetal gLunaMetal = null;
	/** ちきんデータ. */
	private GameChikin gChikin = null;

	/** マップデータ. */
	private SignalMap gMap = null;

	/** 試練データ. */
	private List<SignalMaterial> gTrials = null;

	/** 地形ドローアブル. */
	private Drawable pMap = null;
	/** タイトル関連ドローアブル. */
	private Drawable pTitle = null;
	/** タイトルボタンドローアブル. */
	private DrawableText pTitleButton = null;
	/** タイトルフォグドローアブル. */
	private DrawableHorizontalLoop pTitleFog = null;
	/** ステータス. */
	private DrawableStatus pStatus = null;
	/** メニュー. */
	private DrawableMenu pMenu = null;
	/** シンボル. */
	private DrawableSymbol pSymbol = null;
	/** 次マップ. */
	private DrawableText pNextMap = null;
	/** 前マップ. */
	private DrawableText pPrevMap = null;

	/** 通常クエストリスト. */
	private DrawableListQuestNormal pListQuestNormal = null;
	/** 試練クエストリスト. */
	private DrawableListQuestTrial pListQuestTrial = null;
	/** ルナストーンリスト. */
	private DrawableListStone pListStone = null;
	/** ルナボーナスリスト. */
	private DrawableListStoneBonus pListStoneBonus = null;

	/** オンラインバージョンアップドローアブル. */
	private DrawableText pOnlineVersionUp = null;

	/** オンライン読込み状態. */
	private int onlineOnLoaded = 0;

	/** データキー：タイトルスキップ. */
	private static final String DATA_KEY_TITLESKIP = "DATA_KEY_TITLESKIP";
	/** データ値：タイトルスキップ. */
	private static final String DATA_VAL_TITLESKIP = "DATA_VAL_TITLESKIP";

	/**
	 * コンストラクタ.
	 *
	 * @param controller SurfaceViewController
	 * @param sceneMgr SceneMgrController
	 */
	public SceneMain(final SurfaceViewController controller, final SceneMgrController sceneMgr) {
		// The base constructor must run first because every later step reaches the controller
		// through this.ctr.
		super(controller, sceneMgr);

		// ミュージック・サウンド
		if (GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, this.ctr.Context())) {
			// Saved audio preferences are applied before playMusic further down, so a player who
			// turned music off does not hear the map track start.
			this.ctr.setMusicOff(true);
		}
		if (GameSharedPreferences.loadFlag(FLAG.SOUND_OFF, this.ctr.Context())) {
			// The sound flag is applied in the same way so that effects played during setup
			// already respect it.
			this.ctr.setSoundOff(true);
		}

		// バージョン
		try {
			// Reads the installed package's versionCode. If the lookup throws
			// NameNotFoundException, the exception is only recorded and gVersion stays 0, so the
			// later online check will show the update button for any positive remote version.
			final PackageInfo pack = this.ctr.Context().getPackageManager().getPackageInfo(
					this.ctr.Context().getPackageName(), PackageManager.GET_ACTIVITIES);
			this.gVersion = pack.versionCode;
		} catch (NameNotFoundException e) {
			// The failure is pushed onto the system exception stack instead of being rethrown, so
			// scene construction always continues.
			this.ctr.System().exceptionStack().stack(e);
		}

		// ゲームデータの生成
		this.gIcon = new GameIcon();
		// The icon data is stored in the system data cache under a fixed key, so other code can
		// look it up by that key.
		this.ctr.System().data().setCache("GAME_ICON_KEY", this.gIcon);
		this.gStatus = new GameStatus(this.ctr.System(), this.ctr.Context());
		// The status object receives the version code, which is 0 when the package lookup failed.
		this.gStatus.setupVersion(this.gVersion);

		// Both event helpers are built on the same status object, so they read and write the same
		// saved materials as this scene.
		this.gLunaMetal = new GameLunaMetal(this.gStatus);
		this.gChikin = new GameChikin(this.gStatus);

		// マップ
		final int mapId = GameSharedPreferences.loadValue(VALUE.MAP_ID, this.ctr.Context());
		// The saved map id must resolve to a map, because the next lines call methods on the
		// result without a null check.
		this.gMap = SignalMap.findByID(mapId);
		// The music for the scene comes from the map, so each map change in tapToMoveMap switches
		// tracks through this line.
		this.ctr.playMusic(this.gMap.Music().Name());
		this.pMap = new Drawable(this.gMap.Model(), this.ctr.System());
		// The map drawable is centred in the window, and its rectangle is used later as the
		// reference for the title, fog, symbols and version button.
		this.pMap.P(this.ctr.Window().CPos(this.pMap.R()));
		// The map is added before any other drawable, so everything added afterwards is drawn on
		// top of it.
		this.addDrawable(this.pMap);

		// タイトルスキップ
		if (DATA_VAL_TITLESKIP.equals(this.ctr.Data().get(DATA_KEY_TITLESKIP))) {
			// Returning here leaves pTitle null, so tap() never routes a touch to tapToStart for
			// this instance.
			this.start();
			// Nothing below this point runs on the skip path, so no title, fog or button drawables
			// exist for this instance.
			return;
		}
		// The flag is set before the title is built, so any later SceneMain created through the
		// same controller skips the title.
		this.ctr.Data().set(DATA_KEY_TITLESKIP, DATA_VAL_TITLESKIP);

		// タイトルフォグ
		this.pTitleFog = new DrawableHorizontalLoop(SignalImage.MAP_FOG, this.ctr.System());
		// The fog is centred on the map rectangle and set to loop horizontally. Together with the
		// constant (1, 0) motion, this makes it drift sideways without running out.
		this.pTitleFog.P(MyCalc.center(this.pTitleFog.R(), this.pMap.R()));
		// The horizontal loop starts before the motion is attached, so the fog never drifts off
		// the edge without wrapping.
		this.pTitleFog.startHorizontalLoop();
		// The motion moves the fog by (1, 0) each step, which gives a steady sideways drift with
		// no vertical movement.
		this.pTitleFog.setMotion(new DrawableConstantMoveMotion(new PointF(1, 0)));
		this.addDrawable(this.pTitleFog);

		// タイトルパネル
		this.pTitle = new Drawable(SignalImage.MAP_TITLE, this.ctr.System());
		// The title panel is centred on the map and then lifted 36 units upward.
		this.pTitle.P(MyCalc.addY(MyCalc.center(this.pTitle.R(), this.pMap.R()), -36f));
		// The panel is added after the fog, so it is drawn above the fog.
		this.addDrawable(this.pTitle);

		// ボタン
		this.pTitleButton = TextUtil.generate(this.pTitle.R(), this.ctr.System());
		// The prompt text is sized from the title rectangle and placed 12 units below the title's
		// position, which keeps it inside the panel.
		this.pTitleButton.P(MyCalc.addY(this.pTitle.P(), 12f));
		this.pTitleButton.setText("がめんをタッチしてください");
		this.pTitleButton.setTextAlign(1, 2);
		this.pTitleButton.setTextSize(24);
		// The blink motion with 24 makes the touch prompt flash; the text is only decoration,
		// because tap() reacts to a touch anywhere while the title exists.
		this.pTitleButton.setMotion(new DrawableBlinkMotion(24));
		this.addDrawable(this.pTitleButton);
	}

	/**
	 * ゲームを開始.
	 */
	public void start() {
		// 初期セットアップ
		if (!GameSharedPreferences.loadFlag(FLAG.ST_INITIAL, this.ctr.Context())) {
			// 最初かどうか
			final int isInitial = this.gStatus.getMaterial(SignalMaterial.ST_INITIAL);
			// First-run setup runs only when the saved flag is unset and the status material
			// ST_INITIAL is still 0. It puts the player on MAP1, queues story step 1 for
			// startStory, and fills AP to its maximum with 0L passed as the second argument.
			if (isInitial == 0) {
				this.gStatus.setMaterial(SignalMaterial.ST_MAP, SignalMap.MAP1.Id());
				this.gStatus.setMaterial(SignalMaterial.ST_STORY, 1);
				this.gStatus.setAp(
						this.gStatus.getApMax(),
						0L,
						this.pStatus,
						this.ctr.System(),
						this.ctr.Context());
			}
		}
		// Both markers are set on every call, so the block above runs at most once per save.
		// startStory() runs next, before the symbols and map buttons are built, so the progress it
		// writes is already visible to them.
		this.gStatus.setMaterial(SignalMaterial.ST_INITIAL, 1);
		GameSharedPreferences.saveFlag(FLAG.ST_INITIAL, true, this.ctr.Context());

		// ストーリー
		this.startStory();

		// ステータス
		this.pStatus = new DrawableStatus(this.ctr.Window().R(), this.ctr.System());
		// The status bar shows the current map name, the stone count taken from status materials,
		// the stone bonus and the current AP against its maximum.
		this.pStatus.setText(this.gMap.Name());
		this.pStatus.setStone(this.gStatus.getMaterial(SignalMaterial.ST_STONE));
		this.pStatus.setStoneBonus(this.ctr.System(), this.ctr.Context());
		this.pStatus.setAP(this.gStatus.getAp(), this.gStatus.getApMax(), this.ctr.System());
		// The status is added as an overlay rather than a drawable, so draw() paints it last, on
		// top of the map, symbols and online button.
		this.addOverlay(this.pStatus);
		// メニュー
		this.pMenu = new DrawableMenu(this.ctr.Window().R());
		// All three menu entries are set up here, and tap() checks them in the order form, shop,
		// config.
		this.pMenu.setupForm(this.ctr.System());
		this.pMenu.setupShop(this.ctr.System());
		this.pMenu.setupConfig(this.ctr.System());
		this.addDrawable(this.pMenu);

		// シンボル
		this.pSymbol = new DrawableSymbol(this.pMap.R());
		// Each map id gets a fixed set of quest symbols at hard-coded map coordinates. In every
		// branch, the trial symbol and the gTrials list appear only while the map id is below
		// Q_TRIAL, which progressMap sets to the newest map reached. For example, with Q_TRIAL at
		// 3, map 2 passes 2 < 3, while map 3 fails 3 < 3. gTrials therefore stays null exactly
		// when there is no trial symbol to tap.
		if (this.gMap.Id() == SignalMap.MAP1.Id()) {
			// create() receives the status object, which symbol creation can read for each quest's
			// saved progress.
			this.pSymbol.create(SignalMaterial.Q_1_1, new PointF(90, 408), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_1_2, new PointF(314, 460), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_1_3, new PointF(202, 214), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				// The trial symbol and its list are created together, so a tap on the trial symbol
				// always finds gTrials filled with this map's three normal quests.
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(178, 512), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_1_1);
				this.gTrials.add(SignalMaterial.Q_1_2);
				this.gTrials.add(SignalMaterial.Q_1_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP2.Id()) {
			this.pSymbol.create(SignalMaterial.Q_2_1, new PointF(88, 268), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_2_2, new PointF(320, 250), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_2_3, new PointF(300, 450), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(155, 415), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_2_1);
				this.gTrials.add(SignalMaterial.Q_2_2);
				this.gTrials.add(SignalMaterial.Q_2_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP3.Id()) {
			// Smith and alchemy symbols are made through separate methods that take no status
			// object, and tapToSymbol sends them to their own scenes.
			this.pSymbol.createSmith(SignalMaterial.Q_SMITH, new PointF(348, 426), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_3_1, new PointF(130, 270), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_3_2, new PointF(120, 470), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_3_3, new PointF(340, 330), this.gStatus, this.ctr.System());
			// Extra quests are created alongside the normal ones, and startStory marks them as
			// progressed on the steps that move the story to the next map.
			this.pSymbol.create(SignalMaterial.Q_EX1, new PointF(240, 220), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(330, 520), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_3_1);
				this.gTrials.add(SignalMaterial.Q_3_2);
				this.gTrials.add(SignalMaterial.Q_3_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP4.Id()) {
			this.pSymbol.createAlchemy(SignalMaterial.Q_ALCHEMY, new PointF(103, 523), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_4_1, new PointF(140, 200), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_4_2, new PointF(275, 365), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_4_3, new PointF(95, 415), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX2, new PointF(370, 190), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(260, 510), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_4_1);
				this.gTrials.add(SignalMaterial.Q_4_2);
				this.gTrials.add(SignalMaterial.Q_4_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP5.Id()) {
			this.pSymbol.create(SignalMaterial.Q_5_1, new PointF(100, 350), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_5_2, new PointF(270, 500), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_5_3, new PointF(320, 220), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX3, new PointF(90, 200), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX4, new PointF(110, 550), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(200, 285), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_5_1);
				this.gTrials.add(SignalMaterial.Q_5_2);
				this.gTrials.add(SignalMaterial.Q_5_3);
				// ちきん
				if (this.gChikin.isActive()) {
					// The chikin symbol is added only on maps 5, 9 and 13, only when the trial is
					// open there, and only when gChikin reports it is active.
					this.pSymbol.createAdd(SignalMaterial.Q_CHIKIN, new PointF(340, 376), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP6.Id()) {
			this.pSymbol.createSmith(SignalMaterial.Q_SMITH, new PointF(360, 376), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_6_1, new PointF(210, 240), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_6_2, new PointF(170, 390), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_6_3, new PointF(340, 490), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX5, new PointF(60, 240), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(70, 450), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_6_1);
				this.gTrials.add(SignalMaterial.Q_6_2);
				this.gTrials.add(SignalMaterial.Q_6_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP7.Id()) {
			this.pSymbol.create(SignalMaterial.Q_7_1, new PointF(220, 330), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_7_2, new PointF(260, 470), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_7_3, new PointF(370, 240), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX6, new PointF(60, 240), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX7, new PointF(150, 520), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX8, new PointF(370, 465), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(70, 610), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_7_1);
				this.gTrials.add(SignalMaterial.Q_7_2);
				this.gTrials.add(SignalMaterial.Q_7_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP8.Id()) {
			this.pSymbol.createAlchemy(SignalMaterial.Q_ALCHEMY, new PointF(323, 300), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_8_1, new PointF(315, 595), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_8_2, new PointF(335, 415), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_8_3, new PointF(100, 385), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX9, new PointF(90, 195), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(100, 515), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_8_1);
				this.gTrials.add(SignalMaterial.Q_8_2);
				this.gTrials.add(SignalMaterial.Q_8_3);
				// ルナメタル
				if (this.gLunaMetal.isActive()) {
					// The level offset is stored in gLunaMetal before the symbol is made. The
					// value is 0 here, 1 on MAP12 and 2 on MAP16, and it travels into GameQuest
					// when the symbol is tapped.
					this.gLunaMetal.setLevelOffset(0);
					this.pSymbol.createAdd(SignalMaterial.Q_LUNAMETAL, new PointF(245, 355), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP9.Id()) {
			this.pSymbol.createSmith(SignalMaterial.Q_SMITH, new PointF(115, 285), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_9_1, new PointF(295, 220), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_9_2, new PointF(200, 350), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_9_3, new PointF(75, 540), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX10, new PointF(220, 475), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(315, 595), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_9_1);
				this.gTrials.add(SignalMaterial.Q_9_2);
				this.gTrials.add(SignalMaterial.Q_9_3);
				// ちきん
				if (this.gChikin.isActive()) {
					this.pSymbol.createAdd(SignalMaterial.Q_CHIKIN, new PointF(360, 376), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP10.Id()) {
			this.pSymbol.create(SignalMaterial.Q_10_1, new PointF(305, 580), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_10_2, new PointF(180, 450), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_10_3, new PointF(200, 210), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX11, new PointF(130, 560), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(290, 300), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_10_1);
				this.gTrials.add(SignalMaterial.Q_10_2);
				this.gTrials.add(SignalMaterial.Q_10_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP11.Id()) {
			this.pSymbol.create(SignalMaterial.Q_11_1, new PointF(125, 540), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_11_2, new PointF(190, 280), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_11_3, new PointF(240, 420), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX12, new PointF(370, 465), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(310, 170), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_11_1);
				this.gTrials.add(SignalMaterial.Q_11_2);
				this.gTrials.add(SignalMaterial.Q_11_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP12.Id()) {
			this.pSymbol.createSmith(SignalMaterial.Q_SMITH, new PointF(120, 180), this.ctr.System());
			this.pSymbol.createAlchemy(SignalMaterial.Q_ALCHEMY, new PointF(345, 265), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_12_1, new PointF(90, 408), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_12_2, new PointF(314, 460), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_12_3, new PointF(202, 214), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX13, new PointF(60, 308), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(178, 512), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_12_1);
				this.gTrials.add(SignalMaterial.Q_12_2);
				this.gTrials.add(SignalMaterial.Q_12_3);
				// ルナメタル
				if (this.gLunaMetal.isActive()) {
					this.gLunaMetal.setLevelOffset(1);
					// Same luna metal setup as on MAP8, but with offset 1.
					this.pSymbol.createAdd(SignalMaterial.Q_LUNAMETAL, new PointF(245, 355), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP13.Id()) {
			this.pSymbol.create(SignalMaterial.Q_13_1, new PointF(88, 268), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_13_2, new PointF(310, 200), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_13_3, new PointF(300, 450), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX14, new PointF(350, 570), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(155, 415), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_13_1);
				this.gTrials.add(SignalMaterial.Q_13_2);
				this.gTrials.add(SignalMaterial.Q_13_3);
				// ちきん
				if (this.gChikin.isActive()) {
					this.pSymbol.createAdd(SignalMaterial.Q_CHIKIN, new PointF(340, 356), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP14.Id()) {
			this.pSymbol.create(SignalMaterial.Q_14_1, new PointF(130, 270), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_14_2, new PointF(120, 470), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_14_3, new PointF(350, 300), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_EX15, new PointF(260, 200), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(330, 520), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_14_1);
				this.gTrials.add(SignalMaterial.Q_14_2);
				this.gTrials.add(SignalMaterial.Q_14_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP15.Id()) {
			this.pSymbol.create(SignalMaterial.Q_15_1, new PointF(140, 200), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_15_2, new PointF(275, 365), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_15_3, new PointF(95, 415), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(260, 510), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_15_1);
				this.gTrials.add(SignalMaterial.Q_15_2);
				this.gTrials.add(SignalMaterial.Q_15_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP16.Id()) {
			this.pSymbol.create(SignalMaterial.Q_16_1, new PointF(100, 350), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_16_2, new PointF(270, 500), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_16_3, new PointF(320, 220), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(200, 285), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_16_1);
				this.gTrials.add(SignalMaterial.Q_16_2);
				this.gTrials.add(SignalMaterial.Q_16_3);
				// ルナメタル
				if (this.gLunaMetal.isActive()) {
					this.gLunaMetal.setLevelOffset(2);
					// Same luna metal setup, with offset 2 and a different map position.
					this.pSymbol.createAdd(SignalMaterial.Q_LUNAMETAL, new PointF(340, 376), this.gStatus, this.ctr.System());
				}
			}
		} else if (this.gMap.Id() == SignalMap.MAP17.Id()) {
			this.pSymbol.create(SignalMaterial.Q_17_1, new PointF(210, 240), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_17_2, new PointF(170, 390), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_17_3, new PointF(340, 490), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(70, 450), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_17_1);
				this.gTrials.add(SignalMaterial.Q_17_2);
				this.gTrials.add(SignalMaterial.Q_17_3);
			}
		} else if (this.gMap.Id() == SignalMap.MAP18.Id()) {
			this.pSymbol.createSmith(SignalMaterial.Q_SMITH, new PointF(60, 240), this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_18_1, new PointF(220, 330), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_18_2, new PointF(260, 470), this.gStatus, this.ctr.System());
			this.pSymbol.create(SignalMaterial.Q_18_3, new PointF(370, 240), this.gStatus, this.ctr.System());
			// 試練
			if (this.gMap.Id() < this.gStatus.getMaterial(SignalMaterial.Q_TRIAL)) {
				this.pSymbol.create(SignalMaterial.Q_TRIAL, new PointF(70, 610), this.gStatus, this.ctr.System());
				this.gTrials = new ArrayList<>();
				this.gTrials.add(SignalMaterial.Q_18_1);
				this.gTrials.add(SignalMaterial.Q_18_2);
				this.gTrials.add(SignalMaterial.Q_18_3);
			}
		}
		// The symbol drawable is added even when the map id matched no branch, such as MAP19,
		// which story step 76 can reach. In that case it holds no quest symbols, although
		// updateOnline may still add one later.
		this.addDrawable(this.pSymbol);

		// 次マップ
		final SignalMap nextMap = this.gMap.getNext(this.gStatus.getMaterial(SignalMaterial.ST_MAP));
		if (nextMap != null) {
			// The forward button covers the right half of a band from y 130 to 170, and the back
			// button below covers the left half, so the two sit side by side.
			this.pNextMap = TextUtil.generate(new RectF(240, 130, 480, 170), this.ctr.System());
			this.pNextMap.setText(nextMap.Name() + "へ > ");
			this.pNextMap.setTextAlign(2, 1);
			this.pNextMap.setTextSize(20);
			this.pNextMap.setTextColor(ColorUtil.GOLD);
			// The target map is stored as the button's key, and tapToMoveMap reads it back to save
			// the new map id.
			this.pNextMap.setKey(nextMap);
			this.addDrawable(this.pNextMap);
		}
		// 前マップ
		final SignalMap prevMap = this.gMap.getPrev();
		// A null previous map means there is no back button, which leaves pPrevMap null.
		if (prevMap != null) {
			this.pPrevMap = TextUtil.generate(new RectF(0, 130, 240, 170), this.ctr.System());
			this.pPrevMap.setText(" < " + prevMap.Name() + "へ");
			this.pPrevMap.setTextAlign(0, 1);
			this.pPrevMap.setTextSize(20);
			this.pPrevMap.setTextColor(ColorUtil.GOLD);
			// As with the forward button, the key carries the destination map to tapToMoveMap.
			this.pPrevMap.setKey(prevMap);
			this.addDrawable(this.pPrevMap);
		}

		// 通常クエストリスト
		this.pListQuestNormal = new DrawableListQuestNormal(this.ctr.Window().R(), this.ctr, this.mgr, this, this);
		// 試練クエストリスト
		this.pListQuestTrial = new DrawableListQuestTrial(this.ctr.Window().R(), this.ctr, this.mgr, this, this);
		// ルナストーンリスト
		this.pListStone = new DrawableListStone(this.ctr.Window().R(), this.ctr, this.mgr, this, this);
		// ルナボーナスリスト
		this.pListStoneBonus = new DrawableListStoneBonus(this.ctr.Window().R(), this.ctr, this.mgr, this, this);

		// All four lists are built up front, then shown on demand by tapToSymbol and the
		// selectors. They are registered through addList so the base scene can handle them.
		this.addList(this.pListQuestNormal);
		this.addList(this.pListQuestTrial);
		this.addList(this.pListStone);
		this.addList(this.pListStoneBonus);

		// オンライン・イベント進行のリセット
		if (this.gStatus.getMaterial(SignalMaterial.RECYCLE_1) != 20171201) {
			this.gStatus.setMaterial(SignalMaterial.ONLINE_1, 0);
			this.gStatus.setMaterial(SignalMaterial.ONLINE_2, 0);
			this.gStatus.setMaterial(SignalMaterial.RECYCLE_1, 20171201);
		}
		// Same reset pattern, for the second pair of online counters.
		if (this.gStatus.getMaterial(SignalMaterial.RECYCLE_2) != 20180101) {
			this.gStatus.setMaterial(SignalMaterial.ONLINE_3, 0);
			this.gStatus.setMaterial(SignalMaterial.ONLINE_4, 0);
			this.gStatus.setMaterial(SignalMaterial.RECYCLE_2, 20180101);
		}
		// Same reset pattern, for the third pair of online counters.
		if (this.gStatus.getMaterial(SignalMaterial.RECYCLE_3) != 20180201) {
			this.gStatus.setMaterial(SignalMaterial.ONLINE_5, 0);
			this.gStatus.setMaterial(SignalMaterial.ONLINE_6, 0);
			this.gStatus.setMaterial(SignalMaterial.RECYCLE_3, 20180201);
		}
		// This marker guards the three event counters rather than online ones.
		if (this.gStatus.getMaterial(SignalMaterial.RECYCLE_9) != 20160831) {
			this.gStatus.setMaterial(SignalMaterial.EVENT_1, 0);
			this.gStatus.setMaterial(SignalMaterial.EVENT_2, 0);
			this.gStatus.setMaterial(SignalMaterial.EVENT_3, 0);
			this.gStatus.setMaterial(SignalMaterial.RECYCLE_9, 20160831);
		}
		// The online fetch starts last because updateOnline later calls pSymbol.createOnline,
		// which needs the symbol drawable built above.
		this.startOnline();
	}

	/**
	 * ストーリーの開始.
	 */
	private void startStory() {
		// 新しい物語
		final int story = this.gStatus.getMaterial(SignalMaterial.ST_STORY);
		// A story value of 0 or less means no step is pending, so the method leaves without
		// showing a message or touching progress.
		if (story <= 0) {
			return;
		}

		// Each story number applies its progress once. Steps that enter a map call progressMap,
		// and the others mark single quests through progressSymbol. Numbers with no case, such as
		// 2 or 26, change nothing here but still clear ST_STORY and show their message below.
		switch (story) {
		case 1:
			this.progressSymbol(SignalMaterial.Q_1_1);
			// The first character is reused if the player already owns it, so repeating step 1
			// does not give a duplicate.
			this.gStatus.setChara(this.generateCharaDataEx(SignalCharaModel.CHARA1, 1));
			// The loop walks set numbers 3, 2, 1, 0, selecting each set and putting the character
			// in slot 0. Because the last pass uses i = 0, set 0 is left selected afterwards.
			for (int i = 3; i >= 0; i--) {
				this.gStatus.setMysetSetNo(i);
				this.gStatus.setMysetCharaData(0, SignalCharaModel.CHARA1.Id());
			}
			break;
		case 4:
			// The starting equipment is reused when already owned, and otherwise created with a
			// lower level of 1.
			this.gStatus.setEquip(this.generateEquipDataEx(SignalEquip.EQUIP103, 1));
			break;
		case 10:
			this.progressSymbol(SignalMaterial.Q_1_2);
			break;
		case 11:
			this.progressSymbol(SignalMaterial.Q_1_3);
			break;

		// MAP2
		case 12:
			this.progressMap(SignalMap.MAP2, SignalMaterial.Q_2_1);
			break;
		case 13:
			this.progressSymbol(SignalMaterial.Q_2_2);
			break;
		case 14:
			this.progressSymbol(SignalMaterial.Q_2_3);
			break;

		// MAP3
		case 15:
			this.progressMap(SignalMap.MAP3, SignalMaterial.Q_3_1);
			break;
		case 16:
			this.progressSymbol(SignalMaterial.Q_3_2);
			break;
		case 17:
			this.progressSymbol(SignalMaterial.Q_3_3);
			break;

		// MAP4
		case 18:
			// The previous map's extra quest is marked before the move, so its progress is saved
			// before ST_MAP and Q_TRIAL change.
			this.progressSymbol(SignalMaterial.Q_EX1);
			this.progressMap(SignalMap.MAP4, SignalMaterial.Q_4_1);
			break;
		case 19:
			this.progressSymbol(SignalMaterial.Q_4_2);
			break;
		case 20:
			this.progressSymbol(SignalMaterial.Q_EX2);
			this.progressSymbol(SignalMaterial.Q_4_3);
			break;

		// MAP5
		case 21:
			this.progressMap(SignalMap.MAP5, SignalMaterial.Q_5_1);
			break;
		case 22:
			this.progressSymbol(SignalMaterial.Q_EX3);
			this.progressSymbol(SignalMaterial.Q_5_2);
			break;
		case 23:
			this.progressSymbol(SignalMaterial.Q_5_3);
			break;

		// MAP6
		case 24:
			// Both extras are marked before entering MAP6, so this step completes two side quests
			// at once.
			this.progressSymbol(SignalMaterial.Q_EX4);
			this.progressSymbol(SignalMaterial.Q_EX5);
			this.progressMap(SignalMap.MAP6, SignalMaterial.Q_6_1);
			break;
		case 25:
			this.progressSymbol(SignalMaterial.Q_6_2);
			break;
		case 31:
			this.progressSymbol(SignalMaterial.Q_6_3);
			break;

		// MAP7
		case 32:
			this.progressSymbol(SignalMaterial.Q_EX6);
			this.progressMap(SignalMap.MAP7, SignalMaterial.Q_7_1);
			break;
		case 33:
			this.progressSymbol(SignalMaterial.Q_7_2);
			break;
		case 34:
			this.progressSymbol(SignalMaterial.Q_EX7);
			this.progressSymbol(SignalMaterial.Q_7_3);
			break;

		// MAP8
		case 35:
			this.progressSymbol(SignalMaterial.Q_EX8);
			this.progressSymbol(SignalMaterial.Q_EX9);
			this.progressMap(SignalMap.MAP8, SignalMaterial.Q_8_1);
			break;
		case 37:
			this.progressSymbol(SignalMaterial.Q_8_2);
			break;
		case 38:
			this.progressSymbol(SignalMaterial.Q_8_3);
			break;

		// MAP9
		case 39:
			this.progressMap(SignalMap.MAP9, SignalMaterial.Q_9_1);
			break;
		case 40:
			this.progressSymbol(SignalMaterial.Q_9_2);
			break;
		case 41:
			this.progressSymbol(SignalMaterial.Q_9_3);
			break;

		// MAP10
		case 42:
			this.progressSymbol(SignalMaterial.Q_EX10);
			this.progressMap(SignalMap.MAP10, SignalMaterial.Q_10_1);
			break;
		case 44:
			this.progressSymbol(SignalMaterial.Q_10_2);
			break;
		case 45:
			this.progressSymbol(SignalMaterial.Q_10_3);
			break;

		// MAP11
		case 46:
			this.progressSymbol(SignalMaterial.Q_EX11);
			this.progressMap(SignalMap.MAP11, SignalMaterial.Q_11_1);
			break;
		case 47:
			this.progressSymbol(SignalMaterial.Q_11_2);
			break;
		case 48:
			this.progressSymbol(SignalMaterial.Q_11_3);
			break;

		// MAP12
		case 49:
			this.progressSymbol(SignalMaterial.Q_EX12);
			this.progressMap(SignalMap.MAP12, SignalMaterial.Q_12_1);
			break;
		case 51:
			this.progressSymbol(SignalMaterial.Q_12_2);
			break;
		case 52:
			this.progressSymbol(SignalMaterial.Q_12_3);
			break;

		// MAP13
		case 53:
			this.progressSymbol(SignalMaterial.Q_EX13);
			this.progressMap(SignalMap.MAP13, SignalMaterial.Q_13_1);
			break;
		case 56:
			this.progressSymbol(SignalMaterial.Q_13_2);
			break;
		case 57:
			this.progressSymbol(SignalMaterial.Q_EX14);
			this.progressSymbol(SignalMaterial.Q_13_3);
			break;

		// MAP14
		case 58:
			this.progressSymbol(SignalMaterial.Q_EX15);
			this.progressMap(SignalMap.MAP14, SignalMaterial.Q_14_1);
			break;
		case 59:
			// ルナメタルのウィーク保存
			this.gLunaMetal.saveWeak(this.gStatus);
			break;
		case 60:
			this.progressSymbol(SignalMaterial.Q_14_2);
			break;
		case 61:
			this.progressSymbol(SignalMaterial.Q_14_3);
			break;

		// MAP15
		case 62:
			this.progressSymbol(SignalMaterial.Q_EX16);
			this.progressMap(SignalMap.MAP15, SignalMaterial.Q_15_1);
			break;
		case 65:
			this.progressSymbol(SignalMaterial.Q_15_2);
			break;
		case 66:
			this.progressSymbol(SignalMaterial.Q_15_3);
			break;

		// MAP16
		case 67:
			this.progressSymbol(SignalMaterial.Q_EX17);
			this.progressMap(SignalMap.MAP16, SignalMaterial.Q_16_1);
			break;
		case 68:
			this.progressSymbol(SignalMaterial.Q_16_2);
			break;
		case 69:
			this.progressSymbol(SignalMaterial.Q_16_3);
			break;

		// MAP17
		case 70:
			this.progressSymbol(SignalMaterial.Q_EX18);
			this.progressMap(SignalMap.MAP17, SignalMaterial.Q_17_1);
			break;
		case 71:
			this.progressSymbol(SignalMaterial.Q_17_2);
			break;
		case 72:
			this.progressSymbol(SignalMaterial.Q_17_3);
			break;

		// MAP18
		case 73:
			this.progressSymbol(SignalMaterial.Q_EX19);
			this.progressMap(SignalMap.MAP18, SignalMaterial.Q_18_1);
			break;
		case 74:
			this.progressSymbol(SignalMaterial.Q_18_2);
			break;
		case 75:
			this.progressSymbol(SignalMaterial.Q_18_3);
			break;

		// MAP19
		case 76:
			this.progressSymbol(SignalMaterial.Q_EX20);
			// Story step 76 moves the player to MAP19, although start() has no symbol branch for
			// that map id.
			this.progressMap(SignalMap.MAP19, SignalMaterial.Q_19_1);
			break;

		default:
			break;
		}

		// リセット
		this.gStatus.setMaterial(SignalMaterial.ST_STORY, 0);

		// The message text is chosen by the story number, and the default listener handles closing
		// it.
		this.showMsg(
				MsgUtil.generateStoryAt(story, this.ctr.Window().R(), this.ctr.System()),
				new DefaultMessageListener());
	}

	@Override
	public void clear() {
		// Base cleanup runs first, and then the icon data created in the constructor is released.
		super.clear();
		if (this.gIcon != null) {
			this.gIcon.clear();
		}
	}

	@Override
	public boolean tap(final PointF p) {
		// Anything the base scene handles, such as open lists, selectors or messages, takes the
		// touch before this scene's own elements.
		if (super.tap(p)) {
			return true;
		}

		// タイトル
		if (this.pTitle != null) {
			this.tapToStart();
			return true;
		}

		// ルナストーン
		if (this.pStatus != null && this.pStatus.isCollisionStone(p)) {
			this.tapToStatusStone();
			return true;
		}

		// メニュー
		if (this.pMenu != null) {
			// Only one menu entry can react to a single touch, in the order form, shop, config.
			if (this.pMenu.isCollisionForm(p)) {
				this.tapToMenuForm();
				return true;
			} else if (this.pMenu.isCollisionShop(p)) {
				this.tapToMenuShop();
				return true;
			} else if (this.pMenu.isCollisionConfig(p)) {
				this.tapToMenuConfig();
				return true;
			}
		}

		// シンボル
		if (this.pSymbol != null) {
			// tapOnDrawable returns the symbol under the point or null. A null makes tapToSymbol
			// return false, so the touch falls through to the map buttons.
			if (this.tapToSymbol(this.pSymbol.tapOnDrawable(p))) {
				return true;
			}
		}

		// マップ移動
		if (this.pNextMap != null && this.pNextMap.collision(p)) {
			// The forward button is tested before the back button.
			this.tapToMoveMap(this.pNextMap);
			return true;
		} else if (this.pPrevMap != null && this.pPrevMap.collision(p)) {
			this.tapToMoveMap(this.pPrevMap);
			return true;
		}

		// バージョンアップ
		if (this.pOnlineVersionUp != null && this.pOnlineVersionUp.collision(p)) {
			this.tapToOnlineVersionUp();
			return true;
		}
		// Returning false reports that the touch reached no element of this scene.
		return false;
	}

	/**
	 * ゲーム開始.
	 */
	private void tapToStart() {
		// ドローアブル登録解除
		this.removeDrawable(this.pTitle);
		// The title drawables are removed and their fields set to null, so tap() stops treating
		// every touch as a start touch.
		this.removeDrawable(this.pTitleButton);
		this.removeDrawable(this.pTitleFog);
		// nullセット
		this.pTitle = null;
		this.pTitleButton = null;
		this.pTitleFog = null;
		// スタート
		this.ctr.System().audio().playSound(SignalAudioSound.SE_BUTTON);
		// start() runs only after the title is gone, so the status, menu and symbols are added on
		// top of a clear map.
		this.start();
	}

	/**
	 * ステータス・ルナストーン.
	 */
	private void tapToStatusStone() {
		// The stone selector opens only when the tap motion on the stone icon ends, after the
		// button sound plays.
		this.tapOnDrawable(this.pStatus.getDrawableStone(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				SceneMain.this.showStoneSelector();
			}
		});
	}

	/**
	 * メニュー・フォーム.
	 */
	private void tapToMenuForm() {
		this.tapOnDrawable(this.pMenu.getDrawableForm(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// The form scene replaces this one through the scene manager once the button
				// motion finishes.
				SceneMain.this.mgr.setScene(new SceneForm(false, false, SceneMain.this.ctr, SceneMain.this.mgr));
			}
		});
	}

	/** ＜ショップ＞. */
	private void tapToMenuShop() {
		this.tapOnDrawable(this.pMenu.getDrawableShop(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// The shop scene also replaces this scene only after the tap motion ends.
				SceneMain.this.mgr.setScene(new SceneShopNormal(false, SceneMain.this.ctr, SceneMain.this.mgr));
			}
		});
	}

	/** ＜コンフィグ＞. */
	private void tapToMenuConfig() {
		this.tapOnDrawable(this.pMenu.getDrawableConfig(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// The config selector opens in the motion-end callback, as the other menu buttons
				// do.
				SceneMain.this.showConfig();
			}
		});
	}

	/**
	 * シンボルタップ.
	 *
	 * @param drawable 対象ドローアブル
	 * @return タップしたかどうか
	 */
	private boolean tapToSymbol(final DrawableText drawable) {
		// A null means no symbol was under the touch, and returning false lets tap() keep looking.
		if (drawable == null) {
			return false;
		}
		this.tapOnDrawable(drawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// The symbol's key is its quest material. Special quests are matched by Id() and
				// sent to their own scenes or lists, and any other key opens the normal quest list
				// for that quest.
				final SignalMaterial key = (SignalMaterial) drawable.getKey();

				// The online symbol sends the player to the online scene.
				if (SignalMaterial.Q_ONLINE.Id() == key.Id()) {
					// オンライン
					SceneMain.this.mgr.setScene(new SceneOnline(SceneMain.this.ctr, SceneMain.this.mgr));

				} else if (SignalMaterial.Q_TRIAL.Id() == key.Id()) {
					// 試練
					SceneMain.this.pListQuestTrial.showList(
							SceneMain.this.gTrials,
							SceneMain.this.gStatus,
							SceneMain.this.pStatus,
							SceneMain.this.ctr.System(),
							SceneMain.this.ctr.Context());

				} else if (SignalMaterial.Q_SMITH.Id() == key.Id()) {
					// 鍛冶屋
					SceneMain.this.mgr.setScene(new SceneSmith(SceneMain.this.gMap, SceneMain.this.ctr, SceneMain.this.mgr));

				} else if (SignalMaterial.Q_ALCHEMY.Id() == key.Id()) {
					// 工房
					SceneMain.this.mgr.setScene(new SceneAlchemy(SceneMain.this.gMap, SceneMain.this.ctr, SceneMain.this.mgr));

				} else if (SignalMaterial.Q_LUNAMETAL.Id() == key.Id()) {
					// ルナメタル
					SceneMain.this.mgr.setScene(new SceneGame(
							SceneMain.this.ctr,
							SceneMain.this.mgr,
							new GameQuest(SceneMain.this.gLunaMetal)
							));
				} else if (SignalMaterial.Q_CHIKIN.Id() == key.Id()) {
					// ちきん
					SceneMain.this.mgr.setScene(new SceneGame(
							SceneMain.this.ctr,
							SceneMain.this.mgr,
							new GameQuest(SceneMain.this.gChikin)
							));

				} else {
					// Every regular and extra quest lands here, with its material passed so the
					// list can show that quest.
					SceneMain.this.pListQuestNormal.showList(
							key,
							SceneMain.this.gStatus,
							SceneMain.this.pStatus,
							SceneMain.this.ctr.System(),
							SceneMain.this.ctr.Context());
				}
			}
		});
		// The method returns true as soon as a symbol is hit, even though the actual action waits
		// for the motion callback.
		return true;
	}

	/**
	 * マップ移動.
	 *
	 * @param button 移動先マップをキーに持つボタン
	 */
	private void tapToMoveMap(final DrawableText button) {
		this.tapOnDrawable(button, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// A button without a key does nothing, so no map id is saved and no scene change
				// happens.
				if (button.getKey() == null) {
					return;
				}
				// The saved id is what the new SceneMain reads in its constructor. Because the
				// title-skip value is already set, that scene goes straight to start() on the
				// chosen map.
				GameSharedPreferences.saveValue(VALUE.MAP_ID, ((SignalMap) button.getKey()).Id(), SceneMain.this.ctr.Context());
				// A fresh scene is built instead of reusing this one, so every map-dependent
				// drawable is rebuilt from the new id.
				SceneMain.this.mgr.setScene(new SceneMain(SceneMain.this.ctr, SceneMain.this.mgr));
			}
		});
	}

	@Override
	public boolean drag(final PointF from, final PointF to, final boolean isDown, final boolean isMoved) {
		// The base drag runs for its side effects only, and this scene always reports the drag as
		// unhandled.
		if (super.drag(from, to, isDown, isMoved)) {}
		return false;
	}

	@Override
	public boolean back() {
		// The back key is always consumed, and it opens the exit selector instead of leaving the
		// screen directly.
		this.showAppEnd();
		return true;
	}

	@Override
	public void update() {
		// The online result is handled before the AP update and the base update, so a version
		// button created here is updated and drawn in the same frame.
		this.updateOnline();
		this.updateAp();
		super.update();
	}

	/**
	 * AP更新.
	 */
	private void updateAp() {
		// This guard skips the AP update when no status object exists.
		if (this.gStatus == null) {
			return;
		}
		// The status object advances AP and pushes the new values into the status bar drawable.
		this.gStatus.updateAp(this.pStatus, this.ctr.System(), this.ctr.Context());
	}

	@Override
	public void draw(final Canvas canvas) {
		// Scene drawables are painted first, then the online version button, then the overlays,
		// which leaves the status bar on top.
		super.draw(canvas);
		this.drawOnline(canvas);
		super.drawOverlay(canvas);
	}

	/**
	 * シンボル進行.
	 *
	 * @param progress 進行
	 */
	private void progressSymbol(final SignalMaterial progress) {
		// A material value of 1 marks that quest as progressed, and start() reads it when building
		// the symbols.
		this.gStatus.setMaterial(progress, 1);
	}

	/**
	 * マップの進行.
	 *
	 * @param nextMapData マップ
	 * @param part シンボルキー
	 */
	private void progressMap(final SignalMap nextMapData, final SignalMaterial part) {
		// ST_MAP and Q_TRIAL both take the new map id. This unlocks the forward button logic and
		// the trial symbol on every map before it.
		this.gStatus.setMaterial(SignalMaterial.ST_MAP, nextMapData.Id());
		this.gStatus.setMaterial(SignalMaterial.Q_TRIAL, nextMapData.Id());
		this.gStatus.setMaterial(part, 1);

		// APの上昇修正
		final int stock = this.gStatus.getApMax();
		// The AP maximum is recalculated, and the rise is added to current AP. For example, with a
		// maximum going from 30 to 35 and AP at 10, the stock is 30 and AP becomes 10 + 5 = 15.
		this.gStatus.setApMax(this.gStatus.generateApMax());
		this.gStatus.setAp(this.gStatus.getAp() + (this.gStatus.getApMax() - stock), 0L, this.pStatus, this.ctr.System(), this.ctr.Context());
	}

	/**
	 * キャラデータの生成(既にキャラデータがあればそのキャラ使用).
	 *
	 * @param model キャラモデル
	 * @param level レベル
	 * @return キャラデータ
	 */
	private GameDataChara generateCharaDataEx(final SignalCharaModel model, final int level) {
		// 既にキャラが存在すれば、新しくは生成しない
		for (final GameDataChara d : this.gStatus.getCharas()) {
			// The first owned character with the same signal id is returned as is, and the level
			// argument is ignored in that case.
			if (d.getSignalId() == model.Id()) {
				return d;
			}
		}
		// A new character is generated only when none matches.
		return GameUtil.generateCharaData(model, level);
	}

	/**
	 * 装備データの生成(既に装備データがあればその装備使用).
	 *
	 * @param equip 装備
	 * @param downLv 下位レベル
	 * @return 装備データ
	 */
	private GameDataEquip generateEquipDataEx(final SignalEquip equip, final int downLv) {
		// 既に装備が存在すれば、新しくは生成しない
		for (final GameDataEquip d : this.gStatus.getEquips()) {
			// An owned item with the same signal id is returned, so downLv only matters for newly
			// generated equipment.
			if (d.getSignalId() == equip.Id()) {
				return d;
			}
		}
		return GameUtil.generateEquipData(equip, downLv);
	}

	/**
	 * アプリ終了の表示.
	 */
	private void showAppEnd() {
		// The exit selector offers two options, and both hide the selector first.
		final DrawableSelector selector = new DrawableSelector(this.ctr.Window().R(), this.ctr.System());
		selector.addValue("アプリをしゅうりょうする", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// Finishing the activity closes the app from this screen.
				SceneMain.this.ctr.Activity().finish();
			}
		});
		selector.addValue("しゅうりょうしない", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				// Hiding the selector returns the player to the map with no other change.
				SceneMain.this.hideSelector();
			}
		});
		this.showSelector(selector);
	}

	/**
	 * コンフィグの表示.
	 */
	private void showConfig() {
		// セレクター
		final DrawableSelector selector = new DrawableSelector(this.ctr.Window().R(), this.ctr.System());

		// ミュージックコントローラ
		if (GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, this.ctr.Context())) {
			// The label offers the opposite of the saved state. For example, when music is off,
			// the entry says on, and tapping it saves false and re-enables music on the
			// controller.
			selector.addValue("BGMオン", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					SceneMain.this.hideSelector();
					// The preference is saved before the controller changes, so the constructor
					// restores the same choice next time.
					GameSharedPreferences.saveFlag(FLAG.MUSIC_OFF, false, SceneMain.this.ctr.Context());
					SceneMain.this.ctr.setMusicOff(false);
				}
			});
		} else {
			// With music currently on, the entry turns it off and stores the true flag.
			selector.addValue("BGMオフ", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					SceneMain.this.hideSelector();
					GameSharedPreferences.saveFlag(FLAG.MUSIC_OFF, true, SceneMain.this.ctr.Context());
					SceneMain.this.ctr.setMusicOff(true);
				}
			});
		}
		// サウンドコントローラ
		if (GameSharedPreferences.loadFlag(FLAG.SOUND_OFF, this.ctr.Context())) {
			// Sound effects follow the same toggle pattern as music, using their own flag.
			selector.addValue("SEオン", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					SceneMain.this.hideSelector();
					GameSharedPreferences.saveFlag(FLAG.SOUND_OFF, false, SceneMain.this.ctr.Context());
					SceneMain.this.ctr.setSoundOff(false);
				}
			});
		} else {
			// The effect entry shown while sound is on turns it off and saves the flag.
			selector.addValue("SEオフ", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					SceneMain.this.hideSelector();
					GameSharedPreferences.saveFlag(FLAG.SOUND_OFF, true, SceneMain.this.ctr.Context());
					SceneMain.this.ctr.setSoundOff(true);
				}
			});
		}
		// ＜ルナストーン＞
		selector.addValue("ルナストーン", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// The stone list is opened with the status data and status bar, so changes can be
				// reflected in the bar.
				SceneMain.this.pListStone.showList(SceneMain.this.gStatus, SceneMain.this.pStatus);
			}
		});
		// ＜ルナボーナス＞
		selector.addValue("ルナボーナス", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// A new GameStoneBonus is created for each opening and passed with the icon data
				// to the bonus list.
				SceneMain.this.pListStoneBonus.showList(
						SceneMain.this.gIcon,
						SceneMain.this.gStatus,
						SceneMain.this.pStatus,
						new GameStoneBonus());
			}
		});
		// ＜こうりゃくWiki＞
		selector.addValue("こうりゃくWiki", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// The wiki opens in an external viewer through an ACTION_VIEW intent built from
				// the WIKI_URL constant.
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(WIKI_URL));
				SceneMain.this.ctr.Activity().startActivity(i);
			}
		});
		// ＜ひきつぎ＞
		selector.addValue("ひきつぎ", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// The save-transfer scene replaces this scene through the scene manager.
				SceneMain.this.mgr.setScene(new SceneSave(SceneMain.this.ctr, SceneMain.this.mgr));
			}
		});
		// ＜とじる＞
		selector.addValue("とじる", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				// The close entry only hides the selector.
				SceneMain.this.hideSelector();
			}
		});
		// 表示
		this.showSelector(selector);
	}

	/**
	 * ルナストーンメニューの表示.
	 */
	private void showStoneSelector() {
		// セレクター
		final DrawableSelector selector = new DrawableSelector(this.ctr.Window().R(), this.ctr.System());
		// ＜ルナストーン＞
		selector.addValue("ルナストーン", new DrawableSelectorListener() {
			// The stone selector repeats the stone, bonus and close entries from the config menu,
			// without the audio and link options.
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				SceneMain.this.pListStone.showList(SceneMain.this.gStatus, SceneMain.this.pStatus);
			}
		});
		// ＜ルナボーナス＞
		selector.addValue("ルナボーナス", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
				// As in the config menu, each opening builds a new GameStoneBonus.
				SceneMain.this.pListStoneBonus.showList(
						SceneMain.this.gIcon,
						SceneMain.this.gStatus,
						SceneMain.this.pStatus,
						new GameStoneBonus());
			}
		});
		// ＜とじる＞
		selector.addValue("とじる", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				SceneMain.this.hideSelector();
			}
		});
		// 表示
		this.showSelector(selector);
	}

	/** オンライン開始. */
	private void startOnline() {
		// 前回の取得から30秒以内なら取得しない
		final long before = GameSharedPreferences.loadLongValue(VALUE.ONLINE_UPDATED_AT, this.ctr.Context());
		// The fetch is skipped when the last successful load was under 30000 ms ago. For example,
		// 10000 ms after it, the value is set to 2 and gOnline stays null, so updateOnline can
		// still show the online symbol from saved data but never shows the version button.
		if (new Date().getTime() - before < 30000L) {
			this.onlineOnLoaded = 2;
			return;
		}
		// A value of 0 marks a load in progress. The callbacks below set it to 1 on success and -1
		// on failure.
		this.onlineOnLoaded = 0;
		this.gOnline = new GameOnline(this.gStatus, this.ctr.System(), this.ctr.Context());
		// The load result arrives through the listener, and updateOnline picks it up on a later
		// frame instead of acting inside the callback.
		this.ctr.load(this.gOnline, new LoadableListener() {
			@Override
			public void onLoadSuccess() {
				SceneMain.this.onlineOnLoaded = 1;
			}

			@Override
			public void onLoadFailed() {
				SceneMain.this.onlineOnLoaded = -1;
			}
		});
	}

	/** オンラインバージョンアップ. */
	private void tapToOnlineVersionUp() {
		// After the tap motion, a market details intent for this app's package opens, and the
		// activity then finishes.
		this.tapOnDrawable(this.pOnlineVersionUp, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				SceneMain.this.ctr.Activity().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.co.lanrotra.gamedungeonquest4")));
				SceneMain.this.ctr.Activity().finish();
			}
		});
	}

	/**
	 * オンライン更新.
	 */
	private void updateOnline() {
		// The version button is updated every frame once it exists, whatever the load state.
		if (this.pOnlineVersionUp != null) {
			this.pOnlineVersionUp.update();
		}
		// Pending (0) and failed (-1) states do nothing. A failure stays at -1, so this scene
		// never retries.
		if (this.onlineOnLoaded <= 0) {
			return;
		}
		// The time is stored only after a successful load, so the 30-second throttle in
		// startOnline only counts from successes.
		if (this.onlineOnLoaded == 1) {
			final Date now = new Date();
			GameSharedPreferences.saveLongValue(VALUE.ONLINE_UPDATED_AT, now.getTime(), this.ctr.Context());
		}
		// Resetting to 0 makes the rest of this method run once per result.
		this.onlineOnLoaded = 0;
		// オンラインクエストがあれば、シンボル表示（最初のマップでは表示しない）
		if (1 < this.gStatus.getMaterial(SignalMaterial.ST_MAP)
				&& 0 < GameSharedPreferences.loadValue(VALUE.ONLINE_QUEST_NUM, this.ctr.Context())) {
			// This adds the online symbol to the symbol drawable that start() built earlier.
			this.pSymbol.createOnline(this.ctr.System(), this.ctr.Context());
		}

		// バージョンアップ
		if (this.gOnline != null && this.gOnline.getVer() > this.gVersion) {
			this.pOnlineVersionUp = TextUtil.generate(SignalImage.BTN_VER, this.ctr.System());
			// The button is centred at the bottom of the map rectangle, then raised by its own
			// height plus 8.
			this.pOnlineVersionUp.P(MyCalc.addY(MyCalc.centerBottom(this.pOnlineVersionUp.R(), this.pMap.R()),
					-this.pOnlineVersionUp.H() - 8f));
			this.pOnlineVersionUp.setText("あたらしいバージョンのアプリがあります");
			this.pOnlineVersionUp.setTextSize(16);
			this.pOnlineVersionUp.setTextColor(Color.WHITE);
			this.pOnlineVersionUp.setTextAlign(1, 1);
			this.addDrawable(this.pOnlineVersionUp);
		}
	}

	/**
	 * オンライン描画
	 * @param canvas 描画先
	 */
	private void drawOnline(final Canvas canvas) {
		// バージョン表示
		if (this.pOnlineVersionUp != null) {
			// The version button is painted here between the scene drawables and the overlays, but
			// only once updateOnline has created it.
			this.pOnlineVersionUp.draw(canvas);
		}
	}
}
