/*
 * Runnable that deletes the external image rows matching a given where clause, on a thread started
 * by MediaUtils.deleteImage; any failure is logged, not thrown.
 */
package info.obreren.yycamera.utils;

import android.content.Context;

class ImageDeleteTask implements Runnable {

    private final String directory;
    private final String fileName;
    private final Context context;
    /**
     * The selection is used as is, with no arguments; directory and fileName only appear in the
     * log text.
     */
    private final String where;

    ImageDeleteTask(String directory, String fileName, Context context, String where) {
        this.directory = directory;
        this.fileName = fileName;
        this.context = context;
        this.where = where;
    }

    @Override
    public void run() {
        LogUtils.logInfo(MediaUtils.TAG, "删除照片 path = " + directory + "/" + fileName);
        try {
            context.getContentResolver().delete(MediaUtils.imagesUri, where, null);
        } catch (Throwable th) {
            LogUtils.logErrorWithThrowable(MediaUtils.TAG, "删除照片失败 path = " + directory + "/" + fileName, th);
        }
    }
}
