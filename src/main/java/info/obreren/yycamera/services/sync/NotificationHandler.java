/*
 * Turns sync events into status-bar notifications, one per album. Sync code calls the send
 * methods, which pack the album id, name and counts into a Bundle and post codes 0, 1, 3 or 5 to
 * this handler. handleMessage then runs on the handler's thread, maps the album id to a
 * notification id and creates the Notification the first time. A start shows an ongoing custom
 * view with an indeterminate bar, and progress messages rewrite that same view. A completion or
 * cancellation replaces the view with an auto-cancel message and dismisses the previously finished
 * notification.
 */
package info.obreren.yycamera.services.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知栏更新Handler，负责接收同步任务回调的消息并创建和更新通知栏的消息。
 * 
 */
public class NotificationHandler extends Handler {
    
    private static final String TAG = NotificationHandler.class.getName(); 
    
    private Context context;
    private NotificationManager notificationManager;

    public NotificationHandler(Context context,
            NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }
    
    /**
     * Because this counter is static, ids keep increasing across handler instances in the process,
     * and each album takes the next one only once.
     */
    private static int nextNotificationId = 1;
    /**
     * Holds the id of the last completed or cancelled notification; -1 means none has been shown
     * yet.
     */
    private int lastNotificationId = -1;

    /**
     * Maps album id to notification id. Nothing in this class removes entries, so an album keeps
     * its id and its Notification object across repeated syncs.
     */
    Map<Long, Integer> notificationIds = new HashMap<Long, Integer>();
    Map<Integer, Notification> notifications = new HashMap<Integer, Notification>();

    /**
     * Returns the album's id, or on first sight allocates the next id together with a Notification
     * carrying the start ticker. For example, the first two albums seen get ids 1 and 2.
     */
    private int notificationIdFor(long albumId) {
        if (!notificationIds.containsKey(albumId)) {
            int notificationId = nextNotificationId++;
            notificationIds.put(albumId, notificationId);
            int icon = Drawables.icon;
            String tickerText = "开始和宝盘同步照片";
            Notification n = new Notification(icon, tickerText,
                    System.currentTimeMillis());
            notifications.put(notificationId, n);
            return notificationId;
        }
        return notificationIds.get(albumId);
    }

    private void cancelNotification(int notificationId) {
        // Only removes the notification from the status bar; the maps keep the entry, so a later
        // start reuses it.
        notificationManager.cancel(notificationId);
    }

