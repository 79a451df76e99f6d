/*
 * Removes the records of the selected pictures on a background thread and reports progress to the
 * gallery handler. Code 300 carries the total in arg1 and the number done in arg2, and 400 closes
 * the progress dialog. For remote galleries each deletion is also logged, and a sync starts once
 * all are done. Finally the selection is cleared and the thumbnails are reloaded.
 */
package info.obreren.yycamera;

import android.os.Message;
import android.text.TextUtils;

import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.utils.AlbumSync;

import java.util.List;

class DeletePicturesThread extends Thread {
  final DeleteConfirmListener listener;

  DeletePicturesThread(DeleteConfirmListener deleteConfirmListener) {
    this.listener = deleteConfirmListener;
  }

  @Override
  public void run() {
    int total = listener.parent.gallery.adapter.getSelectedCount();
    int current = 0;
    String title = listener.parent.gallery.getString(StringIds.remove);
    // A first message at 0 of total (for example 0/5) shows the progress dialog before any item is
    // handled.
    Message msg = listener.parent.gallery.handler.obtainMessage(300,
        total, current, title);
    listener.parent.gallery.handler.sendMessage(msg);
    // Each item of the adapter's list is treated as a name inside the gallery directory.
    for (String name : (List<String>) listener.parent.gallery.adapter
        .getSelectedItems()) {
      if (!TextUtils.equals(listener.parent.gallery.galleryForm,
          "local")) {
        // delete image info
        ImageInfoDao.deleteImage(listener.parent.gallery,
            listener.parent.gallery.remoteDir, name);
        // record the deleted pictures
        DeleteLog.recordDeletion(listener.parent.gallery,
            listener.parent.gallery.remoteDir + "/" + name,
            listener.parent.gallery.galleryForm);
      } else {
        // delete image info
        ImageInfoDao.deleteImage(listener.parent.gallery,
            listener.parent.gallery.galleryDir, name);
      }
      // The pre-increment makes arg2 equal 1 after the first item and equal total after the last.
      msg = listener.parent.gallery.handler.obtainMessage(300,
          total, ++current, title);
      listener.parent.gallery.handler.sendMessage(msg);
    }
    // The album sync runs before code 400 closes the progress dialog.
    listener.parent.gallery.syncAlbum();
    listener.parent.gallery.handler.sendEmptyMessage(400);
    // start sync
    if (!TextUtils.equals(listener.parent.gallery.galleryForm,
        "local")) {
      // This sync is given galleryDir, not remoteDir.
      AlbumSync
          .sendSyncStart(listener.parent.gallery,
              listener.parent.gallery.galleryForm,
              listener.parent.gallery.galleryDir);
    }
    listener.parent.gallery.adapter.clearSelection();
    listener.parent.gallery.loadThumbnails();
  }
}
