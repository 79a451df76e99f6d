/*
 * Walks rows of (folder, image count) and brings the local album table in line with them. For each
 * trimmed folder name it looks up a cover path through ImageInfoDao.getFirstName. If that name is
 * in the list given at construction, it updates the album's cover and count; otherwise it inserts
 * a new local album. It returns null, since its work is the album writes.
 */
package info.obreren.yycamera.albumdb;

import android.content.Context;
import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

class FolderSyncer implements CursorCallback {

	private final Context context;
	private final List localFolders;

	FolderSyncer(Context context, List localFolders) {
		this.context = context;
		this.localFolders = localFolders;
	}

	@Override
	public Object handle(Cursor cursor) {
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			LogUtils.logInfo(ImageInfoDao.logTag, "初始化本地相册："+cursor.getString(0));
			String albumName = cursor.getString(0).trim();
			int imageCount = cursor.getInt(1);
			String coverName = ImageInfoDao.getFirstName(
					context, albumName);
			// contains uses equals on the trimmed name, so an album name stored with extra spaces
			// would not match and a second album would be inserted.
			if(localFolders.contains(albumName)){
				AlbumDb.updateAlbumCover(context, albumName, "local", imageCount, coverName, true);
			}else{
				AlbumDb.insertLocalAlbum(context, albumName, coverName, imageCount, null);
			}
		}
		return null;
	}

}
