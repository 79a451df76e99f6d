/*
 * Runnable that shows a toast on the gallery, keeping its text and duration until it is run.
 */
package info.obreren.yycamera;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
  final ThumbGallery gallery;
  private final String message;
  private final int duration;

  ShowToastRunnable(ThumbGallery thumbGallery, String message, int duration) {
    this.gallery = thumbGallery;
    this.message = message;
    this.duration = duration;
  }

  @Override
  public void run() {
    Toast.makeText(gallery, this.message, this.duration).show();
  }
}
