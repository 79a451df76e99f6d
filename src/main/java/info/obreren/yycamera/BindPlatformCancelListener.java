/*
 * Dialog button listener whose click does nothing; the gallery it holds is never read, so choosing
 * this button leaves the dialog's default behaviour alone.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * 不操作的对话框监听器
 */
class BindPlatformCancelListener implements DialogInterface.OnClickListener {
    final YYGallery gallery;

    BindPlatformCancelListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}
