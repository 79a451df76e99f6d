/*
 * Answers device questions for the rest of the app: API level, dp-to-pixel conversion,
 * connectivity, front-camera lookup, and relaxing the current thread's StrictMode policy. The
 * camera methods first load Camera$CameraInfo by name, and they fall back to false or -1 when it
 * is absent or a camera call throws. isNetworkAvailable is built on getNetworkType returning -1
 * for no connection. specialDevices is shared mutable state that AppUtils.isSpecialDevice reads.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;

/**
 * utilities for system, including common utility methods
 */
public class SystemUtils {

	private static final String TAG = SystemUtils.class.getName();

	/**
	 * Holds lowercase device codes; AppUtils.isSpecialDevice compares the lowercased Build.DEVICE
	 * against these entries.
	 */
	public static List specialDevices = new ArrayList<String>();

	/**
	 * 获得SDK版本
	 * 
	 * @return SDK版本
	 */
	public static int getSdkVersion() {
		int sdkversion = 0;
		try {
			sdkversion = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			sdkversion = 0;
		}
		return sdkversion;
	}

	/**
	 * 把dp转为px
	 *
	 * @param context 上下文
	 * @param dp dp尺寸
	 * @return px尺寸
	 */
	public static int dpToPx(final Context context, final float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 7 dp gives
		// 10.5 + 0.5 = 11, while 10 dp gives 15.5, truncated to 15.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * 获取是否是前置摄像头
	 *
	 * @param id 摄像头ID
	 * @return 是否是前置摄像头
	 */
	public static boolean isFrontCameraId(final int id){
		try {
			// Loading the class by name first turns its absence into a ClassNotFoundException,
			// which is reported as false.
			Class.forName("android.hardware.Camera$CameraInfo");
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(id, info);
			return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		} catch (ClassNotFoundException e) {
			LogUtils.logWarning(TAG, "API LEVEL 8及以下，不支持前置摄像头。");
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "反射获取信息失败，摄像头初始化错误！", e);
		} 
		return false;
	}

	/**
	 * 获取网络状态
	 *
	 * @param context 上下文
	 * @return 是否联网
	 */
	public static boolean isNetworkAvailable(Context context) {
		int result = getNetworkType(context);
		// 判断网络
		boolean available = true;
		switch (result) {
		// -1 is getNetworkType's marker for no active network or none connected; every real
		// network type counts as available.
		case -1:
			available = false;
			break;

		default:
			available = true;
			break;
		}
		return available;
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context 上下文
	 * @return 网络类型
	 */
	public static int getNetworkType(Context context) {

		// 获取系统的连接服务
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络的连接情况
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			LogUtils.logInfo(TAG, "----------------无网络连接:");
			return -1;
		} else {
			LogUtils.logInfo(TAG, "------------网络连接类型为" + info.getTypeName()
					+ ",type=" + info.getType() + ", avaible="
					+ info.isConnected());
			// A network that exists but is not connected also reports -1; otherwise the
			// ConnectivityManager type, such as TYPE_WIFI, is returned.
			return info.isConnected() ? info.getType() : -1;
		}
	}

	/**
	 * 判断设备是否有前置摄像头
	 */
	public static boolean hasFrontCamera(){
		try {
			Class.forName("android.hardware.Camera$CameraInfo");
			Camera.CameraInfo info = new Camera.CameraInfo();
			int cameranum = Camera.getNumberOfCameras();
			// One CameraInfo is reused for each camera index, and the first front-facing camera
			// ends the search.
			for(int i = 0; i < cameranum; i++) {
				Camera.getCameraInfo(i, info);
				if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					return true;
				}
			}
		} catch (ClassNotFoundException e) {
			LogUtils.logWarning(TAG, "API LEVEL 8及以下，不支持前置摄像头。");
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "反射获取信息失败，摄像头初始化错误！", e);
		} 
		return false;
	}

	/**
	 * 获取前置摄像头ID，没有则返回-1
	 */
	public static int getFrontCameraId(){
		int result = -1;
		try {
			Class.forName("android.hardware.Camera$CameraInfo");
			Camera.CameraInfo info = new Camera.CameraInfo();
			int cameranum = Camera.getNumberOfCameras();
			for(int i = 0; i < cameranum; i++) {
				LogUtils.logError(TAG, "获得摄像头："+i);
				Camera.getCameraInfo(i, info);
				if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					LogUtils.logError(TAG, "获得前置摄像头："+i);
					// Returns the lowest index of a front camera; -1 means none was found or the
					// lookup threw.
					return result = i;
				}
			}
		} catch (ClassNotFoundException e) {
			result = -1;
			LogUtils.logWarning(TAG, "获取前置摄像头ID失败，API LEVEL 8及以下，不支持前置摄像头。");
		} catch (Exception e) {
			result = -1;
			LogUtils.logErrorWithThrowable(TAG, "获取前置摄像头ID失败，API LEVEL 8及以下，不支持前置摄像头。", e);
		} 
		return result;
	}

	/**
	 * 放开当前线程的StrictMode限制
	 */
	public static void disableStrictMode(){
        try {
            Class.forName("android.os.StrictMode");
            // permitAll lifts the StrictMode checks for the calling thread only, so that thread
            // may do disk or network work without StrictMode flagging it.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        } catch (ClassNotFoundException e) {
        	LogUtils.logWarning(TAG, "API LEVEL 8及以下，不支持StrictMode。");
        }
    }

}
