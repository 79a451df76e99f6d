/*
 * Completion callback for regulate mode: once processing finishes, it opens CameraAdjustment with
 * the stored image path and finishes the camera activity.
 */
package com.android.camera;

import android.content.Intent;

class OpenAdjustmentCallback implements info.obreren.yycamera.utils.Callback {

    final JpegPictureCallback jpegCallback;

    OpenAdjustmentCallback(JpegPictureCallback jpegCallback) {
        this.jpegCallback = jpegCallback;
    }

    public void onComplete() {
        Intent intent = new Intent(jpegCallback.camera, info.obreren.yycamera.CameraAdjustment.class);
        intent.putExtra("imagePath", jpegCallback.camera.imageCapture.getFilePath());
        jpegCallback.camera.startActivity(intent);
        // Finishing after startActivity removes the camera from the back stack, so the adjustment
        // screen replaces it.
        jpegCallback.camera.finish();
    }
}
