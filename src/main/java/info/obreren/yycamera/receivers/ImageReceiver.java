/*
 * Registers a newly added photo when the app's own image-add broadcast arrives. The handler bumps
 * the folder's photo count or creates the album, inserts the image through MediaUtils, and records
 * a MediaItem through ImageInfoDao. Remove broadcasts are accepted but do nothing. Any exception
 * inside the steps is logged, so a failure skips the later steps without crashing the receiver.
 */
package info.obreren.yycamera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaUtils;

/**
 * The ImageReceiver handles all event about image add/remove etc. We can use this broadcast message
 * to notify application which will deal with the new added/removed image.
 *
 */
public class ImageReceiver extends BroadcastReceiver implements
		StoragePaths {

    private static final String TAG = ImageReceiver.class.getName();
    
	private void removeImage(Context context, Intent intent) {
		// 图片删除暂不处理
	}
    
	private void addImage(Context context, Intent intent) {
		long startTime = System.currentTimeMillis();
		// The imageUrl extra is required; it is parsed before the try block, so a problem here is
		// not caught by it.
		Uri uri = Uri.parse(intent.getStringExtra("imageUrl"));
		String path = uri.getPath();
		String folder = AppUtils.getParentPath(path);
		// Negative results from getExifOrientation are clamped to 0, so the stored rotation is
		// never below 0.
		int imageRotation = Math.max(MediaUtils.getExifOrientation(path), 0);

		LogUtils.logInfo(TAG, "使用图丬丬增加了照片，" + uri.getPath());

		try {
			// count is the number of photos already recorded for this folder under the "local"
			// type.
			int count = AlbumDb.getPhotoCount(context, folder,
					"local");
			// No photos yet means a new album that starts at 1 with this path; otherwise the count
			// is raised by one, e.g. 3 becomes 4, and this path is passed as the cover.
			if (count == 0) {
				count++;
				AlbumDb.insertLocalAlbum(context, folder, path, count, null);
			} else {
				AlbumDb.updateAlbumCover(context, folder,
						"local", count + 1, path, true);
			}

			MediaUtils.insertImage(context.getContentResolver(), AppUtils.getFileNameWithoutExtension(path), null, folder,
					AppUtils.getFileNameFromPath(path), null, null, imageRotation);

			MediaItem item = new MediaItem();
			item.setTitle(folder);
			// The MediaItem stores the folder as its title and only the bare file name as its
			// image path.
			item.setImagePath(AppUtils.getFileNameFromPath(path));
			item.setRotation(imageRotation);
			ImageInfoDao.insertRecord(context, item);
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "插入照片失败，" + uri.getPath(), e);
		}
		long endTime = System.currentTimeMillis();
		// Elapsed milliseconds are logged whether or not the insert succeeded.
		LogUtils.logError(TAG, "Tuyaya插入一张照片费时："
				+ (endTime - startTime));
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logInfo(TAG, "onReceive : " + action);
        // Actions are compared with exact strings; any other action is ignored.
        if (action == null) return;
        
        if ("info.obreren.yycamera.action.IMAGEADD".equals(action)) {
        	addImage(context, intent);
        } else if ("info.obreren.yycamera.action.IMAGEREMOVE".equals(action)) {
        	removeImage(context, intent);
        }
    }

}
