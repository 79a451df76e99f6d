/*
 * Runnable started by MediaUtils.updateRotation that stores a new orientation in the media store
 * rows matched by where, then writes the same degree into the file's EXIF tag.
 */
package info.obreren.yycamera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;

class RotationUpdateTask implements Runnable {

    private final String path;
    private final int degree;
    private final ContentResolver resolver;
    private final ContentValues values;
    private final String where;

    RotationUpdateTask(String path, int degree, ContentResolver resolver, final ContentValues values, String where) {
        this.path = path;
        this.degree = degree;
        this.resolver = resolver;
        this.values = values;
        this.where = where;
    }

    @Override
    public void run() {
        LogUtils.logInfo(MediaUtils.TAG, "更新旋转角度 path = " + path + " degree = " + degree);
        try {
            // Both steps share one try, so if the update throws, the EXIF write is skipped;
            // setExifOrientation only logs its own IO errors.
            resolver.update(MediaUtils.imagesUri, values, where, null);
            MediaUtils.setExifOrientation(path, degree);
        } catch (Throwable th) {
            LogUtils.logErrorWithThrowable(MediaUtils.TAG, "更新旋转角度失败 path = " + path, th);
        }
    }
}
