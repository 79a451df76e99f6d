/*
 * Writes JPEG bytes from the camera to a timestamp-named file in the temporary directory and
 * remembers its name and path. Later steps use getFilePath to read the file and getFileName to
 * build its path in the app directory, so both getters refer to the most recent storeImage call.
 */
package com.android.camera;

import android.location.Location;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存相机输出的JPEG：先写入临时目录，之后由PhotoProcessor处理并移动到应用目录。
 * 照片的旋转角度由相机写在EXIF中（Camera.Parameters.setRotation）。
 */
class ImageCapture {

    private String fileName;
    private String filePath;

    /**
     * 以时间戳命名，把data写入 tmpDir/&lt;yyyy-MM-dd-HH-mm-ss-SSS&gt;.jpg
     */
    void storeImage(byte[] data, android.hardware.Camera camera, Location location) {
        // The name and path are replaced before the write, so after a failed write the getters
        // still return the new name. Names are unique only down to the millisecond.
        fileName = AppUtils.getTimestampString() + ".jpg";
        filePath = StoragePaths.tmpDir + File.separator + fileName;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // The whole JPEG is written in one call. An IOException is logged and not rethrown, so
            // the caller cannot tell that the write failed.
            out.write(data);
        } catch (IOException e) {
            LogUtils.logErrorWithThrowable(Camera.TAG, "保存照片失败，path = " + filePath, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.logErrorWithThrowable(Camera.TAG, "关闭照片文件失败", e);
                }
            }
        }
    }

    /**
     * 临时文件的完整路径
     */
    String getFilePath() {
        // Null until storeImage has run once.
        return filePath;
    }

    /**
     * 照片在应用目录中的文件名
     */
    String getFileName() {
        return fileName;
    }
}
