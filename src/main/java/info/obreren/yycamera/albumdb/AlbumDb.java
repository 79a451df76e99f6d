/*
 * Static helpers that read and write album rows through the ContentResolver at the inherited
 * contentUri, with column names taken from index 0 of the AlbumsColumns arrays. A row is
 * identified by its server path plus platform code, and the code "local" marks albums built from
 * device folders. Queries turn cursor rows into AlbumItem objects, into lists of path strings, or
 * into counts read through DatabaseUtils.query with the two reader classes. Every bound argument
 * passes through selectionArgs. deleteAlbumWithRelated extends a delete to AlbumPhotoDao,
 * DeleteLog and OperationDao. Most methods do nothing and return an empty list, false, 0, -1 or
 * null when the context is null.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 相册数据库操作
 * 
 */
public class AlbumDb implements AlbumsColumns  {
	
	private final static String TAG = AlbumDb.class.getName();
	
	/**
	 * Table-qualified column names in the order _id, server path, platform code, title, local
	 * path, count, latest picture path, SD-card flag; this differs from the order getAlbumById
	 * queries in.
	 */
	private static final String[] ALBUM_PROJECTION = { "albums._id",
			"albums." + AlbumDb.serverPath[0], "albums." + AlbumDb.platformCode[0],
			"albums." + AlbumDb.title[0], "albums." + AlbumDb.localPath[0],
			"albums." + AlbumDb.count[0], "albums." + AlbumDb.latestPicturePath[0],
			"albums." + AlbumDb.lastPictureInSdcard[0] };

	/**
	 * 根据ID获取相册
	 * @param context
	 * @param id
	 * @return
	 */
	public static AlbumItem getAlbumById(Context context, long id) {
		// The single album is addressed by appending /id/<id> to the content URI, e.g. id 42
		// queries contentUri + "/id/42" with no selection.
		String uriStr = contentUri.toString() + "/id/" + id;
		AlbumItem item = new AlbumItem();
		Uri uri = Uri.parse(uriStr);
		// This order fixes the indices read below: 0 _id, 1 title, 2 server path, 3 platform code,
		// 4 local path, 5 count, 6 latest picture path, 7 SD-card flag.
		String[] projections = { "_id", title[0], serverPath[0], platformCode[0],
				localPath[0], count[0], latestPicturePath[0], lastPictureInSdcard[0]};
		
		Cursor cursor = context.getContentResolver().query(uri, projections, null, null, null);
		if (cursor != null) {
			
			// With no matching row the method still returns a fresh, unfilled AlbumItem, never
			// null.
			if(cursor.moveToFirst()){
				// The row id is stored as the item's timestamp; name, directory, form, cover and
				// label receive the title, server path, platform code, local path and latest
				// picture path.
				item.setTimestamp(cursor.getInt(0));
				item.setName(cursor.getString(1));
				item.setDirectory(cursor.getString(2));
				item.setForm(cursor.getString(3));
				item.setCover(cursor.getString(4));
				item.setPhotoCount(cursor.getInt(5));
				item.setLabel(cursor.getString(6));
				
				//设置选中状态
				item.setSelected(true);
				// Only a non-empty, non-local platform with flag 0 deselects the item: form
				// "local" stays selected, while another code with flag 0 becomes unselected and
				// with flag 1 stays selected.
				if((!(TextUtils.isEmpty(item.getForm()))) && (!(TextUtils.equals(item.getForm(), "local")))){
					if (cursor.getInt(7) == 0) {
						item.setSelected(false);
					}
				}
			}
			
			cursor.close();
		}
		return item;
	}

