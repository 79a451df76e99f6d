/*
 * Handles the check-for-update tap in three exclusive branches: a toast when a download flag in
 * preferences is set, a dialog offering wireless settings when no network is available, and
 * otherwise a progress dialog plus a new thread running UpdateCheckRunnable.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.utils.SystemUtils;

class CheckUpdateClickListener implements View.OnClickListener {

    final YYAboutUs aboutUs;

    CheckUpdateClickListener(YYAboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false when the key is absent, so without it the code goes on to the
        // network check.
        if (aboutUs.preferences.getBoolean("preferences_apkDownloading", false)) {
            Toast.makeText(aboutUs, aboutUs.getString(StringIds.on_downloading), Toast.LENGTH_SHORT).show();
        } else if (!SystemUtils.isNetworkAvailable(aboutUs)) {
            new AlertDialog.Builder(aboutUs).setTitle(aboutUs.getString(StringIds.tips)).setMessage(
                    aboutUs.getString(StringIds.network_unavalible)).setPositiveButton(
                    aboutUs.getString(StringIds.go), new OpenWirelessSettingsListener(this)).setNegativeButton(
                    aboutUs.getString(StringIds.later), new NetworkDialogCancelListener(this)).show();
        } else {
            // The dialog is stored on the activity before the thread starts because
            // UpdateCheckRunnable dismisses it from there.
            aboutUs.progressDialog = ProgressDialog.show(aboutUs, aboutUs.getString(StringIds.tips), aboutUs
                    .getString(StringIds.on_checking), true);
            (new Thread(new UpdateCheckRunnable(this))).start();
        }
    }
}
