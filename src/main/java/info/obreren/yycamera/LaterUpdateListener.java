package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * "Later" only closes the dialog; no reminder is scheduled.
 */
class LaterUpdateListener implements DialogInterface.OnClickListener {
	final UpdateHandler2 handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	LaterUpdateListener(UpdateHandler2 handler) {
		this.handler = handler;
	}
}
