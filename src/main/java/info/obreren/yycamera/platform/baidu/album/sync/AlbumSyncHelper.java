package info.obreren.yycamera.platform.baidu.album.sync;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.widget.album.AlbumRecord;
import info.obreren.yycamera.widget.base.FolderItem;

/**
 * 云相册的图片列表，来自 images_on_cloud 表。
 */
public class AlbumSyncHelper {

	/**
	 * The photos of the cloud album serverPath, newest first. Each item's file path is the photo's
	 * server path and its url the download handle; its image url points to the picture's copy in
	 * localDir, where the pictures are kept on this device, once it is there, else to its server
	 * path, as the album's grid names them.
	 */
	public static AlbumRecord loadAlbum(Context context, String serverPath,
			String platformCode, String localDir) {
		AlbumRecord record = new AlbumRecord();
		long albumId = AlbumDb.getAlbumId(context, serverPath, platformCode);
		String[] projection = { "_id", ImagesOnCloudColumns.fileName[0],
				ImagesOnCloudColumns.serverPath[0], ImagesOnCloudColumns.origUrl[0],
				ImagesOnCloudColumns.dateModified[0], ImagesOnCloudColumns.size[0] };
		String sortOrder = ImagesOnCloudColumns.dateModified[0] + " DESC, "
				+ ImagesOnCloudColumns.fileName[0] + " ASC";
		Cursor cursor = context.getContentResolver().query(ImagesOnCloudColumns.contentUri,
				projection, ImagesOnCloudColumns.bucketId[0] + "=?",
				new String[] { Long.toString(albumId) }, sortOrder);
		for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			FolderItem item = new FolderItem();
			item.id = cursor.getLong(0);
			item.fileName = cursor.getString(1);
			item.filePath = cursor.getString(2);
			item.url = cursor.getString(3);
			item.extra = cursor.getLong(4);
			item.timestamp = item.extra;
			item.fileSize = cursor.getLong(5);
			File local = new File(localDir, item.fileName);
			item.imageUrl = "file://" + (local.exists() ? local.getPath() : item.filePath);
			record.addItem(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		return record;
	}
}
