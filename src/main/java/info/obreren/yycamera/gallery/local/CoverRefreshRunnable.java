/*
 * Walks every album in a GalleryAdapter and copies the cover path, latest picture and count from
 * the record found by the album's timestamp. It requests a cover download when the thumbnail file
 * is missing from baiduBaopanThumbDir. It then posts code 2000 with the position to the fragment's
 * mainHandler so the cell is reloaded. Non-album items and albums without a record are skipped.
 */
package info.obreren.yycamera.gallery.local;

import android.os.Message;
import android.text.TextUtils;

import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.widget.album.AlbumRecord;

import java.io.File;

/**
* 刷新相册项封面的任务线程。
*
*/
class CoverRefreshRunnable implements Runnable {
    final BaiduGalleryFragment owner;
    private final GalleryAdapter adapter;

    CoverRefreshRunnable(BaiduGalleryFragment owner, GalleryAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public void run() {
        // A null or empty adapter ends the run at once.
        if (adapter == null || adapter.getCount() < 1) {
            return;
        }

        for(int i = 0; i < adapter.getCount(); i++) {
            MediaItem item = adapter.getItemAt(i);
            if(!(item instanceof AlbumItem)) {
                continue;
            }
            AlbumItem a;
            a = (AlbumItem) item;

            // The album's timestamp is the key passed to queryAlbum.
            AlbumRecord r = owner.queryAlbum(owner.manager, a.getTimestamp());
            if(r == null) {
                continue;
            }

            a.setCover(r.localPath);
            a.setLabel(r.latestPicturePath);
            a.setCount(r.count);

            // Uses the same path rule as AlbumHandler does for unselected albums, e.g. name "Trip"
            // puts the file under "<thumbDir>/Trip/".
            String thumbPath = BaiduGalleryFragment.baiduBaopanThumbDir + "/" + a.getName() + "/" + AppUtils.getFileNameFromPath(a.getLabel());
            File file = new File(thumbPath);
            if(file != null && !file.exists()) {
                // downloadCover receives the target path and position i along with the album.
                owner.downloadCover(a, file.getPath(), i);
            }

            if((a.getPhotoCount() != r.count) || TextUtils.equals(a.getCover(), r.localPath)) {
                a.setPhotoCount(r.count);

                a.setCover(r.localPath);
                // arg1 is the adapter position i, which AlbumHandler reads as the cell to rebuild.
                Message msg = owner.mainHandler.obtainMessage(2000, i, 0);
                owner.mainHandler.sendMessage(msg);
            }
        }
    }

}
