/*
 * Opens the app's SQLite database at schema version 27 and defines its tables: account bindings,
 * statistics, pending delete sync records, albums and album operations, local mirror and cloud
 * image records, favorite galleries and daily pictures. onCreate runs conditional CREATE TABLE and
 * CREATE UNIQUE INDEX statements, then seeds default account rows. onUpgrade records the previous
 * version in shared preferences and reruns onCreate. Because every statement uses IF NOT EXISTS,
 * rerunning them adds missing tables but leaves existing tables, their columns and their rows
 * unchanged. PicTodayProvider and StatisticProvider reach their data through this helper.
 */
package info.obreren.yycamera.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class YycameraDatabaseHelper extends SQLiteOpenHelper{
	
	/**
	 * Kept for onUpgrade, which needs it to reach shared preferences.
	 */
	private Context context;
	private static final String TAG = YycameraDatabaseHelper.class.getName();
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older database is
	 * opened. A fresh install only gets onCreate.
	 */
	private static final int version = 27;
	
	public YycameraDatabaseHelper(Context context) {
		super(context, "yycamera.taobao.db", null, version);
		this.context = context;
	}

	
	/**
	 * Seeds four accounts with fixed _id values 1 to 4 whenever the row count is not exactly 4,
	 * for example with 0, 3 or 5 rows. _id is the primary key, so if any of ids 1 to 4 already
	 * exists, that insert is ignored and the existing row is kept.
	 */
	private void insertDefaultAccounts(SQLiteDatabase db){
		// The cursor is used only for its row count and is closed below, whichever branch runs.
		Cursor c = db.rawQuery("SELECT * FROM account_binding", null);
		if (c == null || c.getCount() != 4){//默认插入4个帐号，如果数量为4则不插入
			db.execSQL("insert or ignore into account_binding values (1,'taobao','淘宝','淘宝图片空间',0,null,datetime()," +
					"datetime(),'platform_icon/taobao_gallery.png','info.obreren.yycamera.platform.ta" +
					"obao.TaobaoLogin','storage');");
			db.execSQL("insert or ignore into account_binding values (2,'sina_weibo','新浪','新浪微博',0,null,datetime(),d" +
					"atetime(),'platform_icon/sina_weibo.png','info.obreren.yycamera.platform.sina.S" +
					"inaWeiboLogin','blog');");
			db.execSQL("insert or ignore into account_binding values (3,'tencent_weibo','腾讯','腾讯微博',0,null,datetime()" +
					",datetime(),'platform_icon/tencent_weibo.png','info.obreren.yycamera.platform." +
					"tencent.TencentWeiboLogin','blog');");
			db.execSQL("insert or ignore into account_binding values (4,'baidu_baopan','百度','百度宝盘',0,null,datetime()," +
					"datetime(),'platform_icon/taobao_gallery.png','info.obreren.yycamera.platform.b" +
					"aidu.BaiduBaopanLogin','storage');");
		}
		if (c != null){
			c.close();
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "准备进行数据库初始化操作！");
		
		/** 存储帐号绑定表 **/
		StringBuilder sqlAccountBinding = new StringBuilder();
		sqlAccountBinding.append("CREATE TABLE IF NOT EXISTS account_binding (");
		// _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the seeded ids 1 to 4 are stored as
		// given, and insert or ignore collides on exactly those ids.
		sqlAccountBinding.append("_id").append(" INTEGER PRIMARY KEY, ");
		sqlAccountBinding.append("code").append(" TEXT, ");
		sqlAccountBinding.append("platform").append(" TEXT, ");
		sqlAccountBinding.append("sub_platform").append(" TEXT, ");
		sqlAccountBinding.append("status").append(" INTEGER, ");
		sqlAccountBinding.append("login_context").append(" TEXT, ");
		sqlAccountBinding.append("created_time").append(" TIMESTAMP, ");
		sqlAccountBinding.append("last_modified_time").append(" TIMESTAMP, ");
		sqlAccountBinding.append("platform_icon").append(" TEXT, ");
		sqlAccountBinding.append("platform_binding_activity").append(" TEXT, ");
		sqlAccountBinding.append("platform_application").append(" TEXT");
		sqlAccountBinding.append(");");
		db.execSQL(sqlAccountBinding.toString());
		
		StringBuilder sqlInitStatisticTbale = new StringBuilder();
		sqlInitStatisticTbale.append("CREATE TABLE IF NOT EXISTS statistic (");
		// With statistic_key as primary key there is at most one row per key.
		// StatisticProvider.update relies on this by updating first and inserting only when no row
		// matched.
		sqlInitStatisticTbale.append("statistic_key").append(" TEXT PRIMARY KEY, ");
		sqlInitStatisticTbale.append("statistic_value").append(" TEXT");
		sqlInitStatisticTbale.append(");");
		db.execSQL(sqlInitStatisticTbale.toString());
		
		/** 删除同步操作 **/
		StringBuilder sqlDel = new StringBuilder();
		sqlDel.append("CREATE TABLE IF NOT EXISTS delete_operate_sync (");
		// delete_time is the primary key, so two records carrying the same timestamp value cannot
		// both be stored.
		sqlDel.append("delete_time").append(" TIMESTAMP PRIMARY KEY, ");
		sqlDel.append("code").append(" TEXT, ");
		sqlDel.append("operation").append(" TEXT, ");
		sqlDel.append("file_name").append(" TEXT, ");
		sqlDel.append("gallery_name").append(" TEXT, ");
		sqlDel.append("file_md5").append(" TEXT, ");
		sqlDel.append("path").append(" TEXT);");
		db.execSQL(sqlDel.toString());
		
		/** 相册表 **/
		StringBuilder sqlAlbumsTable = new StringBuilder();
		sqlAlbumsTable.append("CREATE TABLE IF NOT EXISTS albums (");
		sqlAlbumsTable.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlAlbumsTable.append("server_path").append(" TEXT, ");
		sqlAlbumsTable.append("local_path").append(" TEXT, ");
		sqlAlbumsTable.append("title").append(" TEXT, ");
		sqlAlbumsTable.append("platform_code").append(" TEXT, ");
		sqlAlbumsTable.append("count").append(" INTEGER, ");
		sqlAlbumsTable.append("lastest_picture_path").append(" TEXT, ");
		sqlAlbumsTable.append("lastest_picture_url").append(" TEXT, ");
		sqlAlbumsTable.append("last_picture_timestamp").append(" INTEGER, "); 
		sqlAlbumsTable.append("last_picture_in_sdcard").append(" INTEGER,");
		sqlAlbumsTable.append("is_init").append(" INTEGER, ");
		sqlAlbumsTable.append("sync_state").append(" INTEGER, ");
		sqlAlbumsTable.append("priority_level").append(" INTEGER, ");
		sqlAlbumsTable.append("description").append(" TEXT, ");
		sqlAlbumsTable.append("title_pinyin").append(" TEXT");
		sqlAlbumsTable.append(");");
		db.execSQL(sqlAlbumsTable.toString());
		
		/** 相册上的挂起操作 **/
		StringBuilder sqlOperationOnAlbums = new StringBuilder();
		sqlOperationOnAlbums.append("CREATE TABLE IF NOT EXISTS operation_on_albums (");
		sqlOperationOnAlbums.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlOperationOnAlbums.append("server_path").append(" TEXT, ");
		sqlOperationOnAlbums.append("local_path").append(" TEXT, ");
		sqlOperationOnAlbums.append("platform_code").append(" TEXT, ");
		sqlOperationOnAlbums.append("operation_type").append(" INTEGER");
		sqlOperationOnAlbums.append(");");
		db.execSQL(sqlOperationOnAlbums.toString());
		
		/** 存储本地镜像文件夹中的文件相关信息 **/
		StringBuilder sqlImageLocal = new StringBuilder();
		sqlImageLocal.append("CREATE TABLE IF NOT EXISTS images_on_local_mirror (");
		// This table declares no key, so the same folder and name pair can be stored more than
		// once.
		sqlImageLocal.append("folder").append(" TEXT, ");
		sqlImageLocal.append("name").append(" TEXT");
		sqlImageLocal.append(");");
		db.execSQL(sqlImageLocal.toString());
		
		/** 存储来自网络端的图片数据 **/
		StringBuilder sqlImageCloud = new StringBuilder();
		sqlImageCloud.append("CREATE TABLE IF NOT EXISTS images_on_cloud (");
		sqlImageCloud.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlImageCloud.append("server_path").append(" TEXT, ");
		sqlImageCloud.append("local_path").append(" TEXT, ");
		sqlImageCloud.append("file_name").append(" TEXT,  ");
		sqlImageCloud.append("title").append(" TEXT, ");
		sqlImageCloud.append("mime_type").append(" TEXT, ");
		sqlImageCloud.append("size").append(" INTEGER, ");
		sqlImageCloud.append("datetaken").append(" INTEGER, ");
		sqlImageCloud.append("date_modified").append(" INTEGER, ");
		sqlImageCloud.append("latitude").append(" DOUBLE, ");
		sqlImageCloud.append("longitude").append(" DOUBLE,  ");
		sqlImageCloud.append("description").append(" TEXT, ");
		sqlImageCloud.append("orientation").append(" INTEGER, ");
		sqlImageCloud.append("is_in_sdcard").append(" INTEGER, ");
		sqlImageCloud.append("orig_url").append(" TEXT, ");
		sqlImageCloud.append("thumb_url").append(" TEXT, ");
		sqlImageCloud.append("platform_code").append(" TEXT, ");
		sqlImageCloud.append("bucket_id").append(" TEXT, ");
		sqlImageCloud.append("bucket_display_name").append(" TEXT, ");
		sqlImageCloud.append("bucket_dir").append(" TEXT");
		sqlImageCloud.append(");");
		db.execSQL(sqlImageCloud.toString());
		
		// 存储用户所收藏的图库
		StringBuilder sqlFavorateGallery = new StringBuilder();
		sqlFavorateGallery.append("CREATE TABLE IF NOT EXISTS favorate_gallery (");
		sqlFavorateGallery.append("_id").append(" INTEGER PRIMARY KEY, ");
		sqlFavorateGallery.append("gallery_id").append(" INTEGER, ");
		sqlFavorateGallery.append("gallery_type").append(" INTEGER, ");
		// Both timestamps default to the current local time when an insert omits them. Nothing in
		// this helper changes last_modified_time on later updates.
		sqlFavorateGallery.append("created_time").append(" TIMESTAMP default (datetime('now', 'localtime')), ");
		sqlFavorateGallery.append("last_modified_time").append(" TIMESTAMP default (datetime('now', 'localtime'))");
		sqlFavorateGallery.append(");");
		db.execSQL(sqlFavorateGallery.toString());
		
		// 收藏图册表添加联合唯一索引，使id和type的联合值唯一
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
				+ " favorategallery_galleryid_gallerytype ON favorate_gallery ("
				+ "gallery_id" + ", "
				+ "gallery_type" + ")");
		
		// 每日图片
		StringBuilder sqlPicToday = new StringBuilder();
		sqlPicToday.append("CREATE TABLE IF NOT EXISTS pic_today (");
		sqlPicToday.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,  ");
		sqlPicToday.append("date").append(" TEXT, ");
		sqlPicToday.append("orig_image_url").append(" TEXT, ");
		sqlPicToday.append("thumb_image_url").append(" TEXT, ");
		sqlPicToday.append("title").append(" TEXT, ");
		sqlPicToday.append("desc").append(" TEXT, ");
		sqlPicToday.append("full_desc").append(" TEXT);");
		db.execSQL(sqlPicToday.toString());
		
		// 每日图片日期唯一索引
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
				+ " pictoday_date ON pic_today (" + "date" + ")");
		
		// Seeding runs after account_binding exists. It also runs on every upgrade, because
		// onUpgrade calls onCreate.
		insertDefaultAccounts(db);
		
		Log.d(TAG, "数据库初始化完成！");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "准备升级数据库到版本：从version " + oldVersion + "到version " + newVersion);
		
		// 存储上一次的数据库版本
		SharedPreferences preferences = context.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("preferences_old_database_version", oldVersion);
		// commit writes synchronously, so the old version is stored before onCreate touches any
		// table.
		editor.commit();
		
		// An upgrade only reruns the conditional creates. A table that already exists keeps its
		// old columns, so a column added to a CREATE statement above reaches only new installs or
		// tables that did not exist yet.
		onCreate(db);

	}

}
