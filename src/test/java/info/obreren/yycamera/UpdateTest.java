/*
 * Drives the About screen's update flow under Robolectric: the version label, the change-log
 * dialog, the check-update request against a local server that records the statistics it receives,
 * and the download and install of an APK the server publishes. Each test resets the server through
 * prepareServer and publishes versions with server.publish. It then clicks views and polls with
 * AppRun.waitFor, because the check and the download answer asynchronously. Dialog text is read
 * back through message(). An install counts as offered when the activity starts an ACTION_VIEW
 * intent for the file saved under StoragePaths.versionFile.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import info.obreren.yycamera.database.StatisticHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import stubserver.LocalServer;
import stubserver.PhotoAppServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * AppRun.prepare runs before the server for the update host is looked up; the server is reset
	 * so every test starts from the same server state.
	 */
	private static PhotoAppServer prepareServer() throws Exception {
		AppRun.prepare();
		PhotoAppServer server = (PhotoAppServer) LocalServer.server("m.photoapp.example");
		server.reset();
		return server;
	}

	@Test
	public void aboutShowsVersionChecksSendsStatisticsAndInstallsDownloadedUpdate() throws Exception {
		PhotoAppServer server = prepareServer();
		Activity home = AppRun.launch();
		// Two counters are seeded so the check below can show that only camera_used_count is sent
		// and cleared, while gallery_open_count stays.
		StatisticHelper.setStatisticItem(home, "camera_used_count", "3");
		StatisticHelper.setStatisticItem(home, "gallery_open_count", "2");
		home.findViewById(ViewIds.home_about).performClick();
		YYAboutUs about = (YYAboutUs) AppRun.startNext(home);
		// The label is the localized version word plus ": 1.0", the running app's own version
		// name.
		assertEquals(about.getString(StringIds.version) + ": 1.0", ((TextView) about.findViewById(ViewIds.about_version)).getText().toString());

		about.findViewById(ViewIds.about_showChangeLog).performClick();
		// message() returns "" unless a dialog is showing, so this also proves the change-log
		// dialog is on screen.
		assertEquals(about.getString(StringIds.change_log), message());

		// Nothing newer: "latest" dialog; the statistics went out with the request and are cleared.
		about.findViewById(ViewIds.about_checkUpdate).performClick();
		// Polls for up to 10 s because the check answers asynchronously; the resource name's
		// spelling "lastest" is the one in use.
		assertTrue(AppRun.waitFor(() -> message().equals(about.getString(StringIds.lastest_version_now)), 10000));
		// server.statistics holds one JSON body per check; index 0 is this first check, and the
		// counter stored as the string "3" arrives as the number 3.
		assertEquals(3, server.statistics.get(0).getJSONObject("camera").getInt("camera_used_count"));
		// Only the sent item is removed; the next line shows the other counter still reads "2".
		assertNull(StatisticHelper.getStatisticItem(about, "camera_used_count"));
		assertEquals("2", StatisticHelper.getStatisticItem(about, "gallery_open_count"));

		// A newer version: its dialog; download saves the APK and asks to install the saved file.
		byte[] apk = "APK of version 2.0".getBytes(StandardCharsets.UTF_8);
		// Version code 2 and name 2.0 are newer than the running 1.0; the change-log text is what
		// the dialog must show, and apk is what must be saved byte for byte.
		server.publish(2, "2.0", 1, "修复若干问题", apk);
		// The saved file is named from the version name, so 2.0 gives Tuyaya-2.0.apk.
		checkDownloadAndInstall(about, "修复若干问题", "Tuyaya-2.0.apk", apk);
	}

	/**
	 * Checks for an update from About; the dialog shows the change log, download saves the APK under
	 * the given name and asks to install the saved file.
	 */
	private static void checkDownloadAndInstall(Activity about, String changeLog, String name, byte[] apk) throws Exception {
		about.findViewById(ViewIds.about_checkUpdate).performClick();
		assertTrue(AppRun.waitFor(() -> message().equals(changeLog), 10000));
		// The positive button of the update dialog starts the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The install intent only comes once the download is done, so this waits up to 10 s for
		// any started activity.
		assertTrue(AppRun.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null, 10000));
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File saved = new File(StoragePaths.versionFile, name);
		// The install URI must point at the exact file that was saved.
		assertEquals(saved.getAbsolutePath(), install.getData().getPath());
		// The file may still be growing when the intent is seen; the result is not asserted
		// because the byte comparison below catches a short file.
		AppRun.waitFor(() -> saved.length() == apk.length, 2000);
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void cancelledDownloadIsDroppedAndTheNextVersionDownloadsUnderItsOwnName() throws Exception {
		PhotoAppServer server = prepareServer();
		// 100000 zero bytes make a download large enough to be cut off midway.
		server.publish(2, "1.1", 1, "1.1", new byte[100000]);
		// With the latch set, the test expects the server to send 50000 bytes and then wait until
		// countDown.
		server.slowNetwork = new CountDownLatch(1);
		Activity home = AppRun.launch();
		home.findViewById(ViewIds.home_about).performClick();
		YYAboutUs about = (YYAboutUs) AppRun.startNext(home);
		// Clears earlier starts so the assertNull below only sees activities started by this
		// download.
		shadowOf(about).clearNextStartedActivities();
		about.findViewById(ViewIds.about_checkUpdate).performClick();
		assertTrue(AppRun.waitFor(() -> message().equals("1.1"), 10000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File first = new File(StoragePaths.versionFile, "Tuyaya-1.1.apk");
		assertTrue(AppRun.waitFor(() -> first.length() == 50000, 10000));

		// Back on the progress dialog, then "cancel the download"; the rest arrives after the cancel.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		// Back on the progress dialog must bring up the cancel confirmation with this exact
		// message.
		assertTrue(AppRun.waitFor(() -> message().equals("您确定要取消下载吗？"), 2000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A 200 ms pause lets the cancel be handled before the server resumes sending.
		AppRun.waitFor(() -> false, 200);
		server.slowNetwork.countDown();
		// The remaining bytes still reach the file after the cancel; the test only requires that
		// nothing is installed.
		assertTrue(AppRun.waitFor(() -> first.length() > 50000, 5000));
		AppRun.waitFor(() -> false, 300);
		// After a further 300 ms, no install intent may have been started for the cancelled
		// download.
		assertNull(shadowOf(about).getNextStartedActivity());

		// Unthrottles the server so the next download runs straight through.
		server.slowNetwork = null;
		byte[] apk = "APK of version 1.2".getBytes(StandardCharsets.UTF_8);
		// Version code 3 saves to Tuyaya-1.2.apk, separate from the partial Tuyaya-1.1.apk left
		// behind.
		server.publish(3, "1.2", 1, "1.2", apk);
		checkDownloadAndInstall(about, "1.2", "Tuyaya-1.2.apk", apk);
	}

	@Test
	public void startOffersCommonUpdateAndSkipStoresItsVersion() throws Exception {
		PhotoAppServer server = prepareServer();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("yycamera_preferences", 0);
		// Marks the app as already run at version code 1, so launch takes the normal start path;
		// commit writes synchronously before launch reads it.
		prefs.edit().putBoolean("preferences_is_first_run", false).putInt("preferences_lastVersionCode", 1).commit();
		server.publish(2, "2.0", 1, "", new byte[] { 1 });
		Activity home = AppRun.launch();
		// No click is needed: launch itself checks and shows the update dialog.
		assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is the localized "new version" text, then " V" and the version name.
		assertEquals(home.getString(StringIds.find_new_version) + " V2.0", shadowOf(dialog).getTitle().toString());
		// The neutral button skips this version, storing its code 2 under
		// preferences_skip_version.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertTrue(AppRun.waitFor(() -> prefs.getInt("preferences_skip_version", 0) == 2, 2000));

		// The next start checks again but no longer offers the skipped version.
		AppRun.launch();
		// A second statistics entry proves the second launch did check again.
		assertTrue(AppRun.waitFor(() -> server.statistics.size() == 2, 10000));
		AppRun.waitFor(() -> false, 500);
		// After 500 ms the latest dialog is still the earlier object, so no new offer was shown.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returning "" for no dialog or a hidden one lets waitFor conditions call equals without
		// null checks and keeps a dismissed dialog from matching.
		return dialog == null || !dialog.isShowing() ? "" : shadowOf(dialog).getMessage().toString();
	}
}
