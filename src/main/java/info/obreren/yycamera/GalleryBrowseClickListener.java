/*
 * Any click on its view calls GalleryBrowse.finishWithResult, which ends the browse screen through
 * that method.
 */
package info.obreren.yycamera;

import android.view.View;

class GalleryBrowseClickListener implements View.OnClickListener {
    final GalleryBrowse browse;

    GalleryBrowseClickListener(GalleryBrowse paramGalleryBrowse) {
        this.browse = paramGalleryBrowse;
    }

    public void onClick(View paramView) {
        browse.finishWithResult();
    }
}
