/*
 * Dialog button listener with an empty body, so a click just lets the settings dialog close
 * without any other action.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// just close it
	}
	SettingsDismissListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
