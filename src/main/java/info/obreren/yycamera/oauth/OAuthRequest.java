/*
 * Carries one OAuth 2.0 client's settings and tokens through the authorize and token steps, and
 * turns them into form parameter lists. A caller builds it with client id, secret and redirect URI
 * and sends buildAuthorizeParams to obtain a code. It stores the code with setCode, then sends
 * buildTokenParams, and keeps the returned tokens and open id through setters. Being Serializable,
 * the object can be passed along with all of this state.
 */
package info.obreren.yycamera.oauth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OAuthRequest implements Serializable {

    /**
     * OAuth protocol version.
     */
    protected String version = "2.0";

    /**
     * permission scope.
     */
    protected String scope = "all";

    /**
     * authorize display mode.</br> default is 0.
     */
    protected int displayMode = 0;

    /**
     * unique request id.
     */
    protected String state = null;

    /**
     * post back url.
     */
    protected String redirectUri = "null";

    /**
     * OAuth client id.
     */
    protected String clientId = "";

    /**
     * OAuth client secret.
     */
    protected String clientSecret = "";

    /**
     * OAuth response type.
     */
    protected String responseType = "code";

    /**
     * OAuth display type.
     */
    protected String displayType = "default";

    /**
     * OAuth code, get from authorize step.
     */
    protected String code = null;

    /**
     * OAuth access token that get from access token step code.
     */
    protected String accessToken = null;

    /**
     * refresh token
     */
    protected String refreshToken = null;

    /**
     * OAuth grant type.
     */
    protected String grantType = "authorization_code";

    /**
     * Null until setOpenId is called; kept alongside the access and refresh tokens.
     */
    protected String openId = null;

    public OAuthRequest(String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        this.version = "2.0";
    }

    /**
     * Holds only client id, response type and redirect URI; scope, state and display settings are
     * not in this list. The raw List holds NameValuePair objects, which HttpHelper.buildQuery
     * casts one by one.
     */
    public List buildAuthorizeParams() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("client_id", this.clientId));
        nameValuePairs.add(new BasicNameValuePair("response_type", this.responseType));
        nameValuePairs.add(new BasicNameValuePair("redirect_uri", this.redirectUri));

        return nameValuePairs;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Call after setCode, or the code pair carries null, which buildQuery turns into "code=".
     * grant_type is a literal here, so the grantType field does not change it, and the client
     * secret appears only in this list.
     */
    public List buildTokenParams() {
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        formParams.add(new BasicNameValuePair("client_id", this.clientId));
        formParams.add(new BasicNameValuePair("client_secret", this.clientSecret));
        formParams.add(new BasicNameValuePair("redirect_uri", this.redirectUri));
        formParams.add(new BasicNameValuePair("grant_type", "authorization_code"));
        formParams.add(new BasicNameValuePair("code", this.code));

        return formParams;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCode() {
        return code;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenId() {
        return openId;
    }
}
