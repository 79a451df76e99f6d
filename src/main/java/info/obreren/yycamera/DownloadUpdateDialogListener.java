/*
 * Download button of the new-version dialog. It deletes the stored version file, then gets the
 * AppUpdater for the offered version name and starts the download.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.AppUpdater;
import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.AppUtils;

class DownloadUpdateDialogListener implements DialogInterface.OnClickListener {
  final AboutUsHandler handler;
  private final VersionInfo info;

  DownloadUpdateDialogListener(AboutUsHandler handler, VersionInfo info) {
    this.handler = handler;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppUtils.deleteFilePath(StoragePaths.versionFile);
    AppUpdater appUpdater = AppUpdater.getInstance(
        handler.aboutUs, this.info.getVersionName());
    appUpdater.startDownload();
  }
}
