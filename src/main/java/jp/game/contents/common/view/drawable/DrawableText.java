package jp.game.contents.common.view.drawable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import jp.game.contents.common.signal.ISignalImage;
import jp.game.contents.common.system.AppSystem;

/**
 * A single line of text laid out in the drawable's rect, optionally over a background image.
 * Draw order: bitmap, effect, shadow, text. Text and shadow alpha are scaled by 255 - getAlpha().
 * Align h: 0 left, 1 centre, 2 right; v: 0 top, 1 middle, 2 bottom; the offset is added afterwards.
 */
public class DrawableText extends Drawable {
	// フォント (AppSystem ごと、名前 -> Typeface)
	private static final Map<AppSystem, Map<String, Typeface>> FONTS = new WeakHashMap<>();

	/**
	 * Holds size and typeface; colour and alpha are set anew on every draw.
	 */
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	private int textColor = Color.WHITE;
	private int alignH = 0;
	private int alignV = 0;
	private PointF textOffset = new PointF(0, 0);
	// 影 (null:なし)
	private PointF shadowOffset = null;
	private int shadowColor = Color.BLACK;
	private boolean clip = false;
	/** Marquee position of a clipped text wider than its rect (px scrolled left). */
	private float scroll = 0;

	public DrawableText(RectF rect) {
		super(rect);
	}

	public DrawableText(ISignalImage image, AppSystem system) {
		super(image, system);
	}

	public DrawableText(String imageName, BitmapFactory.Options opt, AppSystem system) {
		super(imageName, opt, system);
	}

	/** Copies the image, rect and text settings. */
	public DrawableText(DrawableText src) {
		super(src);
		// The marquee position is not copied, so the copy starts unscrolled.
		this.textPaint.set(src.textPaint);
		this.text = src.text;
		this.textColor = src.textColor;
		this.alignH = src.alignH;
		this.alignV = src.alignV;
		this.textOffset = new PointF(src.textOffset.x, src.textOffset.y);
		this.shadowOffset = (src.shadowOffset == null) ? null : new PointF(src.shadowOffset.x, src.shadowOffset.y);
		this.shadowColor = src.shadowColor;
		this.clip = src.clip;
	}

	public void setText(String text) {
		String t = (text == null) ? "" : text;
		// Setting the same text again keeps the marquee running.
		if (!t.equals(this.text)) {
			this.scroll = 0;
		}
		this.text = t;
	}

	public void setTextAlign(int h, int v) {
		this.alignH = h;
		this.alignV = v;
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(size);
	}

	public void setTextColor(int argb) {
		this.textColor = argb;
	}

	public void setTextOffset(PointF offset) {
		this.textOffset = new PointF(offset.x, offset.y);
	}

	public void setTextShadow(int color, PointF offset) {
		this.shadowColor = color;
		this.shadowOffset = (offset == null) ? null : new PointF(offset.x, offset.y);
	}

	/** Font by asset name: "font_fc" is the asset font_fc.ttf. Falls back to the default typeface. */
	public void setTextFont(String name, AppSystem system) {
		textPaint.setTypeface(font(name, system));
	}

	/**
	 * Clips the text to the rect; a clipped text wider than the rect runs as a marquee, one px a
	 * frame to the left, and starts again once it has passed (the int is unused).
	 */
	public void setTextClipFor(boolean clip, int value) {
		this.clip = clip;
		this.scroll = 0;
	}

	@Override
	public void update() {
		super.update();
		float w = textPaint.measureText(text);
		if (clip && w > rect.width()) {
			// Wraps at the text width: with w 120, scroll runs 0..119 and back to 0.
			scroll = (scroll + 1) % w;
		}
	}

	public int getTextWidth() {
		return (int) Math.ceil(textPaint.measureText(text));
	}

	public int getTextHeight() {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) { return; }
		super.draw(canvas);
		// getAlpha() is transparency; at 255 or above, or with empty text, no text is drawn.
		if (isHidden() || text.isEmpty() || getAlpha() >= 255) { return; }

		float w = textPaint.measureText(text);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float x;
		switch (alignH) {
			case 1: x = rect.centerX() - w / 2f; break;
			case 2: x = rect.right - w; break;
			default: x = rect.left; break;
		}
		float y;
		switch (alignV) {
			// ascent is negative, so this baseline centres the ascent-to-descent box on the rect's
			// middle.
			case 1: y = rect.centerY() - (fm.ascent + fm.descent) / 2f; break;
			case 2: y = rect.bottom - fm.descent; break;
			// Puts the top of the ascent on rect.top.
			default: y = rect.top - fm.ascent; break;
		}
		// The scroll moves the text left; the clip then hides what leaves the rect.
		x += textOffset.x - scroll;
		y += textOffset.y;

		int save = 0;
		if (clip) {
			save = canvas.save();
			canvas.clipRect(rect);
		}
		// Example: getAlpha() 51 with an opaque colour gives alpha round(255 * 204 / 255) = 204.
		float a = (255 - getAlpha()) / 255f;
		if (shadowOffset != null) {
			textPaint.setColor(shadowColor);
			// setAlpha must follow setColor, which replaces the alpha with the colour's own.
			textPaint.setAlpha(Math.round(Color.alpha(shadowColor) * a));
			// The shadow goes first so the text is drawn over it.
			canvas.drawText(text, x + shadowOffset.x, y + shadowOffset.y, textPaint);
		}
		textPaint.setColor(textColor);
		textPaint.setAlpha(Math.round(Color.alpha(textColor) * a));
		canvas.drawText(text, x, y, textPaint);
		if (clip) {
			canvas.restoreToCount(save);
		}
	}

	private static Typeface font(String name, AppSystem system) {
		if (name == null || system == null) {
			return Typeface.DEFAULT;
		}
		// The cache is static and shared by every instance, hence the lock.
		synchronized (FONTS) {
			Map<String, Typeface> map = FONTS.get(system);
			if (map == null) {
				map = new HashMap<>();
				FONTS.put(system, map);
			}
			Typeface tf = map.get(name);
			if (tf == null) {
				tf = loadFont(name, system);
				// A failed load caches DEFAULT too, so a missing font is not looked up again.
				map.put(name, tf);
			}
			return tf;
		}
	}

	private static Typeface loadFont(String name, AppSystem system) {
		// A name with a dot is used as the file name as it is.
		String file = name.contains(".") ? name : name + ".ttf";
		try {
			AssetManager am = system.context().getAssets();
			// Check that the asset exists first: createFromAsset throws on a missing file.
			am.open(file).close();
			return Typeface.createFromAsset(am, file);
		} catch (IOException | RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}
}
