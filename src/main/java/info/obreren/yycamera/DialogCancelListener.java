/*
 * Dialog button handler holding an AboutUsHandler; its onClick is empty, so the button only
 * dismisses the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final AboutUsHandler owner;

    DialogCancelListener(AboutUsHandler aboutUsHandler) {
        owner = aboutUsHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
