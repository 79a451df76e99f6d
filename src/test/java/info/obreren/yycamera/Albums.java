package info.obreren.yycamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.support.MediaScanner;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Albums made for a run: folders of JPEG pictures on the SD card, scanned as Home's start scans them. */
final class Albums {

	/** Writes the pictures (oldest first, a second apart) into appDir/name and returns the folder. */
	static String make(String name, String... pictures) throws Exception {
		File dir = new File(StoragePaths.appDir, name);
		dir.mkdirs();
		long time = 1700000000000L;
		for (String picture : pictures) {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			image.getGraphics().setColor(Color.ORANGE);
			image.getGraphics().fillRect(0, 0, 32, 48);
			File file = new File(dir, picture);
			ImageIO.write(image, "jpg", file);
			file.setLastModified(time += 1000);
		}
		return dir.getPath();
	}

	/**
	 * Starts the app, whose start scans the SD card: image rows, then an album row for each folder;
	 * returns when the scan has ended (a scan asked for while one runs is refused).
	 */
	static Activity scan(String... dirs) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity home = AppRun.launch();
		for (String dir : dirs) {
			AppRun.waitFor(() -> AlbumDb.getAlbumId(context, dir, "local") >= 0, 10000);
		}
		AppRun.waitFor(() -> !MediaScanner.isOnRunning(context), 10000);
		return home;
	}

	/** The intent the gallery manager sends when an album is tapped (GalleryFragment). */
	static Intent open(String dir) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThumbGallery.class);
		intent.putExtra("from", YYGalleryManager.class.getName());
		intent.putExtra("key_gallery_dir", dir);
		intent.putExtra("key_gallery_form", "local");
		return intent;
	}
}
