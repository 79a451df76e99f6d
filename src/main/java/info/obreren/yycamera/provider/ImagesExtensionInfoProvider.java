package info.obreren.yycamera.provider;

import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.database.ImagesExtensionInfoColumns;

/**
 * 图片扩展信息表。An insert for a folder and name that already have a row fails on the unique
 * index and returns null.
 */
public class ImagesExtensionInfoProvider extends SingleTableProvider {

	public ImagesExtensionInfoProvider() {
		super("info.obreren.yycamera.images_extension_info", "images_extension_info",
				ImagesExtensionInfoColumns.contentUri);
	}

	@Override
	SQLiteOpenHelper createHelper() {
		return new ImageDatabaseHelper(getContext());
	}
}
