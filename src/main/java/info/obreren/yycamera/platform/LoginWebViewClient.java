package info.obreren.yycamera.platform;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.Map;

/**
 * Catches the authorize page's redirect to the login's redirect URI. With a code ("code", and
 * Tencent's "openid") it shows a wait dialog and exchanges the code on a worker thread; without
 * one ("error=...") the login is cancelled.
 */
class LoginWebViewClient extends WebViewClient implements Runnable {
	private static final String TAG = LoginWebViewClient.class.getName();

	final WeiboLogin login;

	LoginWebViewClient(WeiboLogin login) {
		this.login = login;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(login.redirectUri)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String code = uri.getQueryParameter("code");
		if (TextUtils.isEmpty(code)) {
			login.finish();
			return true;
		}
		login.request.setCode(code);
		login.request.setOpenId(uri.getQueryParameter("openid"));
		login.progressDialog = ProgressDialog.show(login, login.getString(StringIds.login),
				login.getString(StringIds.wait), true);
		new Thread(this).start();
		return true;
	}

	@Override
	public void run() {
		try {
			Map loginContext = login.requestLoginContext(login.request);
			login.bound = WeiboLogin.saveBinding(login, login.bindingId, "1",
					AppUtils.joinMap(loginContext, ",")) > 0;
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "登录失败", e);
		}
		login.runOnUiThread(login);
	}
}
