/*
 * Turns message codes from update checks and cache cleaning into feedback on the settings screen.
 * Codes 100, 110 and 120 each build an alert dialog whose button listeners hold this handler, and
 * code 130 shows a toast. Any other code is ignored.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import info.obreren.yycamera.update.VersionInfo;

class SettingsHandler extends Handler {
	final ApplicationSettings settings;
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100:
			new AlertDialog.Builder(settings)
					.setTitle(settings.getString(StringIds.check_update))
					.setMessage(settings.getString(StringIds.lastest_version_now))
					.setPositiveButton(settings.getString(StringIds.ok),
							new LatestVersionListener(this)).show();
			break;
		// Message 110 carries a VersionInfo in obj. Its version name goes into pendingString
		// before the dialog opens, because the download button reads it from there later.
		case 110:
			VersionInfo vi = (VersionInfo) msg.obj;
			settings.pendingString = vi.getVersionName();
			String changeLog = vi.getChangeLog();
			// If the change log is empty, a generic important-update message takes its place, so
			// the dialog never has a blank body.
			if (TextUtils.isEmpty(changeLog))
				changeLog = settings.getString(StringIds.important_update_message);
			new AlertDialog.Builder(settings)
					.setTitle(
							settings.getString(StringIds.find_new_version)
									+ " V"
									+settings.pendingString)
					.setMessage(changeLog)
					.setPositiveButton(settings.getString(StringIds.download),
							new DownloadUpdateListener(this))
					.setNegativeButton(settings.getString(StringIds.later),
							new LaterUpdateListener(this)).show();
			break;
		case 120:
			new AlertDialog.Builder(settings)
					.setTitle(settings.getString(StringIds.check_update))
					.setMessage(settings.getString(StringIds.try_later))
					.setPositiveButton(settings.getString(StringIds.ok),
							new RetryPromptListener(this))
					.show();
			break;
		case 130:
			Toast.makeText(settings, StringIds.cache_cleaning_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	SettingsHandler(ApplicationSettings settings) {
		this.settings = settings;
	}
}
