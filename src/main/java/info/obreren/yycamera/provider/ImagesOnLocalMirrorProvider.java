package info.obreren.yycamera.provider;

import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.database.ImagesOnLocalMirrorColumns;

/**
 * 本地镜像文件夹中的文件。The table has no _id column, so an insert answers with the SQLite rowid.
 */
public class ImagesOnLocalMirrorProvider extends SingleTableProvider {

	public ImagesOnLocalMirrorProvider() {
		super("info.obreren.yycamera.ImagesOnLocalMirror", "images_on_local_mirror",
				ImagesOnLocalMirrorColumns.contentUri);
	}

	@Override
	SQLiteOpenHelper createHelper() {
		return new YycameraDatabaseHelper(getContext());
	}
}
