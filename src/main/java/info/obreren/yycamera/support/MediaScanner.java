/*
 * Fills the images_base_info table from image files on storage, using a static running flag plus
 * timestamps in the preferences file. asyncScan first lets prepare clear a flag older than five
 * minutes and rebuild scan_helper once its data is 30 days old. It then turns away a second run,
 * empties the whole base table (storage root) or only one folder's rows, and starts a
 * MediaScanTask thread. scanImages walks a tree through scanFolder and insertImage with one
 * compiled INSERT, reporting to a LoadMarker. syncScan and scanSingleImage run on the calling
 * thread and leave the flag and timestamps alone.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.provider.ImageDatabaseHelper;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.ExtensionFilter;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;

/**
 * Runs the image scans that fill the image tables. It keeps a running flag and a start time in
 * "yycamera_preferences" so that only one asyncScan runs at a time.
 */
public class MediaScanner {

	static final String TAG = MediaScanner.class.getName();

	/**
	 * 用于加同步锁
	 */
	private static final byte[] LOCK = new byte[0];

	/** 标记性变量，是否有扫描进程已经在执行了。 */
	static boolean onRunning = false;

	/**
	 * 扫描过程超时时间，如果单次扫描过程超过这个时间则直接认为扫描已被kill，会重新触发。
	 */
	private static final long SCAN_PROCESS_TIMEOUT = 5 * 60 * 1000;

	/**
	 * 扫描“助手表”数据失效的时间，超出失效时间则重建表数据。
	 */
	private static final long SCAN_HELPER_DATA_VALID_TIME = 30L * 24 * 60 * 60 * 1000;

	/**
	 * SQLite数据库出错返回的状态码之一：约束冲突，这时只记录日志。
	 */
	private static final int SQLITE_ERROR_CONSTRAIN_FAILD = 19;

	/**
	 * 单次启动扫描进程。<br/>
	 * 逻辑上大致如下： <code>
	 * 		1、如果扫描路径是外部存储根目录，则重建基础表；否则只清理该相册目录的数据。<br/>
	 * 		2、记录扫描开始的时刻，以避免重复扫描；超过超时时间后标记会被重置。<br/>
	 * 		3、在新线程中执行扫描任务。<br/>
	 * 		4、扫描完成后将时刻改为0。
	 * 	</code>
	 * 
	 * @param context
	 * @param scanDir
	 * @param listener
	 */
	public synchronized static void asyncScan(final Context context,
			final String scanDir, final ScanListener listener) {
		// 扫描路径必须真实存在且是目录
		File dir = new File(scanDir);
		// A path that does not exist or is a plain file only logs a warning; the listener is not
		// called.
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			LogUtils.logWarning(TAG, "所需扫描的路径不是目录：" + scanDir);
			return;
		}

		// 扫描开始前先检查标记位和辅助表
		prepare(context);

		// 判断是否有扫描进程已经在进行了
		if (onRunning) {
			LogUtils.logVerbose(TAG, "already running...");
			// A request made while the flag is set is reported to the listener as an error, not
			// queued.
			if (listener != null)
				listener.onScanError();
			return;
		}

		// The flag and start time are set before the tables are rebuilt, so later calls see the
		// run as active; the stored time lets a later call clear the flag after five minutes if
		// this run never completes.
		LogUtils.logVerbose(TAG, "mark as running, and get ready to run...");
		// 标记执行进行中
		onRunning = true;
		// 记录时刻，用以避免重复执行
		recordTimestamp(context, System.currentTimeMillis());

		// 进行基础表的重建
		if (TextUtils.equals(scanDir, StoragePaths.externalStoragePath))
			rebuildImageBaseInfoTable(context);
		else
			rebuildImageBaseInfoAlbum(context, scanDir);

