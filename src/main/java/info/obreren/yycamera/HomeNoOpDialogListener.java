/*
 * Dialog button listener whose onClick is empty. The Home reference it holds is never read.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class HomeNoOpDialogListener implements DialogInterface.OnClickListener {
    final Home home;

    HomeNoOpDialogListener(Home paramHome) {
        this.home = paramHome;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
