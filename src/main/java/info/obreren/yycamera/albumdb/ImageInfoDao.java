/*
 * Keeps per-image records in two SQLite tables and answers folder, cover and count queries from
 * them. The base table holds files per folder with size and times; the extension table holds
 * orientation, dimensions, place and similar data. Paths are split into parent folder and file
 * name, and each single-image lookup keys rows by that pair. Access goes both through a
 * ContentResolver and directly through DatabaseUtils, whose CursorCallback readers in this package
 * turn cursors into results. Deleting an image removes the file, its thumbnails and its rows in
 * both tables, and syncFolders feeds folder counts and covers into AlbumDb.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import info.obreren.yycamera.database.ImagesBaseInfoColumns;
import info.obreren.yycamera.database.ImagesExtensionInfoColumns;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.support.ScanListenerAdapter;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.CursorCallback;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;
import info.obreren.yycamera.widget.album.AlbumRecord;
import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both column interfaces so their constants, such as folder2, name2, contentUri2 and
 * modifiedTime, can be used without qualification.
 */
public class ImageInfoDao implements ImagesBaseInfoColumns, ImagesExtensionInfoColumns {

	/**
	 * Package-private so FolderSyncer can log under the same tag.
	 */
	static final String logTag = ImageInfoDao.class.getName();

	/**
	 * Splits the path with AppUtils into parent folder and file name and passes them on; the
	 * result is whatever updateExtension returns, 1 or 0.
	 */
	public static int insertFromPath(Context context, String path, int orientation) {
		String folder = AppUtils.getParentPath(path);
		String name = AppUtils.getFileNameFromPath(path);
		return insertImage(context, folder, name, orientation);
	}

	/**
	 * Wraps folder, name and orientation in a MediaItem, with the folder in the title field and
	 * the name in the image path field as in the rest of this class. It then only updates the
	 * orientation of an existing extension row; no row is inserted on this path.
	 */
	public static int insertImage(Context context, String folder, String name,
			int orientation) {
		MediaItem picInfo = new MediaItem();
		picInfo.setTitle(folder);
		picInfo.setImagePath(name);
		picInfo.setRotation(orientation);
		return updateExtension(context, picInfo);
	}

	/**
	 * Returns null without touching anything when folder or name is empty. Otherwise it asks
	 * MediaScanner to scan the file, inserts the extension row built from picInfo, and then
	 * requests a thumbnail for folder/name. The returned Uri is the resolver's insert result.
	 */
	public static Uri insertRecord(Context context, MediaItem picInfo) {
		Uri insertResultUri = null;
		String folder = picInfo.getTitle();
		String name = picInfo.getImagePath();
		if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(name)) {
			return insertResultUri;
		}

