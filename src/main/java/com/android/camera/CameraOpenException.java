/*
 * Wraps any failure to open or start the hardware camera, keeping the cause.
 */
package com.android.camera;

/**
 * 打开相机失败
 */
class CameraOpenException extends Exception {

    CameraOpenException(Throwable cause) {
        super(cause);
    }
}
