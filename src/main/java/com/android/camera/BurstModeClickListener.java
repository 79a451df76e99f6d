/*
 * Forwards a click on the burst mode button to Camera.toggleBurstMode.
 */
package com.android.camera;

import android.view.View;

class BurstModeClickListener implements View.OnClickListener {

    final Camera camera;

    BurstModeClickListener(Camera camera) {
        this.camera = camera;
    }

    /**
     * Ignores which view was clicked, so this listener only fits the one burst button.
     */
    public void onClick(View view) {
        camera.toggleBurstMode();
    }
}
