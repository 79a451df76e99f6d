/*
 * Declares static helpers for logging and for camera orientation, parameters and zoom. Every
 * method body is empty, so each call returns at once and leaves its arguments unchanged.
 */
package info.obreren.yycamera.utils;

import android.app.Activity;
import android.hardware.Camera;

public class CameraUtils {

    private static final String TAG = CameraUtils.class.getName();

    public static void logMessage(String message) {
    }

    public static void setCameraInfoOrientation(Camera.CameraInfo cameraInfo, int orientation) {
    }

    public static void setDisplayOrientation(Activity activity, int orientation) {
    }

    public static void applyParameters(Camera.Parameters parameters, int cameraIndex) {
    }

    public static void applyZoom(Camera.Parameters parameters, int cameraIndex) {
    }

}
