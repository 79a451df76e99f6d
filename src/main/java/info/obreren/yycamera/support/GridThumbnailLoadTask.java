/*
 * Background runnable that resolves one thumbnail for a grid cell. It tries the owner's
 * soft-reference bitmap cache, then ThumbnailUtils, then decoding the local file, and caches any
 * bitmap it finds. It then posts a BitmapDisplayer with a matrix computed by the owner to the UI
 * thread. The view's tag is checked here and again on the UI thread, because the view can be bound
 * to another path between the two checks.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;

import java.io.File;
import java.lang.ref.SoftReference;

class GridThumbnailLoadTask implements Runnable {
    private ImageView imageView = null;
    private String imagePath = null;
    private String localPath = null;

    final GridThumbnailLoader owner;

    public GridThumbnailLoadTask(GridThumbnailLoader loader, ImageView iv, String url,
            String lpath) {
        owner = loader;
        imagePath = url;
        imageView = iv;
        localPath = lpath;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only imagePath and ignores the view and the local path, e.g. two tasks for
        // the same path on different views are equal.
        GridThumbnailLoadTask task = (GridThumbnailLoadTask) o;
        if (imagePath.equals(task.imagePath)) {
            return true;
        }

        return false;
    }

    @Override
    public void run() {
        // Lowers the worker thread's priority so decoding competes less with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        long timeS = System.currentTimeMillis();

        LogUtils.logVerbose(GridThumbnailLoader.TAG, "loading imagePath = " + imagePath);

        Bitmap bitmap = null;

        // The garbage collector can clear a soft reference under memory pressure; a cleared entry
        // is removed so it is not looked up again.
        if (owner.bitmapCache.containsKey(imagePath)) {
            SoftReference<Bitmap> sr = (SoftReference<Bitmap>) owner.bitmapCache.get(imagePath);
            bitmap = sr.get();

            if (bitmap == null) {
                LogUtils.logDebug(GridThumbnailLoader.TAG, "从缓存中获取图片失败，imagePath = "
                        + imagePath);
                owner.bitmapCache.remove(imagePath);
            }
        }

        if (bitmap == null) {

            bitmap = ThumbnailUtils.getThumbnail(owner.activity, imagePath, 2);
            if (bitmap == null) {
                LogUtils.logError(GridThumbnailLoader.TAG,
                        "从缩略图数据库获取缩略图失败，imagePath = "
                        + imagePath);
                // cache not exist, need to create a new one
                File file = null;
                // An empty or null localPath means no file is tried, and the failure is only
                // logged.
                if (!TextUtils.isEmpty(localPath)) {
                    file = new File(localPath);
                }

                if (file != null && file.exists()) {
                    bitmap = ImageUtils.loadBitmapFromUri(
                            owner.activity,
                            Uri.fromFile(file).toString());
                    if (bitmap == null) {
                        LogUtils.logInfo(GridThumbnailLoader.TAG,
                                "从缩略图文件加载图片失败，删除缩略图" + ",imagePath = "
                                + imagePath);
                        // A file that exists but cannot be decoded is deleted, so later requests
                        // log a missing file instead of decoding it again.
                        file.delete();
                    }

                } else {
                    LogUtils.logInfo(GridThumbnailLoader.TAG, "加载失败，缩略图文件不存在"
                            + ",imagePath = " + imagePath);
                }
            }

            // Only non-null bitmaps are cached, so a path that failed is loaded again on every
            // request.
            if (bitmap != null) {
                SoftReference<Bitmap> sr = new SoftReference<Bitmap>(
                        bitmap);
                owner.bitmapCache.put(imagePath, sr);
            }
        }

        if (bitmap != null && imageView != null) {
            Object tag = imageView.getTag();
            // As in BitmapDisplayer, the tag must still be this path; a view bound to another path
            // during loading gets no bitmap.
            if (tag != null && ((String) tag).equals(imagePath) && imageView != null) {
                Matrix matrix = owner.computeMatrix(imageView,
                        imagePath, bitmap);
                LogUtils.logInfo(GridThumbnailLoader.TAG, "图片加载成功，imagePath = "
                        + imagePath + "费时："
                        + (System.currentTimeMillis() - timeS));
                BitmapDisplayer displayer = new BitmapDisplayer(owner,
                        imageView, bitmap, imagePath, matrix);
                owner.activity.runOnUiThread(displayer);
            }
        }
    }

}
