/*
 * Wraps one shared Apache HttpClient for simple GET and POST calls that return the whole response
 * body as a string. It also has helpers that percent-encode values and build query strings from
 * name-value pairs. createHttpClient runs once when the class loads and registers http on 80 and
 * https on 443 over a thread-safe connection manager. Callers build a query with buildQuery,
 * append it to a URL, and call httpGet or httpPost, both of which end in readResponse.
 */
package info.obreren.yycamera.oauth.http;

import android.content.Context;

import info.obreren.yycamera.platform.sina.auth.SinaLoginHelper;
import info.obreren.yycamera.platform.tencent.auth.TencentAuthManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {

    private static final String TAG = HttpHelper.class.getName();
    
    /**
     * Built during class initialization; if setup throws, a plain DefaultHttpClient with default
     * settings is used instead.
     */
    static HttpClient httpClient = createHttpClient();

    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab". Bytes are decoded with the
     * given charset, or the platform default when it is null; an IOException is passed on to the
     * caller.
     */
    private static String readStream(InputStream is, String charset) throws IOException {
        String line;
        BufferedReader reader = new BufferedReader(charset == null
                ? new InputStreamReader(is) : new InputStreamReader(is, charset));
        StringBuilder sb = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives "". URLEncoder does form encoding, and the replaces turn it into
     * percent encoding: "a b*~" encodes to "a+b*%7E" and leaves as "a%20b%2A~". A literal "+" in
     * the input is already "%2B", so the "+" replace never touches it.
     */
    public static String urlEncode(String content) {
        if(!isNotEmpty(content))
            return "";
        try {

            StringBuilder result = new StringBuilder();
            result.append(URLEncoder.encode(content, "UTF-8")
                    .replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~").replace("#", "%23"));

            return result.toString();
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * The body is decoded with the given charset, or the platform default when it is null.
     */
    public static String httpGet(String url, String charset) throws IOException {
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse = httpClient.execute(httpGet);
        return readResponse(httpResponse, charset);
    }

    /**
     * Joins pairs as name=value with "&" between, encoding only the values; names go in as given.
     * A null or empty list gives "". For example, client_id "a b" and code null give
     * "client_id=a%20b&code=".
     */
    public static String buildQuery(List nvps) {
        String query = new String();
        int count = nvps == null ? 0 : nvps.size();
        for (int i = 0; i < count; i++) {
            NameValuePair nvp = (NameValuePair) nvps.get(i);
            query += nvp.getName();
            query += "=";
            query += urlEncode(nvp.getValue());
            if (i < count - 1) {
                query += "&";
            }
        }

        return query;
    }

    /**
     * consumeContent runs after the body is read, releasing the entity so the connection can be
     * reused by the shared manager.
     */
    public static String readResponse(HttpResponse httpResponse, String charset) throws IOException {
        HttpEntity entity = httpResponse.getEntity();
        String result = HttpHelper.readStream(entity.getContent(), charset);
        entity.consumeContent();
        
        return result;
    }

    public static HttpClient createHttpClient() {
        HttpClient retrunValue = null;
        try {
            KeyStore trustStore = KeyStore
                    .getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store; it is only handed to the
            // SSLSocketFactory superclass constructor.
            trustStore.load(null, null);

            SSLSocketFactory sf = new TrustingSSLSocketFactory(trustStore);
            // TrustingSSLSocketFactory calls this browser-compatible verifier after each layered
            // socket it creates.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets the one static client serve requests from several
            // threads at once.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            retrunValue = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            retrunValue = new DefaultHttpClient();
        }

        return retrunValue;

    }
    
    /**
     * Runs the Tencent token refresh check and then the Sina login check, in that order, with the
     * given context.
     */
    public static void logoutPlatforms(Context context) {
    	TencentAuthManager.refreshTokenIfNeeded(context);
    	SinaLoginHelper.verifyLoginContext(context);
    }

    /**
     * Sends no body: the form content type is set but no entity is attached, so parameters must
     * already be in the url, such as url + "?" + buildQuery(params).
     */
    public static String httpPost(String url, String charset) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Accept", "*/*");
        httpPost.setHeader("Accept-Language", "zh-cn");
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

        HttpResponse httpResponse = httpClient.execute(httpPost);
        
        return readResponse(httpResponse, charset);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !"".equals(value);
    }
}
