/*
 * OK button of the delete confirmation. It clears the gallery's progress dialog so that a new one
 * gets created, then deletes the selection on a DeletePicturesThread.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final DeletePicturesClickListener parent;

  DeleteConfirmListener(DeletePicturesClickListener deletePicturesClickListener) {
    this.parent = deletePicturesClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.gallery.progressDialog = null;
    new DeletePicturesThread(this).start();
  }
}
