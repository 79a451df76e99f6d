/*
 * Click handler that shuts down Home's executor unless it is already shut down, then calls
 * AppUtils.startCameraActivity with Home, true and null; Home itself is not finished here.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.utils.AppUtils;

class ExitClickListener implements View.OnClickListener {
    final Home h;

    ExitClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        if (!h.executor.isShutdown()) {
            h.executor.shutdownNow();
        }
        AppUtils.startCameraActivity(h, true, null);
    }
}
