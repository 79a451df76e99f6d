/*
 * Dialog button listener that finishes the Home activity whichever button index it receives.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class HomeExitDialogListener implements DialogInterface.OnClickListener {
    final Home home;

    HomeExitDialogListener(Home paramHome) {
        this.home = paramHome;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        home.finish();
    }
}
