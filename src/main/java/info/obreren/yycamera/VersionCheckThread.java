/*
 * Runs a background check for a newer app version. It returns early while preferences flag an APK
 * download or when no network is available. Otherwise it asks VersionChecker for the latest
 * version and may post message 0, 1 or 2 with the VersionInfo to Home's handler, which shows the
 * matching dialog.
 */
package info.obreren.yycamera;

import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import info.obreren.yycamera.update.VersionChecker;
import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.SystemUtils;

/**
 * 用于更新检查的线程
 */
class VersionCheckThread extends Thread {

    final Home h;

    VersionCheckThread(Home h) {
        this.h = h;
    }

    @Override
    public void run() {
        if (h.preferences.getBoolean("preferences_apkDownloading", false)) {
            Log.i(Home.logTag,
                    "\u5df2\u7ecf\u6709\u7248\u672c\u4e0b\u8f7d\u670d\u52a1\u5728\u8fd0\u884c\u3002\u4e0d\u518d\u7ee7\u7eed\u7248\u672c\u68c0\u67e5\u3002");
        } else if (!SystemUtils.isNetworkAvailable(h)) {
            Log.w(Home.logTag,
                    "\u6ca1\u6709\u68c0\u67e5\u5230\u53ef\u7528\u7f51\u7edc\uff0c\u4e2d\u65ad\u7248\u672c\u68c0\u67e5\uff01");
        } else {
            // 启动版本及更新检查。
            VersionChecker checker = new VersionChecker();
            try {
                DisplayMetrics dm = new DisplayMetrics();
                h.getWindowManager().getDefaultDisplay().getMetrics(dm);
                VersionInfo version = checker.checkVersion(h.versionCode, dm,
                        h.preferences.getString("preferences_uuid", ""), h);
                // With no stored value the default 0 is used, so any version code above 0 passes
                // the skip test.
                int skipVersionCode = h.preferences.getInt(
                        "preferences_skip_version", 0);
                // Nothing is posted unless the server's code is above the installed one.
                if (version.getVersionCode() > h.versionCode) {
                    // With local 10, server 12 at level 1 and a skip code of 12, no branch matches
                    // and nothing is posted; levels 3 and above ignore the skip code.
                    if (version.getLevel() < 3
                            && version.getVersionCode() > skipVersionCode) {
                        // 发现更新，客户端版本低于服务器端最新版版本
                        Message msg = h.handler.obtainMessage(0, version);
                        h.handler.sendMessage(msg);
                    } else if (version.getLevel() >= 3
                            && version.getLevel() < 5) {
                        // 发现重要更新，提醒用户注意升级
                        Message msg = h.handler.obtainMessage(1, version);
                        h.handler.sendMessage(msg);
                    } else if (version.getLevel() >= 5) {
                        // 发现紧急更新，提醒用户升级
                        Message msg = h.handler.obtainMessage(2, version);
                        h.handler.sendMessage(msg);
                    }
                }
            } catch (Exception ex) {
                // Any failure, including checkVersion throwing, is only logged, so no dialog
                // appears.
                Log.e(Home.logTag, "\u68c0\u67e5\u7248\u672c\u8fc7\u7a0b\u4e2d\u53d1\u751f\u5f02\u5e38:", ex);
            }
        }
    }
}
