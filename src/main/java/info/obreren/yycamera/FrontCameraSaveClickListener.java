/*
 * Saves the front camera adjustment made on CameraAdjustment to the yycamera_preferences store,
 * then starts the camera activity through AppUtils.
 */
package info.obreren.yycamera;

import android.content.SharedPreferences;
import android.view.View;

import info.obreren.yycamera.utils.AppUtils;

class FrontCameraSaveClickListener implements View.OnClickListener {
    final CameraAdjustment adjustment;

    FrontCameraSaveClickListener(CameraAdjustment paramCameraAdjustment) {
        this.adjustment = paramCameraAdjustment;
    }

    public void onClick(View paramView) {
        SharedPreferences localSharedPreferences = this.adjustment
                .getSharedPreferences("yycamera_preferences", 0);
        // orientation is stepped in 90-degree units by RotateBitmapClickListener. Each value gets
        // its own commit.
        localSharedPreferences
                .edit()
                .putInt("preferences_front_camera_picture_orientation",
                        this.adjustment.orientation).commit();
        // rotation comes from MirrorModeClickListener's 0 to 3 counter and is stored under the
        // mirror orientation key.
        localSharedPreferences
                .edit()
                .putInt("preferences_front_camera_picture_mirror_orientation",
                        this.adjustment.rotation).commit();
        AppUtils.startCameraActivity(this.adjustment, true, null);
    }
}
