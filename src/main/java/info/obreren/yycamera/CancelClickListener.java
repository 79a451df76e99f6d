/*
 * Empty dialog button listener; UpdateHandler uses it for Later in the important-update dialog,
 * which then just closes.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateHandler h;

    CancelClickListener(UpdateHandler h) {
        this.h = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
