/*
 * Dialog button listener that opens the system wireless settings from the gallery activity.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无线网络设置监听器
 */
class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final YYGallery gallery;

    WirelessSettingsListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Settings.ACTION_WIRELESS_SETTINGS opens the platform's own wireless settings screen.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The "from" extra holds the Share class name, not the gallery's.
        intent.putExtra("from", Share.class.getName());
        gallery.startActivity(intent);
    }
}
