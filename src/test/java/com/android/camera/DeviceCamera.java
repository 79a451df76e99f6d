package com.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The camera device for the tests: Robolectric's shadow hands the picture callback no bytes, so this
 * one hands it a JPEG as a device does, a 320x240 picture in four colours (red, green / blue, yellow)
 * whose EXIF orientation is the rotation the app set in the camera's parameters. As on a device,
 * setDisplayOrientation turns only the preview (Robolectric's shadow also rewrites the camera's
 * mounting angle in its CameraInfo). Its lens zooms in 30 steps.
 */
@Implements(android.hardware.Camera.class)
public class DeviceCamera extends ShadowCamera {

	@RealObject
	private android.hardware.Camera device;

	private int displayOrientation;

	@Implementation
	protected void setDisplayOrientation(int degrees) {
		displayOrientation = degrees;
	}

	@Override
	public int getDisplayOrientation() {
		return displayOrientation;
	}

	/** A lens that zooms in 30 steps. */
	@Implementation
	@Override
	protected android.hardware.Camera.Parameters getParameters() {
		android.hardware.Camera.Parameters parameters = super.getParameters();
		if (parameters.get("max-zoom") == null) {
			parameters.set("zoom-supported", "true");
			parameters.set("max-zoom", 30);
			parameters.set("zoom", 0);
		}
		return parameters;
	}

	@Implementation
	protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
			android.hardware.Camera.PictureCallback jpeg) {
		shutter.onShutter();
		raw.onPictureTaken(null, device);
		jpeg.onPictureTaken(picture(device.getParameters().getInt("rotation")), device);
	}

	static byte[] picture(int rotation) {
		try {
			Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
			for (int i = 0; i < 4; i++) {
				paint.setColor(colours[i]);
				canvas.drawRect(i % 2 * 160, i / 2 * 120, i % 2 * 160 + 160, i / 2 * 120 + 120, paint);
			}
			File file = File.createTempFile("shot", ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			ExifInterface exif = new ExifInterface(file.getPath());
			int[] tags = { ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_ROTATE_90,
					ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270 };
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(tags[rotation / 90]));
			exif.saveAttributes();
			byte[] bytes = Files.readAllBytes(file.toPath());
			file.delete();
			return bytes;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
