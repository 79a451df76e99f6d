/*
 * Another empty dialog button handler holding an AboutUsHandler reference; a click simply lets the
 * dialog close.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final AboutUsHandler owner;

    DialogDismissListener(AboutUsHandler aboutUsHandler) {
        owner = aboutUsHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
