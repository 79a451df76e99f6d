/*
 * Exposes square_thumb_images rows (path, thumb, modified) from the ImageDatabaseHelper database
 * through a content provider. A URI can name the whole table (code 1) or one image by its path,
 * given as the single segment after square_thumb_images (code 2). For query, update and delete,
 * code 2 adds an escaped path equality filter combined with any caller selection, while code 1
 * uses the caller's selection alone. Observers are notified on the request URI only when an update
 * or delete changed rows, and on contentUri plus the row id after a successful insert.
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

import info.obreren.yycamera.database.SquareThumbImagesColumns;

import java.util.HashMap;

/**
 * 正方形缩略图
 */
public class SquareThumbImagesProvider extends ContentProvider implements
		SquareThumbImagesColumns {

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String TAG = SquareThumbImagesProvider.class.getName();
	static {
		URI_MATCHER.addURI("info.obreren.yycamera.SquareThumbImages", "square_thumb_images", 1);
		// A path holding '/' has to be percent-encoded into one segment to match *. The decoded
		// form from getPathSegments().get(1) is the value compared with the path column.
		URI_MATCHER.addURI("info.obreren.yycamera.SquareThumbImages", "square_thumb_images/*", 2);
	}

	/**
	 * Restricts query to these three columns, and a null projection expands to all of them.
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
			// A code 1 delete with a null or empty selection removes all square thumbnails.
			rowCount = childDb.delete("square_thumb_images", selection,
					selectionArgs);
			break;
		case 2:
			String path = uri.getPathSegments().get(1);
			
			// The path is quoted by sqlEscapeString, and the caller's selection is parenthesised.
			// For example, path x and selection "thumb IS NULL OR modified=0" give path='x' AND
			// (thumb IS NULL OR modified=0).
			rowCount = childDb.delete("square_thumb_images", SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path)
					+ (!TextUtils.isEmpty(selection) ? " AND ("
							+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// A delete that matched nothing leaves observers unnotified.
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
			type = "vnd.android.cursor.dir/vnd.yycamera.SquareThumbImages";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.yycamera.SquareThumbImages";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase childDb = dbHelper.getWritableDatabase();
		long rowId = childDb.insert("square_thumb_images", null, values);
		// insert yields -1 on failure, and the caller then receives null with no notification.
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
		qb.setTables("square_thumb_images");

		switch (URI_MATCHER.match(uri)) {
		case 1:
			qb.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			qb.setProjectionMap(PROJECTION_MAP);
			qb.appendWhere(path[0] + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// By default rows are sorted by path, descending, as text.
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
			// An empty where clause means no WHERE at all, so a code 1 update without a selection
			// changes every row.
			rowCount = childDb.update("square_thumb_images", values,
					!TextUtils.isEmpty(selection) ? selection : "",
					selectionArgs);
			break;
		case 2:
			String path = uri.getPathSegments().get(1);
			
			rowCount = childDb.update("square_thumb_images", values,
					SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers are notified only when the update changed at least one row.
		if (rowCount > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return rowCount;
	}

}
