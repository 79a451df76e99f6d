/*
 * Delivers the captured photo back to the app that started the camera with an image-capture
 * intent, then finishes the camera. It reads the temporary file from camera.imageCapture and
 * either copies it into the caller's EXTRA_OUTPUT Uri or puts a decoded small bitmap into the
 * result intent.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.aviary.android.feather.library.utils.IOUtils;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CaptureIntentCallback implements info.obreren.yycamera.utils.Callback {

    final JpegPictureCallback jpegCallback;

    CaptureIntentCallback(JpegPictureCallback jpegCallback) {
        this.jpegCallback = jpegCallback;
    }

    /**
     * Returns the processed photo to the app that asked for it: written to its EXTRA_OUTPUT Uri
     * when one is given, else as a small bitmap in the result's "data" extra.
     */
    public void onComplete() {
        Camera camera = jpegCallback.camera;
        // The temporary file path of the last storeImage call.
        String path = camera.imageCapture.getFilePath();
        Uri output = (Uri) camera.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(path);
                out = camera.getContentResolver().openOutputStream(output);
                IOUtils.copyFile(in, out);
                // RESULT_OK is set only after the copy returns without IOException. A failure to
                // open either stream or to copy sets RESULT_CANCELED instead.
                camera.setResult(Activity.RESULT_OK);
            } catch (IOException e) {
                LogUtils.logErrorWithThrowable(Camera.TAG, "写入调用方指定的文件失败，uri = " + output, e);
                camera.setResult(Activity.RESULT_CANCELED);
            } finally {
                // Both streams are closed in finally, whether the copy succeeded or failed.
                IOUtils.closeSilently(in);
                IOUtils.closeSilently(out);
            }
        } else {
            // The small size comes from string resources, so those strings must hold plain
            // integers or parseInt throws.
            int width = Integer.parseInt(camera.getString(StringIds.picture_size_width_small));
            int height = Integer.parseInt(camera.getString(StringIds.picture_size_height_small));
            camera.setResult(Activity.RESULT_OK, new Intent("inline-data").putExtra("data",
                    ImageUtils.decodeSampledFile(path, width, height)));
        }
        // Finishes in both branches, so the caller gets its result as soon as this callback runs.
        camera.finish();
    }
}
