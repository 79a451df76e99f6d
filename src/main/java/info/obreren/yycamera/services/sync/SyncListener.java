/*
 * Receives album sync progress: start, cancel and finish for the album, and start, failure and
 * completion for each file.
 */
package info.obreren.yycamera.services.sync;

import android.os.Handler;

public interface SyncListener {
    void onSyncStart(long id, String name, int count);

    void onSyncCancelled(Handler h, long id, String name);

    void onSyncDone(Handler h, long id, String name);

    void onItemStart(long pos, String status, String item, int id, int count);

    void onItemFailed(int state, int id, String item);

    void onItemDone(int state, int id, String item);
}
