/*
 * Positive button of the no-network dialog: opens the system wireless settings screen from the
 * about activity, and nothing here retries the update check afterwards.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {

    OpenWirelessSettingsListener(CheckUpdateClickListener checkUpdateClickListener) {
        owner = checkUpdateClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        owner.aboutUs.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    final CheckUpdateClickListener owner;
}
