/*
 * Loads images from file URLs into views, with a soft-reference cache keyed by URL. load serves a
 * still-live cached bitmap straight to the UI thread through BitmapDisplayTask. Otherwise submit
 * queues an ImageDownloadTask on three worker threads; that task calls decodeFromFile, fills the
 * cache and posts the result if the view still shows that URL. clearCache shuts the pool down and
 * recycles the cached bitmaps, after which submissions are rejected and only logged.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PagerImageLoader {

    final static String TAG = PagerImageLoader.class.getName();

    private Context context;

    private BlockingQueue queue;

    private int maxQueue;

    private ThreadPoolExecutor executor;

    /**
     * Maps each URL to a SoftReference of its Bitmap; worker threads write it and load reads it,
     * without locking.
     */
    HashMap bitmapCache;

    public PagerImageLoader(Context context) {
        bitmapCache = new HashMap();
        maxQueue = 10;
        this.context = context;
        // At most ten tasks can wait behind the three threads.
        queue = new ArrayBlockingQueue(maxQueue);
        executor = new ThreadPoolExecutor(3, 3, 2, TimeUnit.SECONDS, queue);
    }

    /**
     * This method is designed to load thumbnail image from files
     * @param uri       The thumbnail image path
     * @param degree    The degree of the image
     * @param view      The image view object
     * @return bmp      The returned bitmap
     */
    final Bitmap decodeFromFile(String uri, int degree, ImageView view) {
        Bitmap bmp = null;
        // A non-file URL or a null view yields null, as does a path that is missing or is not a
        // regular file.
        if (view != null && AppUtils.isFileUrl(uri)) {
            String path = Uri.parse(uri).getPath();
            LogUtils.logVerbose(TAG, "从文件加载，文件path：" + path);
            final File file = new File(path);
            if (!file.exists()  || !file.isFile()) {
                return null;
            }

            Bitmap loaded = ImageUtils.loadBitmapFromUri(context, uri);
            ThumbnailUtils.getThumbnail(context, uri, 2);
            if (loaded != null) {
                LogUtils.logVerbose(TAG, "从文件加载，文件名：" + uri);
                bmp = loaded;
            }
        }
        return bmp;
    }


    private void submit(String url,int degree, ImageView view,ImageLoadCallback callback) {
        Object obj;
        try
        {
            obj = new ImageDownloadTask(this,url,degree,view,callback);
            // With maxQueue 10, once six tasks are waiting, the head (the oldest) is removed
            // before the new task goes in.
            if (queue.size() > maxQueue / 2)
            {
                queue.remove();
                executor.execute(((Runnable) (obj)));
            } else
            {
                executor.execute(((Runnable) (obj)));
            }
        }
        catch (RejectedExecutionException e)
        {
            LogUtils.logErrorWithThrowable(TAG, "插入任务失败", e);
        }
    }

    public void clearCache() {
        if (executor != null) {
            // shutdownNow is not undone, so every later cache miss is rejected by the pool and
            // logged.
            executor.shutdownNow();
        }
        if (bitmapCache != null) {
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
            bitmapCache.clear();
        }
    }

    public void load(String uri, int degree, ImageView view,ImageLoadCallback callback) {
        // A hit whose bitmap was collected is removed and falls through to a reload from file. A
        // live hit is posted to the UI thread only when a view is given, and no task is queued.
        if (bitmapCache.containsKey(uri)) {
            SoftReference reference = (SoftReference) bitmapCache.get(uri);
            Bitmap bmp = (Bitmap) reference.get();
            if (bmp != null) {
                LogUtils.logVerbose(TAG, "从缓存中获取图片成功.................." + uri);
                BitmapDisplayTask obj = new BitmapDisplayTask(this, bmp, degree,view,callback);
                if (view != null) {
                    ((Activity) view.getContext()).runOnUiThread(obj);
                }
                return;
            } else {
                LogUtils.logVerbose(TAG, "从缓存中获取图片失败.................." + uri);
                bitmapCache.remove(uri);
            }
        }

        LogUtils.logVerbose(TAG, "需要从文件加载图片" + uri);
        submit(uri,degree,view,callback);
    }
}
