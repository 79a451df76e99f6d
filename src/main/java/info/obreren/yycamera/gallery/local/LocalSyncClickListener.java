/*
 * Handles the sync button by checking, in order, that a cloud token exists, that the network is
 * up, that albums are selected and that none is a duplicate or already synced. The first check
 * that fails shows its own toast. When all pass, it opens the fragment's confirm dialog listing
 * the selected names against AlbumDb's synced names, with AddToCloudListener on the positive
 * button.
 */
package info.obreren.yycamera.gallery.local;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.SyncMappingAdapter;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

class LocalSyncClickListener implements View.OnClickListener {
    final LocalGalleryFragment fragment;
    LocalSyncClickListener(LocalGalleryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo(LocalGalleryFragment.TAG, "***********您单击了同步按钮");
        // The token check comes first, so a user without a token sees that message even when
        // offline.
        if (TextUtils.isEmpty(AppUtils.getTokenFromProvider(
                (Context)this.fragment.manager, "baidu_baopan"))) {
            Toast.makeText(this.fragment.manager, 
                    StringIds.gallery_manager_unbind_cloud_baidu,
                    Toast.LENGTH_SHORT).show();
        }else if(!SystemUtils.isNetworkAvailable(this.fragment.manager)){
            Toast.makeText(this.fragment.manager, 
                    StringIds.gallery_manager_network_unavalible,
                    Toast.LENGTH_SHORT).show();
        } else if(this.fragment.selectedItems != null && this.fragment.selectedItems.size() > 0){
            // isAlbumAlreadySynced reads the same selection, so a repeated name, or an album whose
            // remote path has a stored cover path, ends here with the repeat toast.
            if(!this.fragment.isAlbumAlreadySynced()){
                List<String> localPathsSynced = AlbumDb.getAlbumNames(fragment.manager, "baidu_baopan");
                List<String> selctedNames = new ArrayList<String>();
                for(MediaItem m : this.fragment.selectedItems){
                    selctedNames.add(m.getName());
                }
                // SyncMappingAdapter receives the selected names together with the names already
                // synced under the same provider key.
                SyncMappingAdapter mappingAdapter = new SyncMappingAdapter(this.fragment.manager, selctedNames, localPathsSynced);
                this.fragment.buildConfirmDialog(fragment.getString(StringIds.gallery_manager_sync_dialog_titile),
                        fragment.getString(StringIds.gallery_manager_sync), mappingAdapter, 
                        new AddToCloudListener(this.fragment));
            } else {
                Toast.makeText(fragment.manager, StringIds.gallery_manager_sync_repeat_album, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
        }
    }
}
