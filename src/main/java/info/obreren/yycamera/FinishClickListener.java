/*
 * Click listener for a view on the settings screen that closes the settings activity.
 */
package info.obreren.yycamera;

import android.view.View;

class FinishClickListener implements
		View.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(View v) {
		settings.finish();
	}
	FinishClickListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
