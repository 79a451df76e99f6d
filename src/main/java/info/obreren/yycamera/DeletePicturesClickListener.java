/*
 * Asks the user to confirm deleting the selected pictures and puts the selection count in the
 * title. With nothing selected it shows a toast instead. OK starts the delete through
 * DeleteConfirmListener; Cancel does nothing.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeletePicturesClickListener implements View.OnClickListener {
  final ThumbGallery gallery;

  DeletePicturesClickListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onClick(View view) {
    // 删除确认对话框。
    if (gallery.adapter.getSelectedCount() <= 0) {
      Toast.makeText(gallery, StringIds.thumbnail_no_selected_pic,
          Toast.LENGTH_SHORT).show();
    } else {
      AlertDialog.Builder ab = new AlertDialog.Builder(gallery);
      // The title comes from a format string filled with the selection count.
      ab.setTitle(String.format(
          gallery.getString(StringIds.thumbnail_delete_picture),
          gallery.adapter.getSelectedCount()));
      ab.setNegativeButton(gallery.getString(StringIds.cancle),
          new DeleteCancelListener(this));
      ab.setPositiveButton(gallery.getString(StringIds.ok),
          new DeleteConfirmListener(this));
      ab.show();
    }
  }
}
