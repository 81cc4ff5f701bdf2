package jp.game.contents.common.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.game.contents.common.system.AppLog;
import jp.game.contents.common.system.AppSystem;

/**
 * An image asset loaded by file name from the assets, unscaled (1 image px = 1 scene px).
 * Decoded bitmaps are cached per AppSystem and shared; they are never recycled here, clear()
 * only drops this instance's reference. A missing asset gives a null bitmap of size 0x0.
 */
public class BitmapData {
	// デコード済み画像 (AppSystem ごと)
	private static final Map<AppSystem, Map<String, Bitmap>> CACHE = new WeakHashMap<>();

	private Bitmap bitmap;

	/**
	 * @param imageName asset file name, e.g. "actor40.png"
	 * @param opt decode options, or null for the default (unscaled, cached)
	 */
	public BitmapData(String imageName, BitmapFactory.Options opt, AppSystem sys) {
		this.bitmap = load(imageName, opt, sys);
	}

	/** Wraps an already decoded bitmap. */
	public BitmapData(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	/** Drops this instance's reference; the bitmap itself is left to the GC (others may share it). */
	public void clear() {
		bitmap = null;
	}

	/** Decodes an asset (through the per-AppSystem cache when opt is null). Null when missing. */
	public static Bitmap load(String imageName, BitmapFactory.Options opt, AppSystem sys) {
		if (imageName == null || sys == null) {
			return null;
		}
		// Custom options bypass the cache, so each call decodes a new bitmap that only the caller
		// holds.
		if (opt != null) {
			return decode(imageName, opt, sys);
		}
		// WeakHashMap is not thread-safe, so both maps are touched only under this lock. An
		// AppSystem's entry goes away once that system is unreachable.
		synchronized (CACHE) {
			Map<String, Bitmap> map = CACHE.get(sys);
			if (map == null) {
				map = new HashMap<>();
				CACHE.put(sys, map);
			}
			Bitmap bmp = map.get(imageName);
			if (bmp == null) {
				BitmapFactory.Options o = new BitmapFactory.Options();
				// Without this, the decoder scales by screen density and 1 image px would no
				// longer equal 1 scene px.
				o.inScaled = false;
				bmp = decode(imageName, o, sys);
				// A failed decode is not cached, so a missing asset is retried and logged on every
				// call.
				if (bmp != null) {
					map.put(imageName, bmp);
				}
			}
			return bmp;
		}
	}

	private static Bitmap decode(String imageName, BitmapFactory.Options opt, AppSystem sys) {
		try (InputStream in = sys.context().getAssets().open(imageName)) {
			// decodeStream gives null for data it cannot decode, and that result is not cached
			// either.
			return BitmapFactory.decodeStream(in, null, opt);
		} catch (IOException e) {
			AppLog.p("image not found: " + imageName);
			return null;
		}
	}
}
