/*
 * Static helpers over the photo table reached through the ImagesOnCloudColumns contentUri. Rows
 * are found either by album bucket id or by server path plus platform code. Insert methods build
 * ContentValues field by field and pass them to the ContentResolver. Query methods read a cursor
 * into a list, a MediaItem list or a single value and then close it; queryPhotos is the exception
 * and hands its open cursor to the caller. The status written by updateStatus and read by
 * queryStatus lives in the orientation column, the same column insertPhotoRecord fills from its
 * orientation argument.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoDao implements ImagesOnCloudColumns {

	private static final String LOG_TAG = PhotoDao.class.getName();
	
	/**
	 * 删除数据记录
	 * @param ctx 上下文
	 * @param bucketId 相册ID
	 * @param serverPath 图片在服务器上存储路径
	 * @return 返回删除的记录条数
	 */
	public static int deleteByIdAndPath(Context ctx, long bucketId,
			String serverPath){
		// The long bucket id is appended straight into the clause text, while the server path is
		// bound as an argument. For example, bucket 7 and path /a/b.jpg give bucket column =7 AND
		// serverPath column =?, with args [/a/b.jpg].
		int result = -1;
		StringBuilder sb = new StringBuilder();
		sb.append(ImagesOnCloudColumns.bucketId[0])
		.append("=").append(bucketId).append(" AND ");
		sb.append(ImagesOnCloudColumns.serverPath[0])
		.append("=?");
		String selection = sb.toString();
		// ctx is used without a null check, so callers must pass a non-null Context. The method
		// returns the provider's deleted-row count.
		result = ctx.getContentResolver().delete(ImagesOnCloudColumns.contentUri,
				selection, new String[] { serverPath });
		LogUtils.logDebug(LOG_TAG, "根据条件:" + selection + " 删除记录条数" + result);
		return result;
	}

	/**
	 * 查询数据记录
	 * @param ctx 上下文
	 * @param selectionClause where后面的筛选条件
	 * @param sortOrder 排序语句
	 * @return 符合筛选条件的结果
	 */
	public static Cursor queryPhotos(Context ctx, String selectionClause,
			String sortOrder) {
		// Returns null for a null ctx. Otherwise the caller owns the returned cursor and must
		// close it. The clause is passed without selection arguments, and the full
		// ImagesOnCloudColumns projection is used.
		Cursor cursor = null;
		if (ctx != null) {
			cursor = ctx.getContentResolver().query(ImagesOnCloudColumns.contentUri,
					ImagesOnCloudColumns.projection, selectionClause, null, sortOrder);
			LogUtils.logDebug(LOG_TAG, "查询条件: " + selectionClause + " 匹配记录条数：" + cursor.getCount());
		}
		return cursor;
	}
	
	/**
	 * 插入数据记录
	 * @param ctx 上下文
	 * @param platformAccount 照片信息
	 * @param bucketId 相册ID
	 * @param platformName 平台名称
	 * @return 如果插入失败为NULL
	 */
	public static Uri insertPhoto(Context ctx, PlatformAccount platformAccount,
			long bucketId, String platformName) {
		Uri result = null;
		if (ctx != null) {
			ContentValues values = new ContentValues();
			// The PlatformAccount fields are written into photo columns one for one. The user id
			// goes into serverPath, its hash into fileName, the level into size, the timestamp
			// into dateModified and the user name into origUrl.
			values.put(ImagesOnCloudColumns.serverPath[0], platformAccount.getUserId());
			values.put(ImagesOnCloudColumns.fileName[0],
					platformAccount.getUserIdHash());
			values.put(ImagesOnCloudColumns.size[0],
					Long.valueOf(platformAccount.getLevel()));
			values.put(ImagesOnCloudColumns.dateModified[0],
					Long.valueOf(platformAccount.getTimestamp()));
			values.put(ImagesOnCloudColumns.origUrl[0],
					platformAccount.getUserName());
			values.put(ImagesOnCloudColumns.bucketId[0],
					bucketId);
			values.put(ImagesOnCloudColumns.platformCode[0], platformName);
			
			// Returns the provider's row Uri, or null when ctx is null or the provider returns no
			// Uri.
			result = ctx.getContentResolver().insert(ImagesOnCloudColumns.contentUri, values);
		}
		return result;
	}
	
	/**
	 * 根据相册id得到该相册下所有的图片信息
	 * @param ctx 上下文
	 * @param bucketId 相册id
	 * @return 照片文件名列表
	 */
	public static List queryPathsByAlbumId(Context ctx, long bucketId){
		// ctx is used without a null check. Returns the fileName column of every row in the bucket
		// with no sort order. The list is empty when the cursor is null or no rows match.
		List<String> result = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		sb.append(ImagesOnCloudColumns.bucketId[0])
		.append("=").append(bucketId);
		String selection = sb.toString();
		String projection[] = {ImagesOnCloudColumns.fileName[0]};
	    String sortOrder = null;
	    Cursor cursor = ctx.getContentResolver().query(ImagesOnCloudColumns.contentUri, projection, selection, null, sortOrder);
		if(cursor != null){
			for(int i = 0; i < cursor.getCount(); i++){
				cursor.moveToPosition(i);
				result.add(cursor.getString(0));
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * Deletes rows at the given Uri using a raw clause with no arguments, and only logs the count.
	 * ctx must be non-null.
	 */
	public static void deleteByUri(Context ctx, Uri uri, String selectionClause) {
		int result = -1;
		String selection = selectionClause;
		result = ctx.getContentResolver().delete(uri, selection, null);
		LogUtils.logDebug(LOG_TAG, "根据条件:" + selection + " 删除记录条数" + result);
	}

	/**
	 * 往照片表中插入照片信息
	 * @param ctx	Context
	 * @param orientation 照片在当前相册中的方向
	 * @param size 照片大小
	 * @param bucketId 相册id
	 * @param origUrl 源文件路径
	 * @param platformCode 平台编号
	 */
	public static void insertPhotoRecord(Context ctx, String serverFilePath,
			int orientation, int angle, long bucketId, String origUrl,
			String platformCode, long dateModifiedSecond, long size) {
		// fileName and title are derived from serverFilePath through AppUtils rather than passed
		// in, so they always follow the server path. ctx must be non-null.
		ContentValues values = new ContentValues();
		values.put(ImagesOnCloudColumns.serverPath[0],
				serverFilePath);
		values.put(ImagesOnCloudColumns.fileName[0],
				AppUtils.getFileNameFromPath(serverFilePath));
		values.put(ImagesOnCloudColumns.title[0],
				AppUtils.getFileNameWithoutExtension(serverFilePath));
		values.put(ImagesOnCloudColumns.size[0], size);
		values.put(ImagesOnCloudColumns.dateModified[0],
				dateModifiedSecond);
		// This is the same column that updateStatus later overwrites and queryStatus reads back.
		values.put(ImagesOnCloudColumns.orientation[0],
				orientation);
		values.put(ImagesOnCloudColumns.origUrl[0],
				origUrl);
		values.put(ImagesOnCloudColumns.bucketId[0],
				bucketId);
		values.put(ImagesOnCloudColumns.platformCode[0], platformCode);

		// The Uri from insert is discarded, so the log line below shows the values sent, not
		// whether a row was stored.
		ctx.getContentResolver().insert(ImagesOnCloudColumns.contentUri, values);
		String formatValues = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values,
				org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
		LogUtils.logDebug(LOG_TAG, "往照片相册插入:" + formatValues);
	}

	/**
	 * 删除指定平台下的所有照片记录
	 * @param ctx	Context
	 * @param pCode	平台名称
	 * @return ctx不为空时为true
	 */
	public static boolean deleteByPlatformCode(Context ctx, String pCode) {
		boolean result = false;
		if (ctx != null) {
			StringBuilder selection = new StringBuilder();
			selection.append(ImagesOnCloudColumns.platformCode[0]).append("=?");
			// Removes every photo row for the platform code, which is bound as an argument.
			// Returns true when ctx is non-null, even if nothing matched.
			int count = ctx.getContentResolver().delete(ImagesOnCloudColumns.contentUri,
					selection.toString(), new String[] { pCode });
			LogUtils.logDebug(LOG_TAG, "根据条件:" + selection + " 删除记录条数" + count);
			result = true;
		}
		return result;
	}

	/**
	 * 更新照片的状态值
	 * @param ctx	Context
	 * @param serverPath	图片在服务器上存储路径
	 * @param pCode	平台名称
	 * @param status	新的状态值
	 * @return ctx不为空时为true
	 */
	public static boolean updateStatus(Context ctx, String serverPath,
			String pCode, int status) {
		boolean result = false;
		if (ctx != null) {
			StringBuilder selection = new StringBuilder();
			selection.append(ImagesOnCloudColumns.serverPath[0])
					.append("=? AND ")
					.append(ImagesOnCloudColumns.platformCode[0]).append("=?");
			ContentValues values = new ContentValues();
			// The new status is stored in the orientation column of each row that matches both
			// server path and platform code. True is returned without checking the update count.
			values.put(ImagesOnCloudColumns.orientation[0], status);
			ctx.getContentResolver().update(ImagesOnCloudColumns.contentUri,
					values, selection.toString(), new String[] { serverPath, pCode });
			result = true;
		}
		return result;
	}

	/**
	 * 更新照片的原文件路径
	 * @param ctx	Context
	 * @param serverPath	图片在服务器上存储路径
	 * @param pCode	平台名称
	 * @param origUrl	原文件路径
	 * @return ctx不为空时为true
	 */
	public static boolean updateOrigUrl(Context ctx, String serverPath,
			String pCode, String origUrl) {
		boolean result = false;
		if (ctx != null) {
			StringBuilder selection = new StringBuilder();
			selection.append(ImagesOnCloudColumns.serverPath[0])
					.append("=? AND ")
					.append(ImagesOnCloudColumns.platformCode[0]).append("=?");
			ContentValues values = new ContentValues();
			// Updates only origUrl on rows that match both server path and platform code. Returns
			// true whenever ctx is non-null.
			values.put(ImagesOnCloudColumns.origUrl[0], origUrl);
			ctx.getContentResolver().update(ImagesOnCloudColumns.contentUri,
					values, selection.toString(), new String[] { serverPath, pCode });
			result = true;
		}
		return result;
	}

	/**
	 * 根据原文件路径在服务器上的路径得到原文件路径
	 * @param ctx	Context
	 * @param serverPath	图片在服务器上存储路径
	 * @param pCode	平台名称
	 * @return 原文件路径，查不到时为null
	 */
	public static String queryValue(Context ctx, String serverPath,
			String pCode) {
		String result = null;
		String columns[] = {ImagesOnCloudColumns.origUrl[0]};
		StringBuilder selection = new StringBuilder();
		selection.append(ImagesOnCloudColumns.serverPath[0])
				.append("=? AND ")
				.append(ImagesOnCloudColumns.platformCode[0]).append("=?");
		// ctx must be non-null and the query must yield a cursor. Only the first matching row's
		// origUrl is read, and null is returned when nothing matches.
		Cursor cursor = ctx.getContentResolver().query(ImagesOnCloudColumns.contentUri,
				columns, selection.toString(), new String[] { serverPath, pCode }, null);
		if (cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * 根据相册id得到该相册下所有的图片信息
	 * @param ctx 上下文
	 * @param albumKey 相册id
	 * @return 照片信息列表(MediaItem)
	 */
	public static List queryPhotosByAlbumId(Context ctx, long albumKey){
		// Returns null, not an empty list, when ctx is null; otherwise it returns a list that may
		// be empty.
		List<MediaItem> result = null;
		if(ctx != null){
			result = new ArrayList<MediaItem>();
			StringBuilder sb = new StringBuilder();
			sb.append(ImagesOnCloudColumns.bucketId[0])
			.append("=").append(albumKey);
			String selection = sb.toString();
			String projection[] = {"_id", ImagesOnCloudColumns.serverPath[0],
					ImagesOnCloudColumns.dateModified[0]};
			//需要根据日期来进行排序，时间越新的排序越靠前
		    String sortOrder = ImagesOnCloudColumns.dateModified[0] + " DESC, " + ImagesOnCloudColumns.fileName[0];
		    Cursor cursor = ctx.getContentResolver().query(ImagesOnCloudColumns.contentUri, projection, selection, null, sortOrder);
			if(cursor != null){
				String parentPath = null;
				for(int i = 0; i < cursor.getCount(); i++){
					cursor.moveToPosition(i);
					MediaItem mItem = new MediaItem();
					
					String serverPath = cursor.getString(1);
					// The parent path is taken from the first row whose server path yields a
					// non-empty parent. After that it is reused as the title of every item, so all
					// items carry that one folder.
					if(TextUtils.isEmpty(parentPath)){
						parentPath = AppUtils.getParentPath(serverPath);
					}
					
					mItem.setId(cursor.getLong(0));
					mItem.setImagePath(AppUtils.getFileNameFromPath(serverPath));
					mItem.setAddedTime(cursor.getLong(2));
					mItem.setTitle(parentPath);
					
					result.add(mItem);//将id、文件名、添加时间、父级目录添入对象
				}
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * 根据服务器路径和平台得到状态值
	 * @param ctx	Context
	 * @param serverPath 图片在服务器上存储路径
	 * @param pCode	平台名称
	 * @return 状态值,-1表示没有命中
	 */
	public static int queryStatus(Context ctx, String serverPath,
			String pCode) {
		int result = -1;
		String columns[] = {ImagesOnCloudColumns.orientation[0]};
		StringBuilder selection = new StringBuilder();
		selection.append(ImagesOnCloudColumns.serverPath[0])
				.append("=? AND ")
				.append(ImagesOnCloudColumns.platformCode[0]).append("=?");
		Cursor cursor = ctx.getContentResolver().query(ImagesOnCloudColumns.contentUri,
				columns, selection.toString(), new String[] { serverPath, pCode }, null);
		// Reads the status back from the orientation column, and returns -1 when no row matches.
		// ctx must be non-null and the query must yield a cursor.
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}
}
