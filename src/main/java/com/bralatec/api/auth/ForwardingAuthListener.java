/*
 * Sits between the authorization web view and the caller's listener. On success it saves the
 * returned token values on the owner before passing the result on.
 */
package com.bralatec.api.auth;

import android.os.Bundle;
import android.webkit.CookieSyncManager;

class ForwardingAuthListener extends AuthListener {

	/**
	 * used for interact with user Listener
	 */
	private final AuthListener listener;

	final OAuthManager owner;

	ForwardingAuthListener(final OAuthManager owner, final AuthListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void onCancel() {
		listener.onCancel();
	}

	public void onError(int error) {
		// Goes to owner.listener, which authorize sets to the same caller listener this object
		// wraps.
		owner.listener.onError(error);
	}

	/*
	 * the onComplete forwardingAuthListener is a method for AuthWebViewClient
	 * to Call
	 */
	public void onComplete(Bundle values) {
		// Flushes cookies, then copies four values from the success Bundle onto owner; a key
		// missing from the Bundle gives null.
		CookieSyncManager.getInstance().sync();
		owner.setAccessToken(values.getString("access_token"));
		owner.setExpiresIn(values.getString("expires_in"));
		owner.setSessionKey(values.getString("session_key"));
		owner.setSessionSecret(values.getString("session_secret"));
		// The caller sees onComplete only if owner reports a valid session after the values are
		// stored; otherwise it gets onError(-1).
		if (owner.isSessionValid()) {
			listener.onComplete(values);
		} else {
			listener.onError(-1);
		}
	}
}
