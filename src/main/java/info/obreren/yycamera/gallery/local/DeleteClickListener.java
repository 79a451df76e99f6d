/*
 * Handles the delete-album button. With nothing selected it shows a toast and stops, and without a
 * network connection it shows a different toast. Otherwise it lists the directories of the
 * selected albums in a LocalMappingAdapter and shows the mapping dialog. The dialog's confirm
 * action is a ConfirmDeleteDialogListener, which performs the removal.
 */
package info.obreren.yycamera.gallery.local;

import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.gallery.LocalMappingAdapter;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【删除相册】按钮点击时的事件处理器。
 *
 */
class DeleteClickListener implements View.OnClickListener {
    final BaiduGalleryFragment owner;

    DeleteClickListener(BaiduGalleryFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View view) {
        LogUtils.logInfo(BaiduGalleryFragment.TAG9, "***********您单击了删除按钮");

        // A null selection list and an empty one give the same toast.
        if(owner.selectedItems == null || owner.selectedItems.size() <= 0) {
            Toast.makeText(owner.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
            return;
        }

        // The network is checked when the dialog opens, not when the deletion is confirmed.
        if(SystemUtils.isNetworkAvailable(owner.manager)) {
            List<String> paths = new ArrayList<String>();
            for (MediaItem item : owner.selectedItems) {
                // Every selected item is cast to AlbumItem; any other item type would throw
                // ClassCastException here.
                AlbumItem a = (AlbumItem) item;
                paths.add(a.getDirectory());
            }

            LocalMappingAdapter adapter = new LocalMappingAdapter(owner.manager, paths, true);
            owner.showMappingDialog(owner.getString(StringIds.gallery_manager_remove_dialog_titile), owner.getString(StringIds.remove),
                adapter, new ConfirmDeleteDialogListener(owner));
        } else {
            Toast.makeText(owner.manager, StringIds.gallery_manager_network_unavalible, Toast.LENGTH_SHORT).show();
        }

    }

}
