/*
 * Schedules account downloads keyed by user id on a single worker thread, and merges repeat
 * requests for the same key into one shared callback list. Queued tasks wait in a
 * PendingTaskDeque, which runs the newest first. CloudImageDownloadTask posts each result to
 * DownloadResultHandler, which calls and removes the callbacks and clears the key. pendingKeys and
 * callbacksByKey are changed both here and in that handler, without locking.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.utils.LogUtils;

public class CloudImageDownloader {

    final static String TAG = CloudImageDownloader.class.getName();

    private static int nextId = 1;

    private Activity activity;

    private int maxPending;

    private int pendingCount;

    private ThreadPoolExecutor executor;

    List pendingKeys;

    HashMap callbacksByKey;

    Handler handler = new DownloadResultHandler(this);

    private PendingTaskDeque pendingQueue;

    public CloudImageDownloader(Activity activity, int maxPending) {
        this.activity = activity;
        this.maxPending = maxPending;
        pendingCount = 0;
        pendingKeys = new ArrayList();
        callbacksByKey = new HashMap();
        // The deque holds maxPending + 10 tasks, and download begins evicting once more than
        // maxPending are waiting.
        pendingQueue = new PendingTaskDeque(this, maxPending + 10);
        executor = new ThreadPoolExecutor(1, 1, 200, TimeUnit.MILLISECONDS, pendingQueue);
    }

    public void download(Context context, String url, PlatformAccount uri, DownloadCallback downloadcallback) {
        try {
            String key = uri.getUserId();
            LogUtils.logDebug(TAG, "请求下载" + key + " " + url + " " + uri.getUserName());
            List callbacks = (List) callbacksByKey.get(key);
            boolean b = pendingKeys.contains(key);
            // A key that is already pending only gains another callback; no second task is
            // started.
            if (b) {
                LogUtils.logDebug(TAG, "该文件已经被请求下载了，并在下载队列中，" + key + " " + url);
                callbacks.add(downloadcallback);
                return;
            }

            // With maxPending 5 and six tasks waiting, the tail entry is dropped together with its
            // key and callbacks, so those callbacks are not called. The tail is the oldest task,
            // since new tasks go to the head.
            if (pendingQueue.size() > this.maxPending) {
                CloudImageDownloadTask task = (CloudImageDownloadTask) pendingQueue.removeLast();
                String path = task.getFilePath();
                pendingKeys.remove(path);
                callbacksByKey.remove(path);
            }

            CloudImageDownloadTask task = new CloudImageDownloadTask(this, context, url, uri);
            executor.execute(task);
            pendingKeys.add(key);
            List callbacklist = new ArrayList();
            callbacklist.add(downloadcallback);
            callbacksByKey.put(key, callbacklist);
        } catch (RejectedExecutionException e) {
            LogUtils.logErrorWithThrowable(TAG, "插入任务失败", e);
        }
    }
}