	/**
	 * 得到所有绑定平台下的相册封面路径（首先查询绑定平台，然后循环查询每个平台下的封面）
	 * 
	 * @return
	 */
	public static List getAllAlbums(Context context) {
		List cpList = new ArrayList();
		// Platforms come from BoundPlatforms for the "storage" kind; a null or empty list leaves
		// the result empty.
		List boundPlatforms = BoundPlatforms.listBoundPlatforms(context,
				"storage");//获取绑定平台列表

		if (context != null && boundPlatforms != null && boundPlatforms.size() >= 1) {
			Iterator iterator = boundPlatforms.iterator();
			String platform;
			while (iterator.hasNext()) {
				platform = (String) iterator.next();//获取平台名
				// Each element added is a local-path string from getCoverPaths, not an AlbumItem,
				// so the result is one flat list of cover paths, grouped by platform in the order
				// the bound list gives.
				List covers = getCoverPaths(context, platform);//调用获取封面方法
				if (covers != null && covers.size() > 0) {
					cpList.addAll(covers);//封面列表，add
				}
			}
			return cpList;
		}
		return cpList;		
	}
	
	/**
	 * 获取指定平台下指定标题相册的服务器路径
	 * @param context
	 * @param tpCode
	 * @param title
	 * @return
	 */
	public static List getPhotoPaths(Context context, String tpCode, String title) {
		List cpPaths = new ArrayList();
		if (context != null) {
			// Both platform code and title must match exactly; the result is the server paths of
			// those rows sorted by title, or an empty list for a null context or cursor.
			String selection = AlbumDb.platformCode[0] + "=? AND "
					+ AlbumDb.title[0] + "=?";
			String[] projection = { serverPath[0] };
			Cursor cLocalPaths = context.getContentResolver().query(contentUri, projection, selection,
					selectionArgs(tpCode, title), AlbumDb.title[0]);
			for (int i = 0; (cLocalPaths != null) && (i < cLocalPaths.getCount()); i++) {
				cLocalPaths.moveToPosition(i);
				cpPaths.add(cLocalPaths.getString(0));
			}
			if (cLocalPaths != null) {
				cLocalPaths.close();
			}
		}
		return cpPaths;		
	}
	
	/**
	 * 获取已上传或未上传的相册目录
	 * 
	 * @param context
	 * @param tpCode
	 * @param uploadedOnly
	 * @return 服务器路径列表
	 */
	public static List getPathsByUploadState(Context context, String tpCode,
			boolean uploadedOnly) {
		List paths = new ArrayList();
		if (context != null) {
			String selection = AlbumDb.platformCode[0] + "=?";
			// uploadedOnly picks rows whose local path is set, otherwise rows whose local path is
			// NULL; e.g. (code, true) builds "code=? AND localPath IS NOT NULL " with the real
			// column names.
			selection = uploadedOnly ? selection + " AND " + AlbumDb.localPath[0]
					+ " IS NOT NULL " : selection + " AND "
					+ AlbumDb.localPath[0] + " IS NULL ";
			String[] projection = { AlbumDb.serverPath[0] };
			Cursor cPaths = context.getContentResolver().query(contentUri, projection, selection,
					selectionArgs(tpCode), AlbumDb.title[0]);
			for (int i = 0; (cPaths != null) && (i < cPaths.getCount()); i++) {
				cPaths.moveToPosition(i);
				paths.add(cPaths.getString(0));
			}
			if (cPaths != null) {
				cPaths.close();
			}
		}
		return paths;
	}
	
	/**
	 * 删除相册表中条目
	 * 
	 * @param context
	 * @param where
	 */
	public static void deleteAlbums(Context context, String where) {
		// where is raw SQL with no bound arguments, so any values in it must already be quoted or
		// escaped by the caller.
		deleteAlbums(context, where, null);
	}

	private static void deleteAlbums(Context context, String where, String[] whereArgs) {
		if (context != null) {
			// The provider's count of deleted rows is only logged, not returned.
			int res = context.getContentResolver().delete(contentUri, where, whereArgs);
			LogUtils.logDebug(TAG, "删除记录条数" + res);
		}
	}
	
