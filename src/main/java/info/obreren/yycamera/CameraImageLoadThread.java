/*
 * Background thread that decodes CameraAdjustment.imagePath at the middle picture size from string
 * resources into the shared bitmap field, then posts message 0 for display.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.ImageUtils;

class CameraImageLoadThread extends Thread {
    final CameraAdjustment adjustment;

    CameraImageLoadThread(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void run() {
        // Non-numeric size strings make parseInt throw, so nothing is posted.
        int i = Integer.parseInt(this.adjustment
                .getString(StringIds.picture_size_width_middle));
        int j = Integer.parseInt(this.adjustment
                .getString(StringIds.picture_size_height_middle));
        this.adjustment.bitmap = ImageUtils.decodeSampledFile(
                this.adjustment.imagePath, i, j);
        this.adjustment.imageProcessor.sendEmptyMessage(0);
    }
}
