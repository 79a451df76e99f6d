/*
 * Callback for slider value changes on the camera screen.
 */
package com.android.camera.ui;

/**
 * 相机界面滑块的取值变化
 */
public interface OnSliderChangeListener {

    /**
     * Camera passes the SeekBar progress, the x position of the thumb centre, and whether the user
     * moved it.
     */
    void onSliderChanged(int currentValue, float xPosition, boolean fromUser);
}
