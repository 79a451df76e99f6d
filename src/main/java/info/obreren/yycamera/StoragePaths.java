/*
 * Shared set of absolute storage paths, all built by string joining from the external storage
 * root, mostly under one app folder with hidden subfolders for backups, temp files, thumbnails and
 * caches.
 */
package info.obreren.yycamera;

import android.os.Environment;

import java.io.File;

/**
 * 程序会使用到相关存储路径
 * 
 */
public interface StoragePaths {
	
	/**
	 * Read once when the interface is first loaded, so every path below is fixed from then on.
	 */
	public static final File externalStorageDir = Environment.getExternalStorageDirectory();
	/**
	 * Base for every path string below; a change of external storage root is not reflected later.
	 */
	public static final String externalStoragePath = externalStorageDir.getAbsolutePath();

	/** 应用根路径 */
	public static final String appDir = externalStoragePath + "/Tuyaya";

	/** 备份路径 */
	public static final String backupDir = appDir + "/.backup";

	/** 临时文件路径 */
	public static final String tmpDir = appDir + "/.tmp";

	/** 略缩图路径 */
	public static final String thumbDir = appDir + "/.thumb";

	/** 中图略缩图路径 */
	public static final String mThumbDir = appDir + "/.mthumb";

	/** 小图略缩图路径 */
	public static final String sThumbDir = appDir + "/.sthumb";

	/** 网络图片略缩图缓存 */
	public static final String serverThumbDir = appDir + "/.serverthumb";

	/** 应用缓存路径 */
	public static final String cacheDir = appDir + "/.cache";

	/** 情景相机路径 */
	public static final String sceneDir = appDir + "/.scene";

	/** 画廊列表缓存路径 */
	public static final String galleryListFile = cacheDir + "/gallery.list";

	/** 版本信息缓存路径 */
	public static final String versionFile = cacheDir + "/.version";

	/** SQLite文件路径 */
	public static final String databasesDir = externalStoragePath
			+ "/Android/data/info.obreren.yycamera/databases";

	/** 系统DCIM路径 */
	public static final String dcimDir = externalStoragePath + "/DCIM";
	
	/** baidu_baopan 略缩图路径 */
	public static final String baiduBaopanThumbDir = thumbDir + "/baidu_baopan";
	
	/** baidu_baopan 应用路径 */
	public static final String baiduBaopanAppDir = appDir + "/baidu_baopan";
	

	/** 每日图片缓存路径 */
	public static final String picTodayCacheDir = cacheDir + "/PicToday";

	/** 每日图片路径 */
	public static final String pictureTodayDir = appDir + "/PictureToday";
	
	/** 每日图片缓存路径（与 picTodayCacheDir 相同） */
	public static final String picTodayDir = cacheDir + "/PicToday";

}
