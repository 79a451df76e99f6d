/*
 * Slideshow step for GalleryBrowse. Each message shows the photo at the current position, turned
 * upright by its EXIF orientation, then advances the position with wrap-around and queues the next
 * step 3 seconds later.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.MediaUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;


import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.widget.base.FolderItem;

class GalleryBrowseSlideHandler extends Handler {
    final GalleryBrowse browse;

    GalleryBrowseSlideHandler(GalleryBrowse paramGalleryBrowse) {
        this.browse = paramGalleryBrowse;
    }

    public void handleMessage(Message paramMessage) {
        // photos must be non-empty and position in range, or get throws.
        String str = ((FolderItem) this.browse.photos
                .get(this.browse.position)).filePath;
        int i = MediaUtils.getExifOrientation(str);
        // A result of -1 from getExifOrientation is treated as no rotation.
        i = i == -1 ? 0 : i;
        Bitmap localBitmap = ImageUtils.decodeSampledFile(str,
                800, 800);
        if (i != 0) {
            Bitmap localBitmap2 = ImageUtils.rotateBitmap(localBitmap, i);
            // The unrotated bitmap is recycled once its rotated copy exists.
            localBitmap.recycle();
            this.browse.imageSwitcher
                    .setImageDrawable(new BitmapDrawable(localBitmap2));
        } else {
            this.browse.imageSwitcher
                    .setImageDrawable(new BitmapDrawable(localBitmap));
        }
        GalleryBrowse localGalleryBrowse = this.browse;
        localGalleryBrowse.position = (1 + localGalleryBrowse.position);
        // Wraps to the start. With 3 photos, position 2 becomes 3 and is reset to 0.
        if (this.browse.position >= this.browse.photos.size()) {
            this.browse.position = 0;
        }
        // Each run queues the next, so the loop keeps going on its own.
        this.browse.handler.sendEmptyMessageDelayed(
                GalleryBrowse.slideMessage, 3000L);
    }
}
