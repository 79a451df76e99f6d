/*
 * OK button of the empty-album dialog; it sends the gallery back to where it was opened from.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class EmptyAlbumDialogListener implements DialogInterface.OnClickListener {
  final ThumbGalleryHandler handler;
  EmptyAlbumDialogListener(ThumbGalleryHandler handler) {
    this.handler = handler;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    handler.gallery.returnToSource();
  }
}
