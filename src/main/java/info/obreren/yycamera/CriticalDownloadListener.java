/*
 * Download-button listener for the critical-update dialog. A click asks AppUpdater, given the Home
 * behind the UpdateHandler and the offered version name, to start the download.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.AppUpdater;
import info.obreren.yycamera.update.VersionInfo;

class CriticalDownloadListener implements DialogInterface.OnClickListener {
    /**
     * Its own h field is the Home activity handed to AppUpdater.getInstance.
     */
    final UpdateHandler h;
    private final VersionInfo info;

    CriticalDownloadListener(final UpdateHandler h, VersionInfo info) {
        this.h = h;
        this.info = info;
    }

    /**
     * Starts the download without clearing StoragePaths.versionFile.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 用户点击了“马上下载" 按钮
        AppUpdater.getInstance(h.h, info.getVersionName()).startDownload();
    }
}
