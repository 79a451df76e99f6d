package info.obreren.yycamera.platform;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import info.obreren.yycamera.BaseActivity;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.oauth.OAuthRequest;
import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 微博登录页: the OAuth 2.0 sign-in (authorization code) of SinaWeiboLogin and
 * TencentWeiboLogin. The platform's authorize page is shown in a WebView; LoginWebViewClient
 * catches the redirect and exchanges the code on a worker thread. The login context
 * ("userName=..,token=..,expiresTime=..") is written into the platform's account_binding row
 * with status 1, and the screen returns RESULT_OK. A refusal, a failure or the back key returns
 * RESULT_CANCELED.
 */
public abstract class WeiboLogin extends BaseActivity implements Runnable {

	private final String authorizeUrl;
	final String redirectUri;
	final int bindingId;
	final OAuthRequest request;
	ProgressDialog progressDialog;
	boolean bound = false;

	/**
	 * @param authorizeUrl
	 *            authorize page, without the query
	 * @param bindingId
	 *            _id of the platform's account_binding row
	 */
	protected WeiboLogin(String authorizeUrl, String clientId, String clientSecret,
			String redirectUri, int bindingId) {
		this.authorizeUrl = authorizeUrl;
		this.redirectUri = redirectUri;
		this.bindingId = bindingId;
		this.request = new OAuthRequest(clientId, clientSecret, redirectUri);
	}

	/**
	 * Exchanges the request's code for a token and returns the login context to store, with at
	 * least userName, token and expiresTime (absolute, ms). Runs on a worker thread.
	 */
	protected abstract Map requestLoginContext(OAuthRequest request) throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.web_view);
		WebView webView = (WebView) findViewById(ViewIds.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebViewClient(this));
		webView.loadUrl(authorizeUrl + "?" + HttpHelper.buildQuery(request.buildAuthorizeParams()));
	}

	/**
	 * Ends the screen on the UI thread once the worker is done.
	 */
	@Override
	public void run() {
		progressDialog.dismiss();
		setResult(bound ? RESULT_OK : RESULT_CANCELED);
		finish();
	}

	/**
	 * The login context of a platform's row, or null when there is none.
	 */
	public static Map loadLoginContext(Context context, String code) {
		BindingEntry entry = AppUtils.getAccountInfo(context, code);
		return entry == null ? null : AppUtils.parseLoginContext(entry.getSortKey(), ",");
	}

	/**
	 * True when the login context's expiresTime lies before now + margin (ms). A context without
	 * one never expires.
	 */
	public static boolean isExpired(Map loginContext, long margin) {
		String expiresTime = (String) loginContext.get("expiresTime");
		return !TextUtils.isEmpty(expiresTime)
				&& Long.parseLong(expiresTime) < System.currentTimeMillis() + margin;
	}

	/**
	 * Writes status and login context into the row account_binding/id/bindingId. Status "0" with
	 * an empty context is the logout.
	 */
	public static int saveBinding(Context context, int bindingId, String status, String loginContext) {
		ContentValues values = new ContentValues();
		values.put(AccountBindingColumns.status[0], status);
		values.put(AccountBindingColumns.loginContext[0], loginContext);
		values.put(AccountBindingColumns.lastModifiedTime[0],
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		Uri uri = Uri.withAppendedPath(AccountBindingColumns.contentUri, "id/" + bindingId);
		return context.getContentResolver().update(uri, values, null, null);
	}
}
