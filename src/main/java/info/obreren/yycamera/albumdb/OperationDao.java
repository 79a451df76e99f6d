/*
 * Static helpers over the album-operation table reached through the OperationOnAlbumsColumns
 * contentUri. Rows are matched by server path plus platform code and carry an operation type,
 * which the two insert methods write as 100 or 200. queryNamesOfType200 lists the server paths of
 * type-200 rows for one platform, and queryOperationType looks up the type of one row. The delete
 * methods remove rows either by a caller-built clause or by server path and platform code. Every
 * method skips the provider call when the Context is null, and the insert and delete methods log
 * their outcome through LogUtils.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.database.OperationOnAlbumsColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationDao implements OperationOnAlbumsColumns {
	private static final String LOG_TAG = OperationDao.class.getName();
	
	/**
	 * 删除相册操作表（operation_on_albums）中的记录
	 * @param ctx Context
	 * @param selectionClause 条件语句
	 */
	public static void deleteRecords(Context ctx, String selectionClause){
		if(ctx != null){
			int result = -1;
			String selection = selectionClause;
			// The clause is passed raw with no selection arguments, so any values inside it must
			// already be quoted by the caller. The delete count is only logged, not returned.
			result = ctx.getContentResolver().delete(contentUri, selection, null);
			LogUtils.logDebug(LOG_TAG, "删除记录条数" + result + " where "
					+ selection);
		}
	}

	/**
	 * 向相册操作表（operation_on_albums）中插入type = 100的记录
	 * @param ctx Context
	 * @param serverPath 图片在服务器上存储路径
	 * @param platformCodeValue 平台代码
	 */
	public static void insertOperationOfType100(Context ctx, String serverPath,
			String platformCodeValue) {
		if (ctx != null) {
			ContentValues values = new ContentValues();
			values.put(OperationOnAlbumsColumns.serverPath[0], serverPath);
			values.put(platformCode[0], platformCodeValue);
			// Type 100 is written as a literal. This value is the only difference from
			// insertOperationOfType200.
			values.put(operationType[0], 100);
			Uri uri = ctx.getContentResolver().insert(contentUri, values);
			// Commons Lang reflectionToString dumps the ContentValues fields for the log line. It
			// runs whether or not the insert produced a Uri.
			String formatValues = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values,
					org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
			boolean success = false;
			// A non-null Uri counts as success. The flag is only logged, so callers cannot tell
			// whether the row was stored.
			if (uri != null) {
				success = true;
			}
			LogUtils.logDebug(LOG_TAG, "往相册操作记录插入数据结果:" + success + " 数据:"
					+ formatValues);
		}
	}
	
	/**
	 * 删除相册操作表（operation_on_albums）中的记录
	 * @param ctx Context
	 * @param selection 条件语句,如ServerPath='xxxxx' AND platformCode='pCode'
	 */
	public static void deleteRecordsByClause(Context ctx, String selection){
		if(ctx != null){
			int result = -1;
			// Behaves like deleteRecords: the clause is raw, there are no selection arguments, and
			// the count is only logged.
			result = ctx.getContentResolver().delete(contentUri, selection, null);
			LogUtils.logDebug(LOG_TAG, "删除记录条数" + result + " where "
					+ selection);
		}
	}

	/**
	 * 向相册操作表（operation_on_albums）中插入type = 200的记录
	 * @param ctx Context
	 * @param serverPath 图片在服务器上存储路径
	 * @param platformCodeValue 平台代码
	 */
	public static void insertOperationOfType200(Context ctx, String serverPath,
			String platformCodeValue) {
		if (ctx != null) {
			ContentValues values = new ContentValues();
			values.put(OperationOnAlbumsColumns.serverPath[0], serverPath);
			values.put(platformCode[0], platformCodeValue);
			// Writes type 200, the value that queryNamesOfType200 later filters on.
			values.put(operationType[0], 200);
			Uri uri = ctx.getContentResolver().insert(contentUri, values);
			String formatValues = org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values,
					org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
			boolean success = false;
			if (uri != null) {
				success = true;
			}
			LogUtils.logDebug(LOG_TAG, "往相册操作记录插入数据结果:" + success + " 数据:"
					+ formatValues);
		}
	}
	
	/**
	 * 查询相册操作表（operation_on_albums）中type = 200的记录
	 * @param ctx Context
	 * @param platformCode 平台代码
	 * @return 查询结果
	 */
	public static List queryNamesOfType200(Context ctx, String platformCode) {
		// Never null. The list is empty for a null ctx, a null cursor or no matching rows.
		List<String> result = new ArrayList<String>();
		if(ctx != null){
			StringBuilder sb = new StringBuilder();
			// The platform code is bound as an argument, while 200 is appended into the clause
			// text. The result has the form platformCode column =? AND operationType column =200.
			sb.append(OperationOnAlbumsColumns.platformCode[0])
			.append("=? AND ");
		    sb.append(OperationOnAlbumsColumns.operationType[0])
			.append("=").append(200);
			String selection = sb.toString();
			String projection[] = {OperationOnAlbumsColumns.serverPath[0]};
		    Cursor cursor = ctx.getContentResolver().query(contentUri, projection, selection, new String[] { platformCode }, null);
			if(cursor != null){
				// Only the server path column is collected, one entry per row. Duplicates are kept
				// if several type-200 rows share a path.
				for(int i = 0; i < cursor.getCount(); i++){
					cursor.moveToPosition(i);
					result.add(cursor.getString(0));
				}
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 删除相册操作表（operation_on_albums）中的记录
	 * @param ctx Context
	 * @param platformCodeValue 平台代码
	 * @param serverPath 图片在服务器上存储路径
	 */
	public static void deleteOperationByNames(Context ctx,
			String platformCodeValue, String serverPath) {
		// The selection is built before the ctx check. The argument order below, serverPath and
		// then platformCodeValue, must match the column order in this clause.
		StringBuilder selection = new StringBuilder();
		selection.append(OperationOnAlbumsColumns.serverPath[0])
				.append("=? AND ")
				.append(OperationOnAlbumsColumns.platformCode[0]).append("=?");
		if(ctx != null){
			int result = ctx.getContentResolver().delete(contentUri,
					selection.toString(), new String[] { serverPath, platformCodeValue });
			LogUtils.logDebug(LOG_TAG, "删除记录条数" + result + " where "
					+ selection);
		}
	}

	/**
	 * 查询操作类型
	 * @param ctx Context
	 * @param serverPath 图片在服务器上存储路径
	 * @param platformCode 平台代码
	 * @return 操作类型，-1表示没有命中
	 */
	public static int queryOperationType(Context ctx, String serverPath,
			String platformCode) {
		// -1 is the miss value, returned for a null ctx, a null cursor or no matching row.
		int result = -1;
		if (ctx != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(OperationOnAlbumsColumns.serverPath[0]).append("=? AND ")
					.append(OperationOnAlbumsColumns.platformCode[0])
					.append("=?");
			String selection = sb.toString();
			String projection[] = { OperationOnAlbumsColumns.operationType[0] };
			Cursor cursor = ctx.getContentResolver().query(contentUri,
					projection, selection, new String[] { serverPath, platformCode }, null);
			if (cursor != null) {
				// Only the first matching row is read. If several rows share the server path and
				// platform code, the type of whichever row the provider returns first wins.
				if(cursor.moveToFirst()){
					result = cursor.getInt(0);
				}
				cursor.close();
			}
		}
		return result;
	}
}
