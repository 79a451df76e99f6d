package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * OK on the "already latest" dialog only closes it.
 */
class LatestVersionListener implements DialogInterface.OnClickListener {
	final UpdateHandler2 handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	LatestVersionListener(UpdateHandler2 handler) {
		this.handler = handler;
	}
}
