package jp.game.contents.common.system;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.game.contents.common.system.http.HttpResponseData;

/**
 * Blocking HTTP for loads (called on the load worker only).
 * begin() starts a session that keeps the server's cookies until end().
 * When the system property "game.server" is set (e.g. http://127.0.0.1:8765), it replaces the
 * scheme and host (and port) of every posted URL.
 */
public class AppNetwork {
	private static final int CONNECT_TIMEOUT = 10000;	// 接続タイムアウト（ms）
	private static final int READ_TIMEOUT = 20000;		// 読込タイムアウト（ms）

	/** セッションのクッキー（begin〜end） */
	private CookieManager cookies = null;

	/** Starts a session. */
	public void begin() {
		if (this.cookies == null) {
			this.cookies = new CookieManager();
		}
	}

	/** Ends the session. */
	public void end() {
		this.cookies = null;
	}

	/**
	 * POSTs the parameters form-encoded (UTF-8) and returns the body.
	 * Entries with a null value are left out.
	 *
	 * @throws IOException on connection failure, timeout or a non-2xx status
	 */
	public HttpResponseData post(String url, Map<String, String> params) throws IOException {
		URL target = new URL(resolve(url));
		byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
		// Read once so the cookies sent and the cookies stored go to the same manager even if
		// end() runs meanwhile.
		CookieManager session = this.cookies;
		HttpURLConnection conn = (HttpURLConnection) target.openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			URI uri = null;
			if (session != null) {
				// Cookie lookup needs a URI; a URL that is not a valid URI ends as an IOException
				// below.
				uri = target.toURI();
				for (Map.Entry<String, List<String>> e : session.get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
					for (String v : e.getValue()) {
						conn.addRequestProperty(e.getKey(), v);
					}
				}
			}
			// Sends Content-Length and streams the body unbuffered; it must be set before
			// getOutputStream.
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			// Response headers, including Set-Cookie, are stored even for error statuses, before
			// the status check throws.
			int status = conn.getResponseCode();
			if (session != null) {
				session.put(uri, conn.getHeaderFields());
			}
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + ": " + target);
			}
			try (InputStream in = conn.getInputStream()) {
				return new HttpResponseData(readAll(in));
			}
		} catch (java.net.URISyntaxException e) {
			throw new IOException(e);
		} finally {
			// Runs on every path, after the body is read or after any exception.
			conn.disconnect();
		}
	}

	/** Applies the "game.server" property to the URL. */
	private static String resolve(String url) {
		String server = System.getProperty("game.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		// A trailing slash is dropped so the kept path, which starts with '/', is not doubled.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int scheme = url.indexOf("://");
		int path = url.indexOf('/', (scheme < 0) ? 0 : scheme + 3);
		return server + ((path < 0) ? "" : url.substring(path));
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Null keys are skipped as well as null values; an empty or null map gives an
				// empty body.
				if (e.getKey() == null || e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads to end of stream, so the whole body is held in memory.
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
