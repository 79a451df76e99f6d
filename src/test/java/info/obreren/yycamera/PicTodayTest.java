/*
 * Tests FeedItem equality and the full-screen picture-of-the-day screen reached from the home
 * pager. The second test follows one path: launch home, wait for the pager, click the page, take
 * the started YYPicToday, then use its bars, save, set-as and share buttons in turn. Each step
 * relies on the files the earlier step left. Save moves the cached original, and share then points
 * at the saved copy.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import info.obreren.yycamera.model.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PicTodayTest {

	@Test
	public void picturesWithoutThumbnailAreTwoAndAPictureIsFoundByItsThumbnail() throws Exception {
		// FeedItem reads StoragePaths, which is fixed at its first use: the card goes in first.
		AppRun.prepare();
		FeedItem lake = new FeedItem("2026-12-16", "http://m.photoapp.example/lake.jpg", "", "lake", null, null);
		FeedItem hill = new FeedItem("2026-12-17", "http://m.photoapp.example/hill.jpg", "", "hill", null, null);
		// Two items that differ in date, URL and title are unequal. The next assertion shows that
		// a matching thumbnail URL alone gives equality, even when every other field is null.
		assertFalse(lake.equals(hill));
		FeedItem sea = new FeedItem(null, "http://m.photoapp.example/sea.jpg", "http://m.photoapp.example/sea-s.jpg", "sea", null, null);
		assertEquals(sea, new FeedItem(null, null, sea.getThumbUrl(), null, null, null));
	}

	@Test
	public void tapOnHomePictureShowsItFullScreenWithBarsAndActions() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		ViewPager homePager = (ViewPager) home.findViewById(ViewIds.home_imageList);
		assertTrue(AppRun.waitFor(() -> homePager.findViewById(ViewIds.home_imageTitle) != null, 10000));
		((View) homePager.findViewById(ViewIds.home_imageTitle).getParent().getParent()).performClick();
		YYPicToday today = (YYPicToday) AppRun.startNext(home);

		// The original is downloaded from the server into the cache and shown with its texts.
		String original = StoragePaths.picTodayCacheDir + "/lake.jpg";
		ViewPager pager = (ViewPager) today.findViewById(ViewIds.picToday_gallery);
		// Each page is tagged with its local file path, so finding that tag shows the original has
		// been downloaded into the cache and bound to a page.
		assertTrue(AppRun.waitFor(() -> pager.findViewWithTag(original) != null, 10000));
		assertTrue(new File(original).isFile());
		assertEquals("lake", text(today, ViewIds.picToday_picTitle));
		assertTrue(text(today, ViewIds.picToday_picDesc).startsWith("每日一图：lake，"));
		assertEquals(LocalDate.now().toString(), text(today, ViewIds.picToday_title));

		// A tap hides the bars, a long press shows the top bar and the bottom bar (cancel mode),
		// and Edit/Cancel hides the bottom bar again.
		View photo = pager.findViewWithTag(original).findViewById(ViewIds.picToday_photo);
		View top = today.findViewById(ViewIds.picToday_topLayout);
		View bottom = today.findViewById(ViewIds.picToday_bottomLayout);
		Button edit = (Button) today.findViewById(ViewIds.picToday_edit);
		// A predicate that is never true makes waitFor simply let 600 ms pass. This gives time
		// before the first visibility check, and again before the edit button is pressed.
		AppRun.waitFor(() -> false, 600);
		assertEquals(View.VISIBLE, top.getVisibility());
		photo.performClick();
		assertTrue(AppRun.waitFor(() -> top.getVisibility() == View.GONE, 2000));
		photo.performLongClick();
		assertTrue(AppRun.waitFor(() -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE, 2000));
		// In the mode the long press opens, the edit button reads as the cancel string. Pressing
		// it switches the text back to the edit string.
		assertEquals(today.getString(StringIds.cancle), edit.getText().toString());
		AppRun.waitFor(() -> false, 600);
		edit.performClick();
		assertTrue(AppRun.waitFor(() -> bottom.getVisibility() == View.GONE, 2000));
		assertEquals(today.getString(StringIds.picToday_edit), edit.getText().toString());

		// Save moves the picture into Tuyaya/PictureToday, once.
		today.findViewById(ViewIds.picToday_save).performClick();
		assertEquals(today.getString(StringIds.picToday_save_successful), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(StoragePaths.pictureTodayDir, "lake.jpg").isFile());
		assertFalse(new File(original).exists());
		today.findViewById(ViewIds.picToday_save).performClick();
		assertEquals(today.getString(StringIds.picToday_already_saved), ShadowToast.getTextOfLatestToast());

		// Set as hands the picture to a chooser.
		today.findViewById(ViewIds.picToday_setAs).performClick();
		AppRun.waitFor(() -> false, 100);
		// getNextStartedActivity removes the intent it returns, so the later share check sees only
		// the intent the share button started.
		Intent chooser = shadowOf(today).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		FeedItem lake = (FeedItem) today.pictureList.get(today.currentIndex);
		// The attach intent's data is a file URI built from the item's local thumbnail path, not
		// from the saved original, and that file must exist on disk.
		assertEquals("file://" + lake.getLocalThumbPath(), attach.getDataString());
		assertTrue(new File(lake.getLocalThumbPath()).isFile());

		// Share opens the Share screen with the saved picture and a message.
		today.findViewById(ViewIds.picToday_share).performClick();
		Intent share = shadowOf(today).getNextStartedActivity();
		assertEquals(Share.class.getName(), share.getComponent().getClassName());
		// The image path passed on is the picture's place after save, so this check depends on the
		// save step above having run.
		assertEquals(StoragePaths.pictureTodayDir + "/lake.jpg", share.getStringExtra("imagePath"));
		assertNotNull(share.getStringExtra("shareMessage"));
		assertTrue(share.getStringExtra("shareMessage").contains("【lake】"));
	}

	/**
	 * Reads the shown text of the TextView with this id in the given activity.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
