/*
 * Runnable that rebuilds image records for one directory. It resolves the path of the app database
 * "database.db" and passes it with the directory to MediaScanner.scanImages, together with a
 * MediaScanCompletionListener wrapping the caller's ScanListener. It then logs the elapsed time
 * and the file count returned.
 */
package info.obreren.yycamera.support;

import android.content.Context;

import info.obreren.yycamera.utils.LogUtils;

class MediaScanTask implements Runnable {
    private final String scanDir;
    private final ScanListener listener;
    private final Context context;

    MediaScanTask(Context context, String dir, ScanListener listener) {
        this.context = context;
        this.scanDir = dir;
        this.listener = listener;
    }

    @Override
    public void run() {
        long time = System
                .currentTimeMillis();
        // getDatabasePath only builds an absolute path; it neither opens nor creates the database.
        String dbFilePath = this.context.getDatabasePath(
                "database.db").getAbsolutePath();
        LogUtils.logInfo(MediaScanner.TAG,
                "~~~~~~~~~~~~~~~~~~~~~~~~dbPath = "
                        + dbFilePath);

        // The listener is reached only through the MediaScanCompletionListener passed to the scanner.
        int totalCount = MediaScanner
                .scanImages(dbFilePath, scanDir, new MediaScanCompletionListener(
                        this, listener, this.context));

        LogUtils.logInfo(MediaScanner.TAG, "rebuild image infomations in ["
                + scanDir
                + "] costs: "
                + (System.currentTimeMillis() - time)
                + "ms, total file count: "
                + totalCount);
    }
}
