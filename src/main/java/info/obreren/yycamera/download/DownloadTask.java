/*
 * Downloads one file through FileDownloader into picTodayCacheDir under the given file name, then
 * hands the outcome to a DownloadListener. The listener gets back the url, fileName and savePath
 * that were given to the constructor. run does the whole download on whichever thread runs the
 * task.
 */
package info.obreren.yycamera.download;

import android.content.Context;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.support.FileDownloader;
import info.obreren.yycamera.support.ImageUrlTask;
import info.obreren.yycamera.utils.LogUtils;

public class DownloadTask extends ImageUrlTask implements StoragePaths {

	private static final String TAG = DownloadTask.class.getName();
	private String savePath;
	/**
	 * Holds the constructor's url argument. In the shown code it is used only as the first
	 * argument passed back to the listener.
	 */
	private String url2;
	private String fileName;
	private DownloadListener callback;
	private Context context;
	
	public DownloadTask(Context context, String savePath, String url, String fileName, DownloadListener callback) {
		this.context = context;
		this.savePath = savePath;
		this.url2 = url;
		this.fileName = fileName;
		this.callback = callback;
		this.url = savePath;
	}
	
	@Override
	public void run() {
		try {
			FileDownloader downloader = new FileDownloader(savePath, false);
			// Any result other than 1 counts as failure. If the download throws, the error is
			// logged below and the failure callback fires.
			int result = downloader.download(picTodayCacheDir, fileName, false, null);
			// 1 表示下载成功
			if (result == 1) {
				// callback is called without a null check, so the constructor must be given a
				// non-null listener.
				callback.onDownloadSuccess(url2, fileName, savePath);
			} else {
				callback.onDownloadFailure(url2, fileName, savePath);
			}
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "下载图片过程出现异常，中断了下载，", e);
			callback.onDownloadFailure(url2, fileName, savePath);
		}
	}

}
