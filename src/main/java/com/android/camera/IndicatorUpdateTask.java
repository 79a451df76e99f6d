/*
 * Runnable that pushes the camera's recordLocation setting to the indicator control.
 */
package com.android.camera;

class IndicatorUpdateTask implements Runnable {

    final Camera camera;

    IndicatorUpdateTask(Camera camera) {
        this.camera = camera;
    }

    public void run() {
        // After initialization the flag enables or disables the controls; before it, the flag sets
        // only the GPS indicator.
        if (camera.initialized)
            camera.indicatorControl.setControlsEnabled(camera.recordLocation);
        else
            camera.indicatorControl.setGpsIndicator(camera.recordLocation);
    }
}
