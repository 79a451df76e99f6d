/*
 * Reads all favorites from GalleryStore and turns each into a displayable item. An entry with
 * Private visibility becomes a placeholder ImageItem titled with the private-album string, and any
 * other entry becomes the album looked up by its timestamp. Albums that are not found or have an
 * empty directory are dropped. The rest pass through addAlbumIfVisible, which also drops albums
 * without photos.
 */
package info.obreren.yycamera.gallery.local;

import android.text.TextUtils;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.ImageItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.media.Visibility;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

/**
* 读取“我的收藏”任务线程。
*
*/
class LoadFavoriteRunnable implements Runnable {
    final FavoriteGalleryFragment owner;
    private final GalleryAdapter adapter;

    LoadFavoriteRunnable(FavoriteGalleryFragment owner, GalleryAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public void run() {
        List<MediaItem> list = GalleryStore.loadAll(owner.manager);
        for (MediaItem f : list) {
            MediaItem item;
            if(f.getType() == Visibility.Private) {
                // The placeholder has no album record behind it; its name comes from a string
                // resource.
                item = new ImageItem(Visibility.Private);
                ((ImageItem)item).setName(owner.getString(StringIds.private_gallery_album_title));
                ((ImageItem)item).setRotation(Drawables.album_view_image_loading);
                LogUtils.logVerbose(FavoriteGalleryFragment.TAG, "!!!!!!!!!!!!!!!!!!!!!!!需要显示私密相册。。。。set=" + item);
            } else {
                // The favorite's timestamp serves as the album id for the lookup.
                item = AlbumDb.getAlbumById(owner.manager, f.getTimestamp());

                LogUtils.logInfo(FavoriteGalleryFragment.TAG, "从相册查找，f.getGalleryId()=" + f.getTimestamp() + ", 结果set=" + item);
            }

            // Skips a failed lookup and any album with an empty directory; items that are not
            // AlbumItems go on unchecked.
            if (item == null || item instanceof AlbumItem) {
                if (item == null || TextUtils.isEmpty(((AlbumItem) item).getDirectory())) {
                    continue;
                }
            }

            // Items are added from this worker thread, one at a time.
            owner.addAlbumIfVisible(adapter, item);
        }
    }

}
