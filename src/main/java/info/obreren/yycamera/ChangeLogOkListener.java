/*
 * Positive-button handler for the change-log dialog; its onClick is empty, so pressing OK only
 * lets the dialog close itself.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class ChangeLogOkListener implements DialogInterface.OnClickListener {

    final AboutUsVersionClickListener owner;

    ChangeLogOkListener(AboutUsVersionClickListener aboutUsVersionClickListener) {
        owner = aboutUsVersionClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
