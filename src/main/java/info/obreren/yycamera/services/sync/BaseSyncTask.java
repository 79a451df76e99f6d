/*
 * Runnable skeleton whose run calls onSyncAlbum, onSyncImages and onFinish in that order on the
 * calling thread; each hook does nothing unless overridden.
 */
package info.obreren.yycamera.services.sync;

public class BaseSyncTask implements Runnable {
    private static final String LOG_TAG = BaseSyncTask.class.getName();
    protected void onSyncAlbum() {

    }

    protected void onSyncImages() {

    }

    protected void onFinish() {

    }

    public void run() {
        System.currentTimeMillis();
        onSyncAlbum();

        System.currentTimeMillis();
        onSyncImages();

        System.currentTimeMillis();
        onFinish();
    }
}
