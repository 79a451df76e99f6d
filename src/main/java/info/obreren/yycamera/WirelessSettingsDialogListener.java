/*
 * Dialog button that opens the system wireless settings screen. It adds a "from" extra holding the
 * Share class name.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsDialogListener implements DialogInterface.OnClickListener {
  final Share share;
  WirelessSettingsDialogListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    intent.putExtra("from", Share.class.getName());
    share.startActivity(intent);
  }
}
