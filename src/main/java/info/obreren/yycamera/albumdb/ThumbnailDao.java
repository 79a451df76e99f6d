/*
 * Static helpers over the rectangle-thumbnail table reached through the RectThumbImagesColumns
 * contentUri, where rows are keyed by local file path. saveThumbnail is an upsert: it counts the
 * rows for the path, updates them if any exist and inserts a new row otherwise, storing the image
 * bytes and a modification time. queryThumbnails returns an open cursor for a raw clause, and
 * deleteThumbnails removes rows by a raw clause; both log their counts.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.database.RectThumbImagesColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;

public class ThumbnailDao implements RectThumbImagesColumns{

	private static final String LOG_TAG = ThumbnailDao.class.getName();
	
	/**
	 * Returns null for a null ctx or when the provider gives no cursor. Otherwise the caller owns
	 * the cursor and must close it.
	 */
	public static Cursor queryThumbnails(Context ctx, String selection, String sortOrder){
		Cursor c = null;
		if(ctx != null){
	        c = ctx.getContentResolver().query(contentUri,
	    	        projection, selection, null, sortOrder);
	        int count = (c == null) ? 0 : c.getCount();
	        LogUtils.logDebug(LOG_TAG, "根据条件：" + selection + " 查询缩略图表获得记录:" + count);
		}
		return c;
	}
	
	/**
	 * ctx must be non-null. The clause is raw and takes no arguments.
	 */
	public static void deleteThumbnails(Context ctx, String selection){
		int num = ctx.getContentResolver().delete(contentUri,
				selection, null);
		LogUtils.logDebug(LOG_TAG, "根据条件" + selection + "删除记录条数" + num);
	}
	
	/**
	 * 保存缩略图(从本地路径插入)
	 * @param ctx 上下文
	 * @param filePath 本地路径
	 * @param rectBitmap 位图
	 * @param lastModified 上次修改时间
	 */
	public static void saveThumbnail(Context ctx, String filePath, 
			byte[] rectBitmap, long lastModified) {
		int num = 0;
		// The literal column name path here and path[0] in the values below must name the same
		// column, or the upsert will not find existing rows.
		String selection = "path=?";
		String[] selectionArgs = new String[] { filePath };
		Cursor c = ctx.getContentResolver().query(ThumbnailDao.contentUri,
				new String[] { modified[0] }, selection,
				selectionArgs, null);
		if (c != null) {
			num = c.getCount();
			c.close();
		}
		File tmpF = new File(filePath);
		// A value of 0 means the time is unknown, so the file's own timestamp is used.
		// File.lastModified itself returns 0 when the file is missing.
		if(lastModified == 0){
			lastModified = tmpF.lastModified();
		}

		ContentValues value = new ContentValues();
		value.put(path[0], filePath);
		value.put(thumb[0], rectBitmap);
		value.put(modified[0], lastModified);
		// num > 0 means at least one row exists for this path, so every such row is updated
		// instead of a duplicate being inserted.
		if (num > 0) {
			int i = ctx.getContentResolver().update(ThumbnailDao.contentUri,
					value, selection, selectionArgs);
			String result = String
					.format("path = %s, MODIFIED = %d, result = %d", filePath,
							lastModified, i);
			LogUtils.logInfo(LOG_TAG, "更新结果" + result);
		} else {
			Uri rs = ctx.getContentResolver().insert(ThumbnailDao.contentUri,
					value);
			String result = String
					.format("path = %s, MODIFIED = %d, result = %s", filePath,
							lastModified, rs == null ? "fail" : "success");
			LogUtils.logDebug(LOG_TAG, "往照片缩略图数据库中插入了缩略图结果:" + result);

		}
	}
}
