/*
 * Opens a second dialog with a text field for the new album's name. Its OK button passes the field
 * and the pending AlbumTask to ConfirmCreateAlbumListener; Cancel just closes it.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class CreateAlbumDialogListener implements DialogInterface.OnClickListener {
  final ThumbGallery gallery;
  private final AlbumTask task;
  
  CreateAlbumDialogListener(ThumbGallery thumbGallery, AlbumTask task) {
    this.gallery = thumbGallery;
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface d, int w) {
    AlertDialog.Builder builder = new AlertDialog.Builder(gallery);
    // A new EditText is made on each click, so each dialog starts empty.
    final EditText editText = new EditText(gallery);

    builder.setTitle(StringIds.thumbnail_create_new_album);
    builder.setView(editText);

    builder.setNegativeButton(StringIds.cancle, null);
    builder.setPositiveButton(StringIds.ok, new ConfirmCreateAlbumListener(this, editText, task));
    builder.show();
  }
}
