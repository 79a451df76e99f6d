/*
 * Callback a sync task notifies when it finishes, passing its Handler.
 */
package info.obreren.yycamera.services.sync;

import android.os.Handler;

public interface SyncCallback {
    public void onFinished(Handler handler);
}
