/*
 * Follows the user's path from home through the gallery manager, an album's grid and the picture
 * viewer into the editor and back to the viewer. Each step clicks a view and starts the activity
 * the previous screen asked for through AppRun.startNext. Background loads are awaited with
 * AppRun.waitFor, which turns the main looper until the next screen has content. The album starts
 * with two pictures, and saving from the editor is expected to add a third.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.aviary.android.feather.FeatherActivity;

import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.GalleryPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The screens joined as the user goes through them from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChainTest {

	@Test
	public void homeGalleryAlbumPictureEditorAndBackToThePicture() throws Exception {
		AppRun.prepare();
		String dir = Albums.make("Trip", "a.jpg", "b.jpg");
		// scan returns only after the album row for dir exists and the media scan has ended, so
		// the gallery finds Trip.
		Activity home = Albums.scan(dir);
		home.findViewById(ViewIds.home_gallery).performClick();
		YYGalleryManager manager = (YYGalleryManager) AppRun.startNext(home);
		// Page 1 of the pager holds the fragment listing local albums.
		GalleryFragment local = (GalleryFragment) ((GalleryPagerAdapter) ((ViewPager) manager.findViewById(ViewIds.pager)).getAdapter()).getItem(1);
		assertTrue(AppRun.waitFor(() -> local.gridView != null && local.gridView.getChildCount() > 0, 10000));
		// The album's position in the grid is not fixed, so it is found by name.
		int trip = 0;
		while (!local.adapter.getItemAt(trip).getName().equals("Trip")) {
			trip++;
		}
		local.gridView.performItemClick(local.gridView.getChildAt(trip), trip, 0);
		ThumbGallery grid = (ThumbGallery) AppRun.startNext(manager);
		GridView cells = (GridView) grid.findViewById(ViewIds.gridView1);
		// Two cells, one for a.jpg and one for b.jpg.
		assertTrue(AppRun.waitFor(() -> cells.getAdapter() != null && cells.getChildCount() == 2, 10000));
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		YYGallery viewer = (YYGallery) AppRun.startNext(grid);
		assertTrue(AppRun.waitFor(() -> viewer.slideshowHolder != null, 10000));
		viewer.findViewById(ViewIds.gallery_proccessImage).performClick();
		FeatherActivity editor = (FeatherActivity) AppRun.startNext(viewer);
		// The same two taps EditorTest uses to turn a picture and save it.
		editor.findViewById(ViewIds.button2).performClick();
		editor.findViewById(ViewIds.button_apply).performClick();
		assertTrue(AppRun.waitFor(editor::isFinishing, 5000));
		YYGallery again = (YYGallery) AppRun.startNext(editor);
		assertTrue(AppRun.waitFor(() -> again.slideshowHolder != null, 10000));
		// The edited copy is the album's newest picture, shown first.
		assertEquals(dir, again.galleryDir);
		assertEquals(3, new File(dir).list().length);
		assertEquals("(1/3)", YYGalleryTest.count(again));
	}
}
