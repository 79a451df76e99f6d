/*
 * Dialog button listener that opens the system wireless settings screen through the platform's
 * ACTION_WIRELESS_SETTINGS intent, so the user can change network settings outside the app.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsWirelessSettingsListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		settings.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}
	SettingsWirelessSettingsListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
