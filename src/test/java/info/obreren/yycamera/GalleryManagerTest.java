/*
 * Drives YYGalleryManager through Robolectric as a user would. open writes an 8 × 8 JPEG into each
 * named folder under the app directory and launches Home. It waits for the scan to record enough
 * albums, then follows Home's gallery intent into an ActivityController held in controller and
 * manager. Each test selects a pager page through page (0 favourites, 1 local albums) and acts on
 * that page's GalleryFragment grid with taps, long presses, swipes or buttons. It idles the main
 * looper so posted work lands before checking toasts, dialogs, adapters, the database and files.
 */
package info.obreren.yycamera;

import static info.obreren.yycamera.AppRun.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.GalleryPagerAdapter;
import info.obreren.yycamera.utils.ThumbnailUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The gallery manager's jobs, each from Home's gallery button, on folders of pictures made for the run.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryManagerTest {

	/**
	 * Kept so a test can pause, stop, destroy or recreate the screen; start replaces it together
	 * with manager.
	 */
	private ActivityController<YYGalleryManager> controller;
	private YYGalleryManager manager;

	/** The card outlives a test (prepare empties only Tuyaya/): only the tests that make the camera folder have it. */
	@Before
	public void prepare() throws Exception {
		AppRun.prepare();
		AppRun.delete(new File(StoragePaths.externalStoragePath + "/DCIM"));
	}

	@Test
	public void tabsPageByTheStripAndBySwipe() throws Exception {
		open("Trips");
		ViewPager pager = (ViewPager) manager.findViewById(ViewIds.pager);
		assertEquals("本地相册", pager.getAdapter().getPageTitle(1));
		// Taps near the strip's right edge; the pager moves from page 0 to page 1.
		tap(manager.findViewById(ViewIds.indicator), 0.95f);
		assertEquals(1, pager.getCurrentItem());
		// A swipe also ends edit mode: the strip hands the pager's scroll on to the manager's listener.
		manager.findViewById(ViewIds.galleryManager_edit).performClick();
		// Idles the looper so the edit switch's posted work runs before the mode is read.
		idle();
		assertTrue(manager.isEditMode());
		swipeLeft(pager);
		// The left swipe moves from page 1 to page 2.
		assertEquals(2, pager.getCurrentItem());
		assertFalse(manager.isEditMode());
		assertEquals("编辑", ((TextView) manager.findViewById(ViewIds.galleryManager_edit)).getText().toString());
		assertNotNull(pager.findViewById(ViewIds.baiduIntro_login));
	}

	@Test
	public void favouritesShowCameraFolderWhenEmptyAndTheAlbumsAdded() throws Exception {
		// The camera picture is written before open, so open waits for one album more than it was
		// given.
		picture(CAMERA, "c.jpg");
		open("Trips");
		GalleryFragment favourites = page(0);
		assertEquals(List.of("Camera"), names(favourites));
		GalleryFragment local = page(1);
		longPress(local, indexOf(local, "Trips"));
		local.getView().findViewById(ViewIds.galleryManagerPageLocal_favorate).performClick();
		assertEquals("已加入我的收藏", ShadowToast.getTextOfLatestToast());
		// The favourites page reloads in the background, so this waits for its two albums.
		assertTrue(AppRun.waitFor(() -> favourites.adapter.getCount() == 2, 5000));
		// Sorted before comparing, because only which two favourites appear is asserted, not their
		// order.
		assertEquals(List.of("Camera", "Trips"), names(favourites).stream().sorted().toList());
		assertFalse(manager.isEditMode());
	}

	@Test
	public void removeFromFavourites() throws Exception {
		picture(CAMERA, "c.jpg");
		open();
		GalleryFragment favourites = page(0);
		// Camera is the only favourite shown, at position 0.
		longPress(favourites, 0);
		favourites.getView().findViewById(ViewIds.galleryManagerPageFav_removeFavorate).performClick();
		assertEquals("已从我的收藏中移除", ShadowToast.getTextOfLatestToast());
		assertEquals(0, favourites.adapter.getCount());
		assertEquals(0, GalleryStore.countFavorites(manager));
	}

	@Test
	public void localListsScannedAlbumsWithCountsAndCoversSkippingTempAndCacheFolders() throws Exception {
		// Trips gets b.jpg beside open's a.jpg, giving it a count of 2.
		picture(StoragePaths.appDir + "/Trips", "b.jpg");
		open("Trips", "Party", "temp", "Cache2", "TMP7", "UCMobileConfig");
		GalleryFragment local = page(1);
		// Only Party and Trips are listed, in that order, so Trips is grid child 1.
		assertEquals(List.of("Party", "Trips"), names(local));
		View trips = local.gridView.getChildAt(1);
		assertEquals("2", ((TextView) trips.findViewById(ViewIds.count)).getText().toString());
		// Cover thumbnails load asynchronously, so this waits until the first photo slot has a
		// drawable.
		assertTrue(AppRun.waitFor(() -> ((ImageView) trips.findViewById(ViewIds.photo0)).getDrawable() != null, 5000));
	}

	@Test
	public void tapOpensTheAlbumAndComingBackReturnsToTheTabAndAlbum() throws Exception {
		// Fourteen albums, AlbumA to AlbumN; AlbumN ends up at index 13.
		String[] albums = new String[14];
		for (int i = 0; i < albums.length; i++) {
			albums[i] = "Album" + (char) ('A' + i);
		}
		open(albums);
		GalleryFragment local = page(1);
		// Clicks the third cell; the intent it starts must name AlbumC's folder and the local
		// source.
		local.gridView.performItemClick(local.gridView.getChildAt(2), 2, 0);
		Intent thumbs = shadowOf(manager).getNextStartedActivity();
		assertEquals(ThumbGallery.class.getName(), thumbs.getComponent().getClassName());
		assertEquals(StoragePaths.appDir + "/AlbumC", thumbs.getStringExtra("key_gallery_dir"));
		assertEquals("local", thumbs.getStringExtra("key_gallery_form"));
		assertTrue(manager.isFinishing());
		// Ends the old screen's lifecycle before a new controller is built for the return intent.
		controller.pause().stop().destroy();
		// ThumbGallery's way back names itself and the album shown.
		Intent back = new Intent(manager, YYGalleryManager.class);
		back.putExtra("from", ThumbGallery.class.getName());
		back.putExtra("key_gallery_dir", StoragePaths.appDir + "/AlbumN");
		// The finger that went back left the screen in touch mode, where a grid keeps no selected cell in view.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		start(back);
		// The returning screen opens on the local page (1).
		assertEquals(1, manager.getCurrentPosition());
		GalleryFragment again = (GalleryFragment) ((GalleryPagerAdapter) ((ViewPager) manager.findViewById(ViewIds.pager)).getAdapter()).getItem(1);
		// Waits until AlbumN (index 13) is the last visible cell, meaning the grid scrolled to the
		// album named in the intent.
		assertTrue(AppRun.waitFor(() -> again.gridView.getLastVisiblePosition() == 13, 5000));
	}

	@Test
	public void editModeByButtonOrLongPressSelectsAtMostFiveAlbums() throws Exception {
		open("A1", "A2", "A3", "A4", "A5", "A6");
		GalleryFragment local = page(1);
		View bar = local.getView().findViewById(ViewIds.galleryManagerPage_bottomLayout);
		manager.findViewById(ViewIds.galleryManager_edit).performClick();
		idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("取消", ((TextView) manager.findViewById(ViewIds.galleryManager_edit)).getText().toString());
		// Six taps on six albums; only the sixth is refused.
		for (int i = 0; i < 6; i++) {
			local.gridView.performItemClick(local.gridView.getChildAt(i), i, 0);
		}
		// Five is the cap, so the sixth tap shows a toast instead of selecting.
		assertEquals(5, local.selectedItems.size());
		assertEquals("最多只能选择5个相册", ShadowToast.getTextOfLatestToast());
		// The fifth cell (index 4) shows its selected mark.
		assertEquals(View.VISIBLE, local.gridView.getChildAt(4).findViewById(ViewIds.albumView_selected).getVisibility());
		// Pressing the button again leaves edit mode, hides the bar and clears the selection.
		manager.findViewById(ViewIds.galleryManager_edit).performClick();
		idle();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(0, local.selectedItems.size());
		// A long press enters edit mode with the pressed album as the only selection.
		longPress(local, 3);
		assertTrue(manager.isEditMode());
		assertEquals(1, local.selectedItems.size());
	}

	@Test
	public void removeAlbumsDeletesFilesThumbnailsRowsAndFolder() throws Exception {
		String trips = StoragePaths.appDir + "/Trips";
		picture(trips, "b.jpg");
		open("Trips", "Party");
		GalleryFragment local = page(1);
		// Thumbnails as the album's grid makes them.
		ThumbnailUtils.getThumbnail(manager, trips + "/b.jpg", 1);
		// Confirms the row exists, so its absence afterward shows the removal dropped it.
		assertNotNull(ThumbnailUtils.loadThumbnailFromDb(manager, trips + "/b.jpg"));
		longPress(local, indexOf(local, "Trips"));
		local.getView().findViewById(ViewIds.galleryManagerPageLocal_remove).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deletion runs in the background, so this waits up to five seconds for the folder to
		// vanish.
		assertTrue(AppRun.waitFor(() -> !new File(trips).exists(), 5000));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(List.of("Party"), names(local));
		// getAlbumId gives -1 once the album row is gone.
		assertEquals(-1, AlbumDb.getAlbumId(manager, trips, "local"));
		assertNull(ThumbnailUtils.loadThumbnailFromDb(manager, trips + "/b.jpg"));
	}

	@Test
	public void backGoesHome() throws Exception {
		open("Trips");
		// Back is sent straight to onKeyDown rather than dispatched through the window.
		manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(manager).getNextStartedActivity();
		assertEquals(YYHome.class.getName(), home.getComponent().getClassName());
		// Home's intent names the manager in its from extra.
		assertEquals(YYGalleryManager.class.getName(), home.getStringExtra("from"));
		assertTrue(manager.isFinishing());
	}

	@Test
	public void recreatedScreenKeepsItsPagesWorking() throws Exception {
		open("Trips");
		((ViewPager) manager.findViewById(ViewIds.pager)).setCurrentItem(1);
		controller.recreate();
		// recreate replaces the activity, so the field is read again from the controller.
		manager = controller.get();
		GalleryFragment local = page(1);
		manager.findViewById(ViewIds.galleryManager_edit).performClick();
		idle();
		assertEquals(View.VISIBLE, local.getView().findViewById(ViewIds.galleryManagerPage_bottomLayout).getVisibility());
		assertEquals(List.of("Trips"), names(local));
	}

	/** Makes a picture in each album folder, starts Home (which scans the card) and taps its gallery button. */
	private void open(String... albums) throws Exception {
		for (String album : albums) {
			picture(StoragePaths.appDir + "/" + album, "a.jpg");
		}
		Activity home = AppRun.launch();
		// Counts the camera folder when present, so the wait needs every folder scanned; for
		// example, three albums plus Camera need four.
		int folders = new File(CAMERA).exists() ? albums.length + 1 : albums.length;
		// Uses >= because the card can hold album folders from earlier tests too.
		assertTrue(AppRun.waitFor(() -> AlbumDb.countAlbums(home, "local") >= folders, 10000));
		home.findViewById(ViewIds.home_gallery).performClick();
		// Robolectric only records the started intent, so the manager is built from it here.
		start(shadowOf(home).getNextStartedActivity());
	}

	private void start(Intent intent) {
		// setup takes the activity through create, start, resume and on to visible.
		controller = Robolectric.buildActivity(YYGalleryManager.class, intent).setup();
		manager = controller.get();
	}

	/** Shows the page at a position and gives its background load a second to fill the grid. */
	private GalleryFragment page(int position) throws Exception {
		((ViewPager) manager.findViewById(ViewIds.pager)).setCurrentItem(position);
		GalleryFragment page = (GalleryFragment) ((GalleryPagerAdapter) ((ViewPager) manager.findViewById(ViewIds.pager)).getAdapter()).getItem(position);
		AppRun.waitFor(() -> false, 1000);
		return page;
	}

	private static List<String> names(GalleryFragment page) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < page.adapter.getCount(); i++) {
			// Names come from the adapter's items rather than the views, so cells not laid out are
			// counted too.
			names.add(page.adapter.getItemAt(i).getName());
		}
		return names;
	}

	private static int indexOf(GalleryFragment page, String name) {
		// Gives -1 when the album is not listed.
		return names(page).indexOf(name);
	}

	private static void longPress(GalleryFragment page, int position) {
		GridView grid = page.gridView;
		// Calls the grid's long-click listener directly with the cell at that position, then
		// idles.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, 0);
		idle();
	}

	/** A tap on the view at a fraction of its width. */
	private static void tap(View view, float fraction) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
		// Drawn first, as on the screen: the strip learns its current page when it draws.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up 50 ms apart at the same point read as a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** A finger drawn from right to left across most of the view. */
	private static void swipeLeft(View view) {
		long down = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f, x = view.getWidth() * 0.9f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Ten moves of 7% of the width, 10 ms apart, carry the finger from 90% to 20% of the
			// width.
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - i * view.getWidth() * 0.07f, y, 0));
		}
		// Lifts at the same 20% point, 70% of the width left of where it started.
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - view.getWidth() * 0.7f, y, 0));
		// A second of idling lets the pager settle on the new page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void picture(String folder, String name) throws Exception {
		File dir = new File(folder);
		dir.mkdirs();
		// An 8 × 8 black JPEG, written with ImageIO rather than Android's bitmap code.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, name));
	}
}
