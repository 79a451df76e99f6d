package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's outside servers, on this machine: one HTTP server on port 80 of the address
 * that stubs/hosts (handed to the JVM as jdk.net.hosts.file) gives localhost and the host names the
 * app's URLs use. Each stand-in server answers for its host; a request goes to the one its Host
 * header names.
 */
public final class LocalServer {

	private static HttpServer server;
	private static final Map<String, HttpHandler> hosts = new ConcurrentHashMap<String, HttpHandler>();

	/**
	 * Starts the server and the stand-in servers behind it, once per class loader. Each Robolectric
	 * sandbox has its own class loader: the server of the one that started last holds port 80 (the
	 * JVM's system properties keep it), so another one takes the port over when it starts again.
	 */
	public static synchronized void start() throws IOException {
		Object running = System.getProperties().get(LocalServer.class.getName());
		if (server != null && server == running) {
			return;
		}
		if (running != null) {
			((HttpServer) running).stop(0);
		}
		if (hosts.isEmpty()) {
			hosts.put("m.photoapp.example", new PhotoAppServer("stubs/data"));
			hosts.put(SinaWeiboServer.HOST, new SinaWeiboServer("yycamera_sina", "yycamera_sina_secret"));
			hosts.put(TencentWeiboServer.HOST, new TencentWeiboServer("yycamera_tencent", "yycamera_tencent_secret"));
			hosts.put(AppServer.HOST, new AppServer());
			hosts.put(CloudDiskServer.HOST, new CloudDiskServer());
			hosts.put(BaiduOAuthServer.HOST, new BaiduOAuthServer());
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
				HttpHandler handler = hosts.get(host);
				try {
					if (handler == null) {
						send(exchange, 404, "text/plain", ("no server for host " + host).getBytes(StandardCharsets.UTF_8));
					} else {
						handler.handle(exchange);
					}
				} catch (RuntimeException e) {
					send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.getProperties().put(LocalServer.class.getName(), server);
	}

	/** The stand-in server that answers for a host, for a run or test that sets its state. */
	public static HttpHandler server(String host) {
		return hosts.get(host);
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The fields of a query string or form body, decoded; a name without '=' has the value "". */
	static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static byte[] readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
