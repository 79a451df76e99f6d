/*
 * Holds the camera screen's control views so they can be enabled, disabled or rotated together.
 * Null entries are skipped in both loops, so a missing view does not break them.
 */
package com.android.camera.ui;

import android.view.View;

/**
 * 相机界面上的控制按钮（快门、场景、连拍、返回）：统一启用/禁用，并随手机姿态旋转图标。
 * GPS指示没有对应的View，只记录状态。
 */
public class IndicatorControl {

    private final View[] controls;
    private boolean gpsIndicator;

    /**
     * The varargs array is stored as given, so the order is the order the caller passed.
     */
    public IndicatorControl(View... controls) {
        this.controls = controls;
    }

    public void setControlsEnabled(boolean enabled) {
        for (View control : controls) {
            if (control != null) {
                control.setEnabled(enabled);
            }
        }
    }

    public void setGpsIndicator(boolean hasSignal) {
        gpsIndicator = hasSignal;
    }

    /**
     * 图标反向旋转，使其在手机转动后仍然正立
     */
    public void setOrientation(int degree) {
        // Rotates each icon against the phone: a phone turned 90 degrees turns the icons -90.
        for (View control : controls) {
            if (control != null) {
                control.setRotation(-degree);
            }
        }
    }
}
