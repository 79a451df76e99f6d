/*
 * Positive button of the new-version dialog. It deletes any earlier downloaded package, then
 * downloads the version whose name SettingsHandler stored in pendingString before it showed the
 * dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.AppUpdater;
import info.obreren.yycamera.utils.AppUtils;

class DownloadUpdateListener implements DialogInterface.OnClickListener {
	final SettingsHandler handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 清除之前下载的安装包
		AppUtils.deleteFilePath(StoragePaths.versionFile);
		// do download
		AppUpdater.getInstance(handler.settings, handler.settings.pendingString)
				.startDownload();
	}
	DownloadUpdateListener(SettingsHandler handler) {
		this.handler = handler;
	}
}
