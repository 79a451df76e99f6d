/*
 * Handles the Tencent account dialog. Item 0 clears the session and opens the login screen with
 * request code 2. Item 1 clears the session and resets the summary to the bind prompt.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;
import info.obreren.yycamera.utils.AppSession;

class TencentBindListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which) {
		case 0:
			AppSession.reset();
			Intent intent = new Intent(settings, TencentWeiboLogin.class);
			intent.putExtra("from", ApplicationSettings.class.getName());
			settings.startActivityForResult(intent, 2);
			break;
		case 1:
			settings.waitDialog(3);
			// Unbinding here only resets the session and the summary, and it deletes no stored
			// albums or photos.
			AppSession.reset();
			settings.tencentPref.setSummary(settings.getString(StringIds.bind_tencent_weibo));
			break;
		}
	}
	TencentBindListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
