/*
 * Deletes the given albums on a background thread and reports progress to the fragment's handler.
 * For each album it deletes every image record, then the empty directory, then the local album
 * row. Progress goes out as message 200, carrying the total in arg1, the done count in arg2 and
 * the name from getFileNameFromPath. Message 300, then message 100, follow after the last album.
 */
package info.obreren.yycamera.gallery.local;

import android.os.Message;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.utils.AppUtils;

import java.util.List;

class RemoveMappingThread extends Thread {
    final RemoveMappingListener owner;
    private final List<String> albumPaths;

    RemoveMappingThread(RemoveMappingListener removeMappingListener, List<String> albumNames) {
        owner = removeMappingListener;
        albumPaths = albumNames;
    }

    /**
     * 从相册中解绑照片并清空相册
     */
    @Override
    public void run() {
        for(int i = 0; i < albumPaths.size(); i++){
            String albumName = albumPaths.get(i);
            String nickname = AppUtils.getFileNameFromPath(albumName);
            List<String> imageDirs = ImageInfoDao.listNames(owner.fragment2.manager, albumName);
            // Example: an album with 3 images sends 200 with (3,0), then (3,1), (3,2) and (3,3),
            // so arg2 equal to arg1 marks that album finished.
            Message extraMessage = owner.fragment2.handler.obtainMessage(200, imageDirs.size(), 0, nickname);
            owner.fragment2.handler.sendMessage(extraMessage);
            for(int ii = 0; imageDirs != null && ii < imageDirs.size(); ii++){
                ImageInfoDao.deleteImage(owner.fragment2.manager, albumName, imageDirs.get(ii));
                Message nextMessage = owner.fragment2.handler.obtainMessage(200, imageDirs.size(), ii + 1, nickname);
                owner.fragment2.handler.sendMessage(nextMessage);
            }
            AppUtils.deleteEmptyDirectory(albumName);
            AlbumDb.deleteAlbumByName(owner.fragment2.manager, albumName, "local");
        }
        // 300 is queued before 100, so the handler receives them in that order after all albums
        // are deleted.
        owner.fragment2.handler.sendEmptyMessage(300);
        owner.fragment2.handler.sendEmptyMessage(100);
    }
}
