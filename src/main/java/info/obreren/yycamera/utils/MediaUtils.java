/*
 * Keeps the device media store in step with the camera's JPEG files. Each insert, delete or
 * rotation call builds ContentValues or a where clause on the caller's thread, then starts a fresh
 * Thread running one task class and returns before the provider is touched. These threads are
 * neither joined nor ordered, so back-to-back calls for one path can reach the provider in either
 * order. The EXIF helpers run synchronously.
 */
package info.obreren.yycamera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;
import android.util.Log;

import info.obreren.yycamera.StoragePaths;

import java.io.File;
import java.io.IOException;

public class MediaUtils {

    /**
     * TAG and imagesUri are shared with the task classes, which log under this tag and act on this
     * external images URI.
     */
    final static String TAG = MediaUtils.class.getName();
    final static Uri    imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public final static String cameraDir = StoragePaths.appDir;
    /**
     * Computed once at class load from StoragePaths.appDir via hashString.
     */
    public final static String cameraDirHash = hashString(cameraDir);

    /**
     * Lowercases before hashing, so paths that differ only in case match: "A" and "a" both give
     * "97". The result is String.hashCode in decimal and may be negative.
     */
    public static String hashString(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public static void updateRotation(ContentResolver resolver, String path, int degree) {
        final ContentValues values = new ContentValues(10);
        values.put(ImageColumns.ORIENTATION, degree);

        // sqlEscapeString quotes the path and doubles any inner quotes, so it's becomes 'it''s'
        // and the clause matches the DATA column exactly.
        String where = ImageColumns.DATA + "=" + DatabaseUtils.sqlEscapeString(path);
        Thread thread = new Thread(new RotationUpdateTask(path, degree, resolver, values, where));
        thread.start();
    }

    public static void insertImage(final ContentResolver resolver, final String displayName, final Location loc, final String destDir, final String filename,
            Bitmap source, byte[] jpegData, int degree) {

        // path joins with a forward slash and is what goes into DATA; file.length() is 0 when the
        // file does not exist yet, and that 0 is then stored as SIZE.
        final String path = destDir + "/" + filename;
        final File file = new File(destDir, filename);
        final long fileLength = file.length();

        final ContentValues values = new ContentValues(10);
        values.put(ImageColumns.TITLE, displayName);
        values.put(ImageColumns.DISPLAY_NAME, filename);
        // Date taken in milliseconds, date modified in seconds: a lastModified of 1500000000123 ms
        // gives 1500000000123 and 1500000000.
        values.put(ImageColumns.DATE_TAKEN, file.lastModified());
        values.put(ImageColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(ImageColumns.ORIENTATION, degree);
        values.put(ImageColumns.DATA, path);
        values.put(ImageColumns.SIZE, fileLength);
        values.put(Images.Media.BUCKET_DISPLAY_NAME, AppUtils.getFileNameWithoutExtension(destDir));
        if (loc != null) {
            values.put(ImageColumns.LATITUDE, loc.getLatitude());
            values.put(ImageColumns.LONGITUDE, loc.getLongitude());
        }

        Thread thread = new Thread(new ImageInsertTask(path, file, resolver, values));
        thread.start();
    }

    /**
     * The disk delete is synchronous but the media store delete is asynchronous, so a query right
     * after this call can still see the row.
     */
    public static void deleteImage(Context context, String destDir, String orignalImageName) {

        String path = destDir + File.separator + orignalImageName;
        AppUtils.deleteFileIfExists(path);

        // The same-named file under thumbDir is removed only when destDir equals appDir exactly;
        // TextUtils.equals is null-safe but does no path normalization, so a trailing slash skips
        // it.
        if (TextUtils.equals(destDir, StoragePaths.appDir)) {
            AppUtils.deleteFileIfExists(StoragePaths.thumbDir + File.separator + orignalImageName);
        }

        String where = ImageColumns.DATA + "=" + DatabaseUtils.sqlEscapeString(path);
        Thread thread = new Thread(new ImageDeleteTask(destDir, orignalImageName, context, where));
        thread.start();
    }

    public static void notifyMediaStore(final Context context, String destDir, final String orignalImageName, int degree) {

        // 拍摄时间
        final long taketime = System.currentTimeMillis();

        final String bucketName = AppUtils.getFileNameFromPath(destDir);
        final String path = destDir + "/" + orignalImageName;
        final long fileLength = new File(destDir, orignalImageName).length();
        final ContentValues values = new ContentValues(9);
        values.put(ImageColumns.TITLE, orignalImageName);
        values.put(ImageColumns.DISPLAY_NAME, orignalImageName);
        values.put(ImageColumns.DATE_TAKEN, taketime);
        values.put(ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(ImageColumns.DATA, path);
        values.put(ImageColumns.ORIENTATION, degree);
        values.put(ImageColumns.SIZE, fileLength);
        values.put(Images.Media.BUCKET_DISPLAY_NAME, bucketName);

        // 通知媒体库
        Thread thread = new Thread(new MediaInsertTask(orignalImageName, context, values));
        thread.start();
    }

    /**
     * 设置exif方向
     * @param filePath 图片文件路径
     * @param degree 角度 0:正常 90：右旋90度 180：右旋180度 270：右旋270度
     * @return 始终返回 true
     */
    public static boolean setExifOrientation(String filePath, int degree) {
        // A failed read leaves exif null and nothing more happens; only 0, 90, 180 and 270 map to
        // a tag value, so any other degree, such as 45, writes nothing.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            Log.e(TAG, "cannot read exif, file " + filePath, e);
        }
        if (exif != null) {
            int value = -1;
            switch (degree) {
                case 0:
                    value = ExifInterface.ORIENTATION_NORMAL;
                    break;
                case 90:
                    value = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    value = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    value = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                default:
                    value = -1;
            }
            // saveAttributes writes back to filePath; a failure is only logged and is not reported
            // to the caller.
            if (value != -1) {
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(value));
                try {
                    exif.saveAttributes();
                } catch (IOException e) {
                    Log.e(TAG, "cannot write exif, file " + filePath, e);
                }
            }
        }
        return true;
    }

    /**
     * 读取exif方向
     * @param path 图片文件路径
     * @return 角度 0、90、180、270，无法读取时为 -1
     */
    public static int getExifOrientation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            Log.e(TAG, "cannot read exif", e);
        }
        if (exif != null) {
            // A readable file without an orientation tag counts as normal (0 degrees).
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            LogUtils.logVerbose(TAG, " getExifOrientation = " + orientation);
            // Of the EXIF values 1 to 8, only the four plain rotations map to degrees: 6 gives 90
            // and 3 gives 180. Mirrored values 2, 4, 5 and 7, out-of-range values and unreadable
            // files all give -1.
            if (orientation > 0 && orientation < 9) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    case ExifInterface.ORIENTATION_NORMAL:
                        return 0;
                }
            }
        }
        return -1;
    }
}
