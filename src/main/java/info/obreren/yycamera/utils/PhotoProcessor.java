/*
 * Starts background processing of a captured photo and holds helpers that the worker task calls
 * back into. processPhoto and processCapturedPhoto differ only in the multi-shot flag they pass to
 * startProcessing. startProcessing reads the photo details from the Bundle and runs a
 * PhotoSaveTask on a new Thread. That task later uses readRotateDegree for scene templates and, in
 * multi-shot mode, saveLatestThumbnail. Directory constants such as sThumbDir, tmpDir and appDir
 * come through StoragePaths.
 */
package info.obreren.yycamera.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoProcessor implements StoragePaths {

    final static String TAG = PhotoProcessor.class.getName();

    /**
     * 单拍模式下在新线程中处理照片，一般是加水印、放置到指定位置让photo handler界面可以读取到
     *
     * @param activity 单拍成功后的界面，即photo handler界面的parent activity
     * @param extras   单拍照片相关的参数
     */
    public static void processPhoto(Activity activity, Bundle extras, Callback callback) {
        boolean isMultiShotMode = false;
        startProcessing(activity, extras, callback, isMultiShotMode);
    }

    /**
     * Missing Bundle keys give null strings and false for the front-camera flag. The method
     * returns as soon as the thread starts, so the callback fires later.
     */
    private static void startProcessing(Activity activity, Bundle extras, Callback callback, boolean isMultiShotMode) {
        String fileName = extras.getString("fileName");
        boolean isFromFaceFrontCamera = extras.getBoolean("isFromFaceFrontCamera", false);
        String sceneModelFilePath = extras.getString("sceneModelFilePath");
        String imagePath = extras.getString("imagePath");
        PhotoSaveTask photoSaveTask = new PhotoSaveTask(extras,activity,sceneModelFilePath,imagePath,isFromFaceFrontCamera,isMultiShotMode,fileName,callback);
        new Thread(photoSaveTask).start();
    }
    /**
     * 从指定文件夹下的 /.config 配置文件中读取旋转角度
     *
     * @param filePath 指定的文件夹路径
     * @return 配置中的 rotate_degree，读取不到时为 -90
     */
    static int readRotateDegree(String filePath) {
        // The default -90 stays when the file is empty or not valid JSON, when rotate_degree is
        // absent, or when it is not all digits. A signed value such as "-90" is therefore ignored,
        // while "180" gives 180.
        int rotateDegree = -90;
        String filePathString = filePath + "/.config";
        String configString = AppUtils.readFile(filePathString);
        LogUtils.logVerbose(TAG, "string = " + configString);

        try {
            if (!TextUtils.isEmpty(configString)) {
                JSONObject jsonObject = new JSONObject(configString);

                String degreeString = jsonObject.optString("rotate_degree");

                if (!TextUtils.isEmpty(degreeString) && TextUtils.isDigitsOnly(degreeString)) {
                    rotateDegree = Integer.parseInt(degreeString);
                }
                LogUtils.logVerbose(TAG, " degree = " + degreeString);
            }
        } catch (JSONException e) {
            LogUtils.logErrorWithThrowable(TAG, "从文件 解析JSON失败，文件路径为：", e);
        }

        return rotateDegree;
    }

    /**
     * 连拍模式下的后续处理
     *
     * @param activity 单拍成功后的界面
     * @param extras   单拍照片相关的参数
     */
    public static void processCapturedPhoto(Activity activity, Bundle extras, Callback callback) {
        boolean isMultiShotMode = true;
        startProcessing(activity, extras, callback, isMultiShotMode);
    }

    /**
     * Writes a small rounded PNG thumbnail named latest_thumb.jpg into sThumbDir and stores that
     * name under preferences_last_pic. It recycles the caller's bitmap as well as its own copies,
     * then posts the callback to the UI thread. It always returns false.
     */
    static boolean saveLatestThumbnail(Activity activity, Bitmap bitmap, String fileName, Callback callback) {
        AppUtils.deleteRecursively(new File(sThumbDir + File.separator + "latest_thumb.jpg"));
        Bitmap temp = ImageUtils.scaleAndRotateBitmap(bitmap, Integer.parseInt(activity.getString(StringIds.picture_size_width_small)),
                Integer.parseInt(activity.getString(StringIds.picture_size_height_small)), 0);
        Bitmap roundedBitmap = ImageUtils.toRoundedCorners(temp, 5.0F);
        ImageUtils.saveBitmap(roundedBitmap, sThumbDir, "latest_thumb.jpg", Bitmap.CompressFormat.PNG);
        activity.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE).edit()
            .putString("preferences_last_pic", "latest_thumb.jpg").commit();

        roundedBitmap.recycle();
        temp.recycle();
        bitmap.recycle();
        activity.runOnUiThread(new CallbackRunnable(callback));
        return false;
    }

}
