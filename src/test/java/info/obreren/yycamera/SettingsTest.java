/*
 * Robolectric tests of the settings screen. They cover binding, changing and unbinding accounts on
 * two sign-in platforms and a cloud disk, plus cache cleaning, the watermark preferences, and the
 * update, feedback and about entries. They also check how stored sign-ins are handled when the app
 * starts. Settings is built through an ActivityController kept in a field, so the tests can pause
 * and resume it before reading a summary after a sign-in. Binding state is read back through
 * WeiboLogin.loadLoginContext, whose map, or null when unbound, is what many checks compare.
 * ShareTest also uses the static helpers waitForDialog and loginContext.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import info.obreren.yycamera.platform.WeiboLogin;
import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;
import info.obreren.yycamera.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.LocalServer;
import stubserver.PhotoAppServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set by open and used afterwards to pause and resume that same activity. Each call to open
	 * replaces it.
	 */
	private ActivityController<ApplicationSettings> controller;

	/** Opens Settings with the intent Home's settings button sends. */
	private ApplicationSettings open(Intent intent) {
		controller = Robolectric.buildActivity(ApplicationSettings.class, intent).setup();
		return controller.get();
	}

	private ApplicationSettings open() {
		return open(new Intent(RuntimeEnvironment.getApplication(), ApplicationSettings.class));
	}

	/** Taps the preference with the given key in the settings list. */
	static void click(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		// Scans the list adapter for the item that is the same Preference object findPreference
		// returns, then clicks that row. If no row matches, the test fails rather than silently
		// doing nothing.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		fail("no preference " + key);
	}

	private static String summary(PreferenceActivity settings, String key) {
		// String.valueOf turns a null summary into the text "null", so a missing summary fails the
		// equality and contains checks instead of throwing.
		return String.valueOf(settings.findPreference(key).getSummary());
	}

	static Map loginContext(String code) {
		return WeiboLogin.loadLoginContext(RuntimeEnvironment.getApplication(), code);
	}

	/** The latest dialog once it is showing and is not a progress dialog. */
	static AlertDialog waitForDialog() throws InterruptedException {
		// A progress dialog may be the latest dialog while work runs, so the wait lasts until a
		// showing dialog of another kind appears, for up to fifteen seconds.
		assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void bindChangeAndUnbindSinaFromHome() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		home.findViewById(ViewIds.home_settings).performClick();
		ApplicationSettings settings = open(shadowOf(home).getNextStartedActivity());
		String key = settings.getString(StringIds.preference_sina_account_binding);

		click(settings, key);
		WeiboSignIn.signInFor(settings, WeiboSignIn.sina(), "alice");
		// The sign-in happens in another activity. Pausing and resuming Settings comes before each
		// summary check so the summary reflects the new binding.
		controller.pause().resume();
		assertTrue(summary(settings, key).contains("alice"));

		click(settings, key);
		// With an account already bound, clicking the preference shows a list dialog. As the
		// following checks show, item 0 starts a new sign-in that changes the account, and item 1
		// removes the binding.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		WeiboSignIn.signInFor(settings, WeiboSignIn.sina(), "bob");
		controller.pause().resume();
		assertTrue(summary(settings, key).contains("bob"));
		assertEquals("bob", loginContext("sina_weibo").get("userName"));

		click(settings, key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(settings.getString(StringIds.bind_sina_weibo), summary(settings, key));
		assertEquals(null, loginContext("sina_weibo"));
	}

	@Test
	public void bindAndUnbindTencent() throws Exception {
		AppRun.prepare();
		ApplicationSettings settings = open();
		String key = settings.getString(StringIds.preference_tencent_account_binding);

		click(settings, key);
		WeiboSignIn.signInFor(settings, WeiboSignIn.tencent(), "carol");
		controller.pause().resume();
		assertTrue(summary(settings, key).contains("carol"));
		// For this platform the stored context must also hold a non-empty openId.
		assertFalse(TextUtils.isEmpty((String) loginContext("tencent_weibo").get("openId")));

		click(settings, key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(settings.getString(StringIds.bind_tencent_weibo), summary(settings, key));
		assertEquals(null, loginContext("tencent_weibo"));
	}

	@Test
	public void bindBaiduCloudDisk() throws Exception {
		CloudRun.reset();
		ApplicationSettings settings = open();
		String key = settings.getString(StringIds.preference_baidu_account_binding);

		click(settings, key);
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		// Settings starts the cloud login for a result with request code 3. receiveResult then
		// feeds the login's result code and intent back under that same request, after which both
		// the summary and the stored token are checked.
		assertEquals(3, request.requestCode);
		Activity login = CloudRun.signIn(request.intent);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		shadowOf(settings).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(settings.getString(StringIds.applicationSettings_baiduAccountBindedSummary), summary(settings, key));
		assertFalse(TextUtils.isEmpty(AppUtils.getTokenFromProvider(settings, "baidu_baopan")));
	}

	@Test
	public void cleanCacheRemovesFilesAndSaysSo() throws Exception {
		AppRun.prepare();
		ApplicationSettings settings = open();
		// One file goes into each of the thumbnail, temporary and cache directories. The parent
		// directories are created first so that createNewFile can succeed.
		File[] files = { new File(StoragePaths.thumbDir, "a.jpg"), new File(StoragePaths.tmpDir, "b.jpg"),
				new File(StoragePaths.cacheDir, "c.jpg") };
		for (File file : files) {
			file.getParentFile().mkdirs();
			assertTrue(file.createNewFile());
		}
		click(settings, "CleanCache");
		assertTrue(AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals(settings.getString(StringIds.cache_cleaning_success), ShadowToast.getTextOfLatestToast());
		for (File file : files) {
			assertFalse(file.exists());
		}
	}

	@Test
	public void watermarkSwitchAndSize() throws Exception {
		AppRun.prepare();
		ApplicationSettings settings = open();
		click(settings, "NeedWaterMark");
		assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("NeedWaterMark", false));
		// A size that is not a number becomes 30.
		EditTextPreference size = (EditTextPreference) settings
				.findPreference(settings.getString(StringIds.preference_water_mark_text_size));
		size.setText("big");
		assertEquals("30", size.getText());
		assertEquals("30", size.getSummary());
		// A second click on the same checkbox turns it off. Reading with a default of true makes
		// this check fail if the key were missing.
		click(settings, "NeedWaterMark");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("NeedWaterMark", true));
	}

	@Test
	public void checkUpdateFeedbackAndAbout() throws Exception {
		AppRun.prepare();
		ApplicationSettings settings = open();
		((PhotoAppServer) LocalServer.server("m.photoapp.example")).reset();
		click(settings, settings.getString(StringIds.preference_check_update));
		// No version published: SettingsHandler's "latest" answer.
		AlertDialog latest = waitForDialog();
		assertEquals(settings.getString(StringIds.check_update), shadowOf(latest).getTitle().toString());
		assertEquals(settings.getString(StringIds.lastest_version_now), shadowOf(latest).getMessage().toString());

		click(settings, settings.getString(StringIds.user_feedback));
		assertEquals(Feedback.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		click(settings, settings.getString(StringIds.preference_about_us));
		assertEquals(settings.getString(StringIds.about_welcome_1), shadowOf(waitForDialog()).getTitle());
	}

	@Test
	public void expiredSinaSignInIsDroppedAtStart() throws Exception {
		AppRun.prepare();
		Context context = RuntimeEnvironment.getApplication();
		// The binding is saved with an expiresTime one second in the past. After launch the stored
		// sign-in is removed, which the poll sees as a null context.
		WeiboLogin.saveBinding(context, 2, "1", "userName=alice,token=t1,expiresTime=" + (System.currentTimeMillis() - 1000));
		AppRun.launch();
		assertTrue(AppRun.waitFor(() -> loginContext("sina_weibo") == null, 10000));
	}

	@Test
	public void tencentTokenNearExpiryIsRefreshedAtStart() throws Exception {
		AppRun.prepare();
		// Tokens that live ten minutes are due for a refresh at the next start.
		WeiboSignIn.tencent().setTokenLifetime(600);
		WeiboSignIn.signIn(AppRun.start(new Intent(RuntimeEnvironment.getApplication(), TencentWeiboLogin.class)),
				WeiboSignIn.tencent(), "dave");
		String token = (String) loginContext("tencent_weibo").get("token");
		// The lifetime goes back to seven days before launch. The refreshed token must therefore
		// expire more than a day from now, as the last check requires.
		WeiboSignIn.tencent().setTokenLifetime(7 * 24 * 3600);
		AppRun.launch();
		// Polls until the stored token differs from the one saved at sign-in, which shows the
		// refresh at launch wrote a new token.
		assertTrue(AppRun.waitFor(() -> !token.equals(loginContext("tencent_weibo").get("token")), 10000));
		assertTrue(Long.parseLong((String) loginContext("tencent_weibo").get("expiresTime"))
				> System.currentTimeMillis() + 24 * 3600 * 1000L);
	}

	@Test
	public void expiredTencentSignInWithRefusedRefreshIsDroppedAtStart() throws Exception {
		AppRun.prepare();
		WeiboLogin.saveBinding(RuntimeEnvironment.getApplication(), 3, "1",
				"userName=dave,token=t2,refreshToken=unknown,expiresTime=" + (System.currentTimeMillis() - 1000));
		AppRun.launch();
		assertTrue(AppRun.waitFor(() -> loginContext("tencent_weibo") == null, 10000));
	}
}
