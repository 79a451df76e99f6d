package com.android.camera;

import static com.android.camera.CameraTest.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera.CameraInfo;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import info.obreren.yycamera.AppRun;
import info.obreren.yycamera.CameraAdjustment;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.dialog.CameraRegulateHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public class FrontCameraTest {

	/**
	 * A phone with a back camera (id 0) and a front one (id 1) mounted at the given angle. As Settings'
	 * calibration entry does (ApplicationSettings.java:290-306), the front camera is chosen and the
	 * camera opened as AppUtils.startCameraActivity opens it.
	 */
	static Camera openFrontCamera(int mounted) throws Exception {
		AppRun.prepare();
		ShadowCamera.addCameraInfo(0, new CameraInfo());
		CameraInfo front = new CameraInfo();
		front.facing = CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = mounted;
		ShadowCamera.addCameraInfo(1, front);
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_camera_id_key", "1").commit();
		return (Camera) AppRun.start(new Intent(app, Camera.class).putExtra("from", "ApplicationSettings")
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	static Bitmap shoot(Camera camera) throws Exception {
		camera.findViewById(ViewIds.shutter_button).performClick();
		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		return BitmapFactory.decodeFile(shadowOf(camera).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void calibrationTurnsAndMirrorsThePictureAndLaterFrontShotsGetIt() throws Exception {
		Camera camera = openFrontCamera(0);
		// The first front-camera use opens the hint, and its first shot goes to the adjustment screen.
		assertEquals(CameraRegulateHintDialog.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		camera.findViewById(ViewIds.shutter_button).performClick();
		assertTrue(AppRun.waitFor(camera::isFinishing, 10000));
		CameraAdjustment adjustment = (CameraAdjustment) AppRun.startNext(camera);
		ImageView image = (ImageView) adjustment.findViewById(ViewIds.cameraAdjustment_image);
		assertTrue(AppRun.waitFor(() -> image.getDrawable() != null, 10000));
		adjustment.findViewById(ViewIds.cameraAdjustment_rotate).performClick();
		adjustment.findViewById(ViewIds.cameraAdjustment_mirror).performClick();
		adjustment.findViewById(ViewIds.cameraAdjustment_finish).performClick();

		Bitmap photo = shoot((Camera) AppRun.startNext(adjustment));
		// Turned 90 degrees counter-clockwise (green top left), then mirrored left to right.
		assertEquals(240, photo.getWidth());
		assertEquals(Color.YELLOW, colour(photo, 20, 20));
		assertEquals(Color.GREEN, colour(photo, 220, 20));
		assertEquals(Color.BLUE, colour(photo, 20, 300));
		assertEquals(Color.RED, colour(photo, 220, 300));
	}

	@Test
	public void mirrorModeTwoFlipsTheFrontShotOnBothAxes() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("yycamera_preferences", 0).edit()
				.putBoolean("preferences_camera_is_first_run", false)
				.putBoolean("preferences_front_camera_to_process_is_first_run", false)
				.putInt("preferences_front_camera_picture_mirror_orientation", 2).commit();
		Bitmap photo = shoot(openFrontCamera(0));
		assertEquals(Color.YELLOW, colour(photo, 20, 20));
		assertEquals(Color.BLUE, colour(photo, 300, 20));
		assertEquals(Color.GREEN, colour(photo, 20, 220));
		assertEquals(Color.RED, colour(photo, 300, 220));
	}

	@Test
	public void clockwiseTurnsOfThePreviewStepBy90AndWrapAt360() throws Exception {
		Camera camera = openFrontCamera(90);
		// A front camera mounted at 90 on an unturned screen: (360 - 90) % 360.
		assertEquals(270, shadowOf(camera.hwCamera).getDisplayOrientation());
		// The hint's turn stores 270 + 90 as 0, not 360, and applies it at once.
		CameraRegulateHintDialog hint = (CameraRegulateHintDialog) AppRun.startNext(camera);
		hint.findViewById(ViewIds.cameraRegulateHintDialog_regulate).performClick();
		assertEquals(0, shadowOf(camera.hwCamera).getDisplayOrientation());
		// The regulate dialog's turns step on from the angle in use; each reopens the camera.
		camera.regulateButton.performClick();
		camera.regulateDialog.findViewById(ViewIds.cameraRegulateDialog_clockwise).performClick();
		assertEquals(90, shadowOf(camera.hwCamera).getDisplayOrientation());
		camera.regulateDialog.findViewById(ViewIds.cameraRegulateDialog_clockwise).performClick();
		assertEquals(180, shadowOf(camera.hwCamera).getDisplayOrientation());
	}
}
