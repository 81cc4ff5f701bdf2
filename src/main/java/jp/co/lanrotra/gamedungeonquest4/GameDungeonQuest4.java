/*
 * Hosts the game as a full-screen Activity that shows one SurfaceViewMain, which runs scenes
 * authored at a fixed 480x800 size. onCreate sets up the window, builds the view, picks the save
 * scene or the main scene from the stored online-save flag, and then creates the billing client.
 * Lifecycle and key callbacks are passed to the view, so music follows pause and resume. A
 * purchase looks up the details for one SKU and then launches the billing flow with the matching
 * entry.
 */
package jp.co.lanrotra.gamedungeonquest4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneMain;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneSave;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.game.contents.common.iab.Billing;
import jp.game.contents.common.iab.BillingFlowListener;
import jp.game.contents.common.iab.QuerySkuDetailsResponseListener;
import jp.game.contents.common.system.AppLog;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewMain;
import jp.game.contents.common.view.adapter.GASAdapter;
import jp.game.contents.common.view.adapter.GSVAdapter;
import jp.game.contents.common.view.adapter.IABAdapter;

/** ダンジョンクエスト4 */
public class GameDungeonQuest4 extends Activity implements IABAdapter, GASAdapter, GSVAdapter {
	/**
	 * Logical scene size in pixels, given to AppSystem together with the real display size, so
	 * scenes are laid out for 480x800 whatever the device.
	 */
	private final int SCENE_PIXCEL_X = 480;            	// シーン横幅（px）
	private final int SCENE_PIXCEL_Y = 800;            	// シーン縦幅（px）
	/**
	 * Applied through setSceneFrameRate after the starting scene has been set.
	 */
	private final int FRAME_RATE = 60;					// シーンフレームレート
	/**
	 * Stays null until setupScene runs, which is why the lifecycle and key callbacks check it
	 * before use.
	 */
	private SurfaceViewMain surfaceView = null;
	public static final String MARKET_URI = "market://details?id=jp.co.lanrotra.gamedungeonquest4";

	/**
	 * Created in billingInitialize; billingFlowStart dereferences it, so billingInitialize must
	 * already have run, as onCreate ensures.
	 */
	private Billing billing;

	/** 作成 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects
		// requestFeature(FEATURE_NO_TITLE) once content has been added.
		setupWindow();
		// Builds surfaceView, which the next line installs as the whole content.
		setupScene();
		setContentView(this.surfaceView);

		billingInitialize();
	}
	/** 破棄 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Also guards against onDestroy after an onCreate that failed before surfaceView was
		// assigned.
		if (this.surfaceView!=null) {
			this.surfaceView.clear();
		}
	}
	/** 開始 */
	@Override
	public void onStart() {
		super.onStart();
	}
	/** 終了 */
	@Override
	public void onStop() {
		super.onStop();
	}
	/** 復帰 */
	@Override
	public void onResume() {
		super.onResume();
		if (this.surfaceView!=null) {
			// Paired with pauseMusic in onPause, so music plays only while the Activity is in the
			// foreground.
			this.surfaceView.playMusic();
		}
	}
	/** 停止 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.surfaceView!=null) {
			this.surfaceView.pauseMusic();
		}
	}
	/** キーダウン */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (this.surfaceView!=null) {
			// The view gets the key first; if it returns true, default handling (for example Back
			// finishing the Activity) is skipped.
			if (this.surfaceView.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Window初期化 */
	private void setupWindow() {
		Window window = getWindow();
		// 画面常時点灯:あり
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// スタイル:フルスクリーン表示
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// タイトル:なし
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}
	/** シーン設定 */
	private void setupScene() {
		DisplayMetrics md = new DisplayMetrics();
		// Real screen size in pixels; AppSystem receives it together with the 480x800 scene size.
		getWindowManager().getDefaultDisplay().getMetrics(md);
		// 画面領域設定
		AppSystem appSystem = new AppSystem(this, md.widthPixels, md.heightPixels, SCENE_PIXCEL_X, SCENE_PIXCEL_Y);
		// サーフェスビュー生成
		this.surfaceView = new SurfaceViewMain(this, this, new Handler(), appSystem);
		// 既にオンラインセーブデータがあるか？
		if (GameSharedPreferences.loadOnlineSaved(this)) {
			// オンラインセーブデータがある場合はセーブ画面に移行
			this.surfaceView.setScene(new SceneSave(this.surfaceView, this.surfaceView.getSceneMgr()));
		// 既存のオンラインセーブデータがない場合
		} else {
			// メイン画面設定
			this.surfaceView.setScene(new SceneMain(this.surfaceView, this.surfaceView.getSceneMgr()));
		}
		this.surfaceView.setSceneFrameRate(FRAME_RATE);		// シーンフレームレート設定
		this.surfaceView.setAudio(3, SignalAudioSound.values());		// オーディオデータ設定
		// The casts pick the setAdapter overload for each interface; this class implements all
		// three, so an uncast call would be ambiguous.
		this.surfaceView.setAdapter((IABAdapter)this);		// 課金アダプタ設定
		this.surfaceView.setAdapter((GASAdapter)this);		// Google解析アダプタ設定
		this.surfaceView.setAdapter((GSVAdapter)this);		// GooglePlay・サービスアダプタ設定
	}
	/** Google Account認証を開始（GSVAdapter） */
	@Override
	public void execBeginUserInitiatedSignIn() {
	}
	/** Google解析設定（GASAdapter） */
	@Override
	public void trackEvent(String category, String action, String opt_label, long opt_value) {
	}
	/** 課金初期化（IABAdapter） */
	@Override
	public void billingInitialize() {
		billing = new Billing();
		billing.initialize(getApplication());
	}
	/** 課金開始（IABAdapter） */
	@Override
	public void billingFlowStart(String Id, BillingFlowListener Listener) {
		// Queries details for just the one requested SKU.
		List<String> skuList = new ArrayList<>();
		skuList.add(Id);
		// Keeps the Activity for the anonymous listener, where this refers to the listener;
		// launchBillingFlow needs the Activity.
		GameDungeonQuest4 ThisActivity = this;
		billing.querySkuDetails(skuList, new QuerySkuDetailsResponseListener() {
			@Override
			public void onSuccess(List<SkuDetails> skuDetailsList) {
				// Only the first entry whose SKU equals Id starts the flow; if none matches, or
				// the list is empty, nothing happens and Listener is not called.
				for (SkuDetails details : skuDetailsList) {
					if (Id.equals(details.getSku())) {
						billing.launchBillingFlow(ThisActivity, details, Listener);
						break;
					}
				}
			}
			@Override
			public void onFailed(String error) {
				// On failure the error is only logged; Listener is not notified.
				AppLog.p(error);
			}
		});
	}
	/** サインイン失敗 */
	public void onSignInFailed() {
	}
	/** サインイン成功 */
	public void onSignInSucceeded() {
	}
}
