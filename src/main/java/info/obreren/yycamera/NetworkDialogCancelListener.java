/*
 * Negative button of the no-network dialog; its onClick is empty, so choosing later just closes
 * the dialog and no update check runs.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class NetworkDialogCancelListener implements DialogInterface.OnClickListener {

    final CheckUpdateClickListener owner;

    NetworkDialogCancelListener(CheckUpdateClickListener checkUpdateClickListener) {
        owner = checkUpdateClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
