/*
 * Checks the slideshow opened from the YYGallery viewer's play button. GalleryBrowse advances on a
 * three-second timer and wraps round. A tap on its image returns RESULT_OK, after which the
 * resumed viewer's pager sits on the slide that was current.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.app.Instrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryBrowseTest {

	@Test
	public void playLoopsEveryThreeSecondsAndReturnsToTheViewerAtTheSlide() throws Exception {
		YYGallery viewer = YYGalleryTest.openViewer(0);
		viewer.findViewById(ViewIds.gallery_play_button).performClick();
		ShadowActivity.IntentForResult play = shadowOf(viewer).getNextStartedActivityForResult();
		GalleryBrowse browse = (GalleryBrowse) AppRun.start(play.intent);
		// Shown: c (0.5 s), b (3.5 s), a (6.5 s), c again (9.5 s), b (12.5 s); position is the next one.
		int[] next = { 1, 2, 0, 1, 2 };
		for (int i = 0; i < next.length; i++) {
			// The first step idles half a second, enough for the first slide; each later step
			// idles one three-second period, so five steps cover a full wrap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 500 : 3000));
			assertEquals(next[i], browse.position);
		}
		browse.findViewById(ViewIds.galleryBrowse_image).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
		shadowOf(viewer).receiveResult(play.intent, Activity.RESULT_OK, shadowOf(browse).getResultIntent());
		// Resumes the viewer after the result is delivered, as returning to it would, before its
		// pager position is checked.
		new Instrumentation().callActivityOnResume(viewer);
		assertEquals(1, viewer.viewPager.getCurrentItem());
	}
}
