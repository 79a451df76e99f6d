/*
 * Cancels cloud sync for each selected album on its own thread. It updates the cover paths of the
 * row matched by _id and deletes the album-photo rows keyed by the cover. It then broadcasts the
 * sync-cancel action with the album directory. Albums with an empty directory are counted and
 * skipped. Finally it posts the result text with code 2200 to fragment5's mainHandler and empty
 * messages 100 and 20 to its handler.
 */
package info.obreren.yycamera.gallery.local;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;

/**
 * 取消选中相册的云同步。
 *
 */
class RemoveCloudThread extends Thread {
    /**
     * The listener that started this thread; all fragment state is reached through its fragment5
     * field.
     */
    final SyncClickListener owner;

    RemoveCloudThread(SyncClickListener owner) { this.owner = owner; }

    @Override
    public void run() {
        int invalidAlbumCount = 0;
        for(int i = 0; i < owner.fragment5.selectedItems.size(); i++) {
            MediaItem item = owner.fragment5.selectedItems.get(i);
            if(item instanceof AlbumItem) {
                AlbumItem a = (AlbumItem)item;
                if(TextUtils.isEmpty(a.getDirectory())) {
                    invalidAlbumCount++;
                    continue;
                }
                // Selection string built from the timestamp, e.g. 1234 gives "_id=1234".
                String conditions = "_id=" + a.getTimestamp();
                AlbumDb.updateCoverPaths(owner.fragment5.manager, conditions, null);
                // The key is the cover read from the in-memory item, not from the row updated just
                // above.
                AlbumPhotoDao.deleteAllForKey(owner.fragment5.manager, a.getCover());
                Intent intent = new Intent("info.obreren.yycamera.action.SYNCCANCLE");
                // Receivers of the broadcast identify the album by the "LocalGalleryDir" extra.
                intent.putExtra("LocalGalleryDir", a.getDirectory());
                owner.fragment5.manager.sendBroadcast(intent);
            }
        }

        String msg = owner.fragment5.getString(StringIds.gallery_manager_remove_cloud_success);
        if(invalidAlbumCount == owner.fragment5.selectedItems.size()) {
            msg = owner.fragment5.getString(StringIds.gallery_manager_remove_cloud_success);
        }

        // 提示用户
        Message msg2User = owner.fragment5.mainHandler.obtainMessage(2200, msg);
        // AlbumHandler shows this text as a toast only while progressDialog2 exists.
        owner.fragment5.mainHandler.sendMessage(msg2User);
        owner.fragment5.handler.sendEmptyMessage(100);
        owner.fragment5.handler.sendEmptyMessage(20);

    }

}
