/*
 * Runs on a worker thread to turn a captured photo into the final picture. run decodes the file
 * downsampled to size limits from string resources and corrects its orientation; front-camera
 * photos may also be mirrored. It then optionally adds a text watermark and overlays a scene
 * template. In multi-shot mode the result moves from tmpDir into appDir under fileName and a
 * thumbnail is made; in single-shot mode it is written back over photoPath. The callback reaches
 * the UI thread through runOnUiThread.
 */
package info.obreren.yycamera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;


import info.obreren.yycamera.StringIds;

class PhotoSaveTask implements Runnable {
    private final Bundle extras;
    private final Activity activity;
    private final String templatePath;
    private final String photoPath;
    private final boolean isFrontCamera;
    private final boolean isMultiShotMode;
    private final String fileName;
    private final Callback callback;

    PhotoSaveTask(Bundle extras, Activity activity, String sceneModelFilePath,String photoPath, boolean isFrontCamera, boolean isMultiShotMode, String fileName, Callback callback) {
        this.extras = extras;
        this.activity = activity;
        this.templatePath = sceneModelFilePath;
        this.photoPath = photoPath;
        this.isFrontCamera = isFrontCamera;
        this.isMultiShotMode = isMultiShotMode;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set to true only when pixels change through mirroring, watermark or template; rotation
        // alone leaves it false. It matters only in multi-shot mode, where it decides whether the
        // file is re-saved before moving.
        boolean need2SaveFile = false;
        // Sensor orientation, default 0, that is added to the template's configured rotation.
        int keyCameraOritation = extras.getInt("keyCameraSensorOritation", 0);

        int heightLarge = Integer.parseInt(activity.getString(StringIds.picture_size_height_large));
        int widthLarge = Integer.parseInt(activity.getString(StringIds.picture_size_width_large));

        // A template switches to the middle size limits, which are also used to decode the
        // template, so both bitmaps start from the same bounds.
        if(!TextUtils.isEmpty(templatePath)){
            heightLarge = Integer.parseInt(activity.getString(StringIds.picture_size_height_middle));
            widthLarge = Integer.parseInt(activity.getString(StringIds.picture_size_width_middle));
        }

        Bitmap bitmap = ImageUtils.decodeSampledFile(photoPath, heightLarge, widthLarge);
        if (isFrontCamera) {    //来自前摄像的相片需要旋转或者镜像

            SharedPreferences prefs = activity.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
            int imageOritation = MediaUtils.getExifOrientation(photoPath);
            // Front photos add a stored offset from yycamera_preferences to the EXIF value; for
            // example, 90 plus 180 gives 270 for rotateBitmap.
            imageOritation += prefs.getInt("preferences_front_camera_picture_orientation", 0);

            // 旋转正确的照片方向
            if (imageOritation != 0) {
                LogUtils.logVerbose(PhotoProcessor.TAG, "need rotate image, front camera");
                bitmap = ImageUtils.rotateBitmap(bitmap, imageOritation);
            }

            // Mode 1 draws with flag 1, mode 3 with flag 2 and mode 2 with flag 3, so mode numbers
            // and flip flags differ. The flipped draw goes into a new bitmap of the same size and
            // config.
            int mirrorOritation = prefs.getInt("preferences_front_camera_picture_mirror_orientation", 0);
            if (mirrorOritation != 0) {
                LogUtils.logVerbose(PhotoProcessor.TAG, "read mirrorMode = " + mirrorOritation);

                Bitmap mirroredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                final Canvas canvas = new Canvas(mirroredBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // 按镜像模式翻转绘制
                switch (mirrorOritation) {

                    case 1:
                        ImageUtils.drawBitmapFlipped(canvas, paint, bitmap, 0, 0, 1);
                        LogUtils.logVerbose(PhotoProcessor.TAG, "need mirror image: MIRROR_HORIZONTAL_TRANS.");
                        need2SaveFile = true;
                        break;

                    case 3:
                        ImageUtils.drawBitmapFlipped(canvas, paint, bitmap, 0, 0, 2);
                        LogUtils.logVerbose(PhotoProcessor.TAG, "need mirror image: MIRROR_VERTICAL_TRANS.");
                        need2SaveFile = true;
                        break;
                    case 2:
                        // One draw flipped on both axes (flags 1 | 2).
                        ImageUtils.drawBitmapFlipped(canvas, paint, bitmap, 0, 0, 3);
                        LogUtils.logVerbose(PhotoProcessor.TAG, "need mirror image: MIRROR_HORIZONTAL_VERTICAL_TRANS.");
                        need2SaveFile = true;
                        break;
                    default:
                        need2SaveFile = false;
                        break;
                }

                // The source is recycled, and the new bitmap takes its place for every later step.
                bitmap.recycle();
                bitmap = mirroredBitmap;
            }
        } else {    //来自后摄像的相片只需要旋转

            // Back-camera photos use only the EXIF orientation, with no stored offset and no
            // mirroring.
            int imageOritation = MediaUtils.getExifOrientation(photoPath);
            LogUtils.logVerbose(PhotoProcessor.TAG, " processsor rotateDegree = " + imageOritation);
            if (imageOritation != 0) {
                LogUtils.logVerbose(PhotoProcessor.TAG, "need rotate image, back camera");
                bitmap = ImageUtils.rotateBitmap(bitmap, imageOritation);
            }
        }

        //添加水印
        SharedPreferences preferencesFromPreference = PreferenceManager.getDefaultSharedPreferences(activity);

        // The watermark needs the NeedWaterMark flag and non-empty text. The size preference
        // defaults to "30"; a non-numeric value makes parseInt throw, which ends run before any
        // save or callback.
        if (preferencesFromPreference.getBoolean("NeedWaterMark", false)) {
            String mWarterMarkText = preferencesFromPreference.getString(activity
                    .getString(StringIds.preference_water_mark_text), "");
            String mWarterMarkTextSize = preferencesFromPreference.getString(activity
                    .getString(StringIds.preference_water_mark_text_size), "30");

            int size = Integer.parseInt(mWarterMarkTextSize);
            if (!TextUtils.isEmpty(mWarterMarkText) && !TextUtils.equals(mWarterMarkText, "")) {
                LogUtils.logVerbose(PhotoProcessor.TAG, "need warter mark and the warter mark text is not Empty.");
                bitmap = ImageUtils.addTextWatermark(bitmap, mWarterMarkText, size);
                need2SaveFile = true;
            }
        }

        //查找模板并处理
        if (!TextUtils.isEmpty(templatePath)) {
            LogUtils.logVerbose(PhotoProcessor.TAG, "照相使用了模板 =" + templatePath);
            // The template's directory is its path up to the last '/', so /a/b/frame.png reads
            // /a/b/.config. A path with no '/' makes substring throw.
            int rotateDegree = PhotoProcessor.readRotateDegree(templatePath.substring(0, templatePath.lastIndexOf("/")));
            // Configured rotation plus sensor orientation; with the default -90 and a sensor value
            // of 90, the sum is 0 and no rotation is applied.
            int degree = rotateDegree + keyCameraOritation;

            Bitmap bitmap_Template = ImageUtils.decodeSampledFile(templatePath, heightLarge, widthLarge);

            Bitmap bitmap_Template_Rotate = bitmap_Template;

            if (degree != 0) {
                bitmap_Template_Rotate = ImageUtils.rotateBitmap(bitmap_Template_Rotate, degree);
            }

            // Scaling the template to the photo's width and height lets overlayBitmaps lay it over
            // the whole picture.
            bitmap_Template_Rotate = ImageUtils.scaleBitmap(bitmap_Template_Rotate, (float) bitmap.getWidth(), (float) bitmap.getHeight());

            bitmap = ImageUtils.overlayBitmaps(bitmap, bitmap_Template_Rotate);
            need2SaveFile = true;
            bitmap_Template_Rotate.recycle();
        }

        // /x/tmp/IMG.jpg gives the name IMG.jpg and, for single-shot, the directory /x/tmp.
        int path = photoPath.lastIndexOf("/");
        String old = photoPath.substring(path + 1);

        if (isMultiShotMode) { //连拍模式特殊处理
            //如果发生了实际的内容修改则重新保存照相图片
            if (need2SaveFile) {
                LogUtils.logInfo(PhotoProcessor.TAG, "图片从相机输出后有变动，重新保存图片。");
                ImageUtils.saveBitmap(bitmap, PhotoProcessor.tmpDir, old, Bitmap.CompressFormat.JPEG);
            }

            //将文件从temp目录移动到APP文件夹中
            if (AppUtils.moveFile(PhotoProcessor.tmpDir, PhotoProcessor.appDir, old, fileName)) {
                PhotoProcessor.saveLatestThumbnail(activity, bitmap, fileName, callback);
            }

            bitmap.recycle();
        } else {    //单拍模式，照片直接写回临时文件
            LogUtils.logInfo(PhotoProcessor.TAG, "单拍模式，照片直接写入回临时文件中，等待下一步处理。");
            // Single-shot always rewrites the file at photoPath, whether or not anything changed,
            // before posting the callback.
            ImageUtils.saveBitmap(bitmap, photoPath.substring(0, path), old, Bitmap.CompressFormat.JPEG);
            bitmap.recycle();
            activity.runOnUiThread(new OwnerCallbackRunnable(this, callback));

        }
    }
}
