/*
 * Negative-button handler for the mapping dialogs; onClick does nothing, so the dialog just closes
 * as AlertDialog buttons do by default.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

/**
 * 取消对话框点击事件实现类
 * 
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final BaiduGalleryFragment fragment;

    CancelClickListener(BaiduGalleryFragment mm) {
        fragment = mm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
