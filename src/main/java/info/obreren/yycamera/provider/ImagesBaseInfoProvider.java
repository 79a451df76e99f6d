package info.obreren.yycamera.provider;

import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.database.ImagesBaseInfoColumns;

/**
 * 图片基本信息表。MediaScanner writes the rows straight into database.db; the album screens read
 * and delete them here.
 */
public class ImagesBaseInfoProvider extends SingleTableProvider {

	public ImagesBaseInfoProvider() {
		super("info.obreren.yycamera.images_base_info", "images_base_info",
				ImagesBaseInfoColumns.contentUri2);
	}

	@Override
	SQLiteOpenHelper createHelper() {
		return new ImageDatabaseHelper(getContext());
	}
}
