package jp.game.contents.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.game.contents.common.signal.ISignalSound;
import jp.game.contents.common.system.AppAudio;
import jp.game.contents.common.system.AppData;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.system.AppWindow;
import jp.game.contents.common.view.adapter.GASAdapter;
import jp.game.contents.common.view.adapter.GSVAdapter;
import jp.game.contents.common.view.adapter.IABAdapter;
import jp.game.contents.common.view.loadable.Loadable;
import jp.game.contents.common.view.loadable.LoadableListener;
import jp.game.contents.common.view.scene.Scene;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * The game view. The frame loop runs on the Handler given to the constructor (the UI thread), so
 * input, load results and scene code all run on that one thread.
 * Each tick (period 1000/fps ms, fixed step, no catch-up): apply a pending scene switch, update the
 * current scene once, draw it. The logical scene (AppWindow.R()) is scaled uniformly and centred
 * on the surface; touches are mapped back with the exact inverse.
 * The loop runs between surfaceCreated and surfaceDestroyed; a frame whose canvas is null is
 * updated but not drawn.
 */
public class SurfaceViewMain extends SurfaceView implements SurfaceViewController, SceneMgrController, SurfaceHolder.Callback {
	private final Activity activity;
	private final Handler handler;
	private final AppSystem system;
	/** タッチスロップ（画面px） */
	private final int touchSlop;

	/** 現在のシーン */
	private Scene current = null;
	/** 次のフレームで切り替えるシーン */
	private Scene pending = null;

	/** フレーム周期（ms） */
	private double period = 1000.0 / 60;
	/** ループ実行中 */
	private boolean running = false;
	/** 次フレームの時刻（uptime ms） */
	private double nextTime = 0;
	/** 破棄済み */
	private boolean cleared = false;
	/** サーフェスサイズ（surfaceChangedで更新） */
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;

