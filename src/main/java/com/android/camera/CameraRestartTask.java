/*
 * Runnable that tries to start the camera preview and records the outcome in the camera's
 * openCameraFailed flag.
 */
package com.android.camera;

import android.os.Build;

/**
 * <p>
 * 在新线程中启动相机。失败时记录失败标志（eng 版本直接抛出异常）。
 * </p>
 */
class CameraRestartTask implements Runnable {

    final Camera camera;

    CameraRestartTask(Camera camera) {
        this.camera = camera;
    }

    public void run() {
        try {
            // The flag is cleared first, so a success after an earlier failure leaves it false.
            camera.openCameraFailed = false;
            camera.startPreview();
        } catch (CameraOpenException e) {
            if ("eng".equals(Build.TYPE))
                throw new RuntimeException(e);
            camera.openCameraFailed = true;
        }
    }
}
