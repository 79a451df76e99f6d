/*
 * Robolectric tests that open the camera activity, mostly from the home screen, press its controls
 * and check what comes out: the edited photo's turn and watermark, burst shots saved with a
 * thumbnail and a broadcast, a capture for another app, scene templates downloaded and drawn on
 * the shot, and the zoom slider. Each shot is awaited by polling for up to 10000 ms.
 */
package com.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.aviary.android.feather.FeatherActivity;

import info.obreren.yycamera.AppRun;
import info.obreren.yycamera.ScenePagerAdapter;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Native graphics mode lets the tests decode and sample real pixels; DeviceCamera is installed as
 * a shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public class CameraTest {

	/**
	 * Prepares the app, launches home, taps its camera button and takes the activity that tap
	 * started.
	 */
	static Camera openFromHome() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		home.findViewById(ViewIds.home_camera).performClick();
		return (Camera) AppRun.startNext(home);
	}

	/** The colour of a pixel rounded to the nearest of black, red, green, blue, yellow... (JPEG blurs). */
	static int colour(Bitmap bitmap, int x, int y) {
		int c = bitmap.getPixel(x, y);
		// Each channel becomes 255 above 127 and 0 otherwise; for example (200, 30, 220) becomes
		// magenta.
		return Color.rgb(Color.red(c) > 127 ? 255 : 0, Color.green(c) > 127 ? 255 : 0, Color.blue(c) > 127 ? 255 : 0);
	}

	@Test
	public void shotIsTurnedByItsExifAngleWatermarkedAndOpensTheEditor() throws Exception {
		Camera camera = openFromHome();
		assertTrue(shadowOf(camera.hwCamera).isPreviewing());
		PreferenceManager.getDefaultSharedPreferences(camera).edit().putBoolean("NeedWaterMark", true)
				.putString("preference_water_mark_text", "YY").commit();
		// The phone is turned by 90 degrees: the camera writes EXIF angle 90 into the JPEG.
		new OrientationTracker(camera, camera).onOrientationChanged(95);
		// Taking the picture is expected to end this activity and hand the photo to the editor.
		camera.findViewById(ViewIds.shutter_button).performClick();

		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		Intent editor = shadowOf(camera).getNextStartedActivity();
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		// The editor intent's data is the photo file's uri.
		Bitmap photo = BitmapFactory.decodeFile(editor.getData().getPath());
		// Turned clockwise: blue (bottom left) is now top left, red top right, yellow bottom left.
		assertEquals(240, photo.getWidth());
		assertEquals(Color.BLUE, colour(photo, 20, 20));
		assertEquals(Color.RED, colour(photo, 220, 20));
		assertEquals(Color.YELLOW, colour(photo, 20, 300));
		// The red watermark sits over the yellow corner, 60 px from the left, its baseline 50 px up.
		boolean red = false;
		// Looks for any red pixel in a 50 x 25 block around the expected watermark; one hit is
		// enough.
		for (int x = 60; x < 110; x++) {
			for (int y = 245; y < 270; y++) {
				red |= colour(photo, x, y) == Color.RED;
			}
		}
		assertTrue(red);
	}

	@Test
	public void burstShotLandsInTheAppFolderWithThumbnailAndBroadcastAndTheCameraStaysOpen() throws Exception {
		Camera camera = openFromHome();
		// Burst mode keeps the camera open after a shot instead of going to the editor.
		camera.findViewById(ViewIds.camera_burstMode).performClick();
		camera.findViewById(ViewIds.shutter_button).performClick();
		File photo = new File(StoragePaths.appDir, camera.imageCapture.getFileName());
		// The hidden result view marks the shot as finished.
		assertTrue(AppRun.waitFor(() -> camera.resultView.getVisibility() == View.GONE, 10000));
		assertTrue(photo.isFile());
		assertTrue(new File(StoragePaths.sThumbDir, "latest_thumb.jpg").isFile());
		// get() throws if no broadcast matches, which fails the test.
		Intent added = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "info.obreren.yycamera.action.IMAGEADD".equals(i.getAction())).findFirst().get();
		assertEquals(Uri.fromFile(photo).toString(), added.getStringExtra("imageUrl"));
		assertFalse(camera.isFinishing());
		assertTrue(shadowOf(camera.hwCamera).isPreviewing());
	}

	@Test
	public void shotForAnotherAppIsWrittenToItsOutputAndReturned() throws Exception {
		AppRun.prepare();
		File output = new File(StoragePaths.externalStoragePath, "other-app.jpg");
		// Burst mode is on, but a capture for another app ignores it.
		RuntimeEnvironment.getApplication().getSharedPreferences("yycamera_preferences", 0).edit()
				.putBoolean("preferences_burst_mode_switch", true).commit();
		// Starts the camera directly with a capture intent naming the output file, without going
		// through home.
		Camera camera = (Camera) AppRun.start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.setClassName(RuntimeEnvironment.getApplication(), Camera.class.getName())
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));
		camera.findViewById(ViewIds.shutter_button).performClick();
		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		// The activity finishes with RESULT_OK and the photo is decoded from the given file.
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		Bitmap photo = BitmapFactory.decodeFile(output.getPath());
		// 320 wide with red at the top left, so this shot keeps the unturned layout.
		assertEquals(320, photo.getWidth());
		assertEquals(Color.RED, colour(photo, 20, 20));
	}

	@Test
	public void backGoesToHome() throws Exception {
		Camera camera = openFromHome();
		// The home page button finishes the camera and starts the home activity.
		camera.findViewById(ViewIds.camera_homePage).performClick();
		assertTrue(camera.isFinishing());
		assertTrue(AppRun.startNext(camera) instanceof YYHome);
	}

	@Test
	public void sceneModeDownloadsTheTemplatesAndTheShotCarriesTheTemplate() throws Exception {
		Camera camera = openFromHome();
		camera.findViewById(ViewIds.camera_selectScene).performClick();
		// No templates yet: the camera offers to download them.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the camera to report it is initialized after the download.
		assertTrue(AppRun.waitFor(() -> camera.initialized, 10000));
		assertTrue(new File(StoragePaths.sceneDir, "zhufu/effect/1.jpg").isFile());
		// After unpacking, the downloaded zip is expected to be gone.
		assertFalse(new File(StoragePaths.externalStoragePath, "zhufu.zip").exists());
		assertEquals(2, ((ScenePagerAdapter) camera.adapter).getImageCount());
		// The last template, 1.png (numbers sort highest first), is the one on the page.
		assertTrue(((String) camera.adapter.getTemplatePath(camera.viewPager.getCurrentItem())).endsWith("zhufu/1.png"));

		// A swipe along the pager turns to the next page: template 2.png, kept for the next time.
		int bottom = camera.viewPager.getHeight() - 10;
		// Down 10 px above the bottom, a 20 px move up to pass the slop, then a jump to y 10 and
		// release, all at x 100.
		for (int[] event : new int[][] { { MotionEvent.ACTION_DOWN, bottom }, { MotionEvent.ACTION_MOVE, bottom - 20 },
				{ MotionEvent.ACTION_MOVE, 10 }, { MotionEvent.ACTION_UP, 10 } }) {
			// obtain(downTime, eventTime, action, x, y, metaState); both times are 0.
			camera.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
		}
		// The chosen page is saved under preferences_scene_model_code.
		assertEquals(camera.viewPager.getCurrentItem(), camera.getSharedPreferences("yycamera_preferences", 0)
				.getInt("preferences_scene_model_code", -1));

		camera.findViewById(ViewIds.shutter_button).performClick();
		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		// The shot again goes to the editor, whose intent carries the file uri.
		Bitmap photo = BitmapFactory.decodeFile(shadowOf(camera).getNextStartedActivity().getData().getPath());
		// Template 2's cyan frame lies over the photo's edge; the photo shows inside it.
		assertEquals(Color.CYAN, colour(photo, 3, 3));
		assertEquals(Color.RED, colour(photo, 40, 40));
	}

	@Test
	public void zoomSliderSetsTheCamerasZoomUpToItsMaximum() throws Exception {
		Camera camera = openFromHome();
		SeekBar slider = (SeekBar) camera.findViewById(ViewIds.camera_zoomSlider);
		// The slider runs from 0 to 30, the camera's zoom range in this test.
		assertEquals(30, slider.getMax());
		slider.setProgress(12);
		// Each progress change sets the camera zoom at once, with no further step.
		assertEquals(12, camera.hwCamera.getParameters().getZoom());
		slider.setProgress(5);
		assertEquals(5, camera.hwCamera.getParameters().getZoom());
		slider.setProgress(45);
		// SeekBar keeps progress at most its maximum, so 45 lands on 30.
		assertEquals(30, camera.hwCamera.getParameters().getZoom());
	}
}
