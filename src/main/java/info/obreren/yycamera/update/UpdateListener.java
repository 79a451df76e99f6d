/*
 * Installs the downloaded update once the download finishes.
 */
package info.obreren.yycamera.update;

import android.app.Activity;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.support.DownloadEventAdapter;
import info.obreren.yycamera.utils.AppUtils;

/**
 * 下载完毕的监听器
 * 
 */
class UpdateListener extends DownloadEventAdapter {

	private String apkFileName;
	private Activity activity;

	public UpdateListener(Activity activity, String apkFileName) {
		this.activity = activity;
		this.apkFileName = apkFileName;
	}

	/**
	 * 下載完成后监听器实现<br/>
	 * 完成后安装应用
	 */
	@Override
	public void onDownloadComplete(String downloadPath,
			String downloadedFileName) {
		// The install path ignores both callback arguments and is rebuilt from
		// StoragePaths.versionFile and buildApkName, matching the directory and name AppUpdater
		// passes to its superclass.
		super.onDownloadComplete(downloadPath, downloadedFileName);
		// 安装应用
		AppUtils.installApk(activity, StoragePaths.versionFile + "/"
				+ AppUtils.buildApkName(this.apkFileName));
	}
}
