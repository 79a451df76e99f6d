/*
 * On click, takes the camera held in Camera.currentInstance and computes its orientation from the
 * display rotation and camera id. It saves an adjusted value in private preferences and then asks
 * that camera to reload its orientation. If no camera instance is held, the click does nothing and
 * the dialog stays open.
 */
package info.obreren.yycamera.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.camera.Camera;
import com.android.camera.CameraOrientationUtil;

class RegulateDialogListener implements View.OnClickListener {

    final CameraRegulateHintDialog dialog;

    RegulateDialogListener(CameraRegulateHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed: currentInstance itself may be null, and get() may return null;
        // in either case nothing is computed or saved.
        if (Camera.currentInstance != null && Camera.currentInstance.get() != null) {
            Camera camera = (Camera) Camera.currentInstance.get();
            if (camera != null) {
                int orientation = CameraOrientationUtil.computeOrientation(camera, camera.getDisplayRotation(), camera
                        .getCameraId());
                SharedPreferences preferences = dialog.getSharedPreferences(
                        "yycamera_preferences", Context.MODE_PRIVATE);
                // Saves the computed value plus 90, wrapped at 360, e.g. 180 is stored as 270 and
                // 270 as 0. commit() finishes the write before reloadOrientation runs.
                preferences.edit().putInt("preferences_front_camera_orientation", (orientation + 90) % 360).commit();
                camera.reloadOrientation();
            }
        }
    }
}