	/**
	 * 更新图集信息
	 * @param context
	 * @param id
	 * @param count
	 * @param lastPath
	 * @param lastExist
	 * @return
	 */
	public static boolean updateAlbumInfo(Context context, long id,
			int count, String lastPath, boolean lastExist) {
		boolean result = false;
		if (context != null) {
			// The id is numeric, so it is concatenated into the where clause instead of being
			// bound.
			String where = "_id" + "=" + id;
			ContentValues values = new ContentValues();
			values.put(AlbumDb.count[0], count);
			values.put(AlbumDb.latestPicturePath[0], lastPath);
			// The boolean is stored as 1 or 0 in the SD-card column.
			if (lastExist) {
				values.put(AlbumDb.lastPictureInSdcard[0], 1);
			} else {
				values.put(AlbumDb.lastPictureInSdcard[0], 0);
			}
			// isInit becomes 1, the opposite of the 0 that insertRemoteAlbum and insertPhoto
			// write.
			values.put(AlbumDb.isInit[0], 1);
			int ret = context.getContentResolver().update(contentUri, values, where, null);
			// True only when at least one row changed; an unknown id gives false.
			result = ret > 0;
		}
		return result;
	}
	
	/**
	 * 更新图集同步状态和优先级
	 * @param context
	 * @param where
	 * @param stats
	 * @param priority
	 * @return
	 */
	public static boolean updateAlbumsStats(Context context, String where,
			int stats, int priority) {
		return updateAlbumsStats(context, where, null, stats, priority);
	}

	private static boolean updateAlbumsStats(Context context, String where,
			String[] whereArgs, int stats, int priority) {
		boolean result = false;
		if (context != null) {
			ContentValues values = new ContentValues();
			values.put(AlbumDb.syncState[0], stats);
			values.put(AlbumDb.priorityLevel[0], priority);
			// An empty or null where becomes 1=1, so the sync state and priority are written to
			// every row in the table.
			if (TextUtils.isEmpty(where)) {
				where = "1=1";
			}
			int ret = context.getContentResolver().update(contentUri, values, where, whereArgs);
			result = ret > 0;
		}
		return result;
	}
	
	public static boolean updateAlbumStats(Context context, String name,
			String platformCode, int stats, int priority) {
		// name is compared with the server path column, not the title.
		String where = AlbumDb.serverPath[0] + "=? AND "
				+ AlbumDb.platformCode[0] + "=?";
		return updateAlbumsStats(context, where, selectionArgs(name, platformCode), stats, priority);
	}
	
	/**
	 * 将本地文件插入相册表
	 * 
	 * @param context
	 * @param serverPath
	 * @param latestPicturePath
	 * @param photoCount
	 * @param titlePinyin
	 * @return
	 */
	public static boolean insertLocalAlbum(Context context, String serverPath,
			String latestPicturePath, int photoCount, String titlePinyin) {
		boolean result = false;
		if (context != null) {
			ContentValues values = new ContentValues();
			values.put(AlbumDb.serverPath[0], serverPath);
			// The title is the file-name part of serverPath as AppUtils computes it.
			values.put(AlbumDb.title[0], AppUtils.getFileNameFromPath(serverPath));
			values.put(AlbumDb.latestPicturePath[0], latestPicturePath);
			values.put(AlbumDb.count[0], photoCount);
			// Local albums always get flag 1 and code "local", the value getAlbumById,
			// removeMissingLocalAlbums and countUploadedAlbums test for.
			values.put(AlbumDb.lastPictureInSdcard[0], 1);
			values.put(AlbumDb.platformCode[0], "local");
			values.put(AlbumDb.titlePinyin[0], titlePinyin);
			Uri u = context.getContentResolver().insert(contentUri, values);
			// The values are rendered by reflection only for the debug log line below.
			String valuestr = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
			// Success means the provider returned a row URI for the insert.
			result = u != null;
			LogUtils.logDebug(TAG, "往相册表插入数据结果:" + result + " 数据:" + valuestr);
		}
		return result;
	}

