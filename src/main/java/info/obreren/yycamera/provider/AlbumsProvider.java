/*
 * Serves the albums table through a content provider keyed by URI codes. Code 1 is the whole
 * table, 2 selects rows by local path, 3 selects a row by _id, and 4 is a count URI that only
 * getType recognizes. Values taken from the URI are quoted with DatabaseUtils.sqlEscapeString
 * before going into WHERE clauses, and any caller selection is ANDed after them. Successful writes
 * are logged and announced to the content resolver, with updates announced only when certain
 * columns change; cursors returned by query watch the query URI for those announcements.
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
import android.provider.BaseColumns;
import android.text.TextUtils;

import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;

/**
 * Implementing BaseColumns and AlbumsColumns brings _ID and the column-name arrays, such as
 * localPath, into scope without qualification. Element 0 of each array is what the code uses as
 * the column name.
 */
public class AlbumsProvider extends ContentProvider implements BaseColumns, AlbumsColumns {

	private static final String TAG = AlbumsProvider.class.getName();
	private static final UriMatcher URI_MATCHER;
	/**
	 * Maps every album column to itself, so a query may name only these columns, and a null
	 * projection returns all of them.
	 */
	private static HashMap PROJECTION_MAP;
	private YycameraDatabaseHelper dbHelper;

	public AlbumsProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("albums", selection, selectionArgs);
			break;

		case 2:
			// For .../albums/local_path/Camera the segment at index 2 is Camera, so the clause
			// compares the local-path column with 'Camera'. sqlEscapeString doubles any quote
			// inside the value, so O'Brien becomes 'O''Brien'.
			String deleteId = uri.getPathSegments().get(2);
			count = db.delete("albums",
					(new StringBuilder()).append(localPath[0]).append("=").append(DatabaseUtils.sqlEscapeString(deleteId))
							.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).append(
							        selection).append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Logging and notification happen only when rows were removed, so a delete that matches
		// nothing stays silent. The logged where text shows only the caller's selection, not the
		// path clause.
		if (count > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("delete recode:").append(count);
			sb.append(" from ").append("albums");
			sb.append(" where ").append(selection);

			LogUtils.logInfo(TAG, sb.toString());

			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String ret = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			ret = "vnd.android.cursor.dir/vnd.yycamera.albums";
			break;
		case 2:
			ret = "vnd.android.cursor.item/vnd.yycamera.albums";
			break;
		// Both the local-path URI and the id URI name a single album.
		case 3:
			ret = "vnd.android.cursor.item/vnd.yycamera.albums";
			break;
		// The count URI is typed as a directory here, but delete, query and update have no branch
		// for code 4 and throw for it.
		case 4:
			ret = "vnd.android.cursor.dir/vnd.yycamera.albums";
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		return ret;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = 0L;
		Uri insertUri = null;
		// Every insert goes into albums whatever the URI. A failed insert returns -1, so nothing
		// is notified or logged and null is returned.
		rowId = dbHelper.getWritableDatabase().insert("albums", null, values);
		if (rowId > 0L) {
			insertUri = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(insertUri, null);

			StringBuilder sb = new StringBuilder();
			sb.append("insert to albums").append("\u3000record:");
			// reflectionToString dumps the ContentValues fields in short-prefix style for the log
			// line.
			sb.append(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE));
			LogUtils.logInfo(TAG, sb.toString());
		}
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new YycameraDatabaseHelper(getContext());
		return Boolean.TRUE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		sqLiteQueryBuilder.setTables("albums");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere((new StringBuilder()).append(localPath[0]).append("=")
					.append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
			break;
		case 3:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			// The id segment was matched by *, so it can be any text. It is quoted like the path
			// value, giving for example _id='5'.
			sqLiteQueryBuilder.appendWhere("_id=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy = sortOrder;
		if (TextUtils.isEmpty(sortOrder)) {
			// Albums sort by local path in ascending order unless the caller gives another order.
			orderBy = "local_path ASC";
		}
		Cursor cursor = sqLiteQueryBuilder.query(dbHelper.getReadableDatabase(),
				projection, selection, selectionArgs, null, null, orderBy);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		StringBuilder sb = new StringBuilder();
		// getCount makes the cursor count its rows so the number can appear in the log line.
		sb.append("query record num:").append(cursor.getCount());
		sb.append(" ").append(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(sqLiteQueryBuilder, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE));
		LogUtils.logInfo(TAG, sb.toString());
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			// A whole-table update applies the caller's selection alone; with a null selection
			// every album row is changed.
			count = db.update("albums", values, selection, selectionArgs);
			break;
		case 2:
			String updateId = uri.getPathSegments().get(2);
			count = db.update("albums", values,
					(new StringBuilder()).append(localPath[0]).append("=").append(DatabaseUtils.sqlEscapeString(updateId))
							.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).append(
							        selection).append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Logging and any notification are skipped when no row changed.
		if (count > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("update recode:").append(count);
			sb.append(" from ").append("albums");
			sb.append(" where ").append(selection);
			sb.append(" set ").append(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(values, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE));

			LogUtils.logInfo(TAG, sb.toString());

			// only changes to the path, picture count or latest picture are announced
			boolean isNotification = values.containsKey(localPath[0]) ||
			        values.containsKey(AlbumsColumns.count[0]) ||
			        values.containsKey(latestPictureUrl[0]);
			if (isNotification) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return count;
	}

	static {
		URI_MATCHER = new UriMatcher(-1);
		URI_MATCHER.addURI("info.obreren.yycamera.albums", "albums", 1);
		URI_MATCHER.addURI("info.obreren.yycamera.albums", "albums/local_path/*", 2);
		URI_MATCHER.addURI("info.obreren.yycamera.albums", "albums/id/*", 3);
		URI_MATCHER.addURI("info.obreren.yycamera.albums", "albums/count/#", 4);

		PROJECTION_MAP = new HashMap<String, String>();
		PROJECTION_MAP.put("_id", _ID);
		PROJECTION_MAP.put(serverPath[0], serverPath[0]);
		PROJECTION_MAP.put(localPath[0], localPath[0]);
		PROJECTION_MAP.put(title[0], title[0]);
		PROJECTION_MAP.put(platformCode[0], platformCode[0]);
		PROJECTION_MAP.put(count[0], count[0]);
		PROJECTION_MAP.put(latestPicturePath[0], latestPicturePath[0]);
		PROJECTION_MAP.put(latestPictureUrl[0], latestPictureUrl[0]);
		PROJECTION_MAP.put(lastPictureTimestamp[0], lastPictureTimestamp[0]);
		PROJECTION_MAP.put(lastPictureInSdcard[0], lastPictureInSdcard[0]);
		PROJECTION_MAP.put(isInit[0], isInit[0]);
		PROJECTION_MAP.put(syncState[0], syncState[0]);
		PROJECTION_MAP.put(priorityLevel[0], priorityLevel[0]);
		PROJECTION_MAP.put(description[0], description[0]);
	}

}
