/*
 * Tests of the album thumbnail grid: the title and count it shows, the empty-album dialog,
 * deleting, moving and copying selected photos, and the back key leaving edit mode before leaving
 * the screen. Albums are made with Albums.make and, except the empty one, scanned into the album
 * database with Albums.scan before openGrid. Results are checked both on disk and through AlbumDb
 * and ImageInfoDao. The helpers share one pattern: act through a view or dialog button, then idle
 * the main looper or poll with AppRun.waitFor before asserting.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.media.AlbumItem;

@RunWith(RobolectricTestRunner.class)
public class ThumbGalleryTest {

	static ThumbGallery openGrid(String dir, int count) throws Exception {
		ThumbGallery grid = (ThumbGallery) AppRun.start(Albums.open(dir));
		GridView gridView = (GridView) grid.findViewById(ViewIds.gridView1);
		// Waits until the adapter is set and exactly count cells are laid out, so callers can
		// click cells by position at once. For an empty album, count is 0.
		assertTrue(AppRun.waitFor(() -> gridView.getAdapter() != null && gridView.getChildCount() == count, 10000));
		return grid;
	}

	/** Enters edit mode with the edit button and selects the cells at the given places. */
	static void select(ThumbGallery grid, int... positions) {
		grid.findViewById(ViewIds.thumbGallery_editButton).performClick();
		GridView gridView = (GridView) grid.findViewById(ViewIds.gridView1);
		for (int position : positions) {
			// Cells are taken by their index among the grid's children. This matches the item
			// position while the first item is on screen, as with the small albums here.
			gridView.performItemClick(gridView.getChildAt(position), position, 0);
		}
	}

	static String count(ThumbGallery grid) {
		return ((TextView) grid.findViewById(ViewIds.thumbGallery_count)).getText().toString();
	}

	static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Idling the main looper runs anything the click posted, so the caller then sees the
		// resulting dialogs and toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridShowsTheAlbumsThumbnailsTitleAndCount() throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Trip", "a.jpg", "b.jpg", "c.jpg");
		Albums.scan(dir);
		ThumbGallery grid = openGrid(dir, 3);
		assertEquals("Trip", ((TextView) grid.findViewById(ViewIds.thumbGallery_title)).getText().toString());
		assertEquals("(3)", count(grid));
	}

	@Test
	public void emptyAlbumShowsItsDialogWhoseOkReturnsToTheManager() throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Empty");
		ThumbGallery grid = openGrid(dir, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("相册为空", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent back = shadowOf(grid).getNextStartedActivity();
		assertEquals(YYGalleryManager.class.getName(), back.getComponent().getClassName());
		// Leaving an album passes its directory under key_gallery_dir. The back-key test checks
		// the same extra.
		assertEquals(dir, back.getStringExtra("key_gallery_dir"));
	}

	@Test
	public void deleteSelectedAfterConfirmShowsProgressAndUpdatesCountAndCover() throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Trip", "a.jpg", "b.jpg", "c.jpg");
		Albums.scan(dir);
		ThumbGallery grid = openGrid(dir, 3);
		select(grid, 0, 2);
		assertEquals(View.VISIBLE, grid.findViewById(ViewIds.thumbGallery_bottomLayout).getVisibility());
		grid.findViewById(ViewIds.thumbGallery_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除选中的2张照片吗？", shadowOf(confirm).getTitle().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		// Selecting cells 0 and 2 of three and deleting them leaves one photo, so the label reads
		// (1) once the deletion has run.
		assertTrue(AppRun.waitFor(() -> "(1)".equals(count(grid)), 5000));
		// The progress dialog's maximum equals the number of selected photos, two here.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && ((ProgressDialog) d).getMax() == 2));
		assertFalse(new File(dir, "a.jpg").exists() || new File(dir, "c.jpg").exists());
		AlbumItem album = AlbumDb.getAlbumByName(grid, dir, "local");
		assertEquals(1, album.getPhotoCount());
		// After the deletion the album's label is the path of the remaining b.jpg, which shows the
		// cover was updated.
		assertEquals(dir + "/b.jpg", album.getLabel());
	}

	/** Moves the selected photos into the album dir through the move button's dialog. */
	private static void moveSelectedTo(ThumbGallery grid, String dir) {
		grid.findViewById(ViewIds.thumbGallery_move).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewPager pager = (ViewPager) dialog.findViewById(ViewIds.thumbGalleryMoveDialog_pager);
		ListView albums = (ListView) pager.findViewById(ViewIds.thumbGalleryMoveConfirm_galleryList);
		for (int i = 0; i < albums.getAdapter().getCount(); i++) {
			// Rows are matched by comparing each adapter item with the album directory string. The
			// matching row is clicked with a view made by getView, not one taken from the list's
			// children.
			if (dir.equals(albums.getAdapter().getItem(i))) {
				albums.performItemClick(albums.getAdapter().getView(i, null, albums), i, 0);
			}
		}
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void moveSelectedIntoAnotherAlbum() throws Exception {
		AppRun.prepare();
		String trip = Albums.make("Trip", "a.jpg", "b.jpg", "c.jpg");
		String home = Albums.make("Home", "x.jpg");
		Albums.scan(trip, home);
		ThumbGallery grid = openGrid(trip, 3);
		// Cell 0 holds c.jpg, as the file checks after the move show. Home then counts two photos.
		select(grid, 0);
		moveSelectedTo(grid, home);
		assertTrue(AppRun.waitFor(() -> "(2)".equals(count(grid)), 5000));
		assertTrue(new File(home, "c.jpg").exists());
		assertFalse(new File(trip, "c.jpg").exists());
		assertEquals(2, AlbumDb.getAlbumByName(grid, home, "local").getPhotoCount());

		// A photo whose move fails (the other album holds a folder of that name) stays in its album.
		assertTrue(new File(home, "b.jpg/x").mkdirs());
		GridView gridView = (GridView) grid.findViewById(ViewIds.gridView1);
		// After that move, cell 0 of the remaining two photos is b.jpg, the file whose move is now
		// blocked.
		gridView.performItemClick(gridView.getChildAt(0), 0, 0);
		assertEquals(1, grid.adapter.getSelectedCount());
		moveSelectedTo(grid, home);
		// The selection is cleared when the move ends even though it failed. The file stays, and
		// the database still counts two images for Trip.
		assertTrue(AppRun.waitFor(() -> grid.adapter.getSelectedCount() == 0, 5000));
		assertTrue(new File(trip, "b.jpg").isFile());
		assertEquals(2, ImageInfoDao.countImages(grid, trip));
	}

	@Test
	public void copySelectedIntoANewAlbumButNotUnderAnExistingName() throws Exception {
		AppRun.prepare();
		String trip = Albums.make("Trip", "a.jpg", "b.jpg", "c.jpg");
		Albums.scan(trip);
		ThumbGallery grid = openGrid(trip, 3);
		select(grid, 2);
		grid.findViewById(ViewIds.thumbGallery_copy).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button of the copy dialog opens a name dialog. The copy dialog itself stays
		// open and is used again for each attempt.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText("Trip");
		click(name, AlertDialog.BUTTON_POSITIVE);
		assertEquals(grid.getString(StringIds.thumbnail_album_exist), ShadowToast.getTextOfLatestToast());
		// An empty name makes no album of the album root.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText("");
		click(name, AlertDialog.BUTTON_POSITIVE);
		assertEquals(grid.getString(StringIds.thumbnail_create_new_album_fail), ShadowToast.getTextOfLatestToast());
		// A result of -1 from getAlbumId shows that no album row exists for the app directory path
		// with a trailing slash.
		assertEquals(-1, AlbumDb.getAlbumId(grid, StoragePaths.appDir + "/", "local"));
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText("New");
		click(name, AlertDialog.BUTTON_POSITIVE);
		String created = StoragePaths.appDir + "/New";
		// Copying keeps the source, so a.jpg, the photo in cell 2, ends up in both albums.
		assertTrue(AppRun.waitFor(() -> AlbumDb.getAlbumByName(grid, created, "local").getPhotoCount() == 1, 5000));
		assertTrue(new File(created, "a.jpg").exists());
		assertTrue(new File(trip, "a.jpg").exists());
	}

	@Test
	public void backLeavesEditModeFirstThenReturnsToTheManagerOnTheAlbum() throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Trip", "a.jpg");
		Albums.scan(dir);
		ThumbGallery grid = openGrid(dir, 1);
		select(grid);
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only hides the edit bar and keeps the activity. The second finishes
		// it and starts the manager on the same directory.
		assertEquals(View.GONE, grid.findViewById(ViewIds.thumbGallery_bottomLayout).getVisibility());
		assertFalse(grid.isFinishing());
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(grid.isFinishing());
		Intent back = shadowOf(grid).getNextStartedActivity();
		assertEquals(YYGalleryManager.class.getName(), back.getComponent().getClassName());
		assertEquals(dir, back.getStringExtra("key_gallery_dir"));
	}
}
