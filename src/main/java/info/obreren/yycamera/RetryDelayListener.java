/*
 * Dialog button listener that queues message 13 to the gallery handler 8 seconds after the button
 * is pressed.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class RetryDelayListener implements DialogInterface.OnClickListener {
    final YYGallery gallery;

    RetryDelayListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        gallery.handler.sendEmptyMessageDelayed(13, 8000L);
    }
}
