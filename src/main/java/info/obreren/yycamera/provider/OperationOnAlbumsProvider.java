/*
 * Serves the operation_on_albums table, which holds pending album operations, through
 * SingleTableProvider. It is backed by the same YycameraDatabaseHelper database as
 * images_on_cloud.
 */
package info.obreren.yycamera.provider;

import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.database.OperationOnAlbumsColumns;

/**
 * 相册上的挂起操作。
 */
public class OperationOnAlbumsProvider extends SingleTableProvider {

	public OperationOnAlbumsProvider() {
		super("info.obreren.yycamera.OperationOnAlbums", "operation_on_albums",
				OperationOnAlbumsColumns.contentUri);
	}

	@Override
	SQLiteOpenHelper createHelper() {
		return new YycameraDatabaseHelper(getContext());
	}
}
