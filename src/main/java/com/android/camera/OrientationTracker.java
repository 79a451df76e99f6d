/*
 * Turns device orientation events into a compensation angle stored on the camera and updates the
 * on-screen indicators only when that angle changes.
 */
package com.android.camera;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 跟踪相机方位的变化
 */
class OrientationTracker extends OrientationEventListener {

    public OrientationTracker(Camera camera, Context context) {
        super(context);
        this.camera = camera;
    }

    /**
     * 相机姿态修改
     */
    public void onOrientationChanged(int orientation) {
        int compensation = 0;
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example a device lying flat;
        // such events leave all state untouched.
        if (orientation != -1) {
            camera.orientation = Camera.roundOrientation(orientation);
            // Rounded orientation plus display rotation, wrapped at 360; e.g. 270 with a rotation
            // of 90 gives 0.
            compensation = (camera.orientation + CameraOrientationUtil.getDisplayRotation(camera)) % 360;
            if (camera.orientationCompensation != compensation) {
                camera.orientationCompensation = compensation;
                // The orientation indicator is skipped for image-capture intents, but the
                // indicator control is always updated.
                if (!camera.isImageCaptureIntent)
                    camera.setOrientationIndicator(camera.orientationCompensation);
                camera.indicatorControl.setOrientation(camera.orientationCompensation);
            }
        }
    }

    final Camera camera;
}
