/*
 * OK button of the already-latest dialog that SettingsHandler shows for message 100, and a click
 * only closes it.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class LatestVersionListener implements DialogInterface.OnClickListener {
	final SettingsHandler handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	LatestVersionListener(SettingsHandler handler) {
		this.handler = handler;
	}
}
