/*
 * Starts an in-app authorization flow. authorize clears session cookies, requires the INTERNET
 * permission and a non-null listener, then opens an AuthDialog on the token authorize URL. Results
 * come back through a ForwardingAuthListener, which stores the returned tokens on this object
 * before calling the caller's listener. The caller's listener is also kept in the listener field,
 * which the forwarder uses for errors.
 */
package com.bralatec.api.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 
 * Provides authorize(Context context, DisplayMode displayMode, AuthListener listener)
 *
 */
public class OAuthManager extends OAuth{
	
	
	
	public OAuthManager(String clientId) {
		super(clientId);
	}
	
	
	public OAuthManager(String clientId,String appName) {
		super(clientId,appName);
		
	}
	
	AuthListener listener;
	
	private void showAuthDialog(Context context,DisplayMode displayMode ,AuthListener listener){
		// Asks for a token directly (response_type=token) with an out-of-band redirect and the
		// basic and netdisk scopes, identified by this client's id.
		String url = "https://openapi.baidu.com/oauth/2.0/authorize?response_type=token&redirect_uri=oob&display=mobile&scope=basic netdisk&client_id="+getClientId();
		AuthDialog authDialog = new AuthDialog(this, context, url,displayMode,listener);
		authDialog.show();
	}

	/**
	 * interface for user to call
	 * 
	 * @param context
	 * @param displayMode
	 * @param listener
	 */
	public void authorize(Context context, DisplayMode displayMode,
			AuthListener listener) {
		// The CookieSyncManager instance must exist before getInstance is used here and later in
		// ForwardingAuthListener; removing session cookies makes the web login start without them.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
		// The permission is checked before the listener, so a null listener without the permission
		// still fails on the permission.
		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
			throw OAuthManager.<RuntimeException>sneakyThrow(new Exception(
					"Application requires permission to access the Internet"));
		if (listener == null)
			throw new IllegalArgumentException("listener should not be null");
		this.listener = listener;
		showAuthDialog(context, displayMode, new ForwardingAuthListener(
				this, listener));
	}
	
	/**
	 * Throws a checked exception without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Casting to T, which the call site infers as RuntimeException, lets a checked Exception
		// escape without a throws clause; the method never returns, so the caller's throw is never
		// reached.
		throw (T) thrown;
	}


}
