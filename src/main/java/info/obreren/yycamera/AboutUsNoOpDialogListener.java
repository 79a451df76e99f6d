/*
 * Listener for the OK button of the already-newest dialog; a click does nothing beyond the
 * button's usual closing of the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class AboutUsNoOpDialogListener implements DialogInterface.OnClickListener {
  final AboutUsHandler handler;

  AboutUsNoOpDialogListener(AboutUsHandler aboutUsHandler) {
    this.handler = aboutUsHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
