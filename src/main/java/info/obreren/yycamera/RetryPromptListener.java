package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * OK on the "try later" dialog only closes it.
 */
class RetryPromptListener implements DialogInterface.OnClickListener {
	final UpdateHandler2 handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
	RetryPromptListener(UpdateHandler2 handler) {
		this.handler = handler;
	}
}
