/*
 * Exposes the account_binding table through a content provider. A static matcher turns incoming
 * URIs into codes: 1 for the whole table, 2 for one row by numeric _id, and 3 for rows with a
 * numeric status. Each operation switches on that code to build its WHERE clause. All operations
 * share the helper created in onCreate, which must run before any of them. Writes notify the
 * content resolver so that cursors registered in query can refresh.
 */
package info.obreren.yycamera.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;

public class AccountBindingProvider extends ContentProvider {

	private static final String TAG = AccountBindingProvider.class.getName();
	/**
	 * Built once in the static block. A URI that matches no pattern yields -1, which falls to each
	 * switch's default branch and raises IllegalArgumentException.
	 */
	private static final UriMatcher URI_MATCHER;
	/**
	 * Maps each column name a caller may request to the same column. Once set on the builder, only
	 * these names can be requested, and a null projection selects all of them.
	 */
	private static HashMap PROJECTION_MAP;
	private YycameraDatabaseHelper dbHelper;

	public AccountBindingProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("account_binding", selection,
					selectionArgs);
			break;

		case 2:
			// The segments of .../account_binding/id/7 are [account_binding, id, 7], so index 2 is
			// the row id. With selection "code=?" the clause becomes "_id=7 AND (code=?)".
			String deleteId = (String) uri.getPathSegments().get(2);
			count = db.delete("account_binding",
					(new StringBuilder()).append(BaseColumns._ID).append("=")
							.append(deleteId)
							.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder()).append(" AND (")
									.append(selection).append(")").toString())
							.toString(), selectionArgs);
			break;

		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Observers of the exact URI passed in are notified, even when no row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String ret = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			ret = "vnd.android.cursor.dir/vnd.yycamera.account_binding";
			break;
		case 2:
			ret = "vnd.android.cursor.item/vnd.yycamera.account_binding";
			break;
		// A status URI lists rows, so it shares the directory type with the whole-table URI.
		case 3:
			ret = "vnd.android.cursor.dir/vnd.yycamera.account_binding";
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
		// The URI is not matched here, so every insert goes into account_binding.
		// SQLiteDatabase.insert returns -1 on failure, which leaves the result null and sends no
		// notification.
		rowId = dbHelper.getWritableDatabase().insert("account_binding", null, values);
		if (rowId > 0L) {
			// The new row's URI is the column class's content URI with the row id appended; for
			// example, id 12 gives that URI followed by /12.
			insertUri = ContentUris.withAppendedId(
			        AccountBindingColumns.contentUri, rowId);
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
		sqLiteQueryBuilder.setTables("account_binding");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere("_id=" + uri.getPathSegments().get(2));
			break;
		case 3:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			// Keeps only rows whose status column equals the numeric segment. For
			// .../account_binding/status/1 this adds a status=1 condition, and the builder ANDs
			// the caller's selection onto it.
			sqLiteQueryBuilder.appendWhere(AccountBindingColumns.status[0] + "=" + uri.getPathSegments().get(2));
			break;
		default:
			LogUtils.logError(TAG, "Unknown URI: " + uri);
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy = sortOrder;
		if (TextUtils.isEmpty(sortOrder)) {
			// The most recently modified bindings come first unless the caller asks for another
			// order.
			orderBy = "last_modified_time DESC";
		}
		Cursor cursor = sqLiteQueryBuilder.query(dbHelper.getReadableDatabase(),
				projection, selection, selectionArgs, null, null, orderBy);
		// Ties the cursor to the query URI, so a later notifyChange on that URI reaches the
		// cursor's observers.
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
			count = 0;
			break;
		case 2:
			// parseId reads the last segment as a long, which is the same numeric segment that the
			// # pattern matched.
			Long rowId = Long.valueOf(ContentUris.parseId(uri));
			count = db.update("account_binding", values,
					(new StringBuilder()).append("_id=").append(rowId)
							.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).append(selection)
									.append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static {
		// -1 is the code returned for any URI that matches no added pattern.
		URI_MATCHER = new UriMatcher(-1);
		URI_MATCHER.addURI("info.obreren.yycamera", "account_binding", 1);
		URI_MATCHER.addURI("info.obreren.yycamera", "account_binding/id/#", 2);
		URI_MATCHER.addURI("info.obreren.yycamera", "account_binding/status/#", 3);
		PROJECTION_MAP = new HashMap<String, String>();
		PROJECTION_MAP.put("_id", BaseColumns._ID);
		PROJECTION_MAP.put(AccountBindingColumns.code[0], AccountBindingColumns.code[0]);
		PROJECTION_MAP.put(AccountBindingColumns.platform[0], AccountBindingColumns.platform[0]);
		PROJECTION_MAP.put(AccountBindingColumns.subPlatform[0], AccountBindingColumns.subPlatform[0]);
		PROJECTION_MAP.put(AccountBindingColumns.status[0], AccountBindingColumns.status[0]);
		PROJECTION_MAP.put(AccountBindingColumns.loginContext[0], AccountBindingColumns.loginContext[0]);
		PROJECTION_MAP.put(AccountBindingColumns.createdTime[0], AccountBindingColumns.createdTime[0]);
		PROJECTION_MAP.put(AccountBindingColumns.lastModifiedTime[0], AccountBindingColumns.lastModifiedTime[0]);
		PROJECTION_MAP.put(AccountBindingColumns.platformIcon[0], AccountBindingColumns.platformIcon[0]);
		PROJECTION_MAP.put(AccountBindingColumns.platformBindingActivity[0],
				AccountBindingColumns.platformBindingActivity[0]);
		PROJECTION_MAP.put(AccountBindingColumns.platformApplication[0], AccountBindingColumns.platformApplication[0]);
	}
}
