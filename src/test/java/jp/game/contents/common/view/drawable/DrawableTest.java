/*
 * Tests three things under Robolectric: a button press through SceneBase.tapOnDrawable,
 * DrawableParts moving nested children directly or through a DrawableMoveMotion, and a
 * DrawableAnimation reporting the end of its frames. setUp gives AppSystem equal screen and scene
 * sizes (480x800) and a SurfaceViewMain to host scenes. Tests call update() by hand a fixed number
 * of times.
 */
package jp.game.contents.common.view.drawable;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jp.co.lanrotra.gamedungeonquest4.scene.SceneBase;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.SurfaceViewMain;
import jp.game.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

/** Motions and their listeners, parts carrying children, animation ends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableTest {
	private AppSystem sys;
	private SurfaceViewMain view;

	/** A scene whose button presses go through the game's SceneBase.tapOnDrawable. */
	private static class Buttons extends SceneBase {
		Buttons(SurfaceViewMain v) {
			super(v, v);
		}

		/**
		 * done::run adapts the Runnable to the listener type tapOnDrawable expects.
		 */
		void press(Drawable d, Runnable done) {
			tapOnDrawable(d, SignalAudioSound.SE_BUTTON, done::run);
		}

		void add(Drawable d) {
			addDrawable(d);
		}

		@Override public boolean back() { return false; }
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sys = new AppSystem(activity, 480, 800, 480, 800);
		view = new SurfaceViewMain(activity, activity, new Handler(Looper.getMainLooper()), sys);
	}

	@Test
	public void buttonPressGoesDownAndBackExactlyAndEndsOnce() {
		Buttons scene = new Buttons(view);
		// Fractional edges make float drift visible, since the position checks use a delta of 0.
		Drawable button = new Drawable(new RectF(100.3f, 200.7f, 200.3f, 250.7f));
		scene.add(button);
		int[] ends = {0};
		for (int press = 1; press <= 3; press++) {
			scene.press(button, () -> ends[0]++);
			float lowest = 0;
			// Sixty updates are taken as enough for the press motion and its listener to finish.
			for (int f = 0; f < 60; f++) {
				scene.update();
				lowest = Math.max(lowest, button.Y());
			}
			assertEquals(press, ends[0]);
			assertEquals(200.7f + 4, lowest, 0f);
			// back where it started, no creep over presses
			assertEquals(100.3f, button.X(), 0f);
			assertEquals(200.7f, button.Y(), 0f);
		}
		// a later listener-less motion fires nothing stale
		button.setMotion(new DrawableMoveMotion(button.P(), new PointF(0, 0)));
		for (int f = 0; f < 60; f++) {
			scene.update();
		}
		assertEquals(3, ends[0]);
		assertEquals(new PointF(0, 0), button.P());
	}

	@Test
	public void movingPartsCarriesChildrenAndTheirChildren() {
		DrawableParts panel = new DrawableParts(new RectF(10, 20, 110, 120));
		Drawable icon = new Drawable(new RectF(15, 25, 35, 45));
		DrawableParts row = new DrawableParts(new RectF(10, 60, 110, 80));
		DrawableText label = new DrawableText(new RectF(20, 62, 100, 78));
		row.addPartDrawable(label);
		panel.addPartDrawable(icon);
		panel.addPartDrawable(row);

		// The children shift by the same offset as the panel, (100,200): the icon goes from 15,25
		// to 115,225.
		panel.P(new PointF(110, 220));
		assertEquals(new RectF(110, 220, 210, 320), panel.R());
		assertEquals(new RectF(115, 225, 135, 245), icon.R());
		assertEquals(new RectF(110, 260, 210, 280), row.R());
		assertEquals(new RectF(120, 262, 200, 278), label.R());

		// through a motion too, landing exactly
		panel.setMotion(new DrawableMoveMotion(panel.P(), new PointF(10.5f, 20.25f)));
		for (int f = 0; f < 60; f++) {
			panel.update();
		}
		assertEquals(new PointF(10.5f, 20.25f), panel.P());
		assertAt(15.5f, 25.25f, 20, 20, icon);
		assertAt(20.5f, 62.25f, 80, 16, label);
	}

	/**
	 * Uses a 1e-3 tolerance for children placed through accumulated float offsets.
	 */
	private static void assertAt(float x, float y, float w, float h, Drawable d) {
		assertEquals(x, d.X(), 1e-3f);
		assertEquals(y, d.Y(), 1e-3f);
		assertEquals(w, d.W(), 1e-3f);
		assertEquals(h, d.H(), 1e-3f);
	}

	@Test
	public void animationReportsTheEndOfItsFrames() {
		// the game's damage reaction: DMG (3 frames of 12 updates), then back to STY from onAnimationEnd
		DrawableAnimation chara = new DrawableAnimation(new PointF(240, 400), new DrawableStayMotion(),
				SignalCharaModel.CHARA1, SignalCharaAction.DMG, SignalCharaAction.values(), null, sys);
		int[] ends = {0};
		chara.setListener(new DrawableAnimationListener() {
			@Override public void onAnimationEvent(int eventType) { }
			@Override public void onAnimationEnd() {
				ends[0]++;
				chara.setAction(SignalCharaAction.STY);
			}
			@Override public void onMotionEnd() { }
		});
		// frames come from the actor sheet's table: 64x64 standing on the anchor
		assertEquals(new RectF(208, 336, 272, 400), chara.R());
		// 3 frames x 12 updates = 36, so the end fires on the 36th update and not before.
		for (int f = 1; f < 36; f++) {
			chara.update();
		}
		assertEquals(0, ends[0]);
		chara.update();
		assertEquals(1, ends[0]);
		// STY set from the callback runs its own cycle
		for (int f = 0; f < 36; f++) {
			chara.update();
		}
		assertEquals(2, ends[0]);
	}
}
