/*
 * PhotoSaveTask posts this Runnable with runOnUiThread to call Callback.onComplete. It also holds
 * that task, and a null callback is skipped.
 */
package info.obreren.yycamera.utils;

class OwnerCallbackRunnable implements Runnable {
    final PhotoSaveTask owner;
    private final Callback callback;

    OwnerCallbackRunnable(PhotoSaveTask owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
