/*
 * Receives a loaded bitmap with its rotation degree and view, or a failure.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadCallback {
    public void onImageLoaded(Bitmap bitmap,int degree,View view);

    public void onImageFailed(View view);
}
