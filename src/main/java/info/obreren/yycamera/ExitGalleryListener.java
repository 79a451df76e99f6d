/*
 * Click listener that leaves the gallery for the camera screen, first finishing the ThumbGallery
 * activity if one is still held.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.utils.AppUtils;

/**
 * 退出（回到拍摄页面）的监听器
 */
class ExitGalleryListener implements View.OnClickListener {
    final YYGallery gallery;

    ExitGalleryListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed: the static holder may be unset, or it may be set while its get()
        // returns null.
        if (null != ThumbGallery.instance && null != ThumbGallery.instance.get()) {
            ThumbGallery.instance.get().finish();
        }
        AppUtils.startCameraActivity(gallery, true, null);
    }
}
