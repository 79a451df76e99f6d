/*
 * Mirrors CameraAdjustment's bitmap on each click. It draws a flipped copy into a new bitmap of
 * the same size and config, swaps that copy into the image view and records a step counter in
 * rotation.
 */
package info.obreren.yycamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

class MirrorModeClickListener implements View.OnClickListener {
    final CameraAdjustment adjustment;

    MirrorModeClickListener(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void onClick(View paramView) {
        Bitmap localBitmap2 = this.adjustment.bitmap;
        Bitmap localBitmap1 = Bitmap.createBitmap(
                this.adjustment.bitmap.getWidth(),
                this.adjustment.bitmap.getHeight(),
                this.adjustment.bitmap.getConfig());
        Canvas localCanvas = new Canvas(localBitmap1);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint localPaint = new Paint(1);
        int i;
        // The post-increment tests the old count: an even count picks flip mode 1 and an odd count
        // picks mode 2. After the test, mirrorState grows by one.
        if (this.adjustment.mirrorState++ % 2 == 0) {
            i = 1;
        } else {
            i = 2;
        }
        // Draws from the old bitmap, which is still in the field at this point.
        ImageUtils.drawBitmapFlipped(localCanvas, localPaint,
                this.adjustment.bitmap, 0, 0, i);
        this.adjustment.bitmap = localBitmap1;
        this.adjustment.imageView
                .setImageBitmap(this.adjustment.bitmap);
        this.adjustment.imageView.invalidate();
        // The old bitmap is recycled only after the view holds the new one, so the view never
        // draws a recycled bitmap.
        localBitmap2.recycle();
        // Uses the already incremented count. Starting from 0, successive clicks give rotation 1,
        // 2, 3 and then 0.
        this.adjustment.rotation =(this.adjustment.mirrorState) % 4 ;

        switch (this.adjustment.rotation) {
            case 0:
                this.adjustment.rotation = 0;
                break;
            case 1:
                this.adjustment.rotation = 1;
                break;
            case 2:
                this.adjustment.rotation = 2;
                break;
            case 3:
                this.adjustment.rotation = 3;
                break;
        }
        LogUtils.logVerbose(CameraAdjustment.TAG2,
                "mirrorMode = " + this.adjustment.rotation);
    }
}
