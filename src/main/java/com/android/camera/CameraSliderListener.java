/*
 * Adapter from the slider callback to Camera.onSliderValueChanged.
 */
package com.android.camera;

import com.android.camera.ui.OnSliderChangeListener;

/**
 * <p>
 * 监听相机界面中滑块的滑动事件，并把当前值交给相机界面处理。
 * </p>
 */
class CameraSliderListener implements OnSliderChangeListener {

    final Camera camera;

    CameraSliderListener(Camera camera) {
        this.camera = camera;

    }

    public void onSliderChanged(int currentValue, float xPosition,
                                boolean fromUser) {
        // Only the value is passed on; the x position and fromUser are ignored, so changes made in
        // code are handled the same as user drags.
        camera.onSliderValueChanged(currentValue);
    }
}
