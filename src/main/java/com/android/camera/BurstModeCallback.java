package com.android.camera;

import android.content.Intent;

import info.obreren.yycamera.StoragePaths;

import java.io.File;

class BurstModeCallback implements info.obreren.yycamera.utils.Callback {

    final JpegPictureCallback jpegCallback;

    BurstModeCallback(JpegPictureCallback jpegCallback) {
        this.jpegCallback = jpegCallback;
    }

    /**
     * The photo is already in the app directory and the latest thumbnail is written: announce the
     * photo, show the thumbnail and restart the preview for the next shot.
     */
    public void onComplete() {
        Camera camera = jpegCallback.camera;
        // 8 is View.GONE.
        camera.resultView.setVisibility(8);
        Intent intent = new Intent("info.obreren.yycamera.action.IMAGEADD");
        intent.setPackage(camera.getPackageName());
        intent.putExtra("imageUrl", "file://" + StoragePaths.appDir + File.separator + camera.imageCapture.getFileName());
        camera.sendBroadcast(intent);
        camera.updateReviewThumbnail();
        camera.restartPreview();
    }
}
