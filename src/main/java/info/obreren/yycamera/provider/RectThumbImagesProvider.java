/*
 * Exposes rect_thumb_images rows (path, thumb, modified) from the ImageDatabaseHelper database
 * through a content provider. A URI can name the whole table (code 1) or one image by its path,
 * given as the single segment after rect_thumb_images (code 2). For query, update and delete, code
 * 2 becomes an escaped path equality filter ANDed with any caller selection, while code 1 passes
 * the selection through unchanged. Update and delete notify observers only when at least one row
 * changed. Inserts are announced under contentUri with the new row id.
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

import info.obreren.yycamera.database.RectThumbImagesColumns;

import java.util.HashMap;

/**
 * 矩形缩略图
 */
public class RectThumbImagesProvider extends ContentProvider implements
		RectThumbImagesColumns {

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String TAG = RectThumbImagesProvider.class.getName();
	static {
		URI_MATCHER.addURI("info.obreren.yycamera.RectThumbImages", "rect_thumb_images", 1);
		// Because * matches one segment, a file path containing '/' must be percent-encoded into a
		// single segment. getPathSegments returns it decoded, and that decoded value is compared
		// against the path column.
		URI_MATCHER.addURI("info.obreren.yycamera.RectThumbImages", "rect_thumb_images/*", 2);
	}

	/**
	 * Only these three columns can be requested through query, and a null projection returns all
	 * of them.
	 */
	private static HashMap PROJECTION_MAP;
	static {
		PROJECTION_MAP = new HashMap();
		PROJECTION_MAP.put(path[0], path[0]);
		PROJECTION_MAP.put(thumb[0], thumb[0]);
		PROJECTION_MAP.put(modified[0], modified[0]);
	}

	private ImageDatabaseHelper dbHelper;


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			// With code 1 the caller's selection is used as given, so a null or empty selection
			// deletes every row.
			rowCount = childDb.delete("rect_thumb_images", selection,
					selectionArgs);
			break;
		case 2:
			String path = uri.getPathSegments().get(1);
			
			// For example, path /a/b.jpg with selection "modified < ?" gives path='/a/b.jpg' AND
			// (modified < ?). The path is inlined, so selectionArgs bind only the caller's own
			// placeholders.
			rowCount = childDb.delete("rect_thumb_images", RectThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path)
					+ (!TextUtils.isEmpty(selection) ? " AND ("
							+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// No notification is sent when nothing was deleted, so observers do not reload for a
		// no-op.
		if (rowCount > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return rowCount;

	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			type = "vnd.android.cursor.dir/vnd.yycamera.RectThumbImages";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.yycamera.RectThumbImages";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		long rowId = childDb.insert("rect_thumb_images", null, values);
		if (rowId > 0) {
			Uri result = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(result, null);
			return result;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ImageDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("rect_thumb_images");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			qb.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			qb.setProjectionMap(PROJECTION_MAP);
			// The path filter is ANDed by SQLiteQueryBuilder with any selection the caller passes.
			qb.appendWhere(path[0] + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// By default rows are ordered by path, descending, as text.
			orderBy = "path DESC";
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		int rowCount = 0;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			// SQLiteDatabase.update adds no WHERE for an empty clause, so a code 1 update without
			// a selection rewrites every row in the table.
			rowCount = childDb.update("rect_thumb_images", values,
					!TextUtils.isEmpty(selection) ? selection : "",
					selectionArgs);
			break;
		case 2:
			String path = uri.getPathSegments().get(1);
			
			rowCount = childDb.update("rect_thumb_images", values,
					RectThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		if (rowCount > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return rowCount;
	}

}
