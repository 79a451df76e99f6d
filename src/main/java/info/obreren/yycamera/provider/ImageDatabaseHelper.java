/*
 * Creates and versions the SQLite schema for two path-keyed thumbnail caches, base image records,
 * scanned paths and extended image metadata. SQLiteOpenHelper calls onCreate on first open and
 * onUpgrade when the stored version is lower than VERSION. onUpgrade drops most tables and
 * rebuilds them through onCreate, so cached rows are discarded rather than migrated.
 */
package info.obreren.yycamera.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.utils.LogUtils;

public class ImageDatabaseHelper extends SQLiteOpenHelper {
    
    private static final String TAG = ImageDatabaseHelper.class.getName();
    
    /**
     * Raising this number makes the next open run onUpgrade, which empties and recreates the
     * dropped tables.
     */
    private final static int VERSION = 27;
    /**The database helper for the image database.
     * @param context
     */
    public ImageDatabaseHelper(Context context) {
        super(context, "database.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.logInfo(TAG, "准备进行SD卡数据库初始化操作！");
        // path is the primary key, so each file path has at most one cached thumbnail row in each
        // of the two thumbnail tables.
        db.execSQL("create table IF NOT EXISTS square_thumb_images (path TEXT PRIMARY KEY,thumb BLOB,modified INTEGER);");
        db.execSQL("create table IF NOT EXISTS rect_thumb_images (path TEXT PRIMARY KEY,thumb BLOB,modified INTEGER);");
        db.execSQL("create table IF NOT EXISTS images_base_info " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, folder TEXT, name TEXT, size INTEGER, " +
                "created_time INTEGER, modified_time INTEGER);");
        // Unique on (folder, name), so one image file yields at most one base row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS images_folder_path " +
        							"ON images_base_info (folder, name);");
        db.execSQL("create table IF NOT EXISTS scan_helper " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS scanhelper_path " +
        							"ON scan_helper (path);");
        db.execSQL("CREATE TABLE IF NOT EXISTS images_extension_info " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, folder TEXT, name TEXT, base_info_id INTEGER, " +
                "album_id INTEGER, mime_type TEXT, token_time INTEGER, token_place TEXT, latitude DOUBLE, " +
                "longitude DOUBLE, width INTEGER, height INTEGER, title TEXT, description TEXT, " +
                "orientation INTEGER, last_visit_time INTEGER);");
        // Keys extension rows by (folder, name), the same pair as images_base_info.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS imagesextension_baseinfoid " +
        		"ON images_extension_info (folder, name);");
        LogUtils.logInfo(TAG, "数据库初始化完成！");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logWarning(TAG, "准备升级数据库到版本：" + newVersion + "。版本 " + oldVersion + "将被删除");
        // scan_helper and its index are not dropped, so their rows survive an upgrade; onCreate's
        // IF NOT EXISTS leaves them untouched.
        db.execSQL("DROP TABLE IF EXISTS rect_thumb_images;");
        db.execSQL("DROP TABLE IF EXISTS square_thumb_images;");
        db.execSQL("DROP TABLE IF EXISTS images_base_info;");
        db.execSQL("DROP INDEX IF EXISTS images_folder_path;");
        db.execSQL("DROP TABLE IF EXISTS images_extension_info;");
        db.execSQL("DROP INDEX IF EXISTS imagesextension_baseinfoid;");
        // Rebuilding through onCreate keeps a single schema definition for fresh installs and
        // upgrades alike.
        onCreate(db);
    }

}
