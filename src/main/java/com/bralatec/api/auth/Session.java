/*
 * Holds one access token with its expiry, session key and session secret as plain strings, each
 * starting as an empty string rather than null. The setters store any value, null included,
 * without checks.
 */
package com.bralatec.api.auth;

/**
 * Class represents user access token.
 */
public final class Session {
	private String accessToken = "";
	private String expiresIn = "";
	private String sessionKey = "";
	private String sessionSecret = "";

	public Session() {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSessionSecret(String sessionSecret) {
		this.sessionSecret = sessionSecret;
	}

}
