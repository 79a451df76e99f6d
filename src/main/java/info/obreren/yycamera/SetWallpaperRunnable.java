/*
 * Background job that sets the system wallpaper from the file at YYGallery.wallpaperPath and
 * reports to the gallery handler: 100 on success, and 200 when the file is missing or any
 * exception is thrown.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.AppUtils;
import com.aviary.android.feather.library.utils.IOUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;

class SetWallpaperRunnable implements Runnable {

    SetWallpaperRunnable(YYGallery yyGallery) {
    	gallery = yyGallery;
    }

    @Override
    public void run() {
        // Declared outside the try so the finally block can close whatever stream was opened.
        FileInputStream fileinputstream = null;

        try {
            File file2 = new File(YYGallery.wallpaperPath);
            String s = (new StringBuilder("\u88c1\u526a\u7ed3\u679c\uff1af=")).append(file2
                    .getAbsolutePath()).append(", isExist=").append(file2.exists()).toString();
            LogUtils.logWarning(YYGallery.TAG7, s);
            if (file2.exists()) {
                fileinputstream = new FileInputStream(file2);
                // The 100 message is sent only after setWallpaper returns, so an exception there
                // sends 200.
                gallery.setWallpaper(fileinputstream);
                gallery.handler.sendEmptyMessage(100);
            } else {
                String s1 = "\u6587\u4ef6\u4e0d\u5b58\u5728\u3002\u65e0\u6cd5\u8bbe\u7f6e\u684c\u9762";
                LogUtils.logError(YYGallery.TAG7, s1);
                gallery.handler.sendEmptyMessage(200);
            }
        } catch (Exception exception) {
            // Any failure still sends 200, so the handler shows the failure toast and dismisses
            // the progress dialog.
            gallery.handler.sendEmptyMessage(200);
            LogUtils.logErrorWithThrowable(YYGallery.TAG7, "\u83b7\u53d6\u6587\u4ef6\u5931\u8d25", exception);
        } finally {
            // the cropped wallpaper file is temporary and removed in every case
            IOUtils.closeSilently(fileinputstream);
            // Deletion runs after the close, so the stream no longer holds the file when it is
            // removed.
            AppUtils.deleteFileIfExists(YYGallery.wallpaperPath);
        }
    }

    final YYGallery gallery;
}
