/*
 * Popup action that deletes the image on the current page and then closes the action popup stored
 * in zoomController.
 */
package info.obreren.yycamera;

import android.view.View;

/**
 * 删除图片并关闭弹出工具栏
 */
class DismissPopupListener implements View.OnClickListener {
    final YYGallery gallery;

    DismissPopupListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View obj) {
        gallery.deleteCurrentImage();
        // Dismissed after deleteCurrentImage returns, so the popup closes once the delete request
        // has been started.
        gallery.zoomController.dismiss();
    }
}
