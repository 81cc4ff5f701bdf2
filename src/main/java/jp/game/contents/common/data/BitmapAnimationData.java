package jp.game.contents.common.data;

/*
 * Frame table format (asset NAME.json beside the atlas NAME.png): one JSON object mapping each
 * frame key to its rectangle [x, y, w, h] in the atlas, in pixels:
 *
 *   {"00.png":[0,0,64,64],"01.png":[64,0,64,64],"02.png":[128,0,64,64]}
 *
 * The keys are the ones ISignalAnimationAction.Key(frame) returns.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.Bitmap;
import android.graphics.Rect;

import jp.game.contents.common.signal.ISignalAnimationModel;
import jp.game.contents.common.system.AppLog;
import jp.game.contents.common.system.AppSystem;

/**
 * A sprite-sheet atlas plus its frame table, shared by many DrawableAnimations.
 */
public class BitmapAnimationData {

	private Bitmap bitmap;
	private final Map<String, Rect> frames = new HashMap<String, Rect>();

	public BitmapAnimationData(ISignalAnimationModel model, AppSystem sys) {
		// With null options, the atlas comes from the shared decode cache.
		this.bitmap = BitmapData.load(model.Image(), null, sys);
		readFrames(model.Json(), sys);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The frame's rectangle in the atlas, or null when the key is not in the table. */
	public Rect getFrame(String key) {
		return (key == null) ? null : frames.get(key);
	}

	/** Drops the atlas and the frame table (the bitmap is left to the GC; the decode cache may share it). */
	public void clear() {
		bitmap = null;
		frames.clear();
	}

	private void readFrames(String json, AppSystem sys) {
		// Without a json name or system, the table stays empty and every getFrame returns null.
		if (json == null || sys == null) { return; }
		try (InputStream in = sys.context().getAssets().open(json)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			JSONObject obj = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray a = obj.getJSONArray(key);
				int x = a.getInt(0);
				int y = a.getInt(1);
				// The table gives width and height, but Rect wants right and bottom, so
				// [64,0,64,64] becomes Rect(64, 0, 128, 64).
				frames.put(key, new Rect(x, y, x + a.getInt(2), y + a.getInt(3)));
			}
		} catch (IOException | JSONException e) {
			// A bad entry stops the scan. Entries read before it stay in the table; later ones are
			// missing.
			AppLog.p("frame table not readable: " + json);
		}
	}
}
