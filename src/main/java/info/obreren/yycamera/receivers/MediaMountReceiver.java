/*
 * Starts an asynchronous scan of external storage when the system reports that media was mounted.
 * Every other action is only logged.
 */
package info.obreren.yycamera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.support.ScanListenerAdapter;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 接收SD卡插拔广播，处理SD卡插入后的数据库扫描操作
 *
 */
public class MediaMountReceiver extends BroadcastReceiver {
    
    private static final String TAG = MediaMountReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logWarning(TAG, "接收到SD卡挂载消息，准备启动SD卡图片扫描。action = " + action);
        // TextUtils.equals accepts a null action, which simply fails this check.
        if (TextUtils.equals(action, Intent.ACTION_MEDIA_MOUNTED)) {
            MediaScanner.asyncScan(context, StoragePaths.externalStoragePath, new ScanListenerAdapter());
        }
    }
}
