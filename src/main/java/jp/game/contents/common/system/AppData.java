package jp.game.contents.common.system;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** In-memory stores for one app session (as long as the AppSystem lives); never persisted. */
public class AppData {
	/** オブジェクトキャッシュ */
	private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());
	/** セッション値 */
	private final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

	/** Puts or replaces a cached object; the replaced object is left as it is. */
	public void setCache(String key, Object value) {
		// Each call is atomic on its own, but a get followed by a set from two threads can
		// interleave.
		this.cache.put(key, value);
	}

	/** The cached object, or null. */
	public Object getCache(String key) {
		return this.cache.get(key);
	}

	/** Sets a session value. */
	public void set(String key, String value) {
		// A null value is stored as is, so get then returns null just as for a missing key.
		this.values.put(key, value);
	}

	/** The session value, or null. */
	public String get(String key) {
		return this.values.get(key);
	}
}
