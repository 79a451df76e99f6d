package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.platform.baidu.BaiduBaopanLogin;
import info.obreren.yycamera.services.sync.MediaSyncerService;
import info.obreren.yycamera.services.sync.SyncServiceRun;
import stubserver.CloudDiskServer;

/**
 * What the cloud-disk runs share: the app started with an empty cloud disk, the sign-in page played
 * as a browser would, files put on the disk, and the sync service run as Android runs it.
 */
public final class CloudRun {

	private static ServiceController<MediaSyncerService> syncService;

	/** The app started from the launcher, with the cloud disk empty and nobody signed in. */
	public static Activity start() throws Exception {
		reset();
		return launch();
	}

	/** An empty card and cloud disk, nobody signed in, a phone on Wi-Fi; the app not yet started. */
	public static void reset() throws Exception {
		AppRun.prepare();
		CloudDiskServer.reset();
		if (syncService != null) {
			SyncServiceRun.stop(syncService.get());
			syncService.destroy();
			syncService = null;
		}
		// granted at install on a phone, as a normal permission the manifest asks for
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// a phone on Wi-Fi, where the sync service uploads without the auto-upload setting
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Starts the app from the launcher; its boot broadcast reaches the sync service. */
	public static Activity launch() throws Exception {
		Activity home = AppRun.launch();
		AppRun.waitFor(() -> new File(StoragePaths.tmpDir).isDirectory(), 10000);
		deliverServiceStarts();
		return home;
	}

	/**
	 * Starts the sign-in screen with the intent given, completes the sign-in and returns the screen;
	 * the BINDCLOUD broadcast it sends reaches the sync service.
	 */
	public static Activity signIn(Intent intent) throws Exception {
		Activity login = AppRun.start(intent);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = webView(dialog.getWindow().getDecorView());
		shadowOf(web).getWebViewClient().onPageFinished(web, signInPage(web));
		deliverServiceStarts();
		return login;
	}

	/** Signs in as from Settings. */
	public static void signIn() throws Exception {
		signIn(new Intent(RuntimeEnvironment.getApplication(), BaiduBaopanLogin.class));
	}

	/**
	 * Plays the browser: loads the page the WebView was given from the sign-in stand-in and returns
	 * the redirect it answers with.
	 */
	public static String signInPage(WebView web) throws Exception {
		String url = shadowOf(web).getLastLoadedUrl();
		HttpURLConnection page = (HttpURLConnection) new URL(url.replace("https://", "http://").replace(" ", "%20")).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		return page.getHeaderField("Location");
	}

	static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Puts a copy of one of the stand-in's pictures on the cloud disk under path. */
	public static void putOnDisk(String path, String picture) throws Exception {
		File file = CloudDiskServer.file(path);
		file.getParentFile().mkdirs();
		Files.copy(new File("stubs/data/pictoday", picture).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Android starts the services the app asked for; under Robolectric the run does: every start
	 * request so far goes to the one sync service, and the run waits until the service is idle.
	 */
	public static void deliverServiceStarts() throws Exception {
		AppRun.waitFor(() -> false, 100);
		Context app = RuntimeEnvironment.getApplication();
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			if (syncService == null) {
				syncService = Robolectric.buildService(MediaSyncerService.class, intent).create();
			}
			syncService.withIntent(intent).startCommand(0, 1);
		}
		if (syncService != null) {
			SyncServiceRun.waitIdle(syncService.get(), 15000);
		}
	}

	/** The number of photos the app records for a cloud album. */
	public static int cloudPhotos(String album) {
		Context app = RuntimeEnvironment.getApplication();
		long id = AlbumDb.getAlbumId(app, album, "baidu_baopan");
		Cursor c = app.getContentResolver().query(ImagesOnCloudColumns.contentUri, null, "bucket_id=" + id, null, null);
		int n = c == null ? 0 : c.getCount();
		if (c != null) {
			c.close();
		}
		return n;
	}
}
