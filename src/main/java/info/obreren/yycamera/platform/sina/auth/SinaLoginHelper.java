package info.obreren.yycamera.platform.sina.auth;

import android.content.Context;

import info.obreren.yycamera.platform.WeiboLogin;
import info.obreren.yycamera.utils.LogUtils;

import java.util.Map;

/**
 * 新浪微博登录信息: the app's keys and the API address, and the check at start that logs out an
 * account whose token has expired.
 */
public class SinaLoginHelper implements Runnable {
	private static final String TAG = SinaLoginHelper.class.getName();

	/**
	 * API address. The system property "sina.weibo.api" points it at another server.
	 */
	public static final String API_URL = System.getProperty("sina.weibo.api", "https://api.weibo.com");

	/**
	 * The app's keys are placeholders: the real ones are issued by the platform and are not in
	 * the source. The local server in stubs/ accepts these.
	 */
	public static final String CLIENT_ID = "yycamera_sina";
	public static final String CLIENT_SECRET = "yycamera_sina_secret";
	public static final String REDIRECT_URI = "http://m.photoapp.example/oauth2/sina";

	/**
	 * _id of the sina_weibo row in account_binding.
	 */
	public static final int BINDING_ID = 2;

	private final Context context;

	private SinaLoginHelper(Context context) {
		this.context = context;
	}

	/**
	 * Logs the Sina account out when its token has expired. The check runs on its own thread, so
	 * the caller (Home's start) is not held up.
	 */
	public static void verifyLoginContext(Context context) {
		new Thread(new SinaLoginHelper(context.getApplicationContext())).start();
	}

	@Override
	public void run() {
		try {
			Map loginContext = WeiboLogin.loadLoginContext(context, "sina_weibo");
			if (loginContext != null && WeiboLogin.isExpired(loginContext, 0)) {
				LogUtils.logInfo(TAG, "新浪微博授权已过期，解除绑定");
				WeiboLogin.saveBinding(context, BINDING_ID, "0", "");
			}
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "检查新浪微博登录信息失败", e);
		}
	}
}