	/** ロード用ワーカー（直列） */
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "loadable");
		t.setDaemon(true);
		return t;
	});

	private IABAdapter iabAdapter = null;
	private GASAdapter gasAdapter = null;
	private GSVAdapter gsvAdapter = null;

	/** タッチ中のシーン（ジェスチャー開始時のシーン） */
	private Scene touchScene = null;
	private int touchId = -1;
	private float touchDownX = 0;
	private float touchDownY = 0;
	private boolean touchInSlop = false;
	private PointF touchStart = null;
	private PointF touchPrev = null;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			frame();
		}
	};

	public SurfaceViewMain(Context ctx, Activity act, Handler handler, AppSystem sys) {
		super(ctx);
		this.activity = act;
		this.handler = handler;
		this.system = sys;
		// Slop is in screen px and is compared with raw touch coordinates, before scene mapping.
		this.touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
		getHolder().addCallback(this);
		// Volume keys then adjust the music stream while this Activity is in front.
		act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	// ---- SurfaceViewController ----

	@Override
	public AppSystem System() {
		return this.system;
	}

	@Override
	public Context Context() {
		return this.activity;
	}

	@Override
	public Activity Activity() {
		return this.activity;
	}

	@Override
	public AppWindow Window() {
		return this.system.window();
	}

	@Override
	public AppAudio Audio() {
		return this.system.audio();
	}

	@Override
	public AppData Data() {
		return this.system.data();
	}

	@Override
	public IABAdapter getIabAdapter() {
		return this.iabAdapter;
	}

	@Override
	public void load(final Loadable loadable, final LoadableListener listener) {
		// After clear() the worker is shut down and would reject the task, so new loads are
		// dropped here.
		if (this.cleared) {
			return;
		}
		this.worker.execute(() -> {
			boolean ok = false;
			try {
				ok = loadable.load(this.system);
			} catch (Throwable e) {
				this.system.exceptionStack().stack(e);
			}
			final boolean result = ok;
			// Posted back so the listener runs on the game thread, in order with frames and input.
			this.handler.post(() -> {
				// Checked again on the game thread: clear() may have run while the load was in
				// progress.
				if (this.cleared || listener == null) {
					return;
				}
				if (result) {
					listener.onLoadSuccess();
				} else {
					listener.onLoadFailed();
				}
			});
		});
	}

	@Override
	public void playMusic(String name) {
		this.system.audio().playMusic(name);
	}

	@Override
	public void playSound(ISignalSound sound) {
		this.system.audio().playSound(sound);
	}

	@Override
	public void setMusicOff(boolean off) {
		this.system.audio().setMusicOff(off);
	}

	@Override
	public void setSoundOff(boolean off) {
		this.system.audio().setSoundOff(off);
	}

	// ---- scene management ----

	/** The scene manager (this view). */
	public SceneMgrController getSceneMgr() {
		return this;
	}

	/**
	 * With no current scene, next becomes current at once; otherwise it becomes current at the next
	 * tick, when the old scene is cleared. A pending scene that is replaced before that is cleared.
	 */
	@Override
	public void setScene(Scene next) {
		if (next == null || this.cleared) {
			return;
		}
		// The first scene is taken at once so the first tick has something to update and draw.
		if (this.current == null) {
			this.current = next;
			return;
		}
		// Setting the same pending scene twice does not clear it.
		if (this.pending != null && this.pending != next) {
			this.pending.clear();
		}
		this.pending = next;
	}

	private void applyPendingScene() {
		if (this.pending == null) {
			return;
		}
		Scene old = this.current;
		Scene next = this.pending;
		this.pending = null;
		// The old scene is cleared before the new one's first update; a scene set again over
		// itself is kept.
		if (old != null && old != next) {
			old.clear();
		}
		this.current = next;
	}

	// ---- setup from the Activity ----

	/** Sets the tick period to 1000/fps ms. */
	public void setSceneFrameRate(int fps) {
		if (fps > 0) {
			this.period = 1000.0 / fps;
		}
	}

	/** Creates the sound pool (maxStreams) and preloads the sounds by asset name. */
	public void setAudio(int maxStreams, ISignalSound[] sounds) {
		this.system.audio().setup(maxStreams, sounds);
	}

	public void setAdapter(IABAdapter adapter) {
		this.iabAdapter = adapter;
	}

	public void setAdapter(GASAdapter adapter) {
		this.gasAdapter = adapter;
	}

	public void setAdapter(GSVAdapter adapter) {
		this.gsvAdapter = adapter;
	}

	/** The Activity resumed: the current track plays unless music is off. */
	public void playMusic() {
		this.system.audio().resumeMusic();
	}

	/** The Activity paused: the track pauses. */
	public void pauseMusic() {
		this.system.audio().pauseMusic();
	}

	/** Stops the loop, clears the scenes, releases audio and the load worker. Late load results are dropped. */
	public void clear() {
		// A second call does nothing.
		if (this.cleared) {
			return;
		}
		// The loop stops before the scenes are cleared so no tick updates a cleared scene.
		stopLoop();
		this.cleared = true;
		Scene c = this.current;
		Scene p = this.pending;
		this.current = null;
		this.pending = null;
		this.touchScene = null;
		// A pending scene that is also the current one is cleared only once.
		if (p != null && p != c) {
			p.clear();
		}
		if (c != null) {
			c.clear();
		}
		this.system.audio().release();
		// A running load is interrupted; its result is then dropped by the cleared check.
		this.worker.shutdownNow();
	}

	// ---- surface ----

	/** Starts the frame loop. */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second tick chain, which would run frames twice as often.
		if (this.cleared || this.running) {
			return;
		}
		this.running = true;
		this.nextTime = SystemClock.uptimeMillis();
		this.handler.post(this.tick);
	}

	/** Records the surface size used for the touch mapping. */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		this.surfaceWidth = width;
		this.surfaceHeight = height;
	}

	/** Stops the frame loop; the scene is kept. */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopLoop();
	}

	private void stopLoop() {
		this.running = false;
		// Removes the queued tick; running=false also stops a tick already running from
		// rescheduling.
		this.handler.removeCallbacks(this.tick);
	}

	/** One tick: pending switch, one update, draw. The next tick is scheduled first. */
	private void frame() {
		if (!this.running) {
			return;
		}
		// Example: at 60 fps the period is 16.67 ms, so ticks target 0, 16.67, 33.33 ms and
		// rounding never builds up drift.
		this.nextTime += this.period;
		long now = SystemClock.uptimeMillis();
		// When behind, the schedule resets to now instead of running extra frames to catch up.
		if (this.nextTime < now) {
			this.nextTime = now;
		}
		// Scheduled before the work so the period counts from the target time, not from when
		// update and draw finish.
		this.handler.postAtTime(this.tick, (long) Math.ceil(this.nextTime));
		try {
			applyPendingScene();
			if (this.current != null) {
				this.current.update();
			}
			SurfaceHolder holder = getHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawFrame(canvas);
				} finally {
					// Always posted, even if drawing throws, so the surface is not left locked.
					holder.unlockCanvasAndPost(canvas);
				}
			}
		} catch (RuntimeException | Error e) {
			this.system.exceptionStack().stack(e);
			throw e;
		}
	}

	/**
	 * Draws the current scene onto canvas, scaled uniformly and centred for the canvas size, the
	 * rest filled with the scene's fillColor. The frame loop draws through this method too.
	 */
	public void drawFrame(Canvas canvas) {
		Scene scene = this.current;
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		if (scene == null) {
			canvas.drawColor(Color.BLACK);
			return;
		}
		canvas.drawColor(scene.fillColor());
		float sw = sceneWidth();
		float sh = sceneHeight();
		// Example: a 1080x1920 canvas and a 480x800 scene give s = min(2.25, 2.4) = 2.25, x offset
		// 0 and y offset (1920 - 1800) / 2 = 60.
		float s = scale(w, h);
		canvas.save();
		canvas.translate((w - sw * s) / 2f, (h - sh * s) / 2f);
		canvas.scale(s, s);
		// Clipped in scene units after scaling, so scene drawing cannot spill into the bars around
		// it.
		canvas.clipRect(0, 0, sw, sh);
		scene.draw(canvas);
		canvas.restore();
	}

	private float sceneWidth() {
		return this.system.window().R().width();
	}

	private float sceneHeight() {
		return this.system.window().R().height();
	}

	private float scale(int w, int h) {
		return Math.min(w / sceneWidth(), h / sceneHeight());
	}

	/** Maps a view position to scene units (inverse of drawFrame for the surface size). */
	private PointF toScene(float x, float y) {
		// The surfaceChanged size is the canvas size drawFrame used; the view size is the fallback
		// until it arrives.
		int w = (this.surfaceWidth > 0) ? this.surfaceWidth : getWidth();
		int h = (this.surfaceHeight > 0) ? this.surfaceHeight : getHeight();
		// With no size yet, view coordinates pass through unmapped.
		if (w <= 0 || h <= 0) {
			return new PointF(x, y);
		}
		float s = scale(w, h);
		float offX = (w - sceneWidth() * s) / 2f;
		float offY = (h - sceneHeight() * s) / 2f;
		// Example: with s 2.25 and y offset 60, a touch at (540, 960) maps to (240, 400).
		return new PointF((x - offX) / s, (y - offY) / s);
	}

	// ---- input ----

	/**
	 * First pointer only. DOWN: drag(p0, (0,0), true, false). MOVE: drag(p0, delta, false, false).
	 * UP/CANCEL: drag(p0, delta, false, true), then on UP tap(p) if the finger stayed within touch
	 * slop. Input is dropped while a scene switch is pending or after the scene changed mid-gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			this.touchId = e.getPointerId(0);
			// A gesture that starts while a switch is pending gets no scene, so none of its events
			// are delivered.
			this.touchScene = (this.pending == null) ? this.current : null;
			this.touchDownX = e.getX(0);
			this.touchDownY = e.getY(0);
			this.touchInSlop = true;
			this.touchStart = toScene(this.touchDownX, this.touchDownY);
			this.touchPrev = this.touchStart;
			if (this.touchScene != null) {
				// Copies are passed so a scene cannot change the stored start point.
				this.touchScene.drag(new PointF(this.touchStart.x, this.touchStart.y), new PointF(0, 0), true, false);
			}
			return true;
		}
		if (this.touchScene == null) {
			return true;
		}
		boolean last;
		int index;
		if (action == MotionEvent.ACTION_MOVE) {
			last = false;
			index = e.findPointerIndex(this.touchId);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			last = true;
			index = e.findPointerIndex(this.touchId);
		} else if (action == MotionEvent.ACTION_POINTER_UP && e.getPointerId(e.getActionIndex()) == this.touchId) {
			last = true;
			index = e.getActionIndex();
		} else {
			return true;
		}
		// The tracked pointer is not in this event, so nothing is sent.
		if (index < 0) {
			return true;
		}
		float x = e.getX(index);
		float y = e.getY(index);
		float dx = x - this.touchDownX;
		float dy = y - this.touchDownY;
		// Squared distances avoid a square root; once outside the slop the finger counts as moved
		// for the rest of the gesture, even if it comes back.
		if (dx * dx + dy * dy > (float) this.touchSlop * this.touchSlop) {
			this.touchInSlop = false;
		}
		PointF p = toScene(x, y);
		// Delta is from the previous event, not from the start, in scene units.
		PointF delta = new PointF(p.x - this.touchPrev.x, p.y - this.touchPrev.y);
		this.touchPrev = p;
		Scene scene = this.touchScene;
		if (last) {
			// Cleared before the checks so an ended gesture never delivers again.
			this.touchScene = null;
		}
		// A scene switched mid-gesture, or a pending switch, drops the event, so a replaced scene
		// never gets input.
		if (scene != this.current || this.pending != null) {
			return true;
		}
		scene.drag(new PointF(this.touchStart.x, this.touchStart.y), delta, false, last);
		// Tap comes after the drag end; CANCEL never taps, and a switch requested inside drag
		// suppresses the tap.
		if (last && action != MotionEvent.ACTION_CANCEL && this.touchInSlop && this.pending == null) {
			scene.tap(new PointF(p.x, p.y));
		}
		return true;
	}

	/**
	 * Back (first press) goes to the current scene's back(); repeats are consumed. Other keys are
	 * not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Holding back sends repeats; only the first press reaches back().
		if (event != null && event.getRepeatCount() > 0) {
			return true;
		}
		// Consumed with no action while there is no scene or a switch is pending, so back does not
		// reach the Activity.
		if (this.current == null || this.pending != null) {
			return true;
		}
		// The scene decides; false lets the Activity handle back.
		return this.current.back();
	}
}
