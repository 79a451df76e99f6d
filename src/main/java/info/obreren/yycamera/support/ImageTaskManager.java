/*
 * Queues image load requests on a single worker thread whose queue is a BoundedImageQueue of
 * capacity maxSize + 10, and keeps a map of soft-referenced bitmaps. shutdown stops the worker and
 * recycles every cached bitmap that is still alive.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import info.obreren.yycamera.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageTaskManager {
    static final String TAG = ImageTaskManager.class.getName();

    Activity activity;

    private List list;

    private BlockingQueue taskQueue;

    private int count;

    private int maxSize;

    private ThreadPoolExecutor executor;

    HashMap bitmapCache;

    public ImageTaskManager(Activity activity, int maxSize) {
        bitmapCache = new HashMap();
        this.activity = activity;
        this.maxSize = maxSize;
        count = 0;
        list = new ArrayList();
        taskQueue = new BoundedImageQueue(this, maxSize + 10);
        executor = new ThreadPoolExecutor(1, 1, 200, TimeUnit.MILLISECONDS, taskQueue);
    }

    public void shutdown() {
        // shutdownNow interrupts the running task and discards the queued ones before any bitmap
        // is recycled.
        executor.shutdownNow();
        if (bitmapCache != null) {
            // Bitmaps are recycled, but the map entries remain.
            Set keys = bitmapCache.keySet();
            if (keys != null) {
                for (Object key : keys) {
                    SoftReference reference = (SoftReference) bitmapCache.get(key);
                    if (reference != null) {
                        Bitmap bmp = (Bitmap) reference.get();
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
            }
        }
    }

    public void submit(ImageRequest request) {
        try {
            if (TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.tagKey)) {
                LogUtils.logInfo(TAG, "任务的url或者path为空，不能执行，" + request.url + " path = " + request.tagKey);
                return;
            }
            ImageLoadTask task = new ImageLoadTask(this, request);
            // With maxSize 20, a queue of 21 loses its head before the new task is added. A queue
            // of 11 to 20 that already holds an equal task has that copy removed, so the new task
            // replaces it.
            if (taskQueue.size() > maxSize) {
                taskQueue.remove();
                executor.execute(task);
            } else if (taskQueue.size() > maxSize / 2 && taskQueue.contains(task)) {
                taskQueue.remove(task);
                executor.execute(task);
            } else {
                executor.execute(task);
            }
        } catch (RejectedExecutionException ee) {

        }
    }
}
