/*
 * Static helpers over the daily-picture table reached through the PicTodayColumns contentUri,
 * where each date is meant to have one row. insertTodayPic calls queryTodayPicByDate first and
 * inserts only when no row exists for that date, so a repeated date is skipped. Reads map the six
 * text columns into a FeedItem in projection order. Clearing and listing go through DatabaseUtils
 * with raw SQL against the pic_today table instead of the ContentResolver.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.database.PicTodayColumns;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.utils.DatabaseOperation;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayPicDao implements PicTodayColumns {

	private static final String LOG_TAG = TodayPicDao.class.getName();
	
	/**
	 * 往每日一图表中插入每日一图数据
	 * @param ctx 上下文
	 * @param item 每日一图结构实体
	 * @return 映射Uri
	 */
	public static Uri insertTodayPic(Context ctx, FeedItem item) {
		// Null is returned when a row for the date already exists, when the provider returns no
		// Uri, or when any exception is thrown.
		Uri result = null;
		// The lookup sits inside the try together with the insert, so any exception from either
		// step is logged and swallowed instead of reaching the caller. The check and the insert
		// are separate calls and are not atomic.
		try {
			FeedItem isExist = queryTodayPicByDate(ctx, item.getDate());
			if (isExist == null) {
				ContentValues values = new ContentValues();
				values.put(PicTodayColumns.date[0], item.getDate());
				values.put(PicTodayColumns.origImageUrl[0], item
						.getOrigUrl());
				values.put(PicTodayColumns.thumbImageUrl[0], item
						.getThumbUrl());
				values.put(PicTodayColumns.title[0], item.getTitle());
				values.put(PicTodayColumns.desc[0], item.getDesc());
				values.put(PicTodayColumns.fullDesc[0], item.getFullDesc());
				result = ctx.getContentResolver().insert(
						PicTodayColumns.contentUri, values);
			}
		} catch (Exception e) {
			// 预防taobao这个库被锁 ，导致每日一图的数据插入失败的问题
			LogUtils.logErrorWithThrowable(LOG_TAG,
					"预防taobao这个库被锁 ，导致每日一图的数据插入失败的问题", e);
		}
		return result;
	}

	/**
	 * 根据日期在每日一图表中查询每日一图数据信息
	 * @param ctx 上下文
	 * @param date 日期
	 * @return 每日一图实体
	 */
	public static FeedItem queryTodayPicByDate(Context ctx, String date) {
		// ctx must be non-null. The date is bound as an argument, only the first matching row is
		// read, and null comes back when none matches.
		FeedItem result = null;
		StringBuilder sb = new StringBuilder();
		sb.append(PicTodayColumns.date[0]).append("=?");
		String selection = sb.toString();
		String projection[] = { PicTodayColumns.date[0],
				PicTodayColumns.origImageUrl[0],
				PicTodayColumns.thumbImageUrl[0],
				PicTodayColumns.title[0], PicTodayColumns.desc[0],
				PicTodayColumns.fullDesc[0] };
		String sortOrder = null;
		Cursor cursor = ctx
				.getContentResolver()
				.query(PicTodayColumns.contentUri, projection,
						selection, new String[] { date }, sortOrder);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Indexes 0 to 5 follow the projection order above, and the FeedItem constructor
				// takes the values in that same order, so reordering one requires reordering the
				// other.
				String dateData = cursor.getString(0);
				String orig_image_urlData = cursor.getString(1);
				String thumb_image_urlData = cursor.getString(2);
				String titleData = cursor.getString(3);
				String descData = cursor.getString(4);
				String full_descData = cursor.getString(5);
				result = new FeedItem(dateData, orig_image_urlData,
						thumb_image_urlData, titleData, descData,
						full_descData);
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 清空每日一图表
	 * @param ctx 上下文
	 * @return true
	 */
	public static boolean clearTodayPics(Context ctx){
		// WHERE 1=1 matches every row, so the whole table is emptied. The result of execute is not
		// checked, and true is returned regardless.
		String sql = "DELETE FROM pic_today WHERE 1=1;";
		DatabaseUtils.execute(ctx, 0, sql, (Object[]) null, (DatabaseOperation) null);
		return true;
	}
	
	public static List queryAllTodayPics(Context ctx){
		//读取所有数据
		String selection = "SELECT date, orig_image_url, thumb_image_url, title, desc, full_desc FROM pic_today";
		return queryTodayPics(ctx, selection);
	}
	
	private static List queryTodayPics(Context ctx, String selection) {
		// A fresh list is created on each call, so results are never shared between calls.
		List<FeedItem> items = new ArrayList<FeedItem>();
		// The cast relies on query returning the List of FeedItem that was handed to the
		// collector.
		return (List<FeedItem>) DatabaseUtils.query(ctx, 0, selection, null, new TodayPicCollector(items));
	}
}
