package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The replacement of the app's backend: a small HTTP server on 127.0.0.1:80 (the address can be
 * set by -Dstubs.address, with a hosts file to match) that the host names in stubs/hosts point to. POST /macs/&lt;Name&gt;.ma goes to the Action class stubs.actions.&lt;Name&gt;;
 * GET on a weather host goes to its Page; any other GET /files/&lt;path&gt; serves stubs/files/&lt;path&gt;.
 */
public final class StubServer {
	/** Host name to the Page class that answers its GETs. */
	static final Map<String, String> PAGES = new HashMap<>();
	static {
		PAGES.put("www.weather.com.cn", "stubs.actions.WeatherPage");
		PAGES.put("m.weather.com.cn", "stubs.actions.WeatherPage");
	}

	private static HttpServer server;
	private static final Map<String, Object> handlers = new HashMap<>();

	private StubServer() {
	}

	/** The folder stubs/ of the project, for data and served files. */
	public static File dir() {
		File d = new File("stubs");
		return d.isDirectory() ? d : new File(System.getProperty("user.dir"), "stubs");
	}

	/** Reads stubs/data/&lt;name&gt; as UTF-8 text. */
	public static String data(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir(), "data/" + name).toPath()), StandardCharsets.UTF_8);
	}

	/** Starts the server once; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(System.getProperty("stubs.address", "127.0.0.1"), 80), 50);
		server.createContext("/", StubServer::serve);
		server.start();
	}

	/** The one instance of a handler class, made on first use, so its state lasts the run. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T handler(String className) throws Exception {
		Object h = handlers.get(className);
		if (h == null) {
			h = Class.forName(className).getDeclaredConstructor().newInstance();
			handlers.put(className, h);
		}
		return (T) h;
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/macs/") && path.endsWith(".ma")) {
				String name = path.substring(6, path.length() - 3);
				Action action = handler("stubs.actions." + name);
				String body = action.handle(form(ex.getRequestBody()));
				reply(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
			} else if (PAGES.containsKey(host)) {
				Page page = handler(PAGES.get(host));
				byte[] body = page.get(path);
				reply(ex, body == null ? 404 : 200, "text/html; charset=UTF-8", body == null ? new byte[0] : body);
			} else if (path.startsWith("/files/") && !path.contains("..")) {
				File f = new File(dir(), path.substring(1));
				if (f.isFile()) {
					reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
				} else {
					reply(ex, 404, "text/plain", new byte[0]);
				}
			} else {
				reply(ex, 404, "text/plain", new byte[0]);
			}
		} catch (ClassNotFoundException e) {
			reply(ex, 404, "text/plain", new byte[0]);
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", new byte[0]);
		}
	}

	/** Decodes an application/x-www-form-urlencoded body (UTF-8). */
	static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		Map<String, String> form = new HashMap<>();
		for (String pair : out.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
