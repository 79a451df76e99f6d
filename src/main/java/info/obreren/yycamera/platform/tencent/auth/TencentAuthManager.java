package info.obreren.yycamera.platform.tencent.auth;

import android.content.Context;
import android.text.TextUtils;

import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.platform.WeiboLogin;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 腾讯微博授权管理: the app's keys and the API address, and the token refresh at start.
 */
public class TencentAuthManager implements Runnable {
	private static final String TAG = TencentAuthManager.class.getName();

	/**
	 * API address. The system property "tencent.weibo.api" points it at another server.
	 */
	public static final String API_URL = System.getProperty("tencent.weibo.api", "https://open.t.qq.com");

	/**
	 * The app's keys are placeholders: the real ones are issued by the platform and are not in
	 * the source. The local server in stubs/ accepts these.
	 */
	public static final String CLIENT_ID = "yycamera_tencent";
	public static final String CLIENT_SECRET = "yycamera_tencent_secret";
	public static final String REDIRECT_URI = "http://m.photoapp.example/oauth2/tencent";

	/**
	 * _id of the tencent_weibo row in account_binding.
	 */
	public static final int BINDING_ID = 3;

	/**
	 * A token is refreshed once it has less than a day left.
	 */
	private static final long REFRESH_MARGIN = 24 * 60 * 60 * 1000L;

	private final Context context;

	private TencentAuthManager(Context context) {
		this.context = context;
	}

	/**
	 * Refreshes the Tencent token when it is expired or about to expire; when the platform refuses
	 * and the token has expired, the account is logged out. The work runs on its own thread, so
	 * the caller (Home's start) is not held up.
	 */
	public static void refreshTokenIfNeeded(Context context) {
		new Thread(new TencentAuthManager(context.getApplicationContext())).start();
	}

	/**
	 * Puts token, refreshToken and expiresTime of a token reply
	 * ("access_token=..&expires_in=..&refresh_token=..") into the login context.
	 */
	public static void putToken(Map loginContext, Map reply) {
		loginContext.put("token", reply.get("access_token"));
		loginContext.put("refreshToken", reply.get("refresh_token"));
		loginContext.put("expiresTime", Long.toString(System.currentTimeMillis()
				+ Long.parseLong((String) reply.get("expires_in")) * 1000));
	}

	@Override
	public void run() {
		try {
			Map loginContext = WeiboLogin.loadLoginContext(context, "tencent_weibo");
			if (loginContext == null || !WeiboLogin.isExpired(loginContext, REFRESH_MARGIN)) {
				return;
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("client_id", CLIENT_ID));
			params.add(new BasicNameValuePair("grant_type", "refresh_token"));
			params.add(new BasicNameValuePair("refresh_token", (String) loginContext.get("refreshToken")));
			Map reply = AppUtils.parseLoginContext(HttpHelper.httpGet(API_URL
					+ "/cgi-bin/oauth2/access_token?" + HttpHelper.buildQuery(params), "UTF-8"), "&");
			if (reply != null && !TextUtils.isEmpty((String) reply.get("access_token"))) {
				putToken(loginContext, reply);
				WeiboLogin.saveBinding(context, BINDING_ID, "1", AppUtils.joinMap(loginContext, ","));
			} else if (WeiboLogin.isExpired(loginContext, 0)) {
				LogUtils.logInfo(TAG, "腾讯微博授权已过期，解除绑定");
				WeiboLogin.saveBinding(context, BINDING_ID, "0", "");
			}
		} catch (Exception e) {
			// Without a network the binding stays; the refresh is tried again at the next start.
			LogUtils.logErrorWithThrowable(TAG, "刷新腾讯微博授权失败", e);
		}
	}
}
