/*
 * Receives the JPEG bytes of a taken picture, records timing data on the camera activity, stores
 * the image and hands it to PhotoProcessor. A bundle built here carries the file name, path,
 * front-camera flag, scene template path and orientation compensation. The completion callback
 * chosen depends on regulate mode, the burst-mode preference and whether the activity was started
 * by an image-capture intent. OpenFeatherCallback uses addCaptureExtras to fill its editor intent.
 * The location given at construction is stored with the image.
 */
package com.android.camera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera.Parameters;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.database.StatisticHelper;
import info.obreren.yycamera.utils.CameraUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.PhotoProcessor;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;

final class JpegPictureCallback implements android.hardware.Camera.PictureCallback {

    Location location;
    final Camera camera;

    public JpegPictureCallback(Camera camera, Location loc) {
        this.camera = camera;
        location = loc;
    }

    final void addCaptureExtras(Intent intent) {
        intent.putExtra("image-capture-intent", camera.isImageCaptureIntent);
        LogUtils.logInfo(Camera.TAG, (new StringBuilder()).append("is request comming form an Intent: ").append(camera.isImageCaptureIntent).toString());
        intent.setData(Uri.parse((new StringBuilder()).append("file://").append(camera.imageCapture.getFilePath()).toString()));
        intent.putExtra("API_KEY", "YOUR_AVIARY_API_KEY");
        intent.putExtra("output", Uri.parse((new StringBuilder()).append("file://").append(StoragePaths.appDir).append(File.separator).
                append(camera.imageCapture.getFileName()).toString()));
        intent.putExtra("from", camera.launchSource);
        intent.putExtra("output-format", android.graphics.Bitmap.CompressFormat.JPEG.name());
        intent.putExtra("output-quality", 85);
        intent.putExtra("effect-enable-fast-preview", true);
        intent.putExtra("effect-enable-external-pack", false);
        intent.putExtra("stickers-enable-external-pack", false);
        String tools[] = {
                "EFFECTS", "ENHANCE", "ADJUST", "CROP", "SHARPNESS", "BRIGHTNESS", "CONTRAST", "SATURATION", "RED_EYE", "WHITEN",
                "DRAWING", "TEXT", "BLEMISH", "MEME"
        };
        intent.putExtra("tools-list", tools);
    }

    public void onPictureTaken(byte data[], android.hardware.Camera hwCamera) {
        // Pictures arriving while the activity is pausing are dropped: no timing, storage or
        // navigation happens.
        if (this.camera.pausing)
            return;
        this.camera.jpegPictureCallbackTime = System.currentTimeMillis();
        // A non-zero postview time is the split point between the two intervals; otherwise the raw
        // callback time is. E.g. shutter 1000, postview 1300, jpeg 1800 gives 300 ms to display
        // and 500 ms from display to JPEG.
        if (this.camera.postViewPictureCallbackTime != 0L) {
            this.camera.shutterToPictureDisplayedTime = this.camera.postViewPictureCallbackTime - this.camera.shutterCallbackTime;
            this.camera.pictureDisplayedToJpegCallbackTime = this.camera.jpegPictureCallbackTime - this.camera.postViewPictureCallbackTime;
        } else {
            this.camera.shutterToPictureDisplayedTime = this.camera.rawPictureCallbackTime - this.camera.shutterCallbackTime;
            this.camera.pictureDisplayedToJpegCallbackTime = this.camera.jpegPictureCallbackTime - this.camera.rawPictureCallbackTime;
        }
        LogUtils.logDebug(Camera.TAG,
                (new StringBuilder()).append("mPictureDisplayedToJpegCallbackTime = ").append(this.camera.pictureDisplayedToJpegCallbackTime).append("ms").toString());
        this.camera.indicatorControl.setControlsEnabled(true);
        // Controls are re-enabled and the result view is shown (0 is View.VISIBLE).
        this.camera.resultView.setVisibility(0);
        Parameters parameters = hwCamera.getParameters();
        CameraUtils.applyZoom(parameters, this.camera.cameraId);
        CameraUtils.setDisplayOrientation(this.camera, this.camera.orientationCompensation);
        LogUtils.logVerbose(Camera.TAG, (new StringBuilder()).append(" mOrientationCompensation ").append(this.camera.orientationCompensation).toString());
        // The image is stored before the bundle is built, so the file name and path read below are
        // read after this call.
        this.camera.imageCapture.storeImage(data, hwCamera, location);
        StatisticHelper.increaseStatistic(this.camera, "camera_used_count");
        boolean hasFrontCamera = SystemUtils.hasFrontCamera();
        boolean fromFrontCamera = false;
        // The front-camera check runs only when the device reports a front camera; otherwise the
        // flag stays false.
        if (hasFrontCamera)
            fromFrontCamera = SystemUtils.isFrontCameraId(this.camera.cameraId);
        Bundle bundle = new Bundle();
        bundle.putString("fileName", this.camera.imageCapture.getFileName());
        bundle.putBoolean("isFromFaceFrontCamera", fromFrontCamera);
        // The template path is added only after initialization, taken from the adapter item at the
        // pager's current position.
        if (this.camera.initialized)
            bundle.putString("sceneModelFilePath", this.camera.adapter.getTemplatePath(this.camera.viewPager.getCurrentItem()).toString());
        bundle.putString("imagePath", this.camera.imageCapture.getFilePath());
        bundle.putInt("keyCameraSensorOritation", this.camera.orientationCompensation);
        SharedPreferences preferences = this.camera.getSharedPreferences("yycamera_preferences", 0);
        // Mode 0 is Context.MODE_PRIVATE; burst mode defaults to off when the preference was never
        // set.
        boolean burstMode = preferences.getBoolean("preferences_burst_mode_switch", false);
        // Branch order matters: regulate mode overrides everything and opens the adjustment
        // screen. Burst mode applies only outside an image-capture intent and uses
        // processCapturedPhoto. Other shots outside an intent go to the editor, and every
        // remaining case has isImageCaptureIntent set and goes to CaptureIntentCallback.
        if (this.camera.regulateMode) {
            PhotoProcessor.processPhoto(this.camera, bundle, new OpenAdjustmentCallback(this));
            return;
        }
        if (burstMode && !this.camera.isImageCaptureIntent) {
            PhotoProcessor.processCapturedPhoto(this.camera, bundle, new BurstModeCallback(this));
            return;
        }
        if ((!burstMode && !this.camera.isImageCaptureIntent)) {
            PhotoProcessor.processPhoto(this.camera, bundle, new OpenFeatherCallback(this));
            return;
        }
        else {
            PhotoProcessor.processPhoto(this.camera, bundle, new CaptureIntentCallback(this));
        }
    }
}
