/*
 * Handles the favorite button of the local gallery page by writing each selected album to
 * GalleryStore as a favorite, keyed by the album's timestamp. It reads the selection that
 * LocalGalleryFragment keeps in selectedItems and uses the fragment's manager as the context for
 * the store and the toasts. An empty or null selection produces only a warning toast.
 */
package info.obreren.yycamera.gallery.local;

import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.ViewActionListener;
import info.obreren.yycamera.utils.LogUtils;

class LocalFavoriteClickListener extends ViewActionListener {
    final LocalGalleryFragment fragment6;

    LocalFavoriteClickListener(LocalGalleryFragment fragment, GalleryFragment gallery) {
        super(gallery);
        this.fragment6 = fragment;
    }

    @Override
    public void performAction(View target) {
        LogUtils.logInfo(LocalGalleryFragment.TAG, "***********您单击了收藏按钮");
        // 获取已选中的Bucket的Timestamp,存入数据库
        if(fragment6.selectedItems != null && fragment6.selectedItems.size() > 0){
            // Items that are not AlbumItem are skipped silently, yet the success toast still shows
            // whenever the selection is non-empty.
            for(MediaItem m : fragment6.selectedItems){
                if(m instanceof AlbumItem){
                    AlbumItem item = (AlbumItem)m;
                    GalleryStore.insertFavorite(fragment6.manager, item.getTimestamp(), 1);
                }
            }
            Toast.makeText(fragment6.manager, StringIds.gallery_manager_add_fav_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment6.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
        }
    }
}
