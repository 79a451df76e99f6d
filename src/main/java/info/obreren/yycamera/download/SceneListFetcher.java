/*
 * Fetches a JSON scene list over HTTP on its own thread and passes it to a SceneListCallback. run
 * sends a GET with 5-second connect and read timeouts and keeps the body only on status 200. It
 * shuts the client down, then parses the body outside the network try block. parseResponse acts
 * only when "success" is true and "data" is an array: it calls onSceneParsed for each element in
 * order, then onFinished once. After any network, status or parse failure the callback hears
 * nothing more, not even onFinished.
 */
package info.obreren.yycamera.download;

import android.text.TextUtils;
import android.util.Log;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.utils.LogUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneListFetcher extends Thread implements StoragePaths {

    private static final String TAG = SceneListFetcher.class.getName();
    private String url;
    /**
     * Stays null unless a 200 response body was read, which is how run decides whether to parse.
     */
    private String response;
    private SceneListCallback callback;

    /**
     * Kept as a field after parsing; it is null if the response had no "data" array.
     */
    private JSONArray dataArray;

    public SceneListFetcher(String url, SceneListCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    private void parseResponse(String response) throws JSONException {
        // Throws JSONException when the body is not a JSON object; optBoolean yields false when
        // "success" is missing or not a boolean.
        JSONObject json = new JSONObject(response);
        boolean success = json.optBoolean("success");
        if (success) {
            dataArray = json.optJSONArray("data");
            if (dataArray != null) {
                JSONObject object;
                FeedItem feed;
                for (int i = 0; i < dataArray.length(); i++) {
                    // Throws if an element is not a JSON object, which ends the loop and skips
                    // onFinished. Items already delivered stay delivered.
                    object = dataArray.getJSONObject(i);
                    feed = FeedItem.fromJson(object);
                    callback.onSceneParsed(feed);
                }
                callback.onFinished();
            }
        }
    }

    @Override
    public void run() {
        LogUtils.logVerbose(TAG, "准备向URL：" + this.url + "请求文件列表。");

        DefaultHttpClient httpClient = null;
        try {
            HttpGet httpGet = new HttpGet(this.url);
            // An explicit Host header is sent instead of the one HttpClient would derive from the
            // URL.
            httpGet.setHeader("Host", "m.photoapp.example");

            // 设置超时参数
            BasicHttpParams connParams = new BasicHttpParams();
            // 5 * 1000 ms, so a connection must open within 5 seconds.
            HttpConnectionParams.setConnectionTimeout(connParams, 5 * 1000);
            // The socket timeout caps each wait for incoming data at 5 seconds, not the whole
            // transfer.
            HttpConnectionParams.setSoTimeout(connParams, 5 * 1000);
            // 实例化HttpClient
            httpClient = new DefaultHttpClient(connParams);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                this.response = EntityUtils.toString(httpResponse.getEntity());
                Log.i(TAG, "获取最新每日一图的url成功，收到服务器应答：" + this.response);
            } else {
                LogUtils.logWarning(TAG, "服务器发生错误.code=" + statusCode +
                        "url=" + this.url);
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "链接过程发生错误，", e);
        } finally {
            if (httpClient != null) {
                // Each run builds its own client, so shutting its connection manager down here
                // releases the connection whether the request succeeded or threw.
                httpClient.getConnectionManager().shutdown();
            }
        }

        // isEmpty covers both a failed request (null) and an empty 200 body, so neither reaches
        // the JSON parser.
        if (!TextUtils.isEmpty(this.response)) {
            try {
                parseResponse(response);
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(TAG, "解析json失败，格式不对" + this.response, e);
            }
        }
    }
}
