/*
 * Cancel listener for a gallery dialog: cancelling it closes the gallery through
 * finishWithPosition instead of just closing the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * 取消之后结束
 */
class GalleryCancelListener implements DialogInterface.OnCancelListener {
    final YYGallery gallery;

    GalleryCancelListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        gallery.finishWithPosition();
    }

}
