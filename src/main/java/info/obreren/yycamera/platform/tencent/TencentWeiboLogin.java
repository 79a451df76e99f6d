/*
 * Exchanges an OAuth 2 authorization code for a Tencent token and turns the form-encoded reply
 * into the login context that the base WeiboLogin keeps. The constructor hands the base class the
 * authorize address and the app keys from TencentAuthManager. requestLoginContext then fetches the
 * token with the request's parameters and fills userName, openId and the token fields.
 */
package info.obreren.yycamera.platform.tencent;

import android.text.TextUtils;

import info.obreren.yycamera.oauth.OAuthRequest;
import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.oauth.http.OAuthException;
import info.obreren.yycamera.platform.WeiboLogin;
import info.obreren.yycamera.platform.tencent.auth.TencentAuthManager;
import info.obreren.yycamera.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 腾讯微博登录: binds a Tencent weibo account (row tencent_weibo). Login context keys: userName,
 * token, openId, refreshToken, expiresTime.
 */
public class TencentWeiboLogin extends WeiboLogin {

	public TencentWeiboLogin() {
		super(TencentAuthManager.API_URL + "/cgi-bin/oauth2/authorize", TencentAuthManager.CLIENT_ID,
				TencentAuthManager.CLIENT_SECRET, TencentAuthManager.REDIRECT_URI,
				TencentAuthManager.BINDING_ID);
	}

	@Override
	protected Map requestLoginContext(OAuthRequest request) throws Exception {
		// The reply is form text: access_token=..&expires_in=..&refresh_token=..&openid=..&name=..
		String text = HttpHelper.httpGet(TencentAuthManager.API_URL + "/cgi-bin/oauth2/access_token?"
				+ HttpHelper.buildQuery(request.buildTokenParams()), "UTF-8");
		Map reply = AppUtils.parseLoginContext(text, "&");
		// Both a null parse and an empty access_token throw, with the whole reply text as the
		// message, so the caller sees what the platform sent back.
		if (reply == null || TextUtils.isEmpty((String) reply.get("access_token"))) {
			throw new OAuthException(text);
		}

		Map loginContext = new HashMap();
		loginContext.put("userName", reply.get("name"));
		// openId is taken from the request, not from the reply's openid field.
		loginContext.put("openId", request.getOpenId());
		// putToken stores expiresTime as now plus expires_in seconds in milliseconds; for example,
		// expires_in 3600 gives now + 3,600,000.
		TencentAuthManager.putToken(loginContext, reply);
		return loginContext;
	}
}
