/*
 * Message handler for VideoCamera that acts on three message codes and logs every other code.
 */
package com.android.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VideoCameraHandler extends Handler {
    VideoCameraHandler(VideoCamera camera) {
        this.camera = camera;
    }

    final VideoCamera camera;

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 4:
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; clearing it lets the
                // screen turn off again.
                camera.getWindow().clearFlags(128);
                return;

            case 5:
                camera.handleDelayedUpdate();
                return;

            case 6:
                camera.controlButton.setEnabled(true);
                return;
        }
        // Codes not matched by the switch fall through to this verbose log.
        Log.v("videocamera", (new StringBuilder()).append("Unhandled message: ").append(msg.what).toString());
    }
}
