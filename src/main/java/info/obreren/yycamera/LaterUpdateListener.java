/*
 * Negative button of the new-version dialog, so a click skips the download and only closes the
 * dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class LaterUpdateListener implements DialogInterface.OnClickListener {
	final SettingsHandler handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	LaterUpdateListener(SettingsHandler handler) {
		this.handler = handler;
	}
}
