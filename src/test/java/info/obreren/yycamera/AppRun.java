package info.obreren.yycamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * What a run of the app under Robolectric needs, as on a phone: the SD card in, the stand-in
 * servers of stubs/ up, activities started from the intents the app sends, and the main looper
 * turned while background threads finish.
 */
public final class AppRun {

	/**
	 * The SD card: a folder made once in the user's home, as the gallery's PathFilter skips every
	 * picture below a tmp, temp or cache folder or a folder whose name starts with a dot, where the
	 * checkout (and Robolectric's temp folder) may lie. Deleted when the run ends.
	 */
	private static final Path SD_CARD = sdCard();

	/**
	 * The camera folder on the card. Tests name it through this, as StoragePaths, fixed at first use,
	 * may be read only after prepare has put the card in.
	 */
	public static final String CAMERA = SD_CARD + "/DCIM/Camera";

	/**
	 * Mounts external storage (the same card at each start, as a phone keeps its card, and StoragePaths
	 * fixes it at first use), empties the app's folder on it and starts the stand-in servers.
	 */
	public static void prepare() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(SD_CARD);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(new File(StoragePaths.appDir));
		LocalServer.start();
	}

	/** Starts the app as the launcher does: the package's MAIN/LAUNCHER activity. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Creates, starts and resumes the activity an intent names. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, or returns null when it asked for none. */
	public static Activity startNext(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return intent == null ? null : start(intent);
	}

	/** Turns the main looper until the condition holds or the time is up; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Whether a thread of MediaScanner.asyncScan is alive. Its end clears the running flag a moment after
	 * the timestamp, and isOnRunning reads that moment as a timed-out run, so a test that starts a scan
	 * of its own after another waits for the thread.
	 */
	public static boolean scanning() {
		return Thread.getAllStackTraces().values().stream().anyMatch(trace -> Arrays.stream(trace)
				.anyMatch(frame -> frame.getClassName().equals("info.obreren.yycamera.support.MediaScanTask")));
	}

	private static Path sdCard() {
		try {
			Path card = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "yycamera-sdcard");
			Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(card.toFile())));
			return card;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
