/*
 * OK button of the try-later dialog that SettingsHandler shows for message 120, and a click only
 * closes it.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class RetryPromptListener implements DialogInterface.OnClickListener {
	final SettingsHandler handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	RetryPromptListener(SettingsHandler handler) {
		this.handler = handler;
	}
}
