/*
 * Dialog button listener that finishes the Home activity when clicked, regardless of which button.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    final Home h;

    QuitConfirmListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        h.finish();
    }
}
