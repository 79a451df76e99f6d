/*
 * Worker-thread job for one ImageRequest. It looks up the url in the loader's soft-reference
 * cache, falls back to request.loadBitmap, and caches the result. When the view is still tagged
 * with this url, it posts an ImageDisplayRunnable to the UI thread.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.text.TextUtils;

import info.obreren.yycamera.utils.LogUtils;

import java.lang.ref.SoftReference;

class ImageLoadTask implements Runnable {
	final ImageTaskManager loader;

	public ImageRequest request;

	public ImageLoadTask(ImageTaskManager loader, ImageRequest r) {
		this.loader = loader;
		request = r;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null)
			return false;
		// Two tasks are equal when their urls match and the other's url is not empty; the argument
		// must be an ImageLoadTask or the cast throws.
		if (TextUtils.isEmpty(((ImageLoadTask) object).request.url))
			return false;

		return TextUtils.equals(request.url, ((ImageLoadTask) object).request.url);
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		Long starttime = System.currentTimeMillis();
		LogUtils.logVerbose(ImageTaskManager.TAG, "load = " + request.url);
		Bitmap bitmap = null;

		if (loader.bitmapCache.containsKey(request.url)) {
			bitmap = ((SoftReference<Bitmap>) loader.bitmapCache.get(request.url)).get();
			if (bitmap != null) {
				LogUtils.logVerbose(ImageTaskManager.TAG, "从缓存中获取图片成功.................." + request.url);
			} else {
				// The garbage collector cleared the soft reference, so the stale entry is dropped
				// and the image is loaded again below.
				loader.bitmapCache.remove(request.url);
			}
		}

		if (bitmap == null) {
			bitmap = request.loadBitmap();
			if (bitmap == null) {
				LogUtils.logError(ImageTaskManager.TAG, "加载图片失败，imageurl=" + request.url);
			}
			// A null result is cached too; the next lookup finds a cleared reference, removes it
			// and calls loadBitmap again.
			loader.bitmapCache.put(request.url, new SoftReference<Bitmap>(bitmap));
		}

        if (bitmap != null && request.imageView != null) {
            Object tag = request.imageView.getTag();
            // The view may have been reused for another url since the request; in that case
            // nothing is posted.
            if (tag == null || !((String) tag).equals(request.url) || request.imageView == null)
                return;

            LogUtils.logInfo(ImageTaskManager.TAG, "图片加载成功，imageurl = " + request.url + "费时：" + (System.currentTimeMillis() - starttime));
            ImageDisplayRunnable displayTask = new ImageDisplayRunnable(loader, request, bitmap);
            loader.activity.runOnUiThread(displayTask);
        }
	}
}
