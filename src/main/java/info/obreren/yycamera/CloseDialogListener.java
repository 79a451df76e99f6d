/*
 * Finishes the Share activity given at construction when any dialog button using it is pressed,
 * whatever its index.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final Share activity;
    CloseDialogListener(Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
