/*
 * Loads one image from file on a PagerImageLoader worker and caches it. If the view still shows
 * the same URL, it hands the bitmap to BitmapDisplayTask on the UI thread.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Process;
import android.widget.ImageView;

import info.obreren.yycamera.utils.LogUtils;

import java.lang.ref.SoftReference;

class ImageDownloadTask
        implements Runnable {
    final PagerImageLoader owner;
    public String url;
    public int degree;
    public ImageView view;
    public ImageLoadCallback callback;


    public ImageDownloadTask(PagerImageLoader imageloader4, String uri,int degree,ImageView view,ImageLoadCallback callback) {
        owner = imageloader4;
        LogUtils.logVerbose(PagerImageLoader.TAG, "consturer DownloadThread");
        this.url = uri;
        this.degree = degree;
        this.view= view;
        this.callback= callback;
    }

    @Override
    public void run() {
        // Lowers the worker to background priority (10) so that decoding competes less with the UI
        // thread.
        Process.setThreadPriority(10);
        LogUtils.logVerbose(PagerImageLoader.TAG, "download url = " + url + " degree =" + degree);
        Bitmap bitmap = owner.decodeFromFile(url,degree,view);
        if (view != null && bitmap != null) {
            owner.bitmapCache.put(url, new SoftReference(bitmap));
            Object obj2 = view.getTag();
            // The view's tag must equal this URL, so a view rebound to another image in the
            // meantime gets no stale bitmap, though the bitmap is still cached. The view's context
            // must be an Activity for the post.
            if (obj2 != null && ((String) obj2).equals(url)) {
                obj2 = new BitmapDisplayTask(this.owner, bitmap, degree, view, callback);
                if (view != null) {
                    ((Activity) view.getContext()).runOnUiThread(((Runnable) (obj2)));
                }
            }
        }
    }
}
