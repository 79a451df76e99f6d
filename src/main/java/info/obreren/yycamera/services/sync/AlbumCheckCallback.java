/*
 * When an album check finishes, posts message 500 and then 400 to the given handler, which queues
 * image sync before another state check.
 */
package info.obreren.yycamera.services.sync;

import android.os.Handler;

class AlbumCheckCallback implements SyncCallback {
    
    final SyncMessageHandler syncHandler;

    AlbumCheckCallback(SyncMessageHandler handler) {
        syncHandler = handler;
    }
    
    @Override
    public void onFinished(Handler handler) {
        handler.sendEmptyMessage(500);
        handler.sendEmptyMessage(400);
    }

}
