/*
 * Runnable that inserts one prebuilt image metadata row into the external images table, on a
 * thread started by MediaUtils.insertImage; failures are logged, not thrown.
 */
package info.obreren.yycamera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;

import java.io.File;

class ImageInsertTask implements Runnable {

    private final String path;
    private final File file;
    private final ContentResolver resolver;
    private final ContentValues values;

    ImageInsertTask(String path, File file, ContentResolver resolver, ContentValues values) {
        this.path = path;
        this.file = file;
        this.resolver = resolver;
        this.values = values;
    }

    @Override
    public void run() {
        // lastModified is read again when the thread runs, so the logged time may differ from the
        // one already stored in values.
        LogUtils.logInfo(MediaUtils.TAG, "通知媒体库 path " + path + " time = " + file.lastModified());
        try {
            resolver.insert(MediaUtils.imagesUri, values);
        } catch (Throwable th) {
            LogUtils.logErrorWithThrowable(MediaUtils.TAG, "通知媒体库失败 path " + path, th);
        }
    }
}