	/**
	 * 更新相册封面信息
	 * @param context
	 * @param serverPath
	 * @param platformCode
	 * @param count
	 * @param latestPath
	 * @param lastExist
	 * @return
	 */
	public static boolean updateAlbumCover(Context context,
			String serverPath, String platformCode, int count, String latestPath,
			boolean lastExist) {
		boolean result = false;
		if (context != null) {
			String where = AlbumDb.serverPath[0] + "=? AND "
					+ AlbumDb.platformCode[0] + "=?";
			ContentValues values = new ContentValues();
			values.put(AlbumDb.count[0], count);
			values.put(AlbumDb.latestPicturePath[0], latestPath);
			// Like updateAlbumInfo, but the row is found by server path and platform code rather
			// than by id.
			values.put(AlbumDb.isInit[0], 1);
			if (lastExist) {
				values.put(AlbumDb.lastPictureInSdcard[0], 1);
			} else {
				values.put(AlbumDb.lastPictureInSdcard[0], 0);
			}
			// Returns true only when at least one row matched both values.
			int updateSuccess = context.getContentResolver().update(contentUri, values, where,
					selectionArgs(serverPath, platformCode));
			result = updateSuccess > 0;
		}
		return result;
	}
	
	/**
	 * 插入相册（服务器相册）
	 * 
	 * @param context
	 * @param path
	 * @param tpcode
	 * @param titlePinyin
	 * @return
	 */
	public static boolean insertRemoteAlbum(Context context, String path,
			String tpcode, String titlePinyin) {
		boolean result = false;
		if (context != null) {
			ContentValues values = new ContentValues();
			values.put(AlbumDb.serverPath[0], path);
			values.put(AlbumDb.title[0], AppUtils.getFileNameFromPath(path));//根据path得到标题
			values.put(AlbumDb.platformCode[0], tpcode);
			// Remote albums start with isInit 0, sync state 1 and priority 100, and with no count,
			// local path or latest picture, which updateAlbumCover, updateAlbumInfo and
			// updateCoverPath can set.
			values.put(AlbumDb.isInit[0], 0);
			values.put(AlbumDb.syncState[0], 1);
			values.put(AlbumDb.priorityLevel[0], 100);
			values.put(AlbumDb.titlePinyin[0], titlePinyin);
			Uri u = context.getContentResolver().insert(contentUri, values);
			String valuestr = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
			result = u != null;
			LogUtils.logDebug(TAG, "往相册表插入数据结果:" + result + " 数据:"
					+ valuestr);
		}
		return result;
	}

	/**
	 * 插入相册记录
	 * @param context
	 * @param serverPath
	 * @param localPath
	 * @param platformCode
	 * @param photoCount
	 * @param latestPicturePath
	 * @param latestPictureUrl
	 * @param isCloudOnly
	 * @param syncState
	 * @param priorityLevel
	 * @param titlePinyin
	 * @return
	 */
	public static boolean insertPhoto(Context context, String serverPath, String localPath,
			String platformCode, int photoCount, String latestPicturePath, String latestPictureUrl, 
			int isCloudOnly, int syncState, int priorityLevel, String titlePinyin) {
		boolean result = false;
		if (context != null) {
			ContentValues values = new ContentValues();
			values.put(AlbumDb.serverPath[0], serverPath);
			values.put(AlbumDb.localPath[0], localPath);
			values.put(AlbumDb.title[0], AppUtils.getFileNameFromPath(localPath));//根据本地文件名而不是服务器文件名
			values.put(AlbumDb.platformCode[0], platformCode);
			values.put(AlbumDb.count[0], photoCount);
			values.put(AlbumDb.latestPicturePath[0], latestPicturePath);
			values.put(AlbumDb.latestPictureUrl[0], latestPictureUrl);
			values.put(AlbumDb.isInit[0], 0);
			// isCloudOnly is written to the SD-card column as given, without the boolean-to-1/0
			// step the update methods perform.
			values.put(AlbumDb.lastPictureInSdcard[0], isCloudOnly);
			values.put(AlbumDb.syncState[0], syncState);
			values.put(AlbumDb.priorityLevel[0], priorityLevel);
			values.put(AlbumDb.titlePinyin[0], titlePinyin);
			Uri u = context.getContentResolver().insert(contentUri, values);
			String valuestr = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
			result = u != null;
			LogUtils.logDebug(TAG, "往照片相册插入数据结果:" + result + " 数据:"
					+ valuestr);
		}
		return result;
	}

