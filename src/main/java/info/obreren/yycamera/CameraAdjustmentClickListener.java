/*
 * Click listener that sends every click on its view to the shared CameraAdjustment screen's
 * returnToHome, whichever view was clicked.
 */
package info.obreren.yycamera;

import android.view.View;

class CameraAdjustmentClickListener implements View.OnClickListener {
    final CameraAdjustment adjustment;

    CameraAdjustmentClickListener(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void onClick(View paramView) {
        this.adjustment.returnToHome();
    }
}
