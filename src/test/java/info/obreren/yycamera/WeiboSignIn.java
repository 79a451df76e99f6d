package info.obreren.yycamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.LocalServer;
import stubserver.WeiboServer;

/**
 * Signing in on the weibo login screens, as a user does on the platform's page. The page is the
 * stand-in server's: it signs the given account in and redirects to the app's redirect URI. A
 * WebView loads nothing under Robolectric, so the run follows the page itself and hands the
 * redirect to the screen's WebViewClient, as the WebView would.
 */
final class WeiboSignIn {

	static WeiboServer sina() {
		return (WeiboServer) LocalServer.server("api.weibo.com");
	}

	static WeiboServer tencent() {
		return (WeiboServer) LocalServer.server("open.t.qq.com");
	}

	/** Signs account in on a started login screen and waits until the screen has finished. */
	static void signIn(Activity login, WeiboServer server, String account) throws Exception {
		server.signIn(account);
		WebView webView = (WebView) login.findViewById(ViewIds.webView1);
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		page.setInstanceFollowRedirects(false);
		String redirect = page.getHeaderField("Location");
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
		assertTrue(AppRun.waitFor(login::isFinishing, 10000));
	}

	/** Starts the login screen that from asked for a result, signs in and hands the result back. */
	static void signInFor(Activity from, WeiboServer server, String account) throws Exception {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		Activity login = AppRun.start(request.intent);
		signIn(login, server, account);
		shadowOf(from).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}
}
