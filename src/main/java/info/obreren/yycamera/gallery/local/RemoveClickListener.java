/*
 * Handles the remove button by gathering the directory of each selected album and showing them
 * through a LocalMappingAdapter in the fragment's confirm dialog, with RemoveMappingListener on
 * the positive button. Nothing is removed here, and with no selection only a toast is shown.
 */
package info.obreren.yycamera.gallery.local;

import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.LocalMappingAdapter;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class RemoveClickListener implements View.OnClickListener {
    final LocalGalleryFragment fragment;
    RemoveClickListener(LocalGalleryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo(LocalGalleryFragment.TAG, "***********您单击了删除按钮");
        // 获取已选中的Bucket
        if(fragment.selectedItems != null && fragment.selectedItems.size() > 0){
            List<String> directoryNames = new ArrayList<String>();
            for(MediaItem m : fragment.selectedItems){
                // Each selected item is cast to AlbumItem, so the selection must hold only albums;
                // LocalGalleryFragment.onItemClick passes on only AlbumItem clicks.
                AlbumItem album = (AlbumItem)m;
                directoryNames.add(album.getDirectory());
            }
            LocalMappingAdapter adapter = new LocalMappingAdapter(fragment.manager, directoryNames, false);
            fragment.buildConfirmDialog(fragment.getString(StringIds.gallery_manager_remove_dialog_titile),
                    fragment.getString(StringIds.remove), adapter, new RemoveMappingListener(fragment));
        } else {
            Toast.makeText(fragment.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
        }
    }
}