    private void showStartNotification(int notificationId, String albumPath) {
        // Any earlier display under this id is cleared, so a repeat sync starts from a fresh
        // notification.
        notificationManager.cancel(notificationId);
        Notification n = notifications.get(notificationId);
        // 取消通知的消息被清除的特性
        n.flags = Notification.FLAG_ONGOING_EVENT;
        // A new RemoteViews is built on each start because the complete and cancel paths set
        // contentView to null.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), 
                Layout.download_notification);
        String album = "开始同步相册" + albumPath;
        contentView.setTextViewText(ViewIds.downloadNotification_album, album);
        n.contentView = contentView;
        // The bar stays indeterminate until the first progress message sets real bounds.
        contentView.setBoolean(ViewIds.downloadNotification_progress, "setIndeterminate", true);
        // 点击通知后，进入应用
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, YYGalleryManager.class), 0);
        n.contentIntent = contentIntent;
        // 显示通知
        notificationManager.notify(notificationId, n);
    }

    /**
     * Relies on the RemoteViews created by showStartNotification, which it changes and posts again
     * under the same id.
     */
    private void updateProgress(int notificationId, String albumPath,
            String filepath, int progress, int total) {
        String albumTip = "正在同步相册" + albumPath;
        Notification n = notifications.get(notificationId);
        RemoteViews contentView = n.contentView;
        contentView.setTextViewText(ViewIds.downloadNotification_album, albumTip);
        // For example, progress 3 and total 10 show "3/10" and a bar filled to 3 of 10.
        contentView.setTextViewText(ViewIds.downloadNotification_rate,
                new StringBuilder().append(progress).append("/").append(total).toString());
        contentView.setTextViewText(ViewIds.downloadNotification_fileName, filepath);
        contentView.setProgressBar(ViewIds.downloadNotification_progress, total, progress,
                false);
        notificationManager.notify(notificationId, n);
    }

    /**
     * 相册所有照片都备份完成后，显示通知。
     * @param notificationId 通知ID
     */
    private void showUploadComplete(int notificationId, String albumPath) {
        // 取消之前的一个通知。
        if (lastNotificationId != -1) {
            notificationManager.cancel(lastNotificationId);
        }
        lastNotificationId = notificationId;
        Notification n = notifications.get(notificationId);
        // Replacing the flags drops FLAG_ONGOING_EVENT, so the user can clear the notification and
        // a tap dismisses it.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // Clearing the custom view lets the standard layout from setLatestEventInfo show instead.
        n.contentView = null;
        Intent intent = new Intent(context, YYGalleryManager.class);
        // 如果被开启的Activity已经存在，则将其上面的Activity全部finish掉
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT updates a matching existing PendingIntent rather
        // than creating a separate one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(context, 
                albumPath + "相册内的照片都已上传到百度宝盘", "上传完毕", contentIntent);
        notificationManager.notify(notificationId, n);
    }

    /**
     * Follows the same steps as showUploadComplete, with cancellation wording.
     */
    private void showSyncCancelled(int notificationId, String album) {
        // 取消之前的一个通知。
        if (lastNotificationId != -1) {
            notificationManager.cancel(lastNotificationId);
        }
        lastNotificationId = notificationId;
        Notification n = notifications.get(notificationId);
        n.flags = Notification.FLAG_AUTO_CANCEL;
        n.contentView = null;
        Intent intent = new Intent(context, YYGalleryManager.class);
        // 如果被开启的Activity已经存在，则将其上面的Activity全部finish掉
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(context, album + "相册的照片同步取消", "同步停止", contentIntent);
        notificationManager.notify(notificationId, n);
    }

    /**
     * Posts code 3, which handleMessage shows as completion.
     */
    public void sendUploadCompleteMessage(long albumId, String albumPath) {
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        data.putString("AlbumName", albumPath);
        Message msg = obtainMessage(3);
        msg.setData(data);
        sendMessage(msg);
    }
    
    /**
     * Posts code 0. TotalTask is packed, but the start case does not read it.
     */
    public void sendStartMessage(long albumId, String albumPath, int count) {
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        data.putString("AlbumName", albumPath);
        data.putInt("TotalTask", count);
        Message msg = obtainMessage(0);
        msg.setData(data);
        sendMessage(msg);
    }
    
    /**
     * Posts code 1. image_index travels as CurrentTask and image_count as TotalTask, the two sides
     * of the progress text.
     */
    public void sendProgressMessage(long albumId, String albumPath,
            String localImage, int image_index, int image_count) {
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        data.putString("AlbumName", albumPath);
        data.putString("SyncImage", localImage);
        data.putInt("TotalTask", image_count);
        data.putInt("CurrentTask", image_index);
        Message msg = obtainMessage(1);
        msg.setData(data);
        sendMessage(msg);
    }
    
    /**
     * True if any code 0 to 5 is queued. SyncMessageHandler checks this before stopping the
     * service so that queued notifications are still shown.
     */
    public boolean hasPendingMessages() {
        return hasMessages(0)
        || hasMessages(1)
        || hasMessages(2)
        || hasMessages(3)
        || hasMessages(4)
        || hasMessages(5);
    }
    
    /**
     * Posts code 5, which handleMessage shows as a cancellation.
     */
    public void sendCancelMessage(long albumId, String albumPath) {
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        data.putString("AlbumName", albumPath);
        Message msg = obtainMessage(5);
        msg.setData(data);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.logVerbose(TAG, "通知处理模块， 通知类型：" + msg.what);
        Bundle data = msg.getData();
        long albumId = data.getLong("AlbumId");
        String albumPath = data.getString("AlbumName");
        int image_count = data.getInt("TotalTask");
        // This runs for every message, so even an unmatched code allocates an entry for its album
        // id, which is 0 when the Bundle lacks AlbumId.
        int notificationId = notificationIdFor(albumId);
        switch (msg.what) {
        case 0:
            showStartNotification(notificationId, albumPath);
            break;
        case 1:
            String localImage = data.getString("SyncImage");
            int image_index = data.getInt("CurrentTask");
            updateProgress(notificationId, albumPath, localImage, image_index, image_count);
            break;
        case 3:
            showUploadComplete(notificationId, albumPath);
            break;
        case 4:
            cancelNotification(notificationId);
            break;
        case 5:
            showSyncCancelled(notificationId, albumPath);
            break;
        default:
            break;
        }
    }

}
