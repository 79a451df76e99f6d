/*
 * Background scan that fills the local gallery adapter from AlbumDb. It goes through each local
 * album that has a directory and a label PathFilter accepts. For each one it first calls
 * ImageInfoDao.deleteIfMissing, then adds the album if it holds photos and its directory is not in
 * AlbumDb.getAllAlbums. After each addition it sends message 100 to the fragment's handler.
 */
package info.obreren.yycamera.gallery.local;

import android.text.TextUtils;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.gallery.page.filter.PathFilter;

import java.util.List;

class LocalScanRunnable implements Runnable {
    private final GalleryAdapter callback;
    final LocalGalleryFragment fragment;

    LocalScanRunnable(LocalGalleryFragment fragment, GalleryAdapter callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 本地已有的数据
        List<AlbumItem> buckets = AlbumDb.getAlbumsInGallery(fragment.manager, "local");
        List<String> notesDirs = AlbumDb.getAllAlbums(fragment.manager);
        for (int i = 0; buckets != null && i < buckets.size(); i++) {
            AlbumItem item1 = buckets.get(i);
            // deleteIfMissing runs before the exclusion check below, so it also runs for albums
            // that are then skipped.
            if (!TextUtils.isEmpty(item1.getDirectory()) && PathFilter.isValidPath(item1.getLabel())) {
                ImageInfoDao.deleteIfMissing(fragment.manager, item1.getLabel());
                // A null notesDirs list excludes nothing, and a null buckets list ends the loop at
                // once.
                if (notesDirs != null && notesDirs.contains(item1.getDirectory())) {
                    continue;
                }

                if (item1.getPhotoCount() > 0) {
                    callback.addItem(item1);
                    fragment.handler.sendEmptyMessage(100);
                }
            }
        }
    }
}
