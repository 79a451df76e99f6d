package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final LocalGalleryFragment fragment;
    CancelClickListener2(LocalGalleryFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Does nothing; the dialog closes itself after the button click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
