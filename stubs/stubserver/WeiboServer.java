package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in, common part of the two weibo servers (SinaWeiboServer, TencentWeiboServer): an OAuth 2.0
 * authorization server for one registered app (client id and secret) that issues codes, tokens with
 * an expiry and refresh tokens, and a store of the posted pictures with their text. The sign-in page
 * itself is not rebuilt: the authorize request signs in the account set with signIn and redirects
 * at once to the app's redirect URI with a code.
 */
public abstract class WeiboServer implements HttpHandler {

	/** A post received: the account, its text and the picture's bytes. */
	public static class Post {
		public final String account;
		public final String text;
		public final byte[] picture;

		Post(String account, String text, byte[] picture) {
			this.account = account;
			this.text = text;
			this.picture = picture;
		}
	}

	static class Token {
		final String account;
		final String accessToken = random();
		final String refreshToken = random();
		volatile long expiresAt;

		Token(String account, long lifetimeSeconds) {
			this.account = account;
			this.expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000;
		}

		long expiresIn() {
			return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
		}
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	final String clientId;
	final String clientSecret;
	volatile String account = "weibo_user";
	private volatile long tokenLifetime = 7 * 24 * 3600;
	/** code -> {redirect_uri, account}; a code is exchanged once. */
	private final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();
	private final Map<String, Token> tokens = new ConcurrentHashMap<String, Token>();
	private final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());

	WeiboServer(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	/** The account that the next sign-in signs in. */
	public void signIn(String account) {
		this.account = account;
	}

	/** Lifetime in seconds of the tokens issued from now on. */
	public void setTokenLifetime(long seconds) {
		this.tokenLifetime = seconds;
	}

	/** Lets every issued token expire now. */
	public void expireTokens() {
		for (Token token : tokens.values()) {
			token.expiresAt = System.currentTimeMillis() - 1000;
		}
	}

	/** The posts received, oldest first. */
	public List<Post> posts() {
		return new ArrayList<Post>(posts);
	}

	/** The platform's user id of an account. */
	static String userId(String account) {
		return Long.toString(account.hashCode() & 0xffffffffL);
	}

	/**
	 * The authorize page: checks the app and the redirect URI, then redirects to
	 * redirect_uri?code=..&lt;extra&gt;. Anything wrong gives error=invalid_request.
	 */
	void authorize(HttpExchange exchange, Map<String, String> params, String extra) throws IOException {
		String redirectUri = params.get("redirect_uri");
		if (redirectUri == null) {
			LocalServer.send(exchange, 400, "text/plain", "redirect_uri missing".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String location;
		if (clientId.equals(params.get("client_id")) && "code".equals(params.get("response_type"))) {
			String code = random();
			codes.put(code, new String[] { redirectUri, account });
			location = redirectUri + "?code=" + code + extra;
		} else {
			location = redirectUri + "?error=invalid_request";
		}
		exchange.getResponseHeaders().set("Location", location);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	/** Exchanges a code for a token, or returns null when the app, the code or the URI is wrong. */
	Token exchangeCode(Map<String, String> params) {
		String[] grant = params.get("code") == null ? null : codes.remove(params.get("code"));
		if (grant == null || !clientId.equals(params.get("client_id"))
				|| !clientSecret.equals(params.get("client_secret"))
				|| !"authorization_code".equals(params.get("grant_type"))
				|| !grant[0].equals(params.get("redirect_uri"))) {
			return null;
		}
		return issue(grant[1]);
	}

	/** Gives a new token for a refresh token (which is used up), or null. */
	Token refresh(Map<String, String> params) {
		if (!clientId.equals(params.get("client_id")) || !"refresh_token".equals(params.get("grant_type"))) {
			return null;
		}
		for (Token token : tokens.values()) {
			if (token.refreshToken.equals(params.get("refresh_token"))) {
				tokens.remove(token.accessToken);
				return issue(token.account);
			}
		}
		return null;
	}

	private Token issue(String account) {
		Token token = new Token(account, tokenLifetime);
		tokens.put(token.accessToken, token);
		return token;
	}

	/** The token, whether expired or not, or null when it was never issued. */
	Token token(String accessToken) {
		return accessToken == null ? null : tokens.get(accessToken);
	}

	static boolean expired(Token token) {
		return token.expiresAt < System.currentTimeMillis();
	}

	void post(Token token, String text, byte[] picture) {
		posts.add(new Post(token.account, text, picture));
	}

	static String random() {
		return Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36) + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
	}

	/** The request's query parameters and, for a form body, its fields. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = LocalServer.form(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(LocalServer.form(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8)));
		}
		return params;
	}

	/** The fields of a multipart/form-data body: text fields as String, files as byte[]. */
	static Map<String, Object> multipart(HttpExchange exchange) throws IOException {
		Map<String, Object> fields = new HashMap<String, Object>();
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(
				String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
		if (!m.find()) {
			return fields;
		}
		// ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
		String body = new String(LocalServer.readBody(exchange), StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote("--" + m.group(1)))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
			if (!name.find() || !part.endsWith("\r\n")) {
				continue;
			}
			byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			boolean file = part.substring(0, split).contains("filename=");
			fields.put(name.group(1), file ? value : new String(value, StandardCharsets.UTF_8));
		}
		return fields;
	}
}
