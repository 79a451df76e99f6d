/*
 * Answers the Sina weibo OAuth, user and picture-upload paths from the code, token and post state
 * shared in WeiboServer; the authorize path redirects with a code at once, with none of the
 * sign-in page that the real service shows.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the Sina weibo API (api.weibo.com): GET /oauth2/authorize (see WeiboServer),
 * POST /oauth2/access_token (code -> JSON access_token, expires_in, uid), GET /2/users/show.json
 * (screen_name) and POST /2/statuses/upload.json (multipart access_token, status, pic; stored).
 * A bad or expired token gets the error reply {"error", "error_code", "request"}.
 */
public class SinaWeiboServer extends WeiboServer {

	static final String HOST = "api.weibo.com";

	SinaWeiboServer(String clientId, String clientSecret) {
		super(clientId, clientSecret);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/oauth2/authorize")) {
				authorize(exchange, params(exchange), "");
			} else if (path.equals("/oauth2/access_token")) {
				Token token = exchangeCode(params(exchange));
				if (token == null) {
					error(exchange, path, 400, 21325, "invalid_grant");
				} else {
					send(exchange, 200, new JSONObject().put("access_token", token.accessToken)
							.put("expires_in", token.expiresIn()).put("uid", userId(token.account)));
				}
			} else if (path.equals("/2/users/show.json")) {
				Map<String, String> params = params(exchange);
				Token token = valid(exchange, path, params.get("access_token"));
				if (token != null) {
					// Any uid or screen_name parameter is ignored here, so the reply always
					// describes the token's own account, unlike the real API, which looks up the
					// user those parameters name.
					send(exchange, 200, new JSONObject().put("id", userId(token.account))
							.put("screen_name", token.account).put("name", token.account));
				}
			} else if (path.equals("/2/statuses/upload.json")) {
				Map<String, Object> fields = multipart(exchange);
				Token token = valid(exchange, path, (String) fields.get("access_token"));
				if (token != null && !(fields.get("pic") instanceof byte[])) {
					error(exchange, path, 400, 10016, "miss required parameter (pic)");
				} else if (token != null) {
					post(token, (String) fields.get("status"), (byte[]) fields.get("pic"));
					send(exchange, 200, new JSONObject().put("id", posts().size())
							.put("text", fields.get("status")));
				}
			} else {
				LocalServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (JSONException e) {
			LocalServer.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The token when it is valid; otherwise the error reply is sent and null returned. */
	private Token valid(HttpExchange exchange, String path, String accessToken) throws IOException, JSONException {
		Token token = token(accessToken);
		if (token == null) {
			error(exchange, path, 401, 21332, "invalid_access_token");
		} else if (expired(token)) {
			error(exchange, path, 401, 21327, "expired_token");
		} else {
			return token;
		}
		return null;
	}

	private static void error(HttpExchange exchange, String path, int status, int code, String error)
			throws IOException, JSONException {
		send(exchange, status, new JSONObject().put("error", error).put("error_code", code).put("request", path));
	}

	private static void send(HttpExchange exchange, int status, JSONObject reply) throws IOException {
		LocalServer.send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
