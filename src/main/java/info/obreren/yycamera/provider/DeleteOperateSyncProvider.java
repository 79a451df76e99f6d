/*
 * Stores records in the delete_operate_sync table through a content provider and lets callers
 * address rows by file name or gallery name rather than by id. Code 1 targets the whole table,
 * code 2 the rows whose file-name column equals the last URI segment, and code 3 the rows whose
 * gallery-name column equals it. Query, update and delete each rebuild the same quoted equality
 * from that segment and append any caller selection after it. Deletes, updates and successful
 * inserts notify the content resolver, and the cursor returned by query watches the query URI.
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

import info.obreren.yycamera.database.DeleteOperateSyncColumns;

import java.util.HashMap;

public class DeleteOperateSyncProvider extends ContentProvider {

	private static final String TAG = DeleteOperateSyncProvider.class.getName();
	private static final UriMatcher URI_MATCHER;
	/**
	 * Lists the seven record columns. With this map set, a query may request only these names, and
	 * a null projection returns all seven.
	 */
	private static HashMap PROJECTION_MAP;
	private YycameraDatabaseHelper dbHelper;

	public DeleteOperateSyncProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("delete_operate_sync", selection,
					selectionArgs);
			break;
		case 2:
			// Segment 2 of .../delete_operate_sync/file_name/a.jpg is a.jpg, which gives a
			// file-name = 'a.jpg' clause. sqlEscapeString doubles any quote in the name.
			String uriValue = uri.getPathSegments().get(2);
			count = db.delete("delete_operate_sync",
			        (new StringBuilder()).append(DeleteOperateSyncColumns.fileName[0]).append("=")
			                .append(DatabaseUtils.sqlEscapeString(uriValue)).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).
			                        append(selection).append(")").toString()).toString(), selectionArgs);
			break;
		case 3:
			// Reuses the uriValue variable declared in the case above, since switch cases share
			// one scope. The gallery segment is compared with the gallery-name column in the same
			// way.
			uriValue = uri.getPathSegments().get(2);
			count = db.delete("delete_operate_sync",
			        (new StringBuilder()).append(DeleteOperateSyncColumns.galleryName[0]).append("=")
			                .append(DatabaseUtils.sqlEscapeString(uriValue)).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).
			                        append(selection).append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Observers of the given URI are notified whatever the count, zero included.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = 0L;
		Uri insertUri = null;
		// Every insert goes into delete_operate_sync whatever the URI. A return of -1 leaves the
		// result null and sends no notification.
		rowId = dbHelper.getWritableDatabase().insert("delete_operate_sync", null, values);
		if (rowId > 0L) {
			insertUri = ContentUris.withAppendedId(
			        DeleteOperateSyncColumns.contentUri, rowId);
			getContext().getContentResolver().notifyChange(insertUri, null);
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
		sqLiteQueryBuilder.setTables("delete_operate_sync");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere((new StringBuilder()).
			        append(DeleteOperateSyncColumns.fileName[0]).append("=")
			        .append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
			break;
		case 3:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere((new StringBuilder()).
			        append(DeleteOperateSyncColumns.galleryName[0]).append("=")
			        .append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// the requested sort order is applied when given
		String orderBy = null;
		if (!TextUtils.isEmpty(sortOrder)) {
			orderBy = sortOrder;
		}
		// When no order is given, orderBy stays null and the query carries no ORDER BY clause.
		Cursor cursor = sqLiteQueryBuilder.query(dbHelper.getReadableDatabase(),
				projection, selection, selectionArgs, null, null, orderBy);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			// The whole-table update passes the caller's selection unchanged, so a null selection
			// updates every row.
			count = db.update("delete_operate_sync", values,
					selection, selectionArgs);
			break;
		case 2:
			String uriValue = uri.getPathSegments().get(2);
			count = db.update("delete_operate_sync", values,
			        (new StringBuilder()).append(DeleteOperateSyncColumns.fileName[0]).append("=")
			                .append(DatabaseUtils.sqlEscapeString(uriValue)).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder("AND (")).append(selection).
			                        append(")").toString()).toString(), selectionArgs);
			break;
		case 3:
			// Gallery-name updates quote the segment the same way the file-name branch does before
			// appending the caller's selection.
			uriValue = uri.getPathSegments().get(2);
			count = db.update("delete_operate_sync", values,
			        (new StringBuilder()).append(DeleteOperateSyncColumns.galleryName[0]).append("=")
			                .append(DatabaseUtils.sqlEscapeString(uriValue)).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).
			                        append(selection).append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Observers of the given URI are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static {
		URI_MATCHER = new UriMatcher(-1);
		// The * patterns accept any text within one segment, so file and gallery names are used
		// directly as path segments.
		URI_MATCHER.addURI("info.obreren.yycamera.delete_operate_sync",
		        "delete_operate_sync", 1);
		URI_MATCHER.addURI("info.obreren.yycamera.delete_operate_sync",
		        "delete_operate_sync/file_name/*", 2);
		URI_MATCHER.addURI("info.obreren.yycamera.delete_operate_sync",
		        "delete_operate_sync/gallery/*", 3);
		PROJECTION_MAP = new HashMap<String, String>();
		PROJECTION_MAP.put(DeleteOperateSyncColumns.deleteTime[0], DeleteOperateSyncColumns.deleteTime[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.code[0], DeleteOperateSyncColumns.code[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.operation[0], DeleteOperateSyncColumns.operation[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.fileName[0], DeleteOperateSyncColumns.fileName[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.galleryName[0], DeleteOperateSyncColumns.galleryName[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.fileMd5[0], DeleteOperateSyncColumns.fileMd5[0]);
		PROJECTION_MAP.put(DeleteOperateSyncColumns.path[0], DeleteOperateSyncColumns.path[0]);
	}

}
