/*
 * Rotates CameraAdjustment's bitmap by -90 degrees on each click, shows the rotated copy and keeps
 * orientation in step.
 */
package info.obreren.yycamera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateBitmapClickListener implements View.OnClickListener {
    final CameraAdjustment adjustment;

    RotateBitmapClickListener(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void onClick(View paramView) {
        Matrix localMatrix = new Matrix();
        localMatrix.postRotate(-90);
        Bitmap localBitmap = this.adjustment.bitmap;
        // The true flag filters the result. The old bitmap stays in localBitmap until the view is
        // switched, and is recycled only then.
        this.adjustment.bitmap = Bitmap.createBitmap(this.adjustment.bitmap, 0,
                0, this.adjustment.bitmap.getWidth(),
                this.adjustment.bitmap.getHeight(), localMatrix, true);
        this.adjustment.imageView.setImageBitmap(this.adjustment.bitmap);
        this.adjustment.imageView.invalidate();
        localBitmap.recycle();
        // Adding 360 keeps the sum non-negative: 0 becomes 270, then 180, then 90 and back to 0.
        this.adjustment.orientation = (-90
                + this.adjustment.orientation + 360) % 360;
    }
}
