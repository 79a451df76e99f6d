/*
 * Serves the Tencent weibo OAuth and picture-post paths from the code, token and post state kept
 * in WeiboServer; authorize redirects with a code straight away, with none of the sign-in page
 * that the real service shows.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the Tencent weibo API (open.t.qq.com): GET /cgi-bin/oauth2/authorize (see
 * WeiboServer; the redirect also carries openid and openkey), GET /cgi-bin/oauth2/access_token
 * (grant_type authorization_code or refresh_token -> form text access_token, expires_in,
 * refresh_token, openid, name, nick) and POST /api/t/add_pic (multipart; stored; JSON ret 0, or
 * ret 3 with errcode 36 for an unknown token and 37 for an expired one).
 */
public class TencentWeiboServer extends WeiboServer {

	static final String HOST = "open.t.qq.com";

	TencentWeiboServer(String clientId, String clientSecret) {
		super(clientId, clientSecret);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/cgi-bin/oauth2/authorize")) {
				authorize(exchange, params(exchange), "&openid=" + userId(account) + "&openkey=" + random());
			} else if (path.equals("/cgi-bin/oauth2/access_token")) {
				Map<String, String> params = params(exchange);
				Token token = "refresh_token".equals(params.get("grant_type")) ? refresh(params) : exchangeCode(params);
				String reply = token == null ? "errorCode=2&errorMsg=invalid_grant"
						: "access_token=" + token.accessToken + "&expires_in=" + token.expiresIn()
								+ "&refresh_token=" + token.refreshToken + "&openid=" + userId(token.account)
								+ "&name=" + token.account + "&nick=" + token.account;
				LocalServer.send(exchange, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/api/t/add_pic")) {
				Map<String, Object> fields = multipart(exchange);
				Token token = token((String) fields.get("access_token"));
				JSONObject reply;
				if (token == null || !clientId.equals(fields.get("oauth_consumer_key"))
						|| !userId(token.account).equals(fields.get("openid"))) {
					reply = new JSONObject().put("ret", 3).put("errcode", 36).put("msg", "invalid access_token");
				} else if (expired(token)) {
					reply = new JSONObject().put("ret", 3).put("errcode", 37).put("msg", "access_token expired");
				} else if (!(fields.get("pic") instanceof byte[])) {
					reply = new JSONObject().put("ret", 1).put("errcode", 0).put("msg", "pic missing");
				} else {
					post(token, (String) fields.get("content"), (byte[]) fields.get("pic"));
					reply = new JSONObject().put("ret", 0).put("errcode", 0).put("msg", "ok")
							.put("data", new JSONObject().put("id", Integer.toString(posts().size()))
									.put("time", System.currentTimeMillis() / 1000));
				}
				LocalServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else {
				LocalServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (JSONException e) {
			LocalServer.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}
}
