package jp.game.contents.common.view.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import jp.game.contents.common.data.BitmapData;
import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.effect.DrawableEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableMotion;

/**
 * A positioned image (or an image-less rect) in the 480x800 scene.
 * <ul>
 * <li>R() is the live rect, P() a fresh copy of its top-left.</li>
 * <li>Alpha is transparency: 0 = opaque, 255 = invisible (paint alpha = 255 - alpha).</li>
 * <li>update(): motion, parent-follow, effect, then the motion-end listener (one-shot).</li>
 * <li>draw(): bitmap, then effect.</li>
 * </ul>
 */
public class Drawable {
	// 位置とサイズ (R() が返す実体)
	protected RectF rect;
	// 画像 (null 可)
	protected BitmapData bitmapData;

	/**
	 * Filtering smooths bitmaps when drawFrame scales the canvas.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	// 透明度 (0:不透明 255:透明)
	private int alpha = 0;
	// 画像の色 (0:なし)
	private int color = 0;
	private DrawableMotion motion = null;
	private DrawableListener listener = null;
	private DrawableEffect effect = null;
	private Object key = null;
	// 追従する親とそのオフセット
	private Drawable parent = null;
	private PointF parentOffset = null;

	public Drawable(RectF rect) {
		// Copied, so the caller's rect is not shared.
		this.rect = new RectF(rect);
	}

	public Drawable(ISignalImage image, AppSystem system) {
		this(image.Name(), null, system);
	}

	/**
	 * @param imageName asset file name
	 * @param opt decode options; the game always passes null
	 */
	public Drawable(String imageName, BitmapFactory.Options opt, AppSystem system) {
		this.bitmapData = new BitmapData(imageName, opt, system);
		// Size is the decoded bitmap's size; the position starts at (0, 0).
		this.rect = new RectF(0, 0, bitmapData.getWidth(), bitmapData.getHeight());
	}

	/**
	 * Copy: new rect, same BitmapData, own colour; it starts opaque (a faded template, e.g. a dead
	 * enemy's cached image, must not hide the copy). Motion, listener, parent, effect and key are not copied.
	 */
	public Drawable(Drawable src) {
		this.rect = new RectF(src.rect);
		this.bitmapData = src.bitmapData;
		this.color = src.color;
		// The paint is per instance, so the copied colour needs its filter rebuilt here.
		applyColor();
	}

	public PointF P() {
		return new PointF(rect.left, rect.top);
	}

	public void P(PointF p) {
		rect.offsetTo(p.x, p.y);
		if (parent != null) {
			// P() rather than p: subclasses may anchor P() elsewhere than the rect's corner.
			PointF me = P();
			PointF pp = parent.P();
			// The offset is taken again on every move, so a child moved by hand keeps its new
			// offset from then on.
			parentOffset = new PointF(me.x - pp.x, me.y - pp.y);
		}
	}

	public RectF R() {
		// Live object: changing it moves the drawable without updating the parent offset.
		return rect;
	}

	public void R(RectF r) {
		rect.set(r);
	}

	public float X() {
		return rect.left;
	}

	public float Y() {
		return rect.top;
	}

	public float W() {
		return rect.width();
	}

	public float H() {
		return rect.height();
	}

	public void update() {
		DrawableMotion m = motion;
		boolean ended = false;
		if (m != null) {
			ended = m.update(this);
		}
		// Runs after motion, so the position follows the parent's position in this frame.
		if (parent != null && parentOffset != null) {
			PointF pp = parent.P();
			PointF p = P();
			float x = pp.x + parentOffset.x;
			float y = pp.y + parentOffset.y;
			if (p.x != x || p.y != y) {
				P(new PointF(x, y));
			}
		}
		if (effect != null) {
			effect.update(this);
		}
		// Skipped when the motion was replaced during this update, so the end of a replaced motion
		// is not reported.
		if (ended && motion == m) {
			motion = null;
			DrawableListener l = listener;
			// Cleared before the call so the listener may set a new listener and motion to chain.
			listener = null;
			if (l != null) {
				l.onMotionEnd();
			}
		}
	}

	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		// A hidden drawable skips its effect too.
		if (isHidden()) { return; }
		BitmapData bd = bitmapData;
		Bitmap bmp = (bd == null) ? null : bd.getBitmap();
		// At alpha 255 the bitmap is skipped but the effect is still drawn.
		if (bmp != null && alpha < 255) {
			paint.setAlpha(255 - alpha);
			canvas.drawBitmap(bmp, rect.left, rect.top, paint);
		}
		if (effect != null) {
			effect.draw(canvas);
		}
	}

	/** Releases this instance's bitmap reference and stops motion, listener and effect. The object stays usable. */
	public void clear() {
		// Only this reference is dropped; copies sharing the BitmapData keep theirs.
		bitmapData = null;
		motion = null;
		listener = null;
		effect = null;
	}

	public boolean collision(PointF p) {
		return MyCalc.collision(rect, p);
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		// Clamped to 0..255; for example 300 becomes 255 (invisible) and -5 becomes 0.
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	/** Multiplies this drawable's own bitmap by argb; 0 (TRANSPARENT) removes the tint. */
	public void setColor(int argb) {
		this.color = argb;
		applyColor();
	}

	public DrawableEffect getEffect() {
		return effect;
	}

	public void setEffect(DrawableEffect effect) {
		this.effect = effect;
	}

	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}

	/** Replaces the listener; it is called once when the current finite motion ends. */
	public void setListener(DrawableListener listener) {
		this.listener = listener;
	}

	/** Replaces the motion (null stops it) and applies its initial state at once. */
	public void setMotion(DrawableMotion motion) {
		this.motion = motion;
		if (motion != null) {
			// Started at once so the first frame already shows the motion's initial state.
			motion.start(this);
		}
	}

	/** Follows the parent's movement from now on, keeping the current offset to it. */
	public void setParent(Drawable parent) {
		this.parent = parent;
		if (parent != null) {
			PointF pp = parent.P();
			PointF p = P();
			// Example: a child at (100, 50) and a parent at (80, 40) keep offset (20, 10).
			parentOffset = new PointF(p.x - pp.x, p.y - pp.y);
		} else {
			parentOffset = null;
		}
	}

	public BitmapData getBitmapData() {
		return bitmapData;
	}

	/** The current listener (for subclasses delivering extra events). */
	protected DrawableListener getListener() {
		return listener;
	}

	/** True while a blink motion hides this drawable. */
	protected boolean isHidden() {
		return motion != null && motion.hidden();
	}

	/** The paint for this drawable's own bitmap, alpha already applied by draw(). */
	protected Paint bitmapPaint() {
		// Alpha is set here too, for subclasses drawing outside draw().
		paint.setAlpha(255 - alpha);
		return paint;
	}

	private void applyColor() {
		if (color == 0 || color == Color.TRANSPARENT) {
			paint.setColorFilter(null);
		} else {
			// MULTIPLY darkens the bitmap toward the tint colour; a new filter is built on each
			// call.
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
		}
	}
}
