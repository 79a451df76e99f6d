/*
 * Completion hook for a sync task; it receives the handler to which follow-up messages are posted.
 */
package info.obreren.yycamera.services.sync;

import android.os.Handler;

public interface SyncResultCallback {
    
    public void onFinished(Handler handler);
}
