/*
 * Gives WeiboLogin Sina's authorize, token and redirect settings, and exchanges the authorization
 * code for a login context in two calls: first the token request, then users/show for the screen
 * name. WeiboLogin stores the returned map in row BINDING_ID.
 */
package info.obreren.yycamera.platform.sina;

import info.obreren.yycamera.oauth.OAuthRequest;
import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.oauth.http.OAuthException;
import info.obreren.yycamera.platform.WeiboLogin;
import info.obreren.yycamera.platform.sina.auth.SinaLoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 新浪微博登录: binds a Sina weibo account (row sina_weibo). Login context keys: userName, token,
 * uid, expiresTime.
 */
public class SinaWeiboLogin extends WeiboLogin {

	public SinaWeiboLogin() {
		super(SinaLoginHelper.API_URL + "/oauth2/authorize", SinaLoginHelper.CLIENT_ID,
				SinaLoginHelper.CLIENT_SECRET, SinaLoginHelper.REDIRECT_URI, SinaLoginHelper.BINDING_ID);
	}

	@Override
	protected Map requestLoginContext(OAuthRequest request) throws Exception {
		// The token request carries its parameters in the query: httpPost sends no body.
		String reply = HttpHelper.httpPost(SinaLoginHelper.API_URL + "/oauth2/access_token?"
				+ HttpHelper.buildQuery(request.buildTokenParams()), "UTF-8");
		JSONObject token = new JSONObject(reply);
		// A reply without access_token is an error reply. The whole reply text goes into the
		// exception, which LoginWebViewClient logs, so the screen returns RESULT_CANCELED.
		if (!token.has("access_token")) {
			throw new OAuthException(reply);
		}
		request.setAccessToken(token.getString("access_token"));
		// getString throws when uid is missing, which fails the login the same way.
		String uid = token.getString("uid");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", request.getAccessToken()));
		params.add(new BasicNameValuePair("uid", uid));
		JSONObject user = new JSONObject(HttpHelper.httpGet(SinaLoginHelper.API_URL
				+ "/2/users/show.json?" + HttpHelper.buildQuery(params), "UTF-8"));

		Map loginContext = new HashMap();
		loginContext.put("userName", user.getString("screen_name"));
		loginContext.put("token", request.getAccessToken());
		loginContext.put("uid", uid);
		// expires_in is in seconds from now, stored as absolute ms. At now 1,000,000 ms with
		// expires_in 3600, it stores 4,600,000, the value isExpired compares against.
		loginContext.put("expiresTime", Long.toString(System.currentTimeMillis()
				+ token.getLong("expires_in") * 1000));
		return loginContext;
	}
}
