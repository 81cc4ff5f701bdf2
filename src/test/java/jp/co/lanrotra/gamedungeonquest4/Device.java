package jp.co.lanrotra.gamedungeonquest4;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.scene.SceneBase;
import jp.game.contents.common.view.SurfaceViewMain;
import jp.game.contents.common.view.scene.Scene;

/**
 * The device's part for the game under Robolectric: starts GameDungeonQuest4, hands its surface the
 * holder callbacks a real display would, sends touches and keys, advances the frame clock and
 * draws the current frame into a picture. Used by the start command and by the tests.
 */
public class Device {
	/**
	 * Integer division gives 16, not 16.67, so 60 frames move the clock 960 ms.
	 */
	private static final int FRAME_MS = 1000 / 60;
	public final ActivityController<GameDungeonQuest4> controller;
	public final GameDungeonQuest4 activity;
	public final SurfaceViewMain view;

	/** Starts the activity (onCreate, onStart, onResume) and its surface. */
	public Device() {
		// Sends the app's log output to standard out, so it shows in test and start-command
		// output.
		ShadowLog.stream = System.out;
		// A track lasts a day: the shadow's looping restart schedules its next events twice, so a
		// short track doubles its queued events at every loop and a long battle never ends.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		// setup() also makes the activity visible, so the view is laid out when its size and
		// location are read below.
		controller = Robolectric.buildActivity(GameDungeonQuest4.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = (SurfaceViewMain) content.getChildAt(0);
		// The holder callbacks are called by hand, created before changed, in the order a display
		// would call them.
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		frames(1);
	}

	/** Advances the clock by ms, frame by frame, giving background loads real time to answer. */
	public void waitMs(long ms) {
		// The clock moves in whole frames, rounding up: 800 ms runs 50 frames (800 ms), 300 ms
		// runs 19 (304 ms), 0 runs none.
		for (long t = 0; t < ms; t += FRAME_MS) {
			// Runs whatever is due on the main looper within this one frame of virtual time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			try {
				// The 1 ms real sleep gives background threads real time to run; the virtual clock
				// alone does not advance them.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set; later sleeps then return at once and the wait is
				// virtual only.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Runs n frames. */
	public void frames(int n) {
		// Widened before multiplying, so a large n does not overflow int.
		waitMs((long) n * FRAME_MS);
	}

	private void touch(int action, float x, float y, long down) {
		int[] at = new int[2];
		// A display point becomes a view point by subtracting the view's screen position.
		view.getLocationOnScreen(at);
		// Every event of one gesture shares the same down time, as MotionEvent expects.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger down and up at a display point, with no frames after it. */
	public void press(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		// Two frames between down and up, so the game sees the finger held before the release.
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y, down);
	}

	/** A finger down and up at a display point, then frames enough for a button's press to end. */
	public void tap(float x, float y) {
		press(x, y);
		// 20 frames is 320 ms of clock.
		frames(20);
	}

	/** A finger moved from one display point to another in ten steps. */
	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		for (int i = 1; i <= 10; i++) {
			frames(1);
			// Step i moves i/10 of the way: 0 to 100 goes 10, 20, ... 100, so the last move lands
			// on the end point before the up.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down);
		}
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		frames(20);
	}

	/** The back key, down and up. */
	public void back() {
		// Sent to the activity rather than the view, so the activity's key handling sees it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(20);
	}

	/** The scene the surface shows now (read from the view, which has no getter of its own). */
	public Scene scene() {
		try {
			// Looked up by name: renaming that field breaks this at run time, not at compile time.
			Field current = SurfaceViewMain.class.getDeclaredField("current");
			current.setAccessible(true);
			return (Scene) current.get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The scene shown now as the game's scene base. */
	public SceneBase base() {
		// Throws ClassCastException when the current scene is not a SceneBase.
		return (SceneBase) scene();
	}

	/** Taps the open message page by page until it is closed. */
	public void closeMessages() {
		// At most 30 pages, so a message that never closes cannot hang the test; each page gets
		// 800 ms before its tap.
		for (int i = 0; i < 30 && base().isShowMsg(); i++) {
			waitMs(800);
			tap(240, 700);
		}
	}

	/** A new GameStatus, so the game data is read from the database and not from a cache. */
	public GameStatus status() {
		return new GameStatus(view.System(), activity);
	}

	/** Frames until done holds, giving a server at most 30 s of real time to answer. */
	public void waitUntil(BooleanSupplier done) {
		// The limit is wall-clock time, since a server answers in real time; on timeout this just
		// returns and the caller's assertion decides.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Each round moves the clock 100 ms and then sleeps 50 ms of real time.
			waitMs(100);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** A device on the map: the game started, the title tapped and story 1 read. */
	public static Device start() {
		Device device = new Device();
		device.tap(240, 400);
		device.closeMessages();
		return device;
	}

	/** A private field of o, looked up in its class and then in its superclasses. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		// Walks up to Object; the first class that declares the name wins, so a subclass field
		// hides a superclass field of the same name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				// Unchecked: a wrong T shows up as a ClassCastException where the caller uses the
				// value.
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new AssertionError("no field " + name);
	}

	/** Draws the current frame through the game's own drawing code and saves it as a PNG file. */
	public void shot(String file) throws IOException {
		// Same size as the view, so the picture matches the display pixel for pixel.
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// The tests run in NATIVE graphics mode, so this canvas holds real pixels.
		view.drawFrame(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality value is ignored for PNG, which is lossless.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
