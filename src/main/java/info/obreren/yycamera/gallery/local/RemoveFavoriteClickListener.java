/*
 * Removes the selected albums from the favorites. When nothing is selected it shows a toast and
 * returns. For each AlbumItem it deletes the GalleryStore entry with kind 2 when getForm is set to
 * something other than "local", and with kind 1 otherwise. It then removes the album's view and
 * item from the adapter. It ends with a success toast and an empty message 100 to the fragment's
 * handler.
 */
package info.obreren.yycamera.gallery.local;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.ViewActionListener;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.MediaSetView;

/**
* 移除收藏
*
*/
class RemoveFavoriteClickListener extends ViewActionListener {
    /**
     * The page whose selection and adapter are changed; the same object is also passed to the
     * parent as fragment.
     */
    final FavoriteGalleryFragment owner;

    RemoveFavoriteClickListener(FavoriteGalleryFragment owner, GalleryFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    public void performAction(View view) {
        if(owner.selectedItems == null || owner.selectedItems.size() <= 0) {
            Toast.makeText(owner.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
            return;
        }

        LogUtils.logWarning(FavoriteGalleryFragment.TAG, "准备删除" + owner.selectedItems.size() + "个相册");
        for(int i = 0; i < owner.selectedItems.size(); i++) {
            MediaItem item = owner.selectedItems.get(i);
            if(item instanceof AlbumItem) {
                AlbumItem a = (AlbumItem)item;

                // For example, an empty form or "local" gives kind 1, while any other form gives
                // kind 2.
                if(!TextUtils.isEmpty(a.getForm()) && !TextUtils.equals(a.getForm(), "local")) {
                    GalleryStore.deleteGalleryImage(owner.manager, a.getTimestamp(), 2);
                } else {
                    GalleryStore.deleteGalleryImage(owner.manager, a.getTimestamp(), 1);
                }
                // selectedViews is read at the same index as selectedItems, so the two lists must
                // stay in step.
                MediaSetView v = owner.selectedViews.get(i);
                owner.adapter.removeView(v);
                // The view is removed first, then the item.
                owner.adapter.removeItem((MediaItem) a);
            }
        }
        Toast.makeText(owner.manager, StringIds.gallery_manager_remove_fav_success, Toast.LENGTH_SHORT).show();
        owner.handler.sendEmptyMessage(100);
    }
}
