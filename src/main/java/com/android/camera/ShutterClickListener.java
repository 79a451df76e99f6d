/*
 * Forwards a click on the shutter button to Camera.onShutterButtonClick.
 */
package com.android.camera;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {

    final Camera camera;

    ShutterClickListener(Camera camera) {
        this.camera = camera;
    }

    public void onClick(View view) {
        camera.onShutterButtonClick();
    }
}
