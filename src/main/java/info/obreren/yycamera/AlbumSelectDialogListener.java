/*
 * Confirms the album choice in the move/copy dialog. It reads the selected name, path and type
 * from the pager adapter and, if a name was picked, gives them to the AlbumTask and runs it on a
 * new thread.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import info.obreren.yycamera.gallery.move.MoveConfirmPagerAdapter;

class AlbumSelectDialogListener implements DialogInterface.OnClickListener {
  final ThumbGallery gallery;
  private final MoveConfirmPagerAdapter selection;
  private final AlbumTask task;

  AlbumSelectDialogListener(ThumbGallery  thumbGallery,
      MoveConfirmPagerAdapter p, AlbumTask task) {
    this.gallery = thumbGallery;
    this.selection = p;
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface d, int w) {
    String targetName = selection.getSelectedItem();
    String targetDir = selection.getSelectedPath();
    String targetForm = selection.getSelectedType();
    
    // A null or empty name means nothing was picked, so a toast is shown and the task never
    // starts.
    if(TextUtils.isEmpty(targetName)) {
      Toast.makeText(gallery, StringIds.thumbnail_no_selected_pic, Toast.LENGTH_SHORT).show();
    } else {
      // Clearing the field makes the handler's code 300 create a fresh progress dialog for this
      // task.
      gallery.progressDialog = null;
      task.setTarget(targetName, targetDir, targetForm);
      Thread t = new Thread(task);
      t.start();
    }
  }
}
