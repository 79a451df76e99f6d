/*
 * Exposes the pic_today table, one row per day holding image URLs, a title and descriptions,
 * through a content provider with two URI forms: the whole table (code 1) and a single day
 * addressed as pic_today/date/<value> (code 2). Each call matches the URI and opens the database
 * through the helper built in onCreate. For code 2 it turns the date segment into an escaped
 * equality filter, ANDed with the caller's selection. Writes notify observers, and query registers
 * its cursor on the request URI, so open cursors can reload after a change.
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

import info.obreren.yycamera.database.PicTodayColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;

public class PicTodayProvider extends ContentProvider implements PicTodayColumns{

	/**
	 * The * in code 2 matches exactly one decoded path segment, so the date value sits at index 2
	 * of getPathSegments, after "pic_today" and "date".
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String TAG = PicTodayProvider.class.getName();
	static {
		URI_MATCHER.addURI("info.obreren.yycamera.pic_today", "pic_today", 1);
		URI_MATCHER.addURI("info.obreren.yycamera.pic_today", "pic_today/date/*", 2);
	}

	/**
	 * Maps each allowed column to itself. With this map set on the query builder, a null
	 * projection selects all of these columns, and any column a caller requests must be a key
	 * here.
	 */
	private static HashMap PROJECTION_MAP;
	static {
		PROJECTION_MAP = new HashMap();
		PROJECTION_MAP.put("_id", "_id");
		PROJECTION_MAP.put(date[0], date[0]);
		PROJECTION_MAP.put(origImageUrl[0], origImageUrl[0]);
		PROJECTION_MAP.put(thumbImageUrl[0], thumbImageUrl[0]);
		PROJECTION_MAP.put(title[0], title[0]);
		PROJECTION_MAP.put(desc[0], desc[0]);
		PROJECTION_MAP.put(fullDesc[0], fullDesc[0]);
	}

	private YycameraDatabaseHelper dbHelper;


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			break;
		case 2:
			String date = uri.getPathSegments().get(2);
			
			// sqlEscapeString quotes the date and escapes it, and the caller's selection is
			// wrapped in parentheses so an OR inside it cannot bypass the date filter. For
			// example, selection "a=1 OR b=2" yields date = '<d>' AND (a=1 OR b=2).
			rowCount = childDb.delete("pic_today",
					PicTodayColumns.date[0] + " = " + DatabaseUtils.sqlEscapeString(date)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;

	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			type = "vnd.android.cursor.dir/vnd.yycamera.pic_today";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.yycamera.pic_today";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		// The unique index on date created by YycameraDatabaseHelper makes a second row for the
		// same date fail. SQLiteDatabase.insert then returns -1, and this method returns null, as
		// it does for any failed insert.
		long rowId = childDb.insert("pic_today", null, values);
		if (rowId > 0) {
			// The returned URI is built from contentUri plus the new row id, not from the request
			// URI.
			Uri result = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(result, null);
			return result;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new YycameraDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("pic_today");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			qb.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			qb.setProjectionMap(PROJECTION_MAP);
			qb.appendWhere(PicTodayColumns.date[0] + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)));
			break;
		default:
			LogUtils.logError(TAG, "Unknown URI: " + uri);
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// By default the newest dates come first. Because date is TEXT, the order comes from
			// string comparison.
			orderBy = "date DESC";
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		// Registering the cursor on the request URI lets the notifyChange calls in delete and
		// update trigger its reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			break;
		case 2:
			String date = uri.getPathSegments().get(2);
			
			rowCount = childDb.update("pic_today", values,
					PicTodayColumns.date[0] + " = " + DatabaseUtils.sqlEscapeString(date)
							+ (!TextUtils.isEmpty(selection) ? "AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}

}
