/*
 * Turns the saved front-camera orientation 90 degrees clockwise and reopens the camera so the new
 * value is used.
 */
package com.android.camera;

import android.view.View;

class RotateClockwiseListener implements android.view.View.OnClickListener {

    final RegulateDialogOpener regulateDialogOpener;

    public void onClick(View view) {
        int orientation = CameraOrientationUtil.getCameraOrientation(regulateDialogOpener.camera, regulateDialogOpener.camera.cameraId, regulateDialogOpener.camera.cameraInfo);
        regulateDialogOpener.camera.getSharedPreferences("yycamera_preferences", 0).
                edit().putInt("preferences_front_camera_orientation", (orientation + 90) % 360).commit();
        regulateDialogOpener.camera.orientationAdjusted = true;
        regulateDialogOpener.camera.reopenCamera();
    }

    RotateClockwiseListener(RegulateDialogOpener regulateDialogOpener) {
        this.regulateDialogOpener = regulateDialogOpener;
    }
}
