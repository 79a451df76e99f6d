package com.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.aviary.android.feather.FeatherActivity;

import info.obreren.yycamera.AppRun;
import info.obreren.yycamera.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public class CameraTest {

	static Camera openFromHome() throws Exception {
		AppRun.prepare();
		Activity home = AppRun.launch();
		home.findViewById(ViewIds.home_camera).performClick();
		return (Camera) AppRun.startNext(home);
	}

	/** The colour of a pixel rounded to the nearest of black, red, green, blue, yellow... (JPEG blurs). */
	static int colour(Bitmap bitmap, int x, int y) {
		int c = bitmap.getPixel(x, y);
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
		camera.findViewById(ViewIds.shutter_button).performClick();

		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		Intent editor = shadowOf(camera).getNextStartedActivity();
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		Bitmap photo = BitmapFactory.decodeFile(editor.getData().getPath());
		// Turned clockwise: blue (bottom left) is now top left, red top right, yellow bottom left.
		assertEquals(240, photo.getWidth());
		assertEquals(Color.BLUE, colour(photo, 20, 20));
		assertEquals(Color.RED, colour(photo, 220, 20));
		assertEquals(Color.YELLOW, colour(photo, 20, 300));
		// The red watermark sits over the yellow corner, 60 px from the left, its baseline 50 px up.
		boolean red = false;
		for (int x = 60; x < 110; x++) {
			for (int y = 245; y < 270; y++) {
				red |= colour(photo, x, y) == Color.RED;
			}
		}
		assertTrue(red);
	}
}
