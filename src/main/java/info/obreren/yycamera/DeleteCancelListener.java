/*
 * Listener for the Cancel button of the delete confirmation. It does nothing, so the selection
 * stays as it was.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
  final DeletePicturesClickListener parent;

  DeleteCancelListener(DeletePicturesClickListener deletePicturesClickListener) {
    this.parent = deletePicturesClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
