/*
 * Checked exception carrying only a detail message, with no cause.
 */
package info.obreren.yycamera.oauth.http;

public class OAuthException extends Exception {
	
	public OAuthException(String detailMessage) {
        super(detailMessage);
    }
}
