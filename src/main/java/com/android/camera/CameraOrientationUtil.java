/*
 * Computes the angle that Camera.setDisplayOrientation needs from the screen rotation and the
 * camera's mounting angle. getCameraOrientation uses an angle saved for the front camera when one
 * exists and otherwise calls computeOrientation.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;

import info.obreren.yycamera.utils.LogUtils;

/**
 * 相机预览方向的计算
 */
public class CameraOrientationUtil {

    private static final String TAG = CameraOrientationUtil.class.getName();

    /**
     * 屏幕当前的旋转角度：0、90、180、270
     */
    public static int getDisplayRotation(Activity activity) {
        // ROTATION_0 and any other value both fall to the default and give 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 按摄像头的安装角度和屏幕角度计算Camera.setDisplayOrientation需要的角度
     */
    public static int computeOrientation(Activity activity, int displayRotation, int cameraId) {
        CameraInfo info = new CameraInfo();
        readCameraInfo(cameraId, info);
        // Front camera: mounting 270 and screen 0 give (360 - 270) % 360 = 90. The outer % 360
        // turns 360 into 0 when the sum is a multiple of 360.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // 前置摄像头的预览是镜像的
            return (360 - (info.orientation + displayRotation) % 360) % 360;
        }
        // Back camera: mounting 90 and screen 90 give (90 - 90 + 360) % 360 = 0. The +360 keeps
        // the result non-negative.
        return (info.orientation - displayRotation + 360) % 360;
    }

    /**
     * 当前使用的预览角度：前置摄像头校正过时是保存的角度，否则是计算出的角度。info会被填充。
     */
    public static int getCameraOrientation(Activity activity, int cameraId, CameraInfo info) {
        readCameraInfo(cameraId, info);
        SharedPreferences preferences = activity.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        // The contains check means the 0 default of getInt is never returned here; a back camera
        // always uses the computed angle.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT
                && preferences.contains("preferences_front_camera_orientation")) {
            return preferences.getInt("preferences_front_camera_orientation", 0);
        }
        return computeOrientation(activity, getDisplayRotation(activity), cameraId);
    }

    /**
     * 读取摄像头信息；读取失败时info保持原值
     */
    static void readCameraInfo(int cameraId, CameraInfo info) {
        // If the read fails, the exception is logged and the caller continues with whatever info
        // already held.
        try {
            android.hardware.Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            LogUtils.logErrorWithThrowable(TAG, "读取摄像头信息失败，cameraId = " + cameraId, e);
        }
    }
}
