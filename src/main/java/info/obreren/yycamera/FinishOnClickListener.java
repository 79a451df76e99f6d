/*
 * Dialog button listener that finishes the Home activity, whichever button it is attached to.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final Home h;

    FinishOnClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        h.finish();
    }
}
