package com.bralatec.api.auth;

/**
 * The client id of the application and the token of the signed-in user, which every API call
 * sends.
 */
public class OAuth {
	private final String clientId;

	private final Session session = new Session();

	public OAuth(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * For a user who signed in before: the token is the one stored at that time.
	 */
	public OAuth(String clientId, String accessToken) {
		this(clientId);
		session.setAccessToken(accessToken);
	}

	public String getClientId() {
		return clientId;
	}

	public String getAccessToken() {
		return session.getAccessToken();
	}

	public void setAccessToken(String accessToken) {
		session.setAccessToken(accessToken);
	}

	public void setExpiresIn(String expiresIn) {
		session.setExpiresIn(expiresIn);
	}

	public void setSessionKey(String sessionKey) {
		session.setSessionKey(sessionKey);
	}

	public void setSessionSecret(String sessionSecret) {
		session.setSessionSecret(sessionSecret);
	}

	/**
	 * A session is valid when it holds a non-empty access token.
	 */
	public boolean isSessionValid() {
		String token = session.getAccessToken();
		return token != null && token.length() > 0;
	}
}
