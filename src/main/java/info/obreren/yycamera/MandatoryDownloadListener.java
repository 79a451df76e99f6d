/*
 * Download-button listener for the important-update dialog, UpdateHandler message 1. A click
 * starts the AppUpdater download for the offered version name, passing the Home behind the
 * UpdateHandler.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.AppUpdater;
import info.obreren.yycamera.update.VersionInfo;

class MandatoryDownloadListener implements DialogInterface.OnClickListener {
    final UpdateHandler h;
    private final VersionInfo info;

    MandatoryDownloadListener(final UpdateHandler h, VersionInfo info) {
        this.h = h;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike DownloadClickListener, this does not clear StoragePaths.versionFile first.
        AppUpdater.getInstance(h.h, info.getVersionName()).startDownload();
    }
}
