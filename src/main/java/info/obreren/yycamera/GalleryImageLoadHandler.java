/*
 * Handler on the looper given at construction that loads full-size gallery images. A message with
 * what 4 carries the image URI string and a rotation in its data. The handler finds the
 * ImageViewTouch page tagged with that URI. It asks the image cache held by slideshowHolder to
 * load the image into it, and RefreshImageCallback sets the result.
 */
package info.obreren.yycamera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.ImageViewTouch;

class GalleryImageLoadHandler extends Handler {
    final YYGallery gallery;

    public GalleryImageLoadHandler(YYGallery gallery, Looper looper) {
        super(looper);
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message message) {
        ImageViewTouch imageView;
        Bundle bundle = message.getData();
        String uri = bundle.getString("ImageUrl");
        // A missing rotation key reads as 0 degrees.
        int rotateDegree = bundle.getInt("ImageRotateDegree", 0);
        LogUtils.logDebug(YYGallery.TAG7, "加载handler收到消息" +
                message.what + " imageUrl " + uri + " 旋转方向 " + rotateDegree);

        // Only what 4 is acted on; any other code is logged and then ignored.
        switch (message.what) {
            case 4:
                // Pages tag their ImageViewTouch with the same Uri.fromFile string, so the lookup
                // finds the matching page; it is null when that page is not built, and
                // RefreshImageCallback then skips the bitmap.
                imageView = (ImageViewTouch) gallery.viewPager.findViewWithTag(uri);
                gallery.slideshowHolder.getImageCache().load(uri, rotateDegree, imageView, new RefreshImageCallback(this));
                break;
        }
    }
}
