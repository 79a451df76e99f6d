/*
 * Main-thread handler that shows the bitmap prepared on CameraAdjustment when message 0 arrives.
 * CameraImageLoadThread fills that bitmap and then posts code 0.
 */
package info.obreren.yycamera;

import android.os.Handler;
import android.os.Message;

class CameraImageHandler extends Handler {
    final CameraAdjustment adjustment;

    CameraImageHandler(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                // A null bitmap leaves the current image in place; invalidate forces a redraw with
                // the new one.
                if (this.adjustment.bitmap != null) {
                    this.adjustment.imageView
                            .setImageBitmap(this.adjustment.bitmap);
                    this.adjustment.imageView.invalidate();
                }
                break;
            default:
                break;
        }
        super.handleMessage(paramMessage);
    }
}
