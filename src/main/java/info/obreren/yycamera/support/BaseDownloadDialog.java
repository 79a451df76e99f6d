/*
 * Shows a horizontal progress dialog for one file download and runs the transfer on its own
 * thread. startDownload either warns that a download is already going, or notifies the listener,
 * creates the target folder, builds a FileDownloader whose content length becomes the bar's
 * maximum, and starts a DownloadTask with the save path. A non-null downloader field is what marks
 * a download as running. cancelDownload dismisses the dialog and clears that field, so a later
 * startDownload can begin again.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;

import java.io.File;

public abstract class BaseDownloadDialog implements StoragePaths {
	private static final String TAG = BaseDownloadDialog.class.getName();
	protected String url;
	protected String savePath;
	protected String fileName;
	protected Activity activity;
	protected DownloadEventListener listener;

	protected ProgressDialog progressDialog = null;
	protected FileDownloader downloader = null;
	int status = 0;
	Handler handler = new DownloadHandler(this);

	public BaseDownloadDialog(Activity activity, String url, String savePath,
			String fileName, DownloadEventListener listener) {
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * A download counts as running exactly while downloader is non-null; cancelDownload is where
	 * it is set back to null.
	 */
	private boolean isDownloading() {
		if (downloader == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Needs a prior startDownload, because progressDialog is only created there and is null until
	 * then.
	 */
	final void cancelDownload() {
		progressDialog.dismiss();
        if (downloader != null) {
			downloader.cancel();
            downloader = null;
        }
	}

	public void startDownload() {
		if (isDownloading()) {
			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(StringIds.tips))
					.setMessage("下载正在进行中，请稍后。")
					.setPositiveButton(activity.getString(StringIds.ok),
							new IgnoreClickListener(this)).show();
		} else {
			if (listener != null)
				listener.onDownloadStart(url, fileName);

			String localSavePath = savePath;
			File checkDir = new File(localSavePath);
			// mkdirs also creates any missing parent folders.
			if (checkDir != null && !checkDir.exists()) {
				checkDir.mkdirs();
			}

			downloader = new FileDownloader(url, true);

			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(downloader.getContentLength());
			progressDialog.setProgress(0);
			progressDialog.setIndeterminate(false);
			progressDialog.setTitle("请稍等");
			progressDialog.setMessage("正在下载...");
			progressDialog.setCancelable(true);
			progressDialog.setButton(activity.getString(StringIds.cancle), new CancelClickListener(this));
			// Both the Cancel button and a back-press cancel go to listeners that are given this
			// dialog.
			progressDialog.setOnCancelListener(new CancelDownloadListener(this));
			progressDialog.show();
			new Thread(new DownloadTask(this, localSavePath)).start();
		}
	}
}
