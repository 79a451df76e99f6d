/*
 * Applies download progress to the notification on the thread of the Looper in use when
 * VersionDownloadService created this handler. A what=0 message removes notification 0. A what=1
 * message carries the percent in arg1: below 100 it updates the custom view. At 100 or more the
 * notification becomes auto-cancel without a custom view, a toast is shown, the service stops and
 * the downloading flag is cleared.
 */
package info.obreren.yycamera.services;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import info.obreren.yycamera.ViewIds;

class DownloadHandler extends Handler {
	
    final VersionDownloadService service;
    
	DownloadHandler(VersionDownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        RemoteViews contentView;
        switch (msg.what) {
        case 0: {
            // 取消通知栏
        	service.notificationManager.cancel(0);
            break;
        }
        case 1: {
            int rate = msg.arg1;
            if (rate < 100) {
                contentView = service.notification.contentView;
                contentView.setTextViewText(ViewIds.downloadNotification_rate, "" + rate + "%");
                contentView.setTextViewText(ViewIds.downloadNotification_fileName, service.fileName);
                contentView.setProgressBar(ViewIds.downloadNotification_progress, 100, rate, service.indeterminate);
            } else {
                // 下载完毕后变换通知形式
            	service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                service.notification.contentView = null;
                String message = "下载完成，可从文件传输管理器安装。";
                Toast.makeText(service, message, Toast.LENGTH_LONG).show();
                service.stopSelf();
                service.preferences.edit().putBoolean("preferences_apkDownloading", false).commit();
            }
            // Both branches post under id 0, the id showStartNotification used, so the existing
            // notification is replaced instead of a second one being added.
            service.notificationManager.notify(0, service.notification);
            break;
        }
        }
    }

}
