/*
 * Dialog button listener whose click adds nothing beyond the dialog's own dismissal; ShareHandler
 * uses it for its cancel button.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final ShareHandler handler;
    DismissListener(ShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
