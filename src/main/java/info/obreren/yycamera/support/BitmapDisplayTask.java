/*
 * Delivers a finished image load to its callback: callers post it to the UI thread, and run
 * reports the bitmap with its degree and view, or reports a failure when no bitmap was produced.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapDisplayTask
        implements Runnable {


    final PagerImageLoader owner;
    Bitmap bitmap;
    int degree;
    ImageView view;
    private ImageLoadCallback callback;

    public BitmapDisplayTask(PagerImageLoader imageloader4, Bitmap bmp,int degree,ImageView view,ImageLoadCallback callback) {
        super();
        owner = imageloader4;
        this.bitmap = bmp;
        this.degree = degree;
        this.view= view;
        this.callback= callback;
    }

    public void run() {
        if (bitmap != null) {
            callback.onImageLoaded(bitmap,this.degree,this.view);
        } else {
            callback.onImageFailed(this.view);
        }
    }
}
