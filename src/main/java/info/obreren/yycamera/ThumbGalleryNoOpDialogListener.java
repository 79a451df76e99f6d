/*
 * Gallery dialog button listener that does nothing on click, so the button only closes the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class ThumbGalleryNoOpDialogListener implements DialogInterface.OnClickListener {
  final ThumbGallery gallery;

  ThumbGalleryNoOpDialogListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onClick(DialogInterface d, int w) {
  }
}
