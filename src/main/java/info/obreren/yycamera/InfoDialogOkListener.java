/*
 * OK-button handler for the image info dialog; its onClick is empty, so OK only closes the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class InfoDialogOkListener implements DialogInterface.OnClickListener {

    final InfoDialogClickListener owner;

    InfoDialogOkListener(InfoDialogClickListener infoDialogClickListener) {
        owner = infoDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
