/*
 * Wraps a Callback so runOnUiThread can call onComplete; a null callback does nothing.
 */
package info.obreren.yycamera.utils;

class CallbackRunnable implements Runnable {
    private final Callback callback;

    CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
