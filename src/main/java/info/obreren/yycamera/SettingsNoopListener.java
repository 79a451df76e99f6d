/*
 * Dialog button listener for the settings screen whose click has no effect beyond the dialog
 * closing.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class SettingsNoopListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	SettingsNoopListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
