// Stand-in for the game's server, which cannot be had: a small HTTP server on 127.0.0.1 that
// answers the endpoints GameOnline posts to (api_login.php, api_set_data.php?type=..., api_restore.php)
// with the fields GameOnline reads. The quest, reward, shop and present lists come from
// stubs/server/online.json; saved rows are kept in memory only.
//
// Start (from the project folder): java stubs/server/gameserver/GameServerStub.java PORT [VER]
//   VER is the app version the login answers (default 79, the app's own, so no version button).
// Tests: GameServerStub.start(0) or start(0, ver) on a free port; stop with server.stop(0).
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServerStub {

	/** The version the login answers unless told otherwise: the app's own versionCode. */
	public static final int DEFAULT_VER = 79;

	private static final String[] KINDS = {"chara", "equip", "skill", "material"};
	private static final String[] ROW_FIELDS = {"id", "c0", "c1", "c2", "c3", "lock"};
	private static final String HEX = "0123456789abcdef";
	private static final int ID_LENGTH = 13;

	/** What the server keeps of one user. */
	private static class User {
		// kind -> c0 -> row
		final Map<String, Map<Integer, Map<String, Integer>>> rows = new HashMap<>();
		Map<String, Integer> saved = null;
	}

	private final int ver;
	private final String lists;
	private final Map<String, User> users = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	private GameServerStub(int ver, String lists) {
		this.ver = ver;
		this.lists = lists;
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		int ver = (args.length > 1) ? Integer.parseInt(args[1]) : DEFAULT_VER;
		HttpServer server = start(port, ver);
		System.out.println("game server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + " (ver " + ver + ")");
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = a free port) answering ver 79. */
	public static HttpServer start(int port) throws IOException {
		return start(port, DEFAULT_VER);
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = a free port) answering the given ver. */
	public static HttpServer start(int port, int ver) throws IOException {
		GameServerStub stub = new GameServerStub(ver, readLists());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", stub::handle);
		server.start();
		return server;
	}

	/** The members of online.json's object, to be put into the login answer as they are. */
	private static String readLists() throws IOException {
		Path self;
		try {
			self = Paths.get(GameServerStub.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (Exception e) {
			self = Paths.get("");
		}
		// Beside this file when run with the source launcher, else from the project folder.
		Path data = self.toString().endsWith(".java")
				? self.getParent().getParent().resolve("online.json")
				: Paths.get("stubs", "server", "online.json");
		String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).trim();
		return json.substring(1, json.lastIndexOf('}')).trim();
	}

	private void handle(HttpExchange ex) throws IOException {
		String answer;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (!"POST".equals(ex.getRequestMethod())) {
				answer = null;
			} else if (path.endsWith("/api_login.php")) {
				answer = login(form);
			} else if (path.endsWith("/api_set_data.php")) {
				answer = setData(query.get("type"), form);
			} else if (path.endsWith("/api_restore.php")) {
				answer = restore(form);
			} else {
				answer = null;
			}
		} catch (NumberFormatException e) {
			reply(ex, 400, "{\"error\":\"bad number\"}");
			return;
		}
		if (answer == null) {
			reply(ex, 404, "{\"error\":\"not found\"}");
		} else {
			reply(ex, 200, answer);
		}
	}

	/** Login: the posted user_id, or a new one when it is unknown or "null"; ver and the lists. */
	private String login(Map<String, String> form) {
		String userId = form.get("user_id");
		if (userId == null || !users.containsKey(userId)) {
			userId = newUserId();
			users.put(userId, new User());
		}
		return "{\"user_id\":\"" + userId + "\",\"blu\":0,\"ver\":" + ver + "," + lists + "}";
	}

	/** Save: one row of a kind (kept per c0), or the saved record; the answer is not read. */
	private String setData(String type, Map<String, String> form) {
		String userId = form.get("user_id");
		if (userId == null || type == null) {
			return null;
		}
		Map<String, Integer> row = new LinkedHashMap<>();
		for (String field : ROW_FIELDS) {
			row.put(field, Integer.parseInt(form.getOrDefault(field, "0")));
		}
		User user = users.computeIfAbsent(userId, k -> new User());
		if ("saved".equals(type)) {
			user.saved = row;
		} else if (isKind(type)) {
			user.rows.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(row.get("c0"), row);
		} else {
			return null;
		}
		return "{\"code\":0}";
	}

	/**
	 * Restore: the user's rows with code 0 when the user has saved data marked saved (lock 1),
	 * else code -1. After a restore or a resume the game posts the saved record with lock 0, so
	 * the same save is restored once.
	 */
	private String restore(Map<String, String> form) {
		User user = users.get(form.get("user_id"));
		if (user == null || user.saved == null || user.saved.get("lock") != 1) {
			return "{\"code\":-1}";
		}
		StringBuilder sb = new StringBuilder("{\"code\":0");
		for (String kind : KINDS) {
			sb.append(",\"").append(kind).append("\":[");
			Map<Integer, Map<String, Integer>> rows = user.rows.getOrDefault(kind, new LinkedHashMap<>());
			boolean first = true;
			for (Map<String, Integer> row : rows.values()) {
				sb.append(first ? "" : ",").append(rowJson(row));
				first = false;
			}
			sb.append("]");
		}
		return sb.append("}").toString();
	}

	private static boolean isKind(String type) {
		for (String kind : KINDS) {
			if (kind.equals(type)) {
				return true;
			}
		}
		return false;
	}

	private static String rowJson(Map<String, Integer> row) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Integer> e : row.entrySet()) {
			sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":").append(e.getValue());
		}
		return sb.append("}").toString();
	}

	private String newUserId() {
		String id;
		do {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ID_LENGTH; i++) {
				sb.append(HEX.charAt(random.nextInt(HEX.length())));
			}
			id = sb.toString();
		} while (users.containsKey(id));
		return id;
	}

	/** Parses an application/x-www-form-urlencoded text (a body or a query string). */
	private static Map<String, String> parseForm(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = (eq < 0) ? pair : pair.substring(0, eq);
			String value = (eq < 0) ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
