/*
 * Relays one album's image-sync progress to the service's mediaObserver, and posts message 600
 * with the album id to the given handler when the sync completes or is cancelled. In
 * SyncMessageHandler, message 600 removes that id from pendingTasks and queues new checks. Both
 * end paths must therefore send it, or the album stays excluded from later image syncs. The
 * per-item done and failed hooks do nothing.
 */
package info.obreren.yycamera.services.sync;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AlbumTaskCallback implements SyncListener {
    
    final SyncMessageHandler syncHandler;
    
    AlbumTaskCallback(SyncMessageHandler handler) {
        syncHandler = handler;
    }

    @Override
    public void onItemStart(long albumId, String albumPath, String localImage,
            int image_index, int image_count) {
        // The index and count become the "x/y" text and the progress bar of this album's
        // notification.
        syncHandler.service.mediaObserver.sendProgressMessage(albumId, albumPath,
                localImage, image_index, image_count);
    }

    @Override
    public void onSyncCancelled(Handler handler, long albumId, String albumPath) {
        syncHandler.service.mediaObserver.sendCancelMessage(albumId, albumPath);
        // The "AlbumId" key is what SyncMessageHandler reads to release the album from
        // pendingTasks.
        Message msg = handler.obtainMessage(600);
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void onItemFailed(int image_index, int image_count, String filename) {
        
    }

    @Override
    public void onSyncStart(long albumId, String albumPath, int image_count) {
        syncHandler.service.mediaObserver.sendStartMessage(albumId, albumPath, image_count);
    }

    @Override
    public void onItemDone(int image_index, int image_count, String filename) {
        
    }

    @Override
    public void onSyncDone(Handler handler, long albumId, String albumPath) {
        // The album's notification switches to its completed form before the release is posted.
        syncHandler.service.mediaObserver.sendUploadCompleteMessage(albumId, albumPath);
        // Same release as in onSyncCancelled.
        Message msg = handler.obtainMessage(600);
        Bundle data = new Bundle();
        data.putLong("AlbumId", albumId);
        msg.setData(data);
        handler.sendMessage(msg);
    }

}
