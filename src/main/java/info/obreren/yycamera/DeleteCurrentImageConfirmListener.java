/*
 * Confirm handler for deleting the image on the current gallery page. It builds the file path from
 * the local or cloud folder and stops with a toast if the file is not on the device yet. Otherwise
 * it shows a progress dialog and takes the item out of imageList. When a cloud album becomes empty
 * it also drops the album record. DeleteFileThread then does the database work off the UI thread
 * and signals the gallery handler when done.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.OperationDao;
import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;

/**
 * 确认删除图片
 */
class DeleteCurrentImageConfirmListener implements DialogInterface.OnClickListener {
    final YYGallery gallery;

    DeleteCurrentImageConfirmListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int realPosition = gallery.viewPager.getCurrentItem();
        String fileName = ((FolderItem) gallery.imageList.get(realPosition)).fileName;
        // The current page index indexes imageList directly, so the item's fileName is joined to
        // the local folder here and to remoteDir for a cloud album.
        String filePath = gallery.galleryDir + File.separator + fileName;
        if (gallery.isRemote) {//云相册
            filePath = gallery.remoteDir + File.separator + fileName;
        }

        File file = new File(filePath);
        // Nothing has been removed at this point, so returning early leaves the list and the pages
        // unchanged; message 13 is queued to the gallery handler 8 seconds later.
        if (!file.exists()) {//发现图片还没有缓存到本机，让用户稍后再试
            Toast.makeText(gallery, "当前图片正在加载中，请稍后！", Toast.LENGTH_SHORT).show();
            gallery.handler.sendEmptyMessageDelayed(13, 8000L);
            return;
        }
        // Indeterminate and not cancelable (true, false), so the user cannot dismiss it while the
        // deletion runs.
        gallery.progressDialog = ProgressDialog.show(gallery, gallery.getString(StringIds.tips),
                gallery.getString(StringIds.gallery_on_deleting_image), true, false, null);

        // The list shrinks before the background work starts, so DeleteFileThread sees the new
        // size when it updates the album cover count.
        gallery.imageList.remove(realPosition);
        // Clamps to the new last index, e.g. deleting index 4 of 5 leaves size 4 and gives 3,
        // while deleting index 1 gives 1.
        int cur = realPosition >= gallery.imageList.size() - 1 ? gallery.imageList
                .size() - 1 : realPosition;

        if (gallery.isRemote) {
            // Only checked for a cloud album: once its last image is removed, the album row for
            // remoteDir is deleted and an operation of type 200 is recorded for galleryDir and
            // galleryForm.
            if (gallery.imageList.size() <= 0) {
                AlbumDb.deleteAlbumByName(gallery, gallery.remoteDir, "local");
                OperationDao
                        .insertOperationOfType200(gallery, gallery.galleryDir, gallery.galleryForm);
            }
        }

        new DeleteFileThread(this, fileName).start();

    }
}
