/*
 * Serves as the Cancel button of LocalGalleryFragment's confirm dialogs, and its empty onClick
 * leaves only the dialog's own dismissal.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

class LocalConfirmCancelListener implements DialogInterface.OnClickListener {
    final LocalGalleryFragment fragment;
    LocalConfirmCancelListener(LocalGalleryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
