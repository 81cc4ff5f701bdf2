/*
 * Tests SurfaceViewMain's frame loop, its scene switching and its mapping of touches, under
 * Robolectric, using Rec scenes that write every call into a shared log. Each test creates the
 * surface by hand, then takes turns between tick(), which idles the main looper until one more
 * update shows up in the log, explicit drawFrame calls on a bitmap canvas, and dispatched
 * MotionEvents. It then compares the log with the exact call sequence it expects. Rec's
 * constructor reads the view field, so scenes must be built after setUp.
 */
package jp.game.contents.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.scene.Scene;

/** The frame loop, the scene switch and the touch mapping of SurfaceViewMain, with scenes that record their calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurfaceViewMainTest {
	/**
	 * Every Rec appends here, and tick() counts the ".update" entries, so a test clears it only
	 * after the tick it wants to skip.
	 */
	private final List<String> log = new ArrayList<>();
	private SurfaceViewMain view;

	/** A scene that logs its calls; update runs onUpdate once. */
	private class Rec extends Scene {
		final String name;
		Runnable onUpdate;
		/**
		 * Lets clear() record whether it was called from within update(); the switch test expects
		 * plain "A.clear".
		 */
		boolean inUpdate;

		Rec(String name) {
			super(view, view);
			this.name = name;
		}

		@Override public void update() {
			inUpdate = true;
			log.add(name + ".update");
			// onUpdate is taken and nulled before it runs, so it fires once even though the loop
			// keeps calling update().
			Runnable r = onUpdate;
			onUpdate = null;
			if (r != null) {
				r.run();
			}
			inUpdate = false;
		}
		@Override public void draw(Canvas c) {
			log.add(name + ".draw");
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			// Fills the whole 480x800 scene white, so any blue pixel on the surface must come from
			// fillColor() in the letterbox bands.
			c.drawRect(0, 0, 480, 800, p);
		}
		@Override public void clear() {
			log.add(name + (inUpdate ? ".clear inside update" : ".clear"));
		}
		@Override public int fillColor() { return Color.BLUE; }
		@Override public boolean tap(PointF p) {
			// Two decimals make mapped coordinates comparable as text, e.g. a screen x of 75 at
			// scale 0.75 logs as 100.00.
			log.add(String.format("%s.tap %.2f,%.2f", name, p.x, p.y));
			return true;
		}
		@Override public boolean drag(PointF s, PointF d, boolean first, boolean last) {
			log.add(String.format("%s.drag %.2f,%.2f %.2f,%.2f %b %b", name, s.x, s.y, d.x, d.y, first, last));
			return true;
		}
		/**
		 * fling, sensor and back log nothing, so they never show up in expected sequences.
		 */
		@Override public boolean fling(PointF s, PointF e) { return false; }
		@Override public void sensor(float x, float y, float z) { }
		@Override public boolean back() { return false; }
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new SurfaceViewMain(activity, activity, new Handler(Looper.getMainLooper()),
				new AppSystem(activity, 360, 740, 480, 800));
		view.setSceneFrameRate(60);
	}

	/** Advances the clock until the loop has run one more tick (one more update). */
	private void tick() {
		long n = log.stream().filter(s -> s.endsWith(".update")).count();
		// Idles the main looper 1 ms at a time until the update count rises, failing after 100 ms;
		// at 60 fps a tick is due about every 17 ms.
		for (int ms = 0; log.stream().filter(s -> s.endsWith(".update")).count() == n; ms++) {
			assertTrue("no tick", ms < 100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
	}

	private void touch(int action, float x, float y) {
		// Each event is built fresh and recycled after dispatch.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void touchesMapToTheLetterboxedSceneOnA360x740Surface() {
		view.setScene(new Rec("A"));
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 360, 740);
		tick();
		// Drops the first tick's update so the log starts with the frame under test.
		log.clear();

		// scale 0.75, the 360x600 scene centred: 70 px bands above and below
		Bitmap bmp = Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888);
		view.drawFrame(new Canvas(bmp));
		// 800 x 0.75 = 600 rows, leaving (740 - 600) / 2 = 70 per band, so rows 68 and 672 fall in
		// the bands and rows 72 and 668 inside the scene.
		assertEquals(Color.BLUE, bmp.getPixel(180, 68));
		assertEquals(Color.WHITE, bmp.getPixel(180, 72));
		assertEquals(Color.WHITE, bmp.getPixel(2, 668));
		assertEquals(Color.BLUE, bmp.getPixel(180, 672));

		// a tap at scene (100,200), then a drag from there by (20,20) twice (beyond touch slop: no tap)
		touch(MotionEvent.ACTION_DOWN, 75, 220);
		touch(MotionEvent.ACTION_UP, 75, 220);
		touch(MotionEvent.ACTION_DOWN, 75, 220);
		touch(MotionEvent.ACTION_MOVE, 90, 235);
		touch(MotionEvent.ACTION_MOVE, 105, 250);
		touch(MotionEvent.ACTION_UP, 105, 250);
		// Each press opens with a zero drag marked first and closes with a drag marked last. Only
		// the short press also yields a tap. Each 15 px move maps to a 20 px step, and the second
		// move still logs 20,20, so d is the step since the previous move.
		assertEquals(Arrays.asList(
				"A.draw",
				"A.drag 100.00,200.00 0.00,0.00 true false",
				"A.drag 100.00,200.00 0.00,0.00 false true",
				"A.tap 100.00,200.00",
				"A.drag 100.00,200.00 0.00,0.00 true false",
				"A.drag 100.00,200.00 20.00,20.00 false false",
				"A.drag 100.00,200.00 20.00,20.00 false false",
				"A.drag 100.00,200.00 0.00,0.00 false true"), log);
	}

	@Test
	public void setSceneSwitchesAtTheNextTickAndClearsTheOldSceneOnce() {
		Rec a = new Rec("A");
		Rec b = new Rec("B");
		view.setScene(a);
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		// The switch is requested from inside A.update, which is where tick() runs it.
		a.onUpdate = () -> view.setScene(b);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

		tick();
		view.drawFrame(canvas);
		// input while the switch is pending goes to neither scene
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_UP, 240, 400);
		tick();
		view.drawFrame(canvas);
		tick();
		// A.clear comes outside any update and before B's first update, and the pending-switch tap
		// logs nothing.
		assertEquals(Arrays.asList("A.update", "A.draw", "A.clear", "B.update", "B.draw", "B.update"), log);
	}
}
