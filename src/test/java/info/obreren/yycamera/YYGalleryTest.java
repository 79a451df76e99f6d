/*
 * Exercises the full-screen picture viewer opened from an album grid: paging by swipe, pinch zoom
 * and pan, toggling the bars, delete, send, set as, rotate, info, edit and camera. openViewer
 * builds a three-picture album on disk, scans it, opens the grid and taps a cell. The gesture
 * helpers feed hand-built MotionEvents through the activity's dispatchTouchEvent, and settle steps
 * the ViewPager's scroll, since Robolectric draws no frames. Page state is read from the "(n/3)"
 * counter, from the ImageViewTouch whose left edge matches the pager's scroll, and from that
 * view's image matrix. Other effects are checked in the album database, EXIF tags, the clipboard
 * and the intents the activity started.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.media.AlbumItem;

import info.obreren.yycamera.widget.ImageViewTouch;

@RunWith(RobolectricTestRunner.class)
public class YYGalleryTest {

	/** Opens album Trip (c.jpg newest, then b.jpg, a.jpg) from its grid at the given place. */
	static YYGallery openViewer(int position) throws Exception {
		// ORIENTATION_NORMAL leaves c.jpg unrotated.
		return openViewer(position, ExifInterface.ORIENTATION_NORMAL);
	}

	/** The same, with c.jpg's EXIF orientation tag set first, as a camera writes it. */
	static YYGallery openViewer(int position, int cOrientation) throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Trip", "a.jpg", "b.jpg", "c.jpg");
		// The tag is written before Albums.scan, so the scan records it;
		// rotatingA270DegreePictureClockwiseGivesZero relies on reading 270 back from the
		// database.
		ExifInterface exif = new ExifInterface(dir + "/c.jpg");
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(cOrientation));
		exif.saveAttributes();
		// Sets c.jpg's modification time before the scan reads it; the tests take position 0 as
		// c.jpg, 1 as b.jpg and 2 as a.jpg.
		new File(dir, "c.jpg").setLastModified(1700000010000L);
		Albums.scan(dir);
		ThumbGallery grid = ThumbGalleryTest.openGrid(dir, 3);
		GridView gridView = (GridView) grid.findViewById(ViewIds.gridView1);
		// Clicking the cell's child view at position opens the viewer at that index.
		gridView.performItemClick(gridView.getChildAt(position), position, 0);
		YYGallery viewer = (YYGallery) AppRun.startNext(grid);
		// A non-null slideshowHolder is the test's sign that the viewer has finished its setup.
		assertTrue(AppRun.waitFor(() -> viewer.slideshowHolder != null, 10000));
		settle(viewer);
		return viewer;
	}

	/**
	 * Lets the pager's scroll run to its page, as the frames of a phone would. The scroll eases
	 * out, so the page is in place before the scroll's time (600 ms at most) is up; until then the
	 * pager catches the next finger down as a drag.
	 */
	static void settle(YYGallery viewer) throws Exception {
		// The loop ends only once both 600 ms have passed and scrollX sits on the page; each page
		// step is the pager width plus 10, so with width 320, item 2 sits at scrollX 660.
		long end = SystemClock.uptimeMillis() + 600;
		assertTrue(AppRun.waitFor(() -> {
			// Each poll advances the scroller by one step, the way one drawn frame would.
			viewer.viewPager.computeScroll();
			return SystemClock.uptimeMillis() > end
					&& viewer.viewPager.getScrollX() == viewer.viewPager.getCurrentItem() * (viewer.viewPager.getWidth() + 10);
		}, 5000));
		// The frame after the last step ends the scroll (the pager goes idle).
		viewer.viewPager.computeScroll();
	}

	static String count(YYGallery viewer) {
		return ((TextView) viewer.findViewById(ViewIds.gallery_count)).getText().toString();
	}

	static ImageViewTouch page(YYGallery viewer) {
		// The shown page is the child whose left edge equals the current scroll; null is returned
		// when the pager rests between pages, so call settle first.
		for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
			View child = viewer.viewPager.getChildAt(i);
			if (child.getLeft() == viewer.viewPager.getScrollX()) {
				return (ImageViewTouch) child;
			}
		}
		return null;
	}

	/** One finger from (x0, y) to (x1, y) in steps, through the activity as a screen's touches go. */
	static void drag(YYGallery viewer, float x0, float x1, float y) {
		// Ten moves 10 ms apart and an up at 110 ms; 300 to 20 moves 28 px per step. Equal x0 and
		// x1 make a tap, as tapTogglesTheBars uses.
		long down = SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 10; i++) {
			viewer.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
		}
		viewer.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x1, y, 0));
	}

	/** Two fingers around (cx, cy) moving apart from span0 to span1. */
	static void pinch(YYGallery viewer, float cx, float cy, float span0, float span1) {
		long down = SystemClock.uptimeMillis();
		// The first finger goes down alone; the second joins as pointer index 1, encoded into the
		// action with ACTION_POINTER_INDEX_SHIFT.
		viewer.dispatchTouchEvent(touch(down, 0, MotionEvent.ACTION_DOWN, cx, cy, span0, 1));
		viewer.dispatchTouchEvent(touch(down, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, span0, 2));
		for (int i = 1; i <= 10; i++) {
			// Each finger sits span/2 from cx, so 180 to 310 moves each finger from 90 to 155 px
			// off the centre over ten steps.
			viewer.dispatchTouchEvent(touch(down, i * 10, MotionEvent.ACTION_MOVE, cx, cy, span0 + (span1 - span0) * i / 10, 2));
		}
		// The second finger lifts first, then ACTION_UP ends the gesture with one pointer,
		// matching the order of a real two-finger release.
		viewer.dispatchTouchEvent(touch(down, 110, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, span1, 2));
		viewer.dispatchTouchEvent(touch(down, 120, MotionEvent.ACTION_UP, cx, cy, span1, 1));
	}

	/**
	 * Pointer 0 goes left of cx and pointer 1 right, both at cy; the trailing obtain arguments are
	 * meta state, button state, x and y precision 1, device, edge flags, source and flags.
	 */
	private static MotionEvent touch(long down, long after, int action, float cx, float cy, float span, int fingers) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
			coords[i].y = cy;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, down + after, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static float scale(ImageViewTouch view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// MSCALE_X of the image matrix is the horizontal zoom; the tests compare it against the
		// fit scale read before a pinch.
		return values[Matrix.MSCALE_X];
	}

	/** Opens the More popup and taps the action with the given text. */
	static void more(YYGallery viewer, int text) {
		viewer.findViewById(ViewIds.gallery_more_button).performClick();
		// The More button fills the zoom controller's popup; each child of tracks holds at most
		// one action button.
		ViewGroup tracks = (ViewGroup) viewer.zoomController.getContentView().findViewById(ViewIds.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			Button button = (Button) tracks.getChildAt(i).findViewById(ViewIds.moreActionsPanel_button);
			if (button != null && viewer.getString(text).contentEquals(button.getText())) {
				button.performClick();
				return;
			}
		}
		// No button with the given text fails the test with that action's name.
		throw new AssertionError("no action " + viewer.getString(text));
	}

	static Intent chosen(YYGallery viewer) {
		// The next started activity must be a chooser; the intent it wraps under EXTRA_INTENT is
		// returned for checking.
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void tapOpensTheViewerAtThatPicture() throws Exception {
		YYGallery viewer = openViewer(1);
		assertEquals(1, viewer.viewPager.getCurrentItem());
		// The counter is one-based, so item 1 shows as 2 of 3.
		assertEquals("(2/3)", count(viewer));
		assertEquals("Trip", ((TextView) viewer.findViewById(ViewIds.gallery_title)).getText().toString());
	}

	@Test
	public void swipeGoesToTheNextAndThePreviousPicture() throws Exception {
		YYGallery viewer = openViewer(1);
		// A right-to-left drag goes to the next picture; the two left-to-right drags below then go
		// back to the first.
		drag(viewer, 300, 20, 240);
		settle(viewer);
		assertEquals("(3/3)", count(viewer));
		drag(viewer, 20, 300, 240);
		settle(viewer);
		drag(viewer, 20, 300, 240);
		settle(viewer);
		assertEquals("(1/3)", count(viewer));
	}

	@Test
	public void pinchZoomsAndADragThenPansInsteadOfSwiping() throws Exception {
		YYGallery viewer = openViewer(1);
		ImageViewTouch page = page(viewer);
		float fit = scale(page);
		// Spreading the fingers from 180 to 310 px must zoom past 1.2 times the fit scale.
		pinch(viewer, 160, 240, 180, 310);
		float zoomed = scale(page);
		assertTrue(zoomed > fit * 1.2f);
		float[] before = new float[9];
		page.getImageMatrix().getValues(before);
		// While zoomed, a 40 px drag to the left must move the image, lowering its x translation,
		// and must keep the counter on the same picture.
		drag(viewer, 200, 160, 240);
		settle(viewer);
		float[] after = new float[9];
		page.getImageMatrix().getValues(after);
		assertEquals("(2/3)", count(viewer));
		assertTrue(after[Matrix.MTRANS_X] < before[Matrix.MTRANS_X]);
	}

	@Test
	public void pinchZoomsAPictureReachedBySwiping() throws Exception {
		YYGallery viewer = openViewer(1);
		drag(viewer, 300, 20, 240);
		settle(viewer);
		assertEquals("(3/3)", count(viewer));
		// page() is looked up again after each swipe, because the shown ImageViewTouch changes
		// with the page.
		ImageViewTouch next = page(viewer);
		float fit = scale(next);
		pinch(viewer, 160, 240, 180, 310);
		assertTrue(scale(next) > fit * 1.2f);
		drag(viewer, 20, 300, 240);
		settle(viewer);
		assertEquals("(2/3)", count(viewer));
		ImageViewTouch first = page(viewer);
		fit = scale(first);
		pinch(viewer, 160, 240, 180, 310);
		assertTrue(scale(first) > fit * 1.2f);
	}

	@Test
	public void tapTogglesTheBars() throws Exception {
		YYGallery viewer = openViewer(0);
		View top = viewer.findViewById(ViewIds.gallery_topLayout);
		View bottom = viewer.findViewById(ViewIds.gallery_bottomLayout);
		// Same start and end point make a tap; the first tap hides both bars and the second shows
		// them again.
		drag(viewer, 160, 160, 240);
		assertTrue(AppRun.waitFor(() -> top.getVisibility() == View.GONE && bottom.getVisibility() == View.GONE, 2000));
		drag(viewer, 160, 160, 240);
		assertTrue(AppRun.waitFor(() -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE, 2000));
	}

	@Test
	public void deleteAfterConfirmRemovesTheFileItsRowsAndUpdatesCounterAndCover() throws Exception {
		YYGallery viewer = openViewer(0);
		String dir = viewer.galleryDir;
		// Position 0 is c.jpg; the positive button confirms the delete.
		more(viewer, StringIds.delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> "(1/2)".equals(count(viewer)), 5000));
		assertTrue(!new File(dir, "c.jpg").exists());
		assertEquals(2, ImageInfoDao.countImages(viewer, dir));
		AlbumItem album = AlbumDb.getAlbumByName(viewer, dir, "local");
		assertEquals(2, album.getPhotoCount());
		// With c.jpg gone, the album's label moves to b.jpg, and the photo count and database rows
		// both drop to 2.
		assertEquals(dir + "/b.jpg", album.getLabel());
	}

	@Test
	public void sendAndSetAsOfferChoosersWithThePicture() throws Exception {
		YYGallery viewer = openViewer(2);
		Uri picture = Uri.parse("file://" + viewer.galleryDir + "/a.jpg");
		more(viewer, StringIds.send);
		Intent send = chosen(viewer);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
		more(viewer, StringIds.set_as);
		Intent setAs = chosen(viewer);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals(picture, setAs.getData());
	}

	@Test
	public void rotateClockwiseStoresTheAngleAndTurnsThePage() throws Exception {
		YYGallery viewer = openViewer(0);
		String path = viewer.galleryDir + "/c.jpg";
		// The string id's spelling "ratate" is the one in use.
		more(viewer, StringIds.ratate_clock_wise);
		ImageViewTouch page = page(viewer);
		assertTrue(AppRun.waitFor(() -> {
			// Only the shape matters: a landscape 64×48 rect mapped through the matrix comes out
			// taller than wide once the page is turned 90°.
			RectF shown = new RectF(0, 0, 64, 48);
			page.getImageMatrix().mapRect(shown);
			return shown.height() > shown.width();
		}, 5000));
		// The database reads 90 once the page has turned, while the EXIF tag is rewritten
		// asynchronously and is polled below.
		assertEquals(90, ImageInfoDao.getOrientationByPath(viewer, path));
		assertTrue(AppRun.waitFor(() -> {
			try {
				return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) == ExifInterface.ORIENTATION_ROTATE_90;
			} catch (Exception e) {
				return false;
			}
		}, 5000));
	}

	@Test
	public void rotatingA270DegreePictureClockwiseGivesZero() throws Exception {
		// Starting at 270, one clockwise step wraps to 0 rather than 360, and the database reads 0
		// right after the tap.
		YYGallery viewer = openViewer(0, ExifInterface.ORIENTATION_ROTATE_270);
		String path = viewer.galleryDir + "/c.jpg";
		assertEquals(270, ImageInfoDao.getOrientationByPath(viewer, path));
		more(viewer, StringIds.ratate_clock_wise);
		assertEquals(0, ImageInfoDao.getOrientationByPath(viewer, path));
	}

	@Test
	public void infoDialogRowCopiesItsValueToTheClipboard() throws Exception {
		YYGallery viewer = openViewer(0);
		viewer.findViewById(ViewIds.gallery_info_button).performClick();
		ShadowAlertDialog info = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Item 1 of the info list is the picture's full path.
		assertTrue(info.getItems()[1].toString().endsWith("/Trip/c.jpg"));
		info.clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the copy work posted by the confirm before the clipboard is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(viewer.galleryDir + "/c.jpg", clipboard.getText().toString());
	}

	@Test
	public void editOpensTheEditorOnThePicture() throws Exception {
		YYGallery viewer = openViewer(1);
		viewer.findViewById(ViewIds.gallery_proccessImage).performClick();
		Intent edit = shadowOf(viewer).getNextStartedActivity();
		// The editor is matched by its component class name and must receive b.jpg, the picture at
		// position 1.
		assertEquals("com.aviary.android.feather.FeatherActivity", edit.getComponent().getClassName());
		assertEquals(Uri.parse("file://" + viewer.galleryDir + "/b.jpg"), edit.getData());
	}

	@Test
	public void cameraButtonClosesTheGridAndOpensTheCamera() throws Exception {
		YYGallery viewer = openViewer(1);
		// ThumbGallery.instance holds the grid that opened the viewer.
		ThumbGallery grid = ThumbGallery.instance.get();
		viewer.findViewById(ViewIds.gallery_camera).performClick();
		assertTrue(grid.isFinishing());
		// The camera is started through the application context, so it is read from the
		// application's shadow rather than the viewer's.
		Intent camera = shadowOf(viewer.getApplication()).getNextStartedActivity();
		assertEquals("com.android.camera.Camera", camera.getComponent().getClassName());
	}
}
