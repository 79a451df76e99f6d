/*
 * Runs thumbnail downloads on three threads with an unbounded queue, and records each requested
 * save path and its listener in two parallel lists. A repeated save path only adds a listener.
 * FileDownloadTask posts each result to FileDownloadHandler, which calls and removes every
 * listener for that path. download, clear and the handler all change the lists without locking.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import info.obreren.yycamera.utils.LogUtils;

public class FileDownloadManager {

    final static String TAG = FileDownloadManager.class.getName();

    private static FileDownloadManager instance = null;

    static final int MAX_THREAD = 3;
    private LinkedBlockingQueue queue;
    private ThreadPoolExecutor executor;
    Handler handler = new FileDownloadHandler(this);

    // 用于记录正在下载的任务及其回调函数
    List pendingKeys = new ArrayList(8);
    List pendingListeners = new ArrayList(8);

    /**
     * Creates the shared instance on first use; the constructor is also public, so separate
     * instances can exist.
     */
    public static synchronized FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public FileDownloadManager() {
        queue = new LinkedBlockingQueue();
        executor = new ThreadPoolExecutor(MAX_THREAD, MAX_THREAD, 2, TimeUnit.SECONDS, queue);
    }

    public void download(Context context, String url, String token, String savePath, DownloadListener listener) {
        try {
            FileDownloadTask task = new FileDownloadTask(this, context, url, token, savePath, listener);
            // The task is built even for a duplicate path, which still creates the thumbnail
            // directory, but it is executed only for the first request of that path.
            if (pendingKeys.contains(savePath)) {
                pendingKeys.add(savePath);
                pendingListeners.add(listener);
            } else {
                executor.execute(task);
                pendingKeys.add(savePath);
                pendingListeners.add(listener);
            }
        } catch (RejectedExecutionException e) {
            LogUtils.logErrorWithThrowable(TAG, "插入任务失败", e);
        }
    }

    /**
     * 清空下载队列和监听器列表。
     */
    public void clear() {
        // Tasks already queued still run, but their results then find no matching key and call no
        // listener.
        pendingKeys.clear();
        pendingListeners.clear();
    }
}
