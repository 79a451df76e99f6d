/*
 * Stores key/value statistics in the statistic table, where statistic_key is the primary key. A
 * content provider exposes them through a whole-table URI (code 1) and a per-key URI
 * statistic/statistic_key/<key> (code 2). Reads and deletes by key add an escaped key equality
 * filter. An update by key acts as an upsert, inserting the key when no row matched. Query cursors
 * are registered on the request URI, and delete and update always notify that URI so those cursors
 * reload.
 */
package info.obreren.yycamera.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;

public class StatisticProvider extends ContentProvider implements StatisticContract {
	
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String TAG = StatisticProvider.class.getName();
	static {
		URI_MATCHER.addURI("info.obreren.yycamera.statistic", "statistic", 1);
		// For code 2 the key is the third path segment, at index 2, after "statistic" and
		// "statistic_key".
		URI_MATCHER.addURI("info.obreren.yycamera.statistic", "statistic/statistic_key/*", 2);
	}

	/**
	 * Only the key and value columns can be projected, and a null projection returns both.
	 */
	private static HashMap PROJECTION_MAP;
	static {
		PROJECTION_MAP = new HashMap();
		PROJECTION_MAP.put("statistic_key", "statistic_key");
		PROJECTION_MAP.put("statistic_value", "statistic_value");
	}

	private YycameraDatabaseHelper dbHelper;


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		LogUtils.logVerbose(TAG, "******delete sql="+uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			// With code 1 a null or empty selection removes every statistic.
			rowCount = db.delete("statistic", selection,
					selectionArgs);
			break;
		case 2:
			String statisticKey = uri.getPathSegments().get(2);
			
			// The key is inlined as an escaped literal, and the caller's selection is added in
			// parentheses, so selectionArgs bind only the caller's own placeholders.
			rowCount = db.delete("statistic", "statistic_key = " + DatabaseUtils.sqlEscapeString(statisticKey)
					+ (!TextUtils.isEmpty(selection) ? " AND ("
							+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Deletes notify observers of the request URI.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;

	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			type = "vnd.android.cursor.dir/vnd.yycamera.statistic";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.yycamera.statistic";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = db.insert("statistic", null, values);
		if (rowId > 0) {
			// The table's primary key is TEXT, so rowId here is SQLite's internal rowid, not the
			// key. The returned URI appends that number to STATISTIC_URI.
			Uri result = ContentUris.withAppendedId(STATISTIC_URI, rowId);
			getContext().getContentResolver().notifyChange(result, null);
			return result;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new YycameraDatabaseHelper(getContext());
		return Boolean.TRUE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("statistic");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			qb.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			// Code 2 filters on the key from the path; the caller's selection is ANDed with it.
			qb.setProjectionMap(PROJECTION_MAP);
			qb.appendWhere("statistic_key = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// By default keys come back in ascending text order.
			orderBy = "statistic_key ASC";
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			break;
		case 2:
			String statisticKey = uri.getPathSegments().get(2);
			
			// The count returned by update is the number of rows whose key matched. Zero is taken
			// to mean the key is absent.
			rowCount = db.update("statistic", values,
					"statistic_key = " + DatabaseUtils.sqlEscapeString(statisticKey)
							+ (!TextUtils.isEmpty(selection) ? "AND ("
									+ selection + ")" : ""), selectionArgs);
			
			if (rowCount == 0){//表中没有该statisticKey时插入新记录
				// Only statistic_value is copied from values into the new row, so any other column
				// in values is not inserted. For example, updating key k with statistic_value "3"
				// on an empty table inserts (k, "3"), and the method still returns 0 because
				// rowCount keeps the update's count.
				ContentValues insertValues = new ContentValues();
				insertValues.put("statistic_key", statisticKey);
				insertValues.put("statistic_value", values.getAsString("statistic_value"));

				// If this insert fails it returns -1, and no extra notification is sent for it.
				long rowId = db.insert("statistic", null, insertValues);
				if (rowId > 0) {
					LogUtils.logVerbose(TAG, "  insert statistic record " + insertValues.toString());
					Uri result = ContentUris.withAppendedId(STATISTIC_URI, rowId);
					getContext().getContentResolver().notifyChange(result, null);
				}
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}

}
