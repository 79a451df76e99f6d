package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app's server m.app-server.example: POST /prod/services/feedback/ takes a feedback
 * (a URL-encoded Base64 JSON object with UUID, MESSAGE and USER_MAIL), keeps it and answers 200; a
 * body that does not decode to a feedback with a message gets 400.
 */
public class AppServer implements HttpHandler {

	static final String HOST = "m.app-server.example";

	/** The feedbacks received, oldest first. */
	public final List<JSONObject> feedbacks = new ArrayList<JSONObject>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals("/prod/services/feedback/") || !exchange.getRequestMethod().equals("POST")) {
			LocalServer.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String body = new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8);
		try {
			JSONObject feedback = new JSONObject(new String(Base64.getDecoder().decode(URLDecoder.decode(body, "UTF-8")), StandardCharsets.UTF_8));
			if (feedback.optString("MESSAGE").isEmpty()) {
				throw new JSONException("no MESSAGE");
			}
			synchronized (this) {
				feedbacks.add(feedback);
			}
			LocalServer.send(exchange, 200, "text/plain", ("received " + feedbacks.size()).getBytes(StandardCharsets.UTF_8));
		} catch (JSONException | IllegalArgumentException e) {
			LocalServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}
}
