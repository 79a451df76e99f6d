/*
 * Dialog click listener whose body is empty; owner is stored but never read.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

/**
 * 空对话框监听事件
 *
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final BaiduGalleryFragment owner;

    EmptyDialogClickListener(BaiduGalleryFragment owner) { this.owner = owner; }

    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
