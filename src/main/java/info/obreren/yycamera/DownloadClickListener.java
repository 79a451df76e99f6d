package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.AppUpdater;
import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.AppUtils;

/**
 * Download button of the common update dialog.
 */
class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateHandler h;
    private final VersionInfo info;

    DownloadClickListener(final UpdateHandler h, VersionInfo info) {
        this.h = h;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears StoragePaths.versionFile before downloading. The important and critical listeners start
        // the download without this step.
        AppUtils.deleteFilePath(StoragePaths.versionFile);
        // 启动下载更新
        AppUpdater.getInstance(h.h, info.getVersionName()).startDownload();
    }
}
