/*
 * Dialog button listener with an empty body, so a click only lets the AlertDialog close on its
 * own.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// just close the dialog
	}
	CancelDialogListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
