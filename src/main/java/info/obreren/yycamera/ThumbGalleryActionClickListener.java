/*
 * Click listener that switches the gallery into or out of edit mode through toggleEditMode.
 */
package info.obreren.yycamera;

import android.view.View;

class ThumbGalleryActionClickListener implements View.OnClickListener {
  final ThumbGallery gallery;

  ThumbGalleryActionClickListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onClick(View v) {
    gallery.toggleEditMode();
  }
}
