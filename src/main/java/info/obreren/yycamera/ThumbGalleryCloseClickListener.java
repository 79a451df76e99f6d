/*
 * Close button listener that leaves the gallery by calling returnToSource.
 */
package info.obreren.yycamera;

import android.view.View;

class ThumbGalleryCloseClickListener implements View.OnClickListener {
  final ThumbGallery gallery;

  ThumbGalleryCloseClickListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onClick(View view) {
    gallery.returnToSource();
  }
}
