/*
 * Manages the favorate_gallery table through a content provider. Codes 1, 2 and 3 stand for the
 * whole table, one row by numeric _id, and the rows with a given gallery id. Query and delete
 * build their WHERE clause from the matched code, insert always writes to the table, and update
 * changes nothing but logs an error. An optional ContentObserver handed to the second constructor
 * is passed to notifyChange on deletes and failed inserts as the originating observer. The
 * resolver skips that observer unless it asks for self notifications.
 */
package info.obreren.yycamera.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import info.obreren.yycamera.database.FavorateGalleryColumns;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;

public class FavorateGalleryProvider extends ContentProvider {

	private static final String TAG = FavorateGalleryProvider.class.getName();
	private static final UriMatcher URI_MATCHER;
	private static HashMap PROJECTION_MAP;
	private YycameraDatabaseHelper dbHelper;
	/**
	 * Null when the provider is built by the no-argument constructor; notifyChange then treats the
	 * change as having no originating observer.
	 */
	private ContentObserver observer = null;

	public FavorateGalleryProvider() {
	}

	public FavorateGalleryProvider(ContentObserver observer) {
		this.observer = observer;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("favorate_gallery", selection, selectionArgs);
			break;
		case 2:
			// Segment 2 of .../favorate_gallery/id/4 is 4, so the clause starts with _id=4.
			String deleteId = (String) uri.getPathSegments().get(2);
			count = db.delete("favorate_gallery",
			        (new StringBuilder()).append(BaseColumns._ID).append("=").append(deleteId).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).append(selection)
			                        .append(")").toString()).toString(), selectionArgs);
			break;
		case 3:
			// Gallery ids are matched by * and may be any text, so they are quoted; for example,
			// abc becomes a gallery-id = 'abc' clause.
			String galleryId = (String) uri.getPathSegments().get(2);
			count = db.delete("favorate_gallery",
			        (new StringBuilder()).append(FavorateGalleryColumns.galleryId[0])
			                .append("=").append(DatabaseUtils.sqlEscapeString(galleryId)).
			                append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder(" AND (")).append(selection)
			                        .append(")").toString()).toString(), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder("Unknown URI ")).append(uri).toString());
		}
		// Observers of the passed URI are told of the delete, with the stored observer named as
		// its source.
		getContext().getContentResolver().notifyChange(uri, observer);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String ret = null;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			ret = "vnd.android.cursor.dir/vnd.yycamera.favorate_gallery";
			break;
		case 2:
			ret = "vnd.android.cursor.item/vnd.yycamera.favorate_gallery";
			break;
		case 3:
			// A gallery-id URI may match several favourite rows, so it is typed as a directory.
			ret = "vnd.android.cursor.dir/vnd.yycamera.favorate_gallery";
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
		rowId = dbHelper.getWritableDatabase().insert("favorate_gallery", null, values);
		if (rowId > 0L) {
			// On success the new row's URI is the column class's content URI with the row id
			// appended, and it is announced with no originating observer.
			insertUri = ContentUris.withAppendedId(FavorateGalleryColumns.contentUri, rowId);
			getContext().getContentResolver().notifyChange(insertUri, null);
		} else {
			// When the insert yields no positive row id, null is returned and the passed URI is
			// still notified, with the stored observer as the originator.
			getContext().getContentResolver().notifyChange(uri, observer);
		}
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new YycameraDatabaseHelper(getContext());
		return Boolean.TRUE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		sqLiteQueryBuilder.setTables("favorate_gallery");
		switch (URI_MATCHER.match(uri)) {
		case 1:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			break;
		case 2:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere((new StringBuilder()).append("_id=").append(uri.getPathSegments().get(2))
					.toString());
			break;
		case 3:
			sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
			sqLiteQueryBuilder.appendWhere((new StringBuilder()).append(FavorateGalleryColumns.galleryId[0]).append("=")
					.append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
			break;
		default:
			LogUtils.logError(TAG, "Unknown URI: " + uri);
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		String orderBy = sortOrder;
		if (TextUtils.isEmpty(sortOrder)) {
			// The newest favourites by creation time come first unless another order is given.
			orderBy = "created_time DESC";
		}
		Cursor cursor = sqLiteQueryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs,
				null, null, orderBy);
		// The cursor watches the query URI, so notifications on that URI reach its observers.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates are never applied: the call logs an error through the context and reports zero
		// changed rows.
		LogUtils.logErrorWithContext(getContext(), TAG, "Table [FavorateGallery] could not support update opration!!!!!");
		return 0;
	}

	static {
		// The two single-item patterns differ: # accepts only digits for the row id, while *
		// accepts any text for the gallery id.
		URI_MATCHER = new UriMatcher(-1);
		URI_MATCHER.addURI("info.obreren.yycamera.favorate_gallery",
				"favorate_gallery", 1);
		URI_MATCHER.addURI("info.obreren.yycamera.favorate_gallery",
				"favorate_gallery/id/#", 2);
		URI_MATCHER.addURI("info.obreren.yycamera.favorate_gallery",
				"favorate_gallery/gallery_id/*", 3);

		// Maps _id and the four favourite columns to themselves; a null projection returns all
		// five.
		PROJECTION_MAP = new HashMap<String, String>();
		PROJECTION_MAP.put("_id", BaseColumns._ID);
		PROJECTION_MAP.put(FavorateGalleryColumns.galleryId[0], FavorateGalleryColumns.galleryId[0]);
		PROJECTION_MAP.put(FavorateGalleryColumns.galleryType[0], FavorateGalleryColumns.galleryType[0]);
		PROJECTION_MAP.put(FavorateGalleryColumns.createdTime[0], FavorateGalleryColumns.createdTime[0]);
		PROJECTION_MAP.put(FavorateGalleryColumns.lastModifiedTime[0], FavorateGalleryColumns.lastModifiedTime[0]);
	}
}
