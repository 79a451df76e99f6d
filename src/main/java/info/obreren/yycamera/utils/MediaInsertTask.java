/*
 * Runnable used by MediaUtils.notifyMediaStore to insert a prebuilt image row into the external
 * images table through the context's resolver, off the calling thread; any throwable is logged
 * with the title and dropped.
 */
package info.obreren.yycamera.utils;

import android.content.ContentValues;
import android.content.Context;

class MediaInsertTask implements Runnable {

    private final String title;
    private final Context context;
    private final ContentValues values;

    MediaInsertTask(String title, Context context, ContentValues values) {
        this.title = title;
        this.context = context;
        this.values = values;
    }

    @Override
    public void run() {
        LogUtils.logVerbose(MediaUtils.TAG, "通知媒体库 title = " + title);
        try {
            context.getContentResolver().insert(MediaUtils.imagesUri, values);
        } catch (Throwable th) {
            LogUtils.logErrorWithThrowable(MediaUtils.TAG, "通知媒体库失败 title = " + title, th);
        }
    }
}
