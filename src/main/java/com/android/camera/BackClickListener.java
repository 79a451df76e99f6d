/*
 * Click handler that sends any click on its view to the camera activity's back-press handling.
 */
package com.android.camera;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

    final Camera camera;

    BackClickListener(Camera camera) {
        this.camera = camera;
    }

    public void onClick(View view) {
        camera.onBackPressed();
    }
}
