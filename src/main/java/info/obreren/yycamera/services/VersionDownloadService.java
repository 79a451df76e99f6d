/*
 * Service that downloads an install package into external storage and shows its progress in
 * notification 0. onCreate sets the downloading flag in preferences, and onStart reads the URL and
 * file name from preferences. A bound client then calls DownloadBinder.startDownload, which shows
 * the start notification and starts a worker thread. Progress flows through
 * DownloadProgressNotifier into the shared progress fields and on to DownloadHandler. Reaching 100
 * percent stops the service, and onDestroy sets cancelled and clears the flag. The URL is set only
 * in onStart, so the service has to be started, not merely bound, before a download can find it.
 */
package info.obreren.yycamera.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.support.FileDownloader;

/**
 * 下载新版本安装包的服务
 * 
 */
public class VersionDownloadService extends Service {
    private static final String TAG = VersionDownloadService.class.getName();
    
    /**
     * 资源地址的参数名
     */
    public static String RESOURCE_URL_KEY = "resourceUrl";

    /**
     * 保存到本地的文件名的参数名
     */
    public static String FILE_NAME_KEY = "fileName";

    /**
     * Read by the download loop and set from onDestroy; volatile makes that write visible to
     * another thread.
     */
    private volatile boolean cancelled;

    /**
     * 资源地址
     */
    private String resourceUrl;

    /**
     * 通知管理器
     */
    NotificationManager notificationManager;

    /**
     * 当前处理中的Notification
     */
    Notification notification;

    /**
     * 下载的文件名，如存在则作为保存到本地的文件名
     */
    String fileName;

    /**
     * 上次已经通知的进度
     */
    int notifiedProgress;

    boolean indeterminate = false;
    
    SharedPreferences preferences;

    private Context context = this;

    /**
     * Percent last computed by DownloadProgressNotifier; downloadFile keeps looping until it
     * reaches 100.
     */
    int progress = 0;
    
    private  DownloadBinder binder = new DownloadBinder(this);
    
    /**
     * Created along with the service, so messages are handled on the thread that constructed the
     * service.
     */
    Handler handler = new DownloadHandler(this);
    /**
     * 显示下载通知栏
     */
    final void showStartNotification() {
        Log.i(TAG, "初始化下载任务。");
        
        // 定义Notication
        int icoId = Drawables.icon;
        String tickerText = "开始下载";
        long when = System.currentTimeMillis();
        notification = new Notification(icoId, tickerText, when);
        // The notification stays ongoing until DownloadHandler switches it to auto-cancel at 100
        // percent.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //以下自定义样式
        RemoteViews contentView = new RemoteViews(context.getPackageName(), Layout.download_notification);
        contentView.setTextViewText(ViewIds.downloadNotification_fileName, fileName);
        // The bar starts indeterminate; DownloadHandler sets real progress on the first update.
        contentView.setBoolean(ViewIds.downloadNotification_progress, "setIndeterminate", true);
        notification.contentView = contentView;
        
        notificationManager.notify(0, notification);
    }
    
    final void downloadFile() {        
        cancelled = false;
        
        // The whole download is attempted again with a new FileDownloader while progress is below
        // 100 and no cancel has arrived, so a run that returns normally short of 100 repeats.
        while (!cancelled && progress < 100) {
            // 取得文件的大小
            FileDownloader downloader;
            try {
                downloader = new FileDownloader(resourceUrl, true);
                int fileSize = downloader.getContentLength();
                // A length of zero or less marks the bar indeterminate, and that same size is
                // still given to the notifier.
                if (fileSize <= 0) {
                    indeterminate = true;
                } else {
                    indeterminate = false;
                }
                // A failed download comes back as -1 rather than as an exception.
                if (downloader.download(StoragePaths.externalStoragePath, null, true,
                        new DownloadProgressNotifier(VersionDownloadService.this, fileSize)) == -1) {
                    Log.e(TAG, "文件下载失败。resourceURL=" + resourceUrl);
                    break;
                }
            } catch (Exception e) {
                Log.e(TAG, "文件下载失败。resourceURL=" + resourceUrl, e);
                break;
            }                    
        }

        // Only a cancel removes the notification; a failure that breaks out of the loop leaves it
        // showing.
        if (cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "创建下载任务。");
        super.onCreate();
        
        // 加载Manager和相关参数
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        preferences = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before onCreate returns.
        preferences.edit().putBoolean("preferences_apkDownloading", true).commit();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "下载服务销毁。");
        super.onDestroy();
        // The download loop ends at its next check of this flag.
        cancelled = true;
        preferences.edit().putBoolean("preferences_apkDownloading", false).commit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Missing preferences give empty strings.
        resourceUrl = preferences.getString("preferences_apkDownloadUrl", "");
        fileName  = preferences.getString("preferences_apkFileName", "");
    }
}
