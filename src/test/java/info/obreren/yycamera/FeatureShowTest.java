/*
 * Checks the first-start path end to end. After AppRun.prepare, launching the app opens the
 * feature tour, whose pager has four pages. Clicking the last page finishes the tour with
 * RESULT_OK. Once Home receives that result, it shows an alert titled with the app name plus a
 * version suffix, with the change log as its message.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;

import info.obreren.yycamera.about.FeatureShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatureShowTest {

	@Test
	public void firstStartShowsTourWhoseLastPageReturnsToHomeWithChangeLog() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		FeatureShow tour = (FeatureShow) AppRun.startNext(home);
		ViewPager pager = (ViewPager) tour.findViewById(ViewIds.featureList_images);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps straight to the last page (index 3 of 4) without animation, so no scroll has to be
		// driven.
		pager.setCurrentItem(3, false);
		// Waits up to two seconds for the pager to lay out children and report page 3 before
		// anything is clicked.
		assertTrue(AppRun.waitFor(() -> pager.getChildCount() > 0 && pager.getCurrentItem() == 3, 2000));
		// Clicks every attached child, neighbouring pages included, rather than picking out the
		// last page's view.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
		assertTrue(tour.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
		// Robolectric does not pass results between activities, so the tour's result is handed to
		// Home by hand, matched to the intent Home started for a result.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(tour).getResultIntent());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(StringIds.app_name) + "V1.0", shadowOf(dialog).getTitle().toString());
		assertEquals(home.getString(StringIds.change_log), shadowOf(dialog).getMessage().toString());
	}
}
