/*
 * Exercises the album database against files written to Robolectric's external storage. Every test
 * first calls prepare, and most write small JPEGs with chosen modification times or plant an older
 * database file. They then start Home through startHome, which waits until AppRun reports no scan
 * running. Assertions read albums, image rows, favourites, account rows, thumbnails or scan
 * preferences through the app's own DAOs and content provider. Since prepare clears only the DCIM
 * and quiet folders, files and the database must be set up before Home is launched for the app to
 * see them on its first start.
 */
package info.obreren.yycamera;

import static info.obreren.yycamera.AppRun.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.ThumbnailStore;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.support.ScanListenerAdapter;
import info.obreren.yycamera.utils.ThumbnailUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The gallery's data layer as the app runs it: Home's first start scans the SD card into the
 * albums table, the IMAGEADD broadcast adds a picture, an upgrade migrates the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDataTest {

	@Test
	public void firstStartScansPicturesIntoAlbums() throws Exception {
		prepare();
		picture(StoragePaths.appDir, "a.jpg", 1000);
		picture(StoragePaths.appDir, "b.jpg", 2000);
		picture(CAMERA, "c.jpg", 3000);
		// Pictures in the thumbnail directory must not form an album.
		picture(StoragePaths.thumbDir, "hidden.jpg", 4000);
		picture(StoragePaths.externalStoragePath + "/quiet", "q.jpg", 5000);
		// The .nomedia file keeps this folder out of the scan, so q.jpg forms no album.
		new File(StoragePaths.externalStoragePath + "/quiet/.nomedia").createNewFile();
		Activity home = startHome();

		List<?> albums = AlbumDb.getAlbumsInGallery(home, "local");
		assertEquals(2, albums.size());
		// Albums come newest first: CAMERA's c.jpg (3000 s) is newer than appDir's b.jpg (2000 s),
		// and each album's label is its newest picture.
		assertAlbum((AlbumItem) albums.get(0), CAMERA, 1, CAMERA + "/c.jpg");
		assertAlbum((AlbumItem) albums.get(1), StoragePaths.appDir, 2, StoragePaths.appDir + "/b.jpg");
	}

	@Test
	public void imageAddBroadcastAddsThePictureToItsAlbum() throws Exception {
		prepare();
		picture(StoragePaths.appDir, "a.jpg", 1000);
		Activity home = startHome();
		File added = picture(StoragePaths.appDir, "new.jpg", 2000);
		// The broadcast carries the new file as a file: URI in the imageUrl extra.
		home.sendBroadcast(new Intent("info.obreren.yycamera.action.IMAGEADD")
				.putExtra("imageUrl", Uri.fromFile(added).toString()));
		// Runs the main looper so the receiver handles the broadcast before the database is read.
		shadowOf(Looper.getMainLooper()).idle();

		AlbumItem album = AlbumDb.getAlbumByName(home, StoragePaths.appDir, "local");
		// The new picture (2000 s, newer than a.jpg at 1000 s) becomes the cover and the count
		// rises from 1 to 2.
		assertAlbum(album, StoragePaths.appDir, 2, added.getPath());
		assertEquals(Arrays.asList("new.jpg", "a.jpg"), ImageInfoDao.listNames(home, StoragePaths.appDir));
	}

	@Test
	public void upgradeKeepsFavouriteAlbums() throws Exception {
		prepare();
		picture(CAMERA, "c.jpg", 1000);
		// A database of version 23 held the MediaStore bucket id of each favourite album.
		Context context = RuntimeEnvironment.getApplication();
		// Written before Home starts, so the app opens this file and upgrades it from version 23.
		oldDatabase(23, "CREATE TABLE favorate_gallery (_id INTEGER PRIMARY KEY, gallery_id INTEGER, gallery_type INTEGER,"
				+ " created_time TIMESTAMP, last_modified_time TIMESTAMP)",
				"INSERT INTO favorate_gallery (gallery_id, gallery_type) VALUES (777, 1)");
		// The media store knows the picture under that bucket.
		ContentValues media = new ContentValues();
		media.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera/");
		media.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "c.jpg");
		media.put(MediaStore.Images.ImageColumns.BUCKET_ID, 777);
		// This row ties bucket 777 to DCIM/Camera/c.jpg, which lets the upgrade turn the old
		// bucket id into a folder.
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
		Activity home = startHome();

		List<?> favourites = GalleryStore.loadAll(home);
		assertEquals(1, favourites.size());
		// The migrated favourite carries the album's id in the field read by getTimestamp, and it
		// must equal the id the scan gave the Camera album.
		assertEquals(AlbumDb.getAlbumId(home, CAMERA, "local"), ((MediaItem) favourites.get(0)).getTimestamp());
	}

	@Test
	public void upgradeKeepsABoundAccountAndAddsTheOthers() throws Exception {
		prepare();
		// A database of version 26 held only the bound Sina account.
		oldDatabase(26, "CREATE TABLE account_binding (_id INTEGER PRIMARY KEY, code TEXT, platform TEXT, sub_platform TEXT,"
				+ " status INTEGER, login_context TEXT, created_time TIMESTAMP, last_modified_time TIMESTAMP,"
				+ " platform_icon TEXT, platform_binding_activity TEXT, platform_application TEXT)",
				"INSERT INTO account_binding (_id, code, status, login_context) VALUES (2, 'sina_weibo', 1, 'token=x')");
		Activity home = startHome();

		try (Cursor accounts = home.getContentResolver().query(AccountBindingColumns.contentUri,
				new String[] { "code", "status", "login_context" }, null, null, "_id")) {
			// The upgraded table holds four rows ordered by _id; the old row kept _id 2, so it
			// sits at position 1 with its status and login context unchanged.
			assertEquals(4, accounts.getCount());
			accounts.moveToPosition(1);
			assertEquals("sina_weibo", accounts.getString(0));
			assertEquals(1, accounts.getInt(1));
			assertEquals("token=x", accounts.getString(2));
		}
	}

	@Test
	public void failedAccountBindingMigrationLeavesTheTableInPlace() throws Exception {
		prepare();
		// A database of version 24 whose account table has no login_context, so the migration fails.
		oldDatabase(24, "CREATE TABLE account_binding (_id INTEGER PRIMARY KEY, code TEXT)",
				"INSERT INTO account_binding VALUES (1, 'x'), (2, 'x'), (3, 'x'), (4, 'x')");
		// Home must still start even though the upgrade of this table fails.
		Activity home = startHome();

		try (Cursor accounts = home.getContentResolver().query(AccountBindingColumns.contentUri,
				new String[] { "code", "login_context" }, null, null, null)) {
			// A non-null cursor for both columns is all this test requires.
			assertNotNull(accounts);
		}
	}

	@Test
	public void albumScanEndsOnceItsRowsAreInAndStaysRunningPastADuplicate() throws Exception {
		prepare();
		picture(StoragePaths.appDir, "a.jpg", 1000);
		picture(StoragePaths.appDir + "/sub", "s.jpg", 2000);
		Activity home = startHome();
		// The album's rescan clears its own rows only, so sub/s.jpg comes again as a duplicate.
		boolean[] atEnd = new boolean[3];
		MediaScanner.asyncScan(home, StoragePaths.appDir, new ScanListenerAdapter() {
			@Override
			public void onScanComplete() {
				atEnd[1] = ImageInfoDao.countImages(home, StoragePaths.appDir) == 1;
				atEnd[2] = MediaScanner.isOnRunning(home);
				// Set last, after the other two slots are filled, because the wait below stops as
				// soon as it sees this flag.
				atEnd[0] = true;
			}
		});
		assertTrue(AppRun.waitFor(() -> atEnd[0], 10000));
		assertTrue(atEnd[1]);
		assertTrue(atEnd[2]);
	}

	@Test
	public void scanHelperDataIsRebuiltOnceThirtyDaysOld() throws Exception {
		prepare();
		Activity home = startHome();
		SharedPreferences prefs = home.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long day = 24L * 60 * 60 * 1000;
		long lastBuild = System.currentTimeMillis() - day;
		prefs.edit().putLong("preferences_last_scan_helper_build_timestamp", lastBuild).commit();
		scanAppDir(home);
		// A build one day old is kept, so the scan leaves the timestamp unchanged.
		assertEquals(lastBuild, prefs.getLong("preferences_last_scan_helper_build_timestamp", 0));

		// Moves the last build back to 31 days, past the thirty-day limit, so the next scan
		// rebuilds and stores a timestamp no earlier than before.
		prefs.edit().putLong("preferences_last_scan_helper_build_timestamp", lastBuild - 30 * day).commit();
		long before = System.currentTimeMillis();
		scanAppDir(home);
		assertTrue(prefs.getLong("preferences_last_scan_helper_build_timestamp", 0) >= before);
	}

	private static void scanAppDir(Activity home) throws Exception {
		// Creates the folder so the scan has a directory even when no picture was written.
		new File(StoragePaths.appDir).mkdirs();
		MediaScanner.asyncScan(home, StoragePaths.appDir, null);
		assertTrue(AppRun.waitFor(() -> !AppRun.scanning(), 10000));
	}

	@Test
	public void mountRescansAndNextStartDropsRemovedFolders() throws Exception {
		prepare();
		picture(StoragePaths.appDir, "a.jpg", 1000);
		picture(CAMERA, "c.jpg", 2000);
		Activity home = startHome();
		// Removes the Camera folder and adds b.jpg while the database still holds the earlier
		// state.
		AppRun.delete(new File(CAMERA));
		picture(StoragePaths.appDir, "b.jpg", 3000);
		// Robolectric builds a manifest receiver's filter from its actions only, so the system's
		// broadcast is sent here without its file: data.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
		// The mount rescan has caught up when appDir holds two images (a.jpg and b.jpg); the next
		// wait lets the scanner finish.
		assertTrue(AppRun.waitFor(() -> ImageInfoDao.countImages(home, StoragePaths.appDir) == 2, 10000));
		assertTrue(AppRun.waitFor(() -> !MediaScanner.isOnRunning(home), 10000));

		// A second start drops the Camera album whose folder is gone, leaving one album with b.jpg
		// (3000 s) as cover.
		startHome();
		List<?> albums = AlbumDb.getAlbumsInGallery(home, "local");
		assertEquals(1, albums.size());
		assertAlbum((AlbumItem) albums.get(0), StoragePaths.appDir, 2, StoragePaths.appDir + "/b.jpg");
	}

	@Test
	public void thumbnailIsMadeOnceAndDroppedWithItsPicture() throws Exception {
		prepare();
		Context context = RuntimeEnvironment.getApplication();
		String path = picture(StoragePaths.appDir, "a.jpg", 1000).getPath();
		// The first request reads the picture file and makes the thumbnail.
		assertNotNull(ThumbnailUtils.getThumbnail(context, path, 2));
		new File(path).delete();
		// The second request is answered from the thumbnail table, though the picture is gone.
		assertNotNull(ThumbnailUtils.getThumbnail(context, path, 2));
		ThumbnailUtils.deleteThumbnails(context, path);
		// No thumbnail rows remain after deleting by path.
		assertEquals(0, ThumbnailStore.queryThumbnails(context, null, null).getCount());
		// With neither the file nor a row left, the lookup gives null.
		assertNull(ThumbnailUtils.getThumbnail(context, path, 2));
	}

	/**
	 * AppRun.prepare, with Robolectric's SD card kept where the app's paths (fixed when first read)
	 * name it, and emptied of the folders these tests fill.
	 */
	private static void prepare() throws Exception {
		AppRun.prepare();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(StoragePaths.externalStoragePath));
		AppRun.delete(new File(StoragePaths.externalStoragePath + "/DCIM"));
		AppRun.delete(new File(StoragePaths.externalStoragePath + "/quiet"));
	}

	/** Leaves the app's database as an older version wrote it: the statements run, then the version is set. */
	private static void oldDatabase(int version, String... statements) {
		// The file name must match the one the app opens; otherwise the app would create a fresh
		// database and never run an upgrade.
		File dbFile = RuntimeEnvironment.getApplication().getDatabasePath("yycamera.taobao.db");
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		for (String statement : statements) {
			old.execSQL(statement);
		}
		old.setVersion(version);
		// Closed so the app can open the file itself when Home starts.
		old.close();
	}

	/** Launches the app and waits for the scan of its first start to end. */
	private static Activity startHome() throws Exception {
		Activity home = AppRun.launch();
		assertTrue(AppRun.waitFor(() -> !AppRun.scanning(), 10000));
		return home;
	}

	private static void assertAlbum(AlbumItem album, String folder, int count, String cover) {
		assertEquals(folder, album.getDirectory());
		assertEquals(count, album.getPhotoCount());
		assertEquals(cover, album.getLabel());
	}

	/** Writes a small JPEG with the given modification time (seconds). */
	private static File picture(String dir, String name, long modified) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 40 × 30 JPEG, so code that decodes it gets an image.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// File times are in milliseconds, so 1000 s becomes 1,000,000 ms; these times order
		// pictures within and across albums.
		file.setLastModified(modified * 1000);
		return file;
	}
}