	/**
	 * 更新封面路径
	 * @param context
	 * @param serverPath
	 * @param platformCode
	 * @param localPath
	 * @return
	 */
	public static int updateCoverPath(Context context, String serverPath,
			String platformCode, String localPath) {
		int result = 0;
		if (context != null) {
			String where = AlbumDb.serverPath[0] + "=? AND "
					+ AlbumDb.platformCode[0] + "=?";
			ContentValues values = new ContentValues();
			values.put(AlbumDb.localPath[0], localPath);
			// Returns the number of rows updated, 0 for a null context or no match.
			result = context.getContentResolver().update(contentUri, values, where,
					selectionArgs(serverPath, platformCode));
		}
		return result;
	}
	
	/**
	 * 扫描本地平台的相册记录，对于其中本地已不存在的相册删除。
	 * 
	 * @param context
	 */
	public static void removeMissingLocalAlbums(Context context) {
		// Start time for the elapsed-time log at the end.
		long t = System.currentTimeMillis();
		if (context != null) {
			try {
				List localPaths = new ArrayList();
				// The platform code is written into the SQL as a literal instead of a bound
				// argument.
				String where = AlbumDb.platformCode[0] + "='"
						+ "local" + "'";
				String[] projection = { AlbumDb.serverPath[0] };
				Cursor cursor = context.getContentResolver().query(contentUri, projection, where, null, null);
				if (cursor != null) {
					for (int i = 0; i < cursor.getCount(); i++) {
						cursor.moveToPosition(i);
						// trim() throws on a null server path; the catch below then ends the pass
						// before any row is deleted.
						String path = cursor.getString(0).trim();
						localPaths.add(path);
					}
					cursor.close();
				}
				// removeAll drops every stored path equal to a folder name from ImageInfoDao,
				// leaving albums whose folder is gone; e.g. stored [/a, /b] with folders [/a]
				// leaves [/b]. Matching uses exact string equality after the trim above.
				List directoryNames = ImageInfoDao.listFolders(context);
				localPaths.removeAll(directoryNames);
				for (int i = 0; i < localPaths.size(); i++) {
					// Each missing album is deleted separately, bound by server path and limited
					// to the local platform.
					deleteAlbums(context, AlbumDb.platformCode[0] + "='" + "local"
							+ "' AND " + AlbumDb.serverPath[0] + "=?",
							selectionArgs((String) localPaths.get(i)));
				}
			} catch (Exception ex) {
				LogUtils.logErrorWithThrowable(TAG, "删除本地不存在的相册，可能因为锁库导致无法更新", ex);
			}
			// Elapsed time is logged at error level whether or not the pass succeeded.
			LogUtils.logError(TAG, "删除费时：" + (System.currentTimeMillis() - t));
		}
	}

	/**
	 * 删除此平台有关的所有条目
	 * 
	 * @param context
	 * @param tpCode
	 */
	public static void deleteGalleryAlbums(Context context, String tpCode) {
		if (context != null) {
			// Removes every album row of that platform; unlike deleteAlbumWithRelated, this method
			// issues no deletes for related photo, delete-log or operation rows.
			String where = AlbumDb.platformCode[0] + "=?";
			AlbumDb.deleteAlbums(context, where, selectionArgs(tpCode));
		}
	}

