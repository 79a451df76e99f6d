/*
 * Removes albums from the "baidu_baopan" storage one directory at a time on its own thread and
 * reports to the fragment's handler. Before each removal it zeroes the album's stats and posts
 * code 200 with progress. On success it deletes the album with its related rows and posts 400 with
 * the directory. After the loop it posts 300 and then 100.
 */
package info.obreren.yycamera.gallery.local;

import android.os.Message;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

/**
* 服务器上保存的相册删除线程
*
*/
class DeleteServerAlbumThread extends Thread {
    final ConfirmDeleteDialogListener owner;
    private final List paths;

    DeleteServerAlbumThread(ConfirmDeleteDialogListener owner, List paths) {
        this.owner = owner;
        this.paths = paths;
    }

    @Override
    public void run(){
        AccountStore storage = StorageFactory.createStorage("baidu_baopan", owner.owner.manager);

        for(int i = 0; i < paths.size(); i++) {
            String dir = (String) paths.get(i);
            // Stats are zeroed before removeAccount is called, so they stay at zero even if the
            // removal fails.
            AlbumDb.updateAlbumStats(owner.owner.manager, dir, "baidu_baopan", 0, 0);
            // arg1 is the total and arg2 the zero-based index, e.g. the second of three
            // directories gives 3 and 1; obj is the file name taken from the directory path.
            Message msgDlog = owner.owner.handler.obtainMessage(200,
                    paths.size(), i, AppUtils.getFileNameFromPath(dir));
            owner.owner.handler.sendMessage(msgDlog);
            // Local rows are deleted only for directories the storage reports as removed.
            if(storage.removeAccount(dir)) {
                LogUtils.logInfo(BaiduGalleryFragment.TAG9, "删除服务端相册成功：" + dir);
                AlbumDb.deleteAlbumWithRelated(owner.owner.manager, dir, "baidu_baopan");
                Message msg = owner.owner.handler.obtainMessage(400, dir);
                owner.owner.handler.sendMessage(msg);
            }
        }

        owner.owner.handler.sendEmptyMessage(300);

        owner.owner.handler.sendEmptyMessage(100);
    }
}
