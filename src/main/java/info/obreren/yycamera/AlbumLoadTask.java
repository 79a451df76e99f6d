/*
 * Builds the gallery's thumbnail adapter on a worker thread, first waiting for any running media
 * scan to end. It then tells the gallery handler to update the count (100) and bind the grid
 * (200).
 */
package info.obreren.yycamera;

import android.widget.Toast;

import info.obreren.yycamera.gallery.move.PhotoGridAdapter;
import info.obreren.yycamera.support.MediaScanner;

class AlbumLoadTask implements Runnable {
  final ThumbGallery gallery;
  AlbumLoadTask(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }
  @Override
  public void run() {
    boolean isOnRunning = true;
    int i = 25;
    // While a scan runs, a long status is posted and the scanner is polled every 200 ms, at most
    // 25 times (about five seconds). After that the adapter is built whether or not the scan has
    // finished.
    if (MediaScanner.isOnRunning(gallery)) {
      gallery.postStatus(
          gallery
              .getResources()
              .getString(
                  StringIds.thumbnail_album_is_scanning),
          Toast.LENGTH_LONG);
      // wait for the media scanner to finish, at most 25 times 200 ms
      while (i-- > 0 && isOnRunning) {
        try {
          Thread.sleep(200);
        } catch (InterruptedException ie) {
          // do nothing
        }
        isOnRunning = MediaScanner.isOnRunning(gallery);
      }
    }
    gallery.adapter = new PhotoGridAdapter(gallery, gallery.galleryDir,
        gallery.galleryForm, gallery.mediaManager, gallery.thumbLoader);
    // The messages are queued in this order, so the count is refreshed before code 200 binds the
    // new adapter.
    gallery.handler.sendEmptyMessage(100);
    gallery.handler.sendEmptyMessage(200);
  }
}