		// The class lock of this synchronized method is released when asyncScan returns, not when
		// the started scan finishes.
		synchronized (LOCK) {
			new Thread(new MediaScanTask(context, scanDir, listener)).start();
		}
	}

	/**
	 * 检查辅助表数据是否已经过期，如果超时了则重建
	 */
	private static void clearScanHelperTableIfTimeout(Context context,
			SharedPreferences prefs) {

		long lastBuild = prefs.getLong(
				"preferences_last_scan_helper_build_timestamp", 0);
		long now = System.currentTimeMillis();
		long delta = now - lastBuild;
		// 30L keeps the product in long, since 30*24*60*60*1000 is 2,592,000,000, above
		// Integer.MAX_VALUE. On a first run lastBuild is 0, so delta is the whole clock value and
		// the table is rebuilt.
		if (delta > SCAN_HELPER_DATA_VALID_TIME) {
			// 超时，重建
			LogUtils.logInfo(TAG, "辅助表数据已过期，准备清理重建。");
			// The new build time is stored before the rebuild, whatever its result, so the next
			// rebuild comes 30 days later either way.
			prefs.edit()
					.putLong("preferences_last_scan_helper_build_timestamp",
							now).apply();
			rebuildImageScanHelperData(context);
		} else {
			LogUtils.logInfo(TAG, "辅助表数据未过期，可以继续使用。");
		}
	}

	public static boolean isOnRunning(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"yycamera_preferences", Context.MODE_PRIVATE);
		// Can clear a flag older than five minutes as a side effect, so the answer is whether a
		// run counts as active now.
		return resetIfTimeout(prefs);
	}

	private static void prepare(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"yycamera_preferences", Context.MODE_PRIVATE);
		// 检查标记位是否超时
		resetIfTimeout(prefs);
		// The timeout reset runs first, so asyncScan tests a flag from which a stale run has
		// already been cleared.
		clearScanHelperTableIfTimeout(context, prefs);
	}

	/**
	 * 重建指定相册目录的数据，仅删除基础表中该目录的记录即可。
	 * 
	 * @param context
	 * @param albumPath
	 */
	private static boolean rebuildImageBaseInfoAlbum(Context context,
			String albumPath) {
		boolean success = true;
		try {
			LogUtils.logInfo(TAG, "~~~~~~~~~~~~~准备重建相册：" + albumPath);
			boolean needClose = false;
			// getSecondaryHelper can return null; a private helper is then built and closed after
			// use, while a returned helper is left open.
			ImageDatabaseHelper imageDB = DatabaseUtils
					.getSecondaryHelper(context);
			// 避免数据库链接为null的异常情况
			if (imageDB == null) {
				LogUtils.logError(TAG, "没有获取到SQLiteOpenHelper对象！！！！");
				needClose = true;
				imageDB = new ImageDatabaseHelper(context);
			}
			SQLiteDatabase db = imageDB.getWritableDatabase();
			// Bound parameter. Only rows whose folder equals albumPath exactly are deleted, so
			// rows for files in subfolders stay.
			String sql = "DELETE FROM images_base_info WHERE folder = ?;";

			db.execSQL(sql, new Object[] { albumPath });

			LogUtils.logInfo(TAG, "~~~~~~~~~~~~~重建相册完成：" + albumPath);
			db.close();
			if (needClose)
				imageDB.close();
		} catch (Throwable e) {
			// Any Throwable, Errors included, becomes a false return.
			LogUtils.logErrorWithThrowable(TAG, "重建数据库时出现异常", e);
			success = false;
		}
		return success;
	}

	/**
	 * 重建图片全盘数据的基础表
	 * 
	 * @param context
	 */
	private static boolean rebuildImageBaseInfoTable(Context context) {
		return rebuildTableAndIndex(context, "images_base_info",
				"images_folder_path");
	}

	private static boolean rebuildImageScanHelperData(Context context) {
		return rebuildTableAndIndex(context, "scan_helper",
				"scanhelper_path");
	}

	private static boolean rebuildTableAndIndex(Context context,
			String tableName, String indexName) {
		boolean success = true;
		try {
			LogUtils.logInfo(TAG, "~~~~~~~~~~~~~准备重建数据库");
			boolean needClose = false;
			ImageDatabaseHelper imageDB = DatabaseUtils
					.getSecondaryHelper(context);
			// 避免数据库链接为null的异常情况
			if (imageDB == null) {
				LogUtils.logError(TAG, "没有获取到SQLiteOpenHelper对象！！！！");
				needClose = true;
				imageDB = new ImageDatabaseHelper(context);
			}
			SQLiteDatabase db = imageDB.getWritableDatabase();
			// Table and index names are joined into the SQL because identifiers cannot be bound
			// parameters; both come from constants in this class.
			String sql = "DROP TABLE IF EXISTS " + tableName + ";";
			db.execSQL(sql);
			sql = "DROP INDEX IF EXISTS " + indexName + ";";
			db.execSQL(sql);

			imageDB.onCreate(db);
			LogUtils.logInfo(TAG, "~~~~~~~~~~~~~重建数据库完成");
			db.close();
			if (needClose)
				imageDB.close();
		} catch (Throwable e) {
			LogUtils.logErrorWithThrowable(TAG, "重建数据库时出现异常", e);
			success = false;
		}
		return success;
	}

	static void recordTimestamp(Context context, long timestamp) {
		SharedPreferences prefs = context.getSharedPreferences(
				"yycamera_preferences", Context.MODE_PRIVATE);
		// onComplete writes 0 here; resetIfTimeout measures the age of a run against this value.
		prefs.edit()
				.putLong("preferences_last_sdcard_scan_timestamp",
						timestamp).apply();
	}

	/**
	 * 检查单次扫描进程执行是否已经超时，如果超时，则将标记重置。
	 * 
	 * @param prefs
	 * @return
	 */
	private static boolean resetIfTimeout(SharedPreferences prefs) {
		if (onRunning) {
			long lastScanTimeStamp = prefs
					.getLong("preferences_last_sdcard_scan_timestamp",
							0);
			long now = System.currentTimeMillis();
			// Example: a stamp of 1,000,000 and now 1,300,001 gives 300,001 > 300,000, so the flag
			// is cleared. A stamp of 0 clears a still-set flag at once.
			if (now - lastScanTimeStamp > SCAN_PROCESS_TIMEOUT) {
				onRunning = false;
			}
		}
		return onRunning;
	}

	/**
	 * 扫描单张图片并保存到数据库
	 * 
	 * @param dbPath
	 *            the path to the sqlite3 database which you want to run
	 *            insertion
	 * @param folder
	 *            the folder of the file
	 * @param name
	 *            the name of the file to scan
	 * @param handler
	 *            扫描过程的回调
	 * @return 0, or the SQLite result code of the failed insertion
	 */
	private static int scanImage(String dbPath, String folder,
			String name, LoadMarker handler) {
		// onStart and onComplete bracket the work; onComplete also runs after a failed open, but
		// not if a non-SQLite exception escapes.
		handler.onStart();
		int code = 0;
		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			SQLiteStatement insert = db.compileStatement(INSERT_SQL);
			try {
				code = insertImage(insert, new File(folder, name), handler);
			} finally {
				insert.close();
				db.close();
			}
		} catch (SQLiteException e) {
			// Failures to open the database or compile the statement become code 1; insert
			// failures are reported inside insertImage.
			code = SQLITE_ERROR;
			handler.onError(code, e.getMessage());
		}
		handler.onComplete();
		return code;
	}

	/**
	 * 对图片进行全盘扫描并保存到数据库：遍历目录，跳过隐藏目录和含有.nomedia的目录
	 * 
	 * @param dbPath
	 *            the path to the sqlite3 database which you want to run
	 *            insertion
	 * @param scanDir
	 *            the start path of scanning
	 * @param loadHandler
	 *            扫描过程的回调
	 * @return the number of image files found
	 */
	static int scanImages(String dbPath, String scanDir,
			LoadMarker loadHandler) {
		loadHandler.onStart();
		int total = 0;
		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			SQLiteStatement insert = db.compileStatement(INSERT_SQL);
			try {
				// total counts image files seen, including those whose insert failed; it stays 0
				// if the database cannot be opened.
				total = scanFolder(insert, new File(scanDir), loadHandler);
			} finally {
				insert.close();
				db.close();
			}
		} catch (SQLiteException e) {
			loadHandler.onError(SQLITE_ERROR, e.getMessage());
		}
		loadHandler.onComplete();
		return total;
	}

	private static final String INSERT_SQL = "INSERT INTO images_base_info "
			+ "(folder, name, size, created_time, modified_time) VALUES (?, ?, ?, ?, ?)";

	/** SQLite的通用错误码 */
	private static final int SQLITE_ERROR = 1;

	private static final ExtensionFilter IMAGE_FILTER = new ExtensionFilter(
			ImageUtils.IMAGE_EXTENSIONS);

	private static int scanFolder(SQLiteStatement insert, File dir,
			LoadMarker handler) {
		File[] files = dir.listFiles();
		// listFiles returns null for a non-directory or on a read error; a .nomedia file stops the
		// whole subtree.
		if (files == null || new File(dir, ".nomedia").exists())
			return 0;
		int count = 0;
		for (File file : files) {
			if (file.isDirectory()) {
				// Directories whose names start with a dot are skipped together with everything
				// under them.
				if (!file.getName().startsWith("."))
					count += scanFolder(insert, file, handler);
			} else if (IMAGE_FILTER.accept(dir, file.getName())) {
				count++;
				// insertImage's code is ignored here; failures reach the caller only through
				// handler.onError.
				insertImage(insert, file, handler);
			}
		}
		return count;
	}

	/**
	 * Times are stored in seconds. A row that is already there (same folder and name) is reported
	 * with code 19.
	 */
	private static int insertImage(SQLiteStatement insert, File file,
			LoadMarker handler) {
		// Integer division drops the milliseconds, so 1,234,567 ms becomes 1234 s. java.io.File
		// gives no creation time, so the modification time fills both time columns.
		long modified = file.lastModified() / 1000;
		// Each bind overwrites the previous file's values, so the compiled statement can be reused
		// for every file.
		insert.bindString(1, file.getParent());
		insert.bindString(2, file.getName());
		insert.bindLong(3, file.length());
		insert.bindLong(4, modified);
		insert.bindLong(5, modified);
		try {
			insert.executeInsert();
			return 0;
		} catch (SQLiteConstraintException e) {
			handler.onError(SQLITE_ERROR_CONSTRAIN_FAILD, e.getMessage());
			return SQLITE_ERROR_CONSTRAIN_FAILD;
		} catch (SQLiteException e) {
			handler.onError(SQLITE_ERROR, e.getMessage());
			return SQLITE_ERROR;
		}
	}

	/**
	 * Scans one file on the calling thread and returns the result code. Code 19 is logged at info
	 * level; other codes are logged as errors. Callers pass the folder first, then the file name.
	 */
	public synchronized static int scanSingleImage(Context context,
			String fileName, String folderName, final ScanListener listener) {
		// The scan gets the database file path, not a connection.
		File dbFile = context.getDatabasePath("database.db");
		final String dbPath = dbFile.getAbsolutePath();

		return scanImage(dbPath, fileName, folderName, new LoadMarker() {

			@Override
			public void onError(int code, String message) {
				switch (code) {
				case SQLITE_ERROR_CONSTRAIN_FAILD:
					LogUtils.logInfo(TAG, "Constrain error: " + message);
					break;
				default:
					LogUtils.logError(TAG, "Scan error. code=" + code
							+ ", message=" + message);
					break;
				}
			}

			@Override
			public void onComplete() {
				// The listener hears start and complete even when the insert failed; the returned
				// code is the only sign of failure.
				if (listener != null)
					listener.onScanComplete();
			}

			@Override
			public void onStart() {
				if (listener != null)
					listener.onScanStart();
			}
		});
	}

	public synchronized static void syncScan(Context context, String scanDir) {
		File dbFile = context.getDatabasePath("database.db");
		final String dbPath = dbFile.getAbsolutePath();

		// Runs the walk on the calling thread with no listener and discards the count; it neither
		// checks nor sets the running flag.
		scanImages(dbPath, scanDir, new LoadMarker() {

			@Override
			public void onError(int code, String message) {
				switch (code) {
				case SQLITE_ERROR_CONSTRAIN_FAILD:
					LogUtils.logInfo(TAG, "Constrain error: " + message);
					break;
				default:
					LogUtils.logError(TAG, "Scan error. code=" + code
							+ ", message=" + message);
					break;
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onStart() {
			}
		});
	}

}