		MediaScanner.scanSingleImage(context, folder, name, new ScanListenerAdapter());
		ContentValues values = toContentValues(picInfo);
		insertResultUri = context.getContentResolver().insert(
				ImagesExtensionInfoColumns.contentUri, values);
		String relativePath = folder + File.separator + name;
		ThumbnailUtils.getThumbnail(context, relativePath, 2);
		return insertResultUri;
	}

	/**
	 * Puts only fields that carry a value: album id, width, height, coordinates, date taken and
	 * duration must be above zero, and strings must be non-empty, so a negative latitude or
	 * longitude is left out. Several fields go into columns with other names: URL to mime_type,
	 * thumb URL to token_place, local path to title, MIME type to description and duration to
	 * last_visit_time. getImageInfo reads them back the same way.
	 */
	private static ContentValues toContentValues(MediaItem picInfo) {
		ContentValues values = new ContentValues();
		if (picInfo.getAlbumId() > 0) {
			values.put(ImagesExtensionInfoColumns.albumId[0],
					picInfo.getAlbumId());
		}
		if (!TextUtils.isEmpty(picInfo.getTitle())) {
			values.put(ImagesExtensionInfoColumns.folder[0], picInfo.getTitle());
		}
		if (!TextUtils.isEmpty(picInfo.getImagePath())) {
			values.put(ImagesExtensionInfoColumns.name[0],
					picInfo.getImagePath());
		}
		if (!TextUtils.isEmpty(picInfo.getUrl())) {
			values.put(ImagesExtensionInfoColumns.mimeType[0], picInfo.getUrl());
		}
		// Only 0, 90, 180 or 270 is stored. Any other rotation, such as 45 or -1, leaves the
		// column out and also resets the caller's item to 0.
		if (picInfo.getRotation() == 0 || picInfo.getRotation() == 90
				|| picInfo.getRotation() == 180
				|| picInfo.getRotation() == 270) {
			values.put(ImagesExtensionInfoColumns.orientation[0],
					picInfo.getRotation());
		} else {
			picInfo.setRotation(0);
		}
		if (picInfo.getWidth() > 0) {
			values.put(ImagesExtensionInfoColumns.width[0], picInfo.getWidth());
		}
		if (picInfo.getHeight() > 0) {
			values.put(ImagesExtensionInfoColumns.height[0],
					picInfo.getHeight());
		}
		if (picInfo.getLatitude() > 0) {
			values.put(ImagesExtensionInfoColumns.latitude[0],
					picInfo.getLatitude());
		}
		if (picInfo.getLongitude() > 0) {
			values.put(ImagesExtensionInfoColumns.longitude[0],
					picInfo.getLongitude());
		}
		if (picInfo.getDateTaken() > 0) {
			values.put(ImagesExtensionInfoColumns.tokenTime[0],
					picInfo.getDateTaken());
		}
		if (!TextUtils.isEmpty(picInfo.getThumbUrl())) {
			values.put(ImagesExtensionInfoColumns.tokenPlace[0],
					picInfo.getThumbUrl());
		}
		if (picInfo.getDuration() > 0) {
			values.put(ImagesExtensionInfoColumns.lastVisitTime[0],
					picInfo.getDuration());
		}
		if (!TextUtils.isEmpty(picInfo.getLocalPath())) {
			values.put(ImagesExtensionInfoColumns.title[0],
					picInfo.getLocalPath());
		}
		if (!TextUtils.isEmpty(picInfo.getMimeType())) {
			values.put(ImagesExtensionInfoColumns.description[0],
					picInfo.getMimeType());
		}
		return values;
	}

	/**
	 * Looks the image up by folder and name in the base table, then fills the remaining fields
	 * from the extension table, using the same bound arguments for both queries.
	 */
	public static MediaItem getImageInfo(Context context,
			String folder, String name) {
		MediaItem picInfo = null;
		// Returns null when no base row matches. The extension table is read only after a base row
		// is found. The database is closed before returning, under DatabaseUtils' lock, as
		// DatabaseUtils closes the shared database, so neither pulls it from under the other.
		synchronized (DatabaseUtils.class) {
		SQLiteDatabase database = DatabaseUtils.getSecondaryHelper(context)
				.getReadableDatabase();
		// 以绑定参数传入目录名和文件名，避免名称中的引号破坏SQL
		String[] whereArgs = { String.valueOf(folder), String.valueOf(name) };
		String baseSql = "SELECT _id, size, created_time, modified_time FROM images_base_info WHERE folder = ? AND name = ?";
		Cursor baseCursor = database.rawQuery(baseSql, whereArgs);
		if (baseCursor.moveToFirst()) {
			picInfo = new MediaItem();
			picInfo.setId(baseCursor.getLong(0));
			picInfo.setSize(baseCursor.getLong(1));
			// The added time comes from column 3, modified_time.
			picInfo.setAddedTime(baseCursor.getLong(3));
			picInfo.setTitle(folder);
			picInfo.setImagePath(name);
		}
		baseCursor.close();
		if (picInfo != null) {
			// The column order here fixes the indexes read below, so adding or moving a column
			// means renumbering every getter.
			String extensionSql = "SELECT _id, album_id, mime_type, token_time, token_place, latitude, longitude, width, height, title, description, orientation, last_visit_time FROM images_extension_info WHERE folder = ? AND name = ?";
			Cursor extensionCursor = database.rawQuery(extensionSql, whereArgs);
			if (extensionCursor.moveToFirst()) {
				// When an extension row exists, its _id replaces the base row's id set above.
				picInfo.setId(extensionCursor.getLong(0));
				picInfo.setAlbumId(extensionCursor.getLong(1));
				picInfo.setUrl(extensionCursor.getString(2));
				picInfo.setDateTaken(extensionCursor.getInt(3));
				picInfo.setThumbUrl(extensionCursor.getString(4));
				picInfo.setLatitude(extensionCursor.getDouble(5));
				picInfo.setLongitude(extensionCursor.getDouble(6));
				picInfo.setWidth(extensionCursor.getInt(7));
				picInfo.setHeight(extensionCursor.getInt(8));
				picInfo.setLocalPath(extensionCursor.getString(9));
				picInfo.setMimeType(extensionCursor.getString(10));
				// The orientation column at index 11 sets both rotation and orientation.
				picInfo.setRotation(extensionCursor.getInt(11));
				picInfo.setOrientation(extensionCursor.getInt(11));
				picInfo.setDuration(extensionCursor.getInt(12));
			}
			extensionCursor.close();
		}
		database.close();
		}
		return picInfo;

	}

	/**
	 * Uses the same split as insertFromPath, giving the folder and name key that getImageInfo
	 * matches on.
	 */
	public static MediaItem getImageInfoByPath(Context context,
			String path) {
		String folder = AppUtils.getParentPath(path);
		String name = AppUtils.getFileNameFromPath(path);
		return getImageInfo(context, folder, name);
	}

	/**
	 * Collects each distinct folder of the base table, trimmed, through FolderNameCollector, and
	 * logs the elapsed milliseconds at error level.
	 */
	public static List listFolders(Context context) {
		long start = System.currentTimeMillis();
		ArrayList<String> folderList = new ArrayList<String>();
		DatabaseUtils.query(context, 1, "SELECT DISTINCT folder FROM images_base_info", null, new FolderNameCollector(folderList));
		LogUtils.logError(logTag, "耗时："+(System.currentTimeMillis() - start));
		return folderList;
	}

	/**
	 * Synchronized on the class, so it cannot run at the same time as getOrientation. It writes
	 * only the orientation column of the extension row matching folder and name. A rotation of -1,
	 * 0, 90, 180 or 270 is written as is, and anything else, say 45, is written as 0. It returns 0
	 * when folder or name is empty and 1 otherwise, whether or not a row matched.
	 */
	public synchronized static int updateExtension(Context context,
			MediaItem picInfo) {
		int result = 0;
		String folder = picInfo.getTitle();
		String name = picInfo.getImagePath();
		if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(name)) {
			LogUtils.logWarning(logTag, "文件名或者目录名为空,不执行更新!");
			return result;
		}
		String whereClause = new StringBuilder(50).append(ImagesExtensionInfoColumns.folder[0])
				.append(" = ? AND ").append(ImagesExtensionInfoColumns.name[0])
				.append(" = ?").toString();
		int transRotation = 0;
		if (picInfo.getRotation() == -1 || picInfo.getRotation() == 0
				|| picInfo.getRotation() == 90
				|| picInfo.getRotation() == 180
				|| picInfo.getRotation() == 270) {
			transRotation = picInfo.getRotation();
		}

		// The int rotation is built into the statement text, while folder and name are passed as
		// bound arguments so quotes in them do not alter the SQL.
		String sql = "UPDATE images_extension_info SET " + orientation[0] + "="
				+ transRotation + " WHERE " + whereClause;
		DatabaseUtils.execute(context, 1, sql,
				new Object[] { folder, name }, null);

		return 1;
	}

	/**
	 * Splits the path and deletes as deleteImage does, returning its count.
	 */
	public static int deleteByPath(Context context, String path) {
		String folder = AppUtils.getParentPath(path);
		String name = AppUtils.getFileNameFromPath(path);
		return deleteImage(context, folder, name);
	}

	/**
	 * Returns 0 and does nothing when folder or name is empty. The result counts only extension
	 * rows removed, so an image with a base row but no extension row still yields 0.
	 */
	public static int deleteImage(Context context, String folder,
			String name) {
		int result = 0;
		if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(name)) {
			LogUtils.logWarning(logTag, "文件名或者目录名为空,不执行删除!");
			return result;
		}

		// 删除实际存储文件
		MediaUtils.deleteImage(context, folder, name);

		// 删除缩略图
		String relativePath = folder + File.separator + name;
		ThumbnailUtils.deleteThumbnails(context, relativePath);

		// 删除基本信息表中对应的记录
		String baseWhereClause = new StringBuilder(50)
				.append(folder2[0]).append(" = ? AND ")
				.append(name2[0]).append(" = ?").toString();
		String baseWhereArgs[] = { folder, name };
		context.getContentResolver().delete(contentUri2, baseWhereClause, baseWhereArgs);

		// 删除扩展信息表中对应的记录
		String extensionWhereClause = new StringBuilder(50)
				.append(ImagesExtensionInfoColumns.folder[0]).append(" = ? AND ")
				.append(ImagesExtensionInfoColumns.name[0]).append(" = ?").toString();
		String extensionWhereArgs[] = { folder, name };
		result = context.getContentResolver().delete(
				ImagesExtensionInfoColumns.contentUri, extensionWhereClause,
				extensionWhereArgs);

		return result;
	}

	/**
	 * 完成相册的初始化，如果已经对相册初始化过，则更新数据库中的相册数量，如图片封面等
	 */
	public static void syncFolders(Context context) {
		// Any exception from reading album names or running the grouped query is logged and
		// swallowed. A failure partway leaves the albums handled before it already written, and
		// the caller is not told.
		try {
			List localFolders = AlbumDb.getAlbumNames(context, "local");
			// Each row is (folder, image count), the two columns FolderSyncer reads at indexes 0
			// and 1.
			String sql = "SELECT folder, count(folder) FROM images_base_info GROUP BY folder";
			CursorCallback onResultListener = new FolderSyncer(context,
					localFolders);
			DatabaseUtils.query(context, 1, sql, null,
					onResultListener);
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(logTag, "可能因为后台服务对image_on_cloud表的锁，导致插入失败，", e);
		}
	}

	/**
	 * Through OrientationReader, this returns -1 when no extension row matches and 0 for a stored
	 * -1; a stored 90 gives 90. It shares the class lock with updateExtension.
	 */
	public synchronized static int getOrientation(Context context, String folder,
			String name) {
		int orientation = -1;
		String sql = "SELECT " + ImagesExtensionInfoColumns.orientation[0]
				+ " FROM images_extension_info WHERE folder = ? AND name = ?";
		return (Integer) DatabaseUtils.query(context, 1, sql, new String[] { folder, name }, new OrientationReader());
	}

	/**
	 * Takes the most recently modified image in the folder, with ties broken by name, as the cover
	 * path. Folder "/a" with newest file "b.jpg" gives "/a/b.jpg"; an empty folder gives "/a/".
	 */
	public static String getFirstName(Context context, String folder) {
		String sql = "SELECT name FROM images_base_info where folder=?"
				+ " ORDER BY modified_time DESC, name";
		String firstName = (String)DatabaseUtils.query(context, 1, sql, new String[] { folder }, new FolderCoverReader(folder));
		return TextUtils.isEmpty(firstName)?folder+"/":firstName;
	}

	/**
	 * Returns the file names in the folder, newest modified first and then by name, or an empty
	 * list when the resolver returns no cursor.
	 */
	public static List listNames(Context context, String folder) {
		List imageInfos = new ArrayList();
		String[] projection = { name2[0] };
		String whereClause = new StringBuilder().append(folder2[0])
				.append("=?").toString();
		String[] whereArgs = { folder };
		String sortOrder = new StringBuilder().append(modifiedTime[0])
				.append(" DESC, ").append(name2[0]).toString();
		Cursor cursor = context.getContentResolver().query(contentUri2,
				projection, whereClause, whereArgs, sortOrder);
		if (cursor != null) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				String imageName = cursor.getString(0);
				imageInfos.add(imageName);
			}
			cursor.close();
		}
		return imageInfos;
	}

	/**
	 * 获取相应文件夹下的所有图片
	 */
	public static List listImages(Context context, String folder,
			String name) {
		// Each item carries the row id, the file name, the modified time as added time, and the
		// folder as title.
		List imageInfos = new ArrayList();
		String whereClause = new StringBuilder().append(folder2[0])
				.append("=?").toString();
		String[] whereArgs = { folder };
		String[] projection = { "_id", name2[0],
				modifiedTime[0], size2[0] };
		String sortOrder = new StringBuilder().append(modifiedTime[0])
				.append(" DESC, ").append(name2[0]).toString();
		Cursor cursor = context.getContentResolver().query(
				contentUri2, projection, whereClause, whereArgs, sortOrder);
		// The null check in the loop condition makes a missing cursor give an empty list.
		for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			MediaItem picInfo = new MediaItem();
			picInfo.setId(cursor.getLong(0));
			picInfo.setImagePath(cursor.getString(1));
			picInfo.setAddedTime(cursor.getLong(2));
			picInfo.setTitle(folder);
			imageInfos.add(picInfo);
		}
		if (cursor != null) {
			cursor.close();
		}
		return imageInfos;
	}

	/**
	 * Loads every name in the folder just to count them, so the cost grows with the folder's size.
	 */
	public static int countImages(Context context, String folder) {
		List images = listNames(context, folder);
		return images.size();
	}

	/**
	 * -1 means no extension record exists for this path.
	 */
	public static int getOrientationByPath(Context context, String path) {
		String folder = AppUtils.getParentPath(path);
		String name = AppUtils.getFileNameFromPath(path);
		return getOrientation(context, folder, name);
	}

	/**
	 * 获取相应文件夹下的所有图片
	 */
	public static AlbumRecord buildFolderList(Context context,
			String folderName) {
		AlbumRecord flil = new AlbumRecord();
		String[] selectionArgs = { folderName };
		String whereClause = new StringBuilder().append(folder2[0])
				.append("=?").toString();
		String[] projection = { "_id", name2[0],
				modifiedTime[0], size2[0] };
		String sortOrder = new StringBuilder().append(modifiedTime[0])
				.append(" DESC, ").append(name2[0]).toString();
		Cursor cursor = context.getContentResolver().query(
				contentUri2, projection, whereClause, selectionArgs, sortOrder);
		for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			FolderItem flItem = new FolderItem();
			flItem.id = cursor.getLong(0);
			flItem.fileName = cursor.getString(1);
			flItem.timestamp = cursor.getLong(2);
			flItem.filePath = folderName + "/" + flItem.fileName;
			flItem.url = "file://" + flItem.filePath;
			flItem.imageUrl = flItem.url;
			flItem.fileSize = cursor.getLong(3);
			flil.addItem(flItem);
		}
		if (cursor != null) {
			cursor.close();
		}
		return flil;
	}

	/**
	 * 文件不存在时删除其相关记录
	 */
	public static void deleteIfMissing(Context context, String path) {
		// Deletes when nothing exists at the path or it is not a regular file, such as a
		// directory. deleteByPath then also asks MediaUtils to remove the file and thumbnails, not
		// just the rows.
		File f = new File(path);
		if (f == null || !f.exists() || !f.isFile()) {
			deleteByPath(context, path);
		}
	}
}
