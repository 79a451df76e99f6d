package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the sign-in host openapi.baidu.com, which is not rebuilt: GET /oauth/2.0/authorize
 * (the implicit grant the client's AuthDialog loads) signs the one user of CloudDiskServer in at
 * once, with no page, and redirects to /oauth/2.0/login_success with a fresh access token in the
 * fragment, as the real service does after the user agrees. CloudDiskServer accepts that token.
 */
public class BaiduOAuthServer implements HttpHandler {

	static final String HOST = "openapi.baidu.com";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = String.valueOf(exchange.getRequestURI().getRawQuery());
		if (path.equals("/oauth/2.0/authorize") && query.contains("response_type=token") && query.contains("client_id=")) {
			String token = UUID.randomUUID().toString();
			CloudDiskServer.issueToken(token);
			exchange.getResponseHeaders().set("Location", "http://" + HOST + "/oauth/2.0/login_success#expires_in=2592000"
					+ "&access_token=" + token + "&session_key=" + UUID.randomUUID() + "&session_secret=" + UUID.randomUUID()
					+ "&scope=basic%20netdisk");
			LocalServer.send(exchange, 302, "text/plain", new byte[0]);
		} else if (path.equals("/oauth/2.0/login_success")) {
			LocalServer.send(exchange, 200, "text/html; charset=utf-8", "<html><body>OK</body></html>".getBytes(StandardCharsets.UTF_8));
		} else {
			LocalServer.send(exchange, 404, "text/plain", new byte[0]);
		}
	}
}
