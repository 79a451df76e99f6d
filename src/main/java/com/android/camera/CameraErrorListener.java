/*
 * Closes the camera screen once the camera-error dialog is confirmed.
 */
package com.android.camera;

import android.content.DialogInterface;

/**
 * 相机打开失败的提示被确认后关闭相机界面
 */
class CameraErrorListener implements DialogInterface.OnClickListener {

    final Camera camera;

    CameraErrorListener(Camera camera) {
        this.camera = camera;
    }

    /**
     * Every button finishes the activity; which is not checked.
     */
    public void onClick(DialogInterface dialog, int which) {
        camera.finish();
    }
}
