/*
 * Deletes four cache directories, clears the today-pictures records and the thumbnails, then posts
 * message 130 and dismisses the progress dialog. SettingsHandler turns message 130 into a
 * cache-cleaning success toast.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;

import java.io.File;

class CacheCleanTask implements Runnable {
	final ApplicationSettings settings;
	@Override
	public void run() {
		AppUtils.deleteRecursively(new File(StoragePaths.tmpDir));
		AppUtils.deleteRecursively(new File(StoragePaths.mThumbDir));
		AppUtils.deleteRecursively(new File(StoragePaths.thumbDir));
		AppUtils.deleteRecursively(new File(StoragePaths.cacheDir));
		TodayPicDao.clearTodayPics(settings);
		ThumbnailUtils.clearThumbnails(settings);
		settings.handler.sendEmptyMessage(130);
		settings.progressDialog.dismiss();
	}
	CacheCleanTask(ApplicationSettings settings) {
		this.settings = settings;
	}
}
