/*
 * After a platform album-list sync, posts message 400 to the given handler so album states are
 * checked again.
 */
package info.obreren.yycamera.services.sync;

import android.os.Handler;

class RegulateCallback implements SyncResultCallback {
    
    final SyncMessageHandler syncHandler;
    
    RegulateCallback(SyncMessageHandler handler) {
        syncHandler = handler;
    }

    @Override
    public void onFinished(Handler handler) {
        handler.sendEmptyMessage(400);
    }

}