	/**
	 * 删除指定条目
	 * @param context
	 * @param serverPath
	 * @param platformCode
	 */
	public static void deleteAlbumByName(Context context, String serverPath,
			String platformCode) {
		String where = AlbumDb.platformCode[0] + "=?"
				+ " AND " + AlbumDb.serverPath[0] + "=?";
		// Argument order is platform code then server path, matching the placeholders above.
		deleteAlbums(context, where, selectionArgs(platformCode, serverPath));
	}

	/**
	 * 统计非本地平台中已有封面路径的相册数
	 * @param context
	 * @return
	 */
	public static int countUploadedAlbums(Context context) {
		// Counts non-local rows that have a local path, built as raw SQL; the reader yields 0 when
		// the cursor is null or empty.
		String sql = "select count(*) from albums" + " where "
				+ AlbumDb.platformCode[0] + " != " + "'" + "local" + "'"
				+ " AND " + AlbumDb.localPath[0] + " IS NOT NULL";
		return ((Integer) DatabaseUtils.query(context, 0, sql, null,
				new FirstIntOrZeroReader())).intValue();
	}

	/**
	 * 通过平台代码获得该平台下相册
	 * @param context
	 * @param platformCode
	 * @return
	 */
	public static List getAlbumsInGallery(Context context, String platformCode) {
		List albums = new ArrayList();

		if (context != null) {
			//查询时加上对应的平台code
			String where = AlbumDb.platformCode[0] + "=?";
			// Sorting on UPPER(title) makes the order ignore letter case.
			String orderBy = "UPPER(" + AlbumDb.title[0] + ")";
			Cursor cursor = context.getContentResolver().query(contentUri,
					projection, where, selectionArgs(platformCode), orderBy);//projection在接口中定义
			if (cursor.getCount() > 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					AlbumItem item = new AlbumItem();
					// Indices follow the interface projection as read here: 0 id, 1 directory, 2
					// cover, 3 title, 4 platform code, 5 count, 6 latest picture, 9 SD-card flag.
					item.setTimestamp(cursor.getLong(0));
					item.setDirectory(cursor.getString(1));//get目录
					item.setCover(cursor.getString(2));//get封面
					item.setForm(cursor.getString(4));//get平台代码
					item.setName(cursor.getString(3));//get标题
					item.setPhotoCount(cursor.getInt(5));//get照片数量
					item.setLabel(cursor.getString(6));//最新照片路径
					
					//设置选中状态
					item.setSelected(true);
					// Unlike getAlbumById, flag 0 deselects the item for every platform, "local"
					// included.
					if (cursor.getInt(9) == 0) {//最后照片不在sd卡
						item.setSelected(false);
					}
					albums.add(item);
				}
			}
			cursor.close();
		}

