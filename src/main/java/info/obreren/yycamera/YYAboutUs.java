/*
 * Shows the installed app's version name on an about screen and wires the change-log, back and
 * check-update buttons to listener classes that receive this activity. checkForUpdate reads the
 * installed versionCode, the screen metrics and the stored "preferences_uuid" value, then asks
 * VersionChecker for the newest VersionInfo. It reports the outcome to AboutUsHandler as a message
 * code rather than touching views itself. The handler is built in the constructor, so it exists
 * before onCreate attaches any listener that could call checkForUpdate.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import info.obreren.yycamera.update.VersionChecker;
import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.SystemUtils;

public class YYAboutUs extends BaseActivity implements StoragePaths {
    private static final String TAG6 = YYAboutUs.class.getName();
    private Button checkUpdateButton;
    private Button changeLogButton;
    private Button returnBackButton;
    private Handler handler;
    ProgressDialog progressDialog = null;
    /**
     * Set in onCreate from the package info; stays null if that lookup throws.
     */
    String versionName;
    SharedPreferences preferences;

    public YYAboutUs() {
        handler = new AboutUsHandler(this);
    }

    /**
     * Compares the server's versionCode with the installed one. For example, installed 12 and
     * server 13 posts 110 with the VersionInfo as the message object, while a server code of 12 or
     * lower posts 100.
     */
    final void checkForUpdate()
    {
        PackageManager packageManager = getPackageManager();
        try
        {
            PackageInfo localPackageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = localPackageInfo.versionCode;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            SharedPreferences prefernces = getSharedPreferences("yycamera_preferences", 0);
            // Falls back to an empty string when no id has been stored yet; the value is passed to
            // the checker unchanged.
            String androidId = prefernces.getString("preferences_uuid", "");
            VersionInfo vInfo = new VersionChecker().checkVersion(versionCode, metrics, androidId, this);
            // 110：有新版本；100：没有更新的版本；120：检查失败
            if(vInfo.getVersionCode() > versionCode){
                Message msg = handler.obtainMessage(110, vInfo);
                handler.sendMessage(msg);
            } else{
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
            }
            // Returning here means the failure code 120 below is posted only when the try block
            // threw.
            return;
        } catch (Exception e)
        {
            Log.e(TAG6, "检查更新过程中发生异常：", e);
        }
        Message localMessage = new Message();
        localMessage.what = 120;
        handler.sendMessage(localMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        SystemUtils.disableStrictMode();
        super.onCreate(savedInstanceState);
        CloudHelper.onEvent(this, "AboutUseCount");
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(1);
        setContentView(Layout.about);
        returnBackButton = (Button)findViewById(ViewIds.about_returnBack);
        checkUpdateButton = (Button)findViewById(ViewIds.about_checkUpdate);
        changeLogButton = (Button)findViewById(ViewIds.about_showChangeLog);
        TextView textView = (TextView)findViewById(ViewIds.about_version);
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo localPackageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            this.versionName = localPackageInfo.versionName;
            textView.setText(getString(StringIds.version) + ": " + this.versionName);
        } catch (Exception e) {
            Log.e(TAG6, "获取本地应用程序版本号发生异常", e);
            textView.setText(getText(StringIds.no_version_info));
        }
        changeLogButton.setOnClickListener(new AboutUsVersionClickListener(this));
        returnBackButton.setOnClickListener(new AboutUsFinishClickListener(this));
        // Assigned before the update button gets its listener, so the field is set before that
        // listener can run.
        this.preferences = getSharedPreferences("yycamera_preferences", 0);
        checkUpdateButton.setOnClickListener(new CheckUpdateClickListener(this));
    }
}
