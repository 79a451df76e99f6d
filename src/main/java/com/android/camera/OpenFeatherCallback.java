/*
 * Completion callback for single shots outside an image-capture intent: opens FeatherActivity with
 * the extras from addCaptureExtras, then finishes the camera activity.
 */
package com.android.camera;

import android.content.Intent;

class OpenFeatherCallback implements info.obreren.yycamera.utils.Callback {

    final JpegPictureCallback jpegCallback;

    OpenFeatherCallback(JpegPictureCallback jpegCallback) {
        this.jpegCallback = jpegCallback;
    }

    public void onComplete() {
        Intent intent = new Intent(jpegCallback.camera, com.aviary.android.feather.FeatherActivity.class);
        jpegCallback.addCaptureExtras(intent);
        jpegCallback.camera.startActivity(intent);
        jpegCallback.camera.finish();
    }
}
