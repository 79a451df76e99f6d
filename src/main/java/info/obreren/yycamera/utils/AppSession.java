package info.obreren.yycamera.utils;

import android.webkit.CookieManager;

/**
 * The web sign-in session of the weibo login pages: the cookies of their WebView. Clearing it
 * makes the next login page ask for an account again, which is what "change account" needs.
 */
public class AppSession {

	/**
	 * Keeps the cookies of a sign-in that has just succeeded.
	 */
	public static void refresh() {
		CookieManager.getInstance().flush();
	}

	/**
	 * Forgets the signed-in web session.
	 */
	public static void clearSession() {
		CookieManager.getInstance().removeAllCookies(null);
	}

	/**
	 * The same as clearSession.
	 */
	public static void reset() {
		clearSession();
	}
}
