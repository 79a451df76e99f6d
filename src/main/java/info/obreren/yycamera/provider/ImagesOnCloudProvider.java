/*
 * Serves the images_on_cloud table through SingleTableProvider under its own authority. It opens
 * the table with YycameraDatabaseHelper, the helper the operation_on_albums provider also uses.
 */
package info.obreren.yycamera.provider;

import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.database.ImagesOnCloudColumns;

/**
 * 来自网络端的图片数据。
 */
public class ImagesOnCloudProvider extends SingleTableProvider {

	public ImagesOnCloudProvider() {
		super("info.obreren.yycamera.ImagesOnCloud", "images_on_cloud",
				ImagesOnCloudColumns.contentUri);
	}

	@Override
	SQLiteOpenHelper createHelper() {
		return new YycameraDatabaseHelper(getContext());
	}
}
