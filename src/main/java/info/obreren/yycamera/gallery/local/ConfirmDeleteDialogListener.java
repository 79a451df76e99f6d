/*
 * On confirming the delete dialog, collects the directory of each selected album and hands the
 * list to a new DeleteServerAlbumThread, so the server removal runs off the calling thread.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

import info.obreren.yycamera.gallery.DialogActionListener;
import info.obreren.yycamera.media.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
* 确认删除对话框点击事件监听器。
*
*/
class ConfirmDeleteDialogListener extends DialogActionListener {
    final BaiduGalleryFragment owner;

    ConfirmDeleteDialogListener(BaiduGalleryFragment owner) {
        super(owner);
        this.owner = owner;
    }

    public void performAction(DialogInterface dialog, int which) {
        List<String> paths = new ArrayList<String>();
        for(int i = 0; i < owner.selectedItems.size(); i++) {
            // Each selected item is cast to AlbumItem, and the paths are copied into a new list,
            // so later changes to the selection do not reach the running thread.
            AlbumItem a = (AlbumItem)owner.selectedItems.get(i);
            paths.add(a.getDirectory());
        }

        Thread thread = new DeleteServerAlbumThread(this, paths);
        thread.start();
    }
}
