/*
 * Runnable posted to the UI thread that puts a decoded thumbnail into an ImageView with matrix
 * scaling, but only while the view still carries the path it was loaded for.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

class BitmapDisplayer implements Runnable {

    private Bitmap bitmap;
    private ImageView imageView;
    private String imagePath;
    private Matrix matrix;

    final GridThumbnailLoader owner;

    public BitmapDisplayer(GridThumbnailLoader imageLoader2, ImageView imageView,
            Bitmap bitmap, String url, Matrix matrix) {
        this.owner = imageLoader2;
        this.imageView = imageView;
        this.bitmap = bitmap;
        imagePath = url;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        Object tag = imageView.getTag();
        // Grid views are reused, and the tag holds the path a view currently shows, so a bitmap
        // for an older path is dropped instead of overwriting a newer image. The tag is cast to
        // String, so any tag set on the view must be a String.
        if (bitmap != null && tag != null && ((String) tag).equals(imagePath)) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageBitmap(bitmap);
            imageView.setImageMatrix(matrix);
            LogUtils.logError(GridThumbnailLoader.TAG, "              "
                    + AppUtils.getFileNameFromPath(imagePath));
        }
    }
}
