/*
 * Runs ImageManager.prepare the first time the message queue goes idle; returning false removes
 * the handler after that single run.
 */
package com.android.camera;

class CameraIdleListener implements android.os.MessageQueue.IdleHandler {

    final Camera camera;

    CameraIdleListener(Camera camera) {
        this.camera = camera;
    }

    public boolean queueIdle() {
        ImageManager.prepare();
        return false;
    }
}
