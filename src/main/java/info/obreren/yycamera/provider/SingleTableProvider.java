/*
 * Implements a ContentProvider over one table, with the authority, table name, content URI and
 * SQLiteOpenHelper supplied by each subclass. Every call first checks that the URI is the table's
 * own path and then runs straight against the table. The helper is made in onCreate, so onCreate
 * must have run before any query or write.
 */
package info.obreren.yycamera.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * A provider over one table, addressed only as a whole (code 1). The caller's selection,
 * arguments and order are passed through unchanged, and every write that changed rows notifies
 * the table's observers.
 */
abstract class SingleTableProvider extends ContentProvider {

	/**
	 * Only the authority/table path is registered, with code 1. Any other URI fails checkUri,
	 * including one with a row id appended.
	 */
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private final String table;
	private final Uri contentUri;
	private SQLiteOpenHelper dbHelper;

	SingleTableProvider(String authority, String table, Uri contentUri) {
		uriMatcher.addURI(authority, table, 1);
		this.table = table;
		this.contentUri = contentUri;
	}

	/**
	 * Called once, from onCreate. Each subclass returns the helper for the database file that
	 * holds its table.
	 */
	abstract SQLiteOpenHelper createHelper();

	@Override
	public boolean onCreate() {
		dbHelper = createHelper();
		return true;
	}

	@Override
	public String getType(Uri uri) {
		checkUri(uri);
		return "vnd.android.cursor.dir/vnd.yycamera." + table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		checkUri(uri);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(table);
		Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection,
				selectionArgs, null, null, sortOrder);
		// The cursor watches the request URI, so the notifyChange on that same URI from update or
		// delete makes it reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Returns null when the row could not be inserted, for example on a unique index.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkUri(uri);
		long rowId = dbHelper.getWritableDatabase().insert(table, null, values);
		// SQLite's insert returns -1 on failure, so a non-positive id yields null. The result is
		// built on the subclass's contentUri rather than the request URI; for example, rowId 7
		// gives contentUri/7.
		if (rowId > 0) {
			Uri result = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(result, null);
			return result;
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		checkUri(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowCount = db.update(table, values, selection, selectionArgs);
		// Observers are told only when at least one row changed, so an update that matches nothing
		// makes no cursor reload.
		if (rowCount > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return rowCount;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		checkUri(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowCount = db.delete(table, selection, selectionArgs);
		if (rowCount > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return rowCount;
	}

	private void checkUri(Uri uri) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
}