		return albums;
	}
	
	/**
	 * 删除条目以及附属条目
	 * @param context
	 * @param serverPath
	 * @param platformCode
	 */
	public static void deleteAlbumWithRelated(Context context, String serverPath, String platformCode) {
		// The cover path must be read before the row is deleted, because it keys the photo and
		// delete-log rows removed next; read afterwards it would come back null.
		String path = getCoverPath(context, serverPath, platformCode);//获取封面路径
		String where = AlbumDb.platformCode[0] + "=?" + " AND "
				+ AlbumDb.serverPath[0] + "=?";
		deleteAlbums(context, where, selectionArgs(platformCode, serverPath));//删除条目
		AlbumPhotoDao.deleteAllForKey(context, path);
		DeleteLog.deleteRecordsByPath(context, path);
		OperationDao.deleteOperationByNames(context, platformCode, serverPath);//删除相册所有附属条目
	}	
	
	/**
	 * 根据条件查询某个相册的信息
	 * @param context
	 * @param serverPath
	 * @param platformCode
	 * @return
	 */
	public static AlbumItem getAlbumByName(Context context, String serverPath,
			String platformCode) {
		AlbumItem item = null;
		if (context != null) {
			// Returns null only for a null context; with no matching row the item stays empty.
			item = new AlbumItem();
			String where = AlbumDb.platformCode[0] + "=?"
					+ " AND " + AlbumDb.serverPath[0] + "=?";
			String projections[] = { "_id", AlbumDb.localPath[0],
					AlbumDb.latestPicturePath[0], AlbumDb.count[0] };
			Cursor cursor = context.getContentResolver().query(contentUri, projections, where,
					selectionArgs(platformCode, serverPath), null);
			if (cursor != null) {
				if(cursor.moveToFirst()){
					item.setTimestamp(cursor.getInt(0));
					// Name, directory and form come from the arguments, and only id, cover, latest
					// picture and count from the row.
					item.setName(AppUtils.getFileNameFromPath(serverPath));
					item.setDirectory(serverPath);//相册路径
					item.setForm(platformCode);
					item.setCover(cursor.getString(1));//封面
					item.setLabel(cursor.getString(2));//最新照片名
					item.setPhotoCount(cursor.getInt(3));//照片总数
				}
				cursor.close();
			}
		}
		return item;
	}

	/**
	 * 获得某个平台下的相册服务器路径列表
	 * @param context
	 * @param platformCode
	 * @return
	 */
	public static List getAlbumNames(Context context, String platformCode) {
		List albumPaths = new ArrayList();
		if (context != null) {
			// Same query as getNamesInGallery: the server paths of one platform, sorted by title.
			String selection = AlbumDb.platformCode[0] + "=?";
			String[] projection = { AlbumDb.serverPath[0] };
			Cursor cPaths = context.getContentResolver().query(contentUri, projection, selection,
					selectionArgs(platformCode), AlbumDb.title[0]);
			for (int i = 0; (cPaths != null) && (i < cPaths.getCount()); i++) {
				cPaths.moveToPosition(i);
				albumPaths.add(cPaths.getString(0));
			}
			if (cPaths != null) {
				cPaths.close();
			}
		}
		return albumPaths;
	}

	/**
	 * 获取相册总照片数（有本地图集和某个服务器图集）
	 * @param context
	 * @param localPath
	 * @param platformCode
	 * @return
	 */
	public static int getPhotoCount(Context context, String localPath,
			String platformCode) {
		int photoCount = 0;
		if (context != null) {
			String where = AlbumDb.localPath[0] + "=?"
					+ " AND " + AlbumDb.platformCode[0] + "=?";
			// For "local" the path argument is compared with the server path column, otherwise
			// with the local path column; e.g. ("/sd/Trip", "local") matches a row whose server
			// path is /sd/Trip.
			if (TextUtils.equals(platformCode, "local")) {
				where = AlbumDb.serverPath[0] + "=? AND "
						+ AlbumDb.platformCode[0] + "=?";
			}
			String[] projection = { AlbumDb.count[0] };
			Cursor cursor = context.getContentResolver().query(contentUri, projection, where,
					selectionArgs(localPath, platformCode), null);
			// Only the first matching row's count is used; no match gives 0.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				photoCount = cursor.getInt(0);
			}
			cursor.close();
		}
		return photoCount;
	}

	/**
	 * 作用：根据platformCode获得所有封面路径
	 * 底层：查询相册数据表
	 * @param context
	 * @param tpCode
	 * @return
	 */
	public static List getCoverPaths(Context context, String tpCode) {
		List cpPaths = new ArrayList();
		if (context != null) {
			// The selection closes the parenthesis a provider puts around it when it builds WHERE
			// (selection), as SQLiteQueryBuilder does, so the query ends in WHERE (code=?) GROUP
			// BY (localPath) and returns one row per distinct local path.
			String selection = AlbumDb.platformCode[0] + "=?"
					+ " ) GROUP BY (" + AlbumDb.localPath[0] + "";
			String[] projection = { AlbumDb.localPath[0] };
			Cursor cLocalPaths = context.getContentResolver().query(contentUri, projection, selection,
					selectionArgs(tpCode), AlbumDb.title[0]);
			for (int i = 0; (cLocalPaths != null) && (i < cLocalPaths.getCount()); i++) {
				cLocalPaths.moveToPosition(i);
				cpPaths.add(cLocalPaths.getString(0));
			}
			if (cLocalPaths != null) {
				cLocalPaths.close();
			}
		}
		return cpPaths;
	}
	
	/**
	 * 获取当前平台所有相册服务器目录
	 * @param context
	 * @param platformCode
	 * @return
	 */
	public static List getNamesInGallery(Context context, String platformCode) {
		List albumPaths = new ArrayList();
		if (context != null) {
			String selection = AlbumDb.platformCode[0] + "=?";
			String[] projection = { AlbumDb.serverPath[0] };
			Cursor cPaths = context.getContentResolver().query(contentUri, projection, selection,
					selectionArgs(platformCode), AlbumDb.title[0]);
			for (int i = 0; (cPaths != null) && (i < cPaths.getCount()); i++) {
				cPaths.moveToPosition(i);
				albumPaths.add(cPaths.getString(0));
			}
			if (cPaths != null) {
				cPaths.close();
			}
		}
		return albumPaths;
	}

	/**
	 * 根据某个图集的serverPath获取第一个封面路径
	 * 
	 * @param path
	 * @return
	 */
	public static String getCoverPath(Context context, String path, String platformCode) {
		// Returns null for a null context, for no match, or when the matching row's local path is
		// NULL.
		String result = null;
		if (context != null) {
			String where = AlbumDb.serverPath[0] + "=? AND "
					+ AlbumDb.platformCode[0] + "=?";
			String[] projection = { AlbumDb.localPath[0] };
			Cursor cursor = context.getContentResolver().query(contentUri, projection, where,
					selectionArgs(path, platformCode), null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = cursor.getString(0);
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 统计相册总数
	 * @param context
	 * @param platformCode
	 * @return
	 */
	public static int countAlbums(Context context, String platformCode) {
		// An empty or null code counts every album; otherwise sqlEscapeString quotes the code, so
		// O'K becomes 'O''K'.
		String sql = TextUtils.isEmpty(platformCode) ? "select count(*) from albums"
				: ("select count(*) from albums" + " where " + AlbumDb.platformCode[0] + " = "
						+ android.database.DatabaseUtils.sqlEscapeString(platformCode) + " ");
		// FirstIntReader gives 0 when the query returns no row.
		return ((Integer) DatabaseUtils.query(context, 0, sql, null, new FirstIntReader()))
				.intValue();
	}

	public static int updateCoverPaths(Context context, String where, String path) {
		int result = 0;
		if (context != null) {
			// An empty or null where becomes 1=1, so the path is written to every row.
			if (TextUtils.isEmpty(where)) {
				where = "1=1";
			}
			ContentValues values = new ContentValues();
			values.put(AlbumDb.localPath[0], path);
			result = context.getContentResolver().update(contentUri, values, where, null);
		}
		return result;
	}

	public static long getAlbumId(Context context, String serverPath,
			String platformCode) {
		// -1 means not found: a null context, an empty serverPath, or no matching row.
		long id = -1;
		if ((context == null) || (TextUtils.isEmpty(serverPath))) {
			return id;
		}

		String where = AlbumDb.serverPath[0] + "=? AND "
				+ AlbumDb.platformCode[0] + "=?";
		String projection[] = { "_id" };
		Cursor cursor = context.getContentResolver().query(contentUri, projection, where,
				selectionArgs(serverPath, platformCode), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
			cursor.close();
		}
		return id;
	}

	/**
	 * Each value goes through String.valueOf, so a null argument becomes the text "null" and
	 * matches only rows holding that text, not SQL NULL.
	 */
	private static String[] selectionArgs(String... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return args;
	}

}
