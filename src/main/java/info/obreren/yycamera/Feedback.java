/*
 * Feedback screen that sends the user's message and email to a remote service. onCreate pre-fills
 * the email from the first Google account. buildFeedbackJson fills a reused JSON object from the
 * two text fields and the stored preferences_uuid. postFeedback sends that object and returns a
 * status code. The submit, back and retry actions are handled by listener classes that receive
 * this activity, and onResume offers network settings whenever the network is down.
 */
package info.obreren.yycamera;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import info.obreren.yycamera.utils.Base64;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends BaseActivity {

    private static final String TAG3 = Feedback.class.getName();
    ProgressDialog progressDialog = null;
    /**
     * Reused across submits. buildFeedbackJson clears its three keys each time so that values from
     * an earlier attempt are not sent again.
     */
    JSONObject feedbackJson = new JSONObject();
    Handler handler = new FeedbackResultHandler(this);
    private Button backButton;
    private Button commitButton;
    EditText messageEdit;
    private EditText emailEdit;
    private SharedPreferences prefs;

    int postFeedback(JSONObject jsonObject) {
        // Returns 200 when the server answers with HTTP 200, and 201 for any other HTTP status. It
        // returns 202 when the request throws, including a timeout after the 2000 ms connect or
        // read limit. The call blocks on network I/O.
        String url = "http://m.app-server.example/prod/services/feedback/";
        int state = 200;
        String jsonStr = jsonObject.toString();
        // The body is built in two steps. First, the JSON text's bytes in the platform default
        // charset are Base64-encoded. Then the result is URL-encoded with the one-argument encode,
        // which also uses the platform default encoding, so any +, / or = becomes %2B, %2F or %3D.
        byte[] compressData = Base64.encode(jsonStr.getBytes());
        byte[] _urlEncoded = URLEncoder.encode(new String(compressData)).getBytes();
        ByteArrayEntity arrayEntity = new ByteArrayEntity(_urlEncoded);
        arrayEntity.setContentType("application/octet-stream");
        LogUtils.logVerbose(TAG3, "JSON" + jsonObject.toString());
        LogUtils.logVerbose(TAG3, "compressData    " + new String(compressData));
        LogUtils.logVerbose(TAG3, "_urlEncoded    " + new String(_urlEncoded));
        LogUtils.logVerbose(TAG3, "_urlEncoded length  " + _urlEncoded.length);
        LogUtils.logVerbose(TAG3, "arrayEntity    " + arrayEntity.toString());
        LogUtils.logVerbose(TAG3, "arrayEntity lenth    " + arrayEntity.getContentLength());
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(arrayEntity);
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 2000);
        HttpConnectionParams.setSoTimeout(params, 2000);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        try {
            HttpResponse httpResp = httpClient.execute(httpPost);
            // Only status 200 counts as success. Its body is read and logged, while other statuses
            // log their code and body.
            if (httpResp.getStatusLine().getStatusCode() == 200) {
                String resp = EntityUtils.toString(httpResp.getEntity());
                Log.e(TAG3, "收到服务器应答：" + resp);
            } else {
                String exceStr = "服务器" + url + "返回异常：code=" + httpResp.getStatusLine().getStatusCode() + " entity=" + EntityUtils.toString(httpResp.getEntity());
                LogUtils.logVerbose(TAG3, exceStr);
                state = 201;
            }
        } catch (Exception e) {
            LogUtils.logVerboseWithThrowable(TAG3, "发送反馈信息异常", e);
            state = 202;
        } finally {
            // A new client is built on each call. Shutting down its connection manager in finally
            // releases its connections on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return state;
    }

    private String getGoogleAccountEmail(Context context) {
        // Returns the name of the first com.google account, or null when the device has none.
        String email = null;
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccountsByType("com.google");
        if (accounts.length > 0) {
            email = accounts[0].name;
        }
        return email;
    }

    final void closeActivity() {
        finish();
    }

    final JSONObject buildFeedbackJson() {
        // The email falls back from the typed text to the first Google account, then to the
        // literal string null, so USER_MAIL is always set. MESSAGE is left out when the message
        // box is empty. Example: an empty message and email on a device without Google accounts
        // gives UUID plus USER_MAIL = null. The method returns the shared field itself, or null if
        // a put throws.
        feedbackJson.remove("UUID");
        feedbackJson.remove("MESSAGE");
        feedbackJson.remove("USER_MAIL");
        String msg = messageEdit.getText().toString();
        String email = emailEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            email = getGoogleAccountEmail(this);
        }
        if (TextUtils.isEmpty(email)) {
            email = "null";
        }
        try {
            String uuid = prefs.getString("preferences_uuid", "");
            feedbackJson.put("UUID", uuid);
            if (!TextUtils.isEmpty(msg)) {
                feedbackJson.put("MESSAGE", msg);
            }
            if (!TextUtils.isEmpty(email)) {
                feedbackJson.put("USER_MAIL", email);
            }
        } catch (JSONException e) {
            LogUtils.logVerboseWithThrowable(TAG3, "发送异常，编码失败", e);
            return null;
        }
        return feedbackJson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtils.disableStrictMode();
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.feedback);
        backButton = (Button)findViewById(ViewIds.feedback_back);
        commitButton = (Button)findViewById(ViewIds.feedback_commit);
        messageEdit = (EditText)findViewById(ViewIds.feedback_message);
        emailEdit = (EditText)findViewById(ViewIds.feedback_email);
        prefs = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        commitButton.setClickable(false);
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.google");
        // Pre-fills the email with the first Google account name, which is the same source
        // buildFeedbackJson falls back to when the box is empty.
        if (accounts.length > 0) {
            emailEdit.setText(accounts[0].name);
        }
        backButton.setOnClickListener(new FeedbackCloseClickListener(this));
        commitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from network settings with the network still off
        // shows the dialog again.
        if (!SystemUtils.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("网络不可用，您是否想跳转到网络设置界面打开网络？")
                    .setPositiveButton("跳转", new FeedbackWirelessSettingsListener(this)).setNegativeButton("稍后", new FeedbackRetryClickListener(this))
                    .show();
        }
    }
}
