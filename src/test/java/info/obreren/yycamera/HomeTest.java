/*
 * Robolectric tests of how the home screen starts. When storage is available, the picture pager
 * fills with today's picture, the logo is hidden and four buttons get click listeners. When
 * external storage is reported as removed, an alert shows the mount-failure message and the camera
 * and gallery buttons get no listeners. Each test calls AppRun.prepare before AppRun.launch. The
 * second test changes the storage state between those two calls, so the launched activity sees the
 * removed card.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startShowsPictureOfTheDayAndSetsButtons() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		ViewPager pager = (ViewPager) home.findViewById(ViewIds.home_imageList);
		// The title view exists only once the pager's page has been built. The test therefore
		// polls for it for up to ten seconds instead of checking once right after launch.
		assertTrue(AppRun.waitFor(() -> pager.findViewById(ViewIds.home_imageTitle) != null, 10000));
		// The stand-in server's picture for today is the first of its pictures, lake.jpg.
		assertEquals("lake", ((TextView) pager.findViewById(ViewIds.home_imageTitle)).getText().toString());
		assertEquals(View.INVISIBLE, home.findViewById(ViewIds.home_logoView).getVisibility());
		for (int id : new int[] { ViewIds.home_camera, ViewIds.home_gallery, ViewIds.home_settings, ViewIds.home_about }) {
			assertTrue(home.findViewById(id).hasOnClickListeners());
		}
	}

	@Test
	public void startWithoutSdCardShowsDialogAndSetsNoButton() throws Exception {
		AppRun.prepare();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity home = AppRun.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(StringIds.sdcard_mount_failed), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(home.findViewById(ViewIds.home_camera).hasOnClickListeners());
		assertFalse(home.findViewById(ViewIds.home_gallery).hasOnClickListeners());
	}
}
