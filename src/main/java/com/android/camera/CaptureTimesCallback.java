/*
 * Records the wall-clock times of the shutter and raw-picture callbacks in fields of the camera
 * screen.
 */
package com.android.camera;

/**
 * 记录快门和原始图像回调的时间，JpegPictureCallback据此记录耗时
 */
class CaptureTimesCallback implements android.hardware.Camera.ShutterCallback, android.hardware.Camera.PictureCallback {

    final Camera camera;

    CaptureTimesCallback(Camera camera) {
        this.camera = camera;
    }

    public void onShutter() {
        camera.shutterCallbackTime = System.currentTimeMillis();
    }

    /**
     * The raw image bytes are not used; only the time of the callback is kept.
     */
    public void onPictureTaken(byte[] data, android.hardware.Camera hwCamera) {
        camera.rawPictureCallbackTime = System.currentTimeMillis();
    }
}
