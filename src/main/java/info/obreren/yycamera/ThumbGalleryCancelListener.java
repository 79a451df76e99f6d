/*
 * Runs when a gallery dialog is cancelled, such as with back, and returns the gallery to where it
 * was opened from.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class ThumbGalleryCancelListener implements DialogInterface.OnCancelListener {
  final ThumbGallery gallery;

  ThumbGalleryCancelListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onCancel(DialogInterface d) {
    gallery.returnToSource();
  }
}
