package info.obreren.yycamera.platform.baidu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.bralatec.api.auth.DisplayMode;
import com.bralatec.api.auth.OAuthManager;

import info.obreren.yycamera.BaseActivity;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 百度宝盘帐号登录：显示授权页面，把取得的token保存到account_binding表，并通知同步服务。
 * The page is the OAuth dialog's own; this activity has no layout.
 */
public class BaiduBaopanLogin extends BaseActivity {

    private static final String TAG = BaiduBaopanLogin.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OAuthManager(BaiduAppKeys.apiKey).authorize(this, DisplayMode.FULLSCREEN_MODE,
                new BaiduAuthListener(this));
    }

    /**
     * Marks the baidu_baopan row bound with the token of values, then sends BINDCLOUD so that the
     * sync service lists the account's albums at once.
     */
    final void bindAccount(Bundle values) {
        long id = -1;
        Cursor cursor = getContentResolver().query(AccountBindingColumns.contentUri,
                new String[] {BaseColumns._ID}, AccountBindingColumns.code[0] + "=?",
                new String[] {"baidu_baopan"}, "_id ASC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(AccountBindingColumns.status[0], "1");
        // login_context is a comma list of key=value pairs, read by AppUtils.parseLoginContext
        contentValues.put(AccountBindingColumns.loginContext[0], "token=" + values.getString("access_token")
                + ",expiresIn=" + values.getString("expires_in"));
        getContentResolver().update(Uri.withAppendedPath(AccountBindingColumns.contentUri, "id/" + id),
                contentValues, null, null);
        LogUtils.logInfo(TAG, "百度宝盘帐号绑定成功");

        Intent intent = new Intent("info.obreren.yycamera.action.BINDCLOUD");
        intent.putExtra("PlatformCode", "baidu_baopan");
        sendBroadcast(intent);
        returnToSource(RESULT_OK);
    }

    /**
     * The gallery manager finished itself when it opened this screen, so it is started again;
     * the settings screen waits for the result.
     */
    final void returnToSource(int resultCode) {
        setResult(resultCode);
        if (TextUtils.equals(getIntent().getStringExtra("from"), YYGalleryManager.class.getName())) {
            startActivity(new Intent(this, YYGalleryManager.class));
        }
        finish();
    }
}
