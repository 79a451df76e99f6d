/*
 * Image load callback that puts a loaded bitmap into its target ImageViewTouch at the given
 * rotation; failures are ignored.
 */
package info.obreren.yycamera;

import android.graphics.Bitmap;
import android.view.View;

import info.obreren.yycamera.support.ImageLoadCallback;
import info.obreren.yycamera.widget.ImageViewTouch;

class RefreshImageCallback implements ImageLoadCallback {
    final GalleryImageLoadHandler handler;

    RefreshImageCallback(GalleryImageLoadHandler galleryhandler2) {
        this.handler = galleryhandler2;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, int r, View v) {
        ImageViewTouch imageView;
        // The view can be null when no page carried the requested tag, and then nothing is set.
        if (null != v) {
            imageView = (ImageViewTouch) v;
            // Passes false here, while the adapter passes true when it shows the thumbnail.
            imageView.setBitmap(bitmap, r, false);
        }
    }

    @Override
    public void onImageFailed(View v) {

    }
}
