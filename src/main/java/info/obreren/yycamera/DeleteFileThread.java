/*
 * Background worker that removes the database records of one deleted gallery image. For a cloud
 * album it deletes the image info and photo rows, logs the deletion and starts an album sync. For
 * a local album it deletes the image info and refreshes the album cover from the first remaining
 * image. Both branches end by sending message 10 to the gallery handler.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.utils.AlbumSync;

class DeleteFileThread extends Thread {
    private final String fileName;
    /**
     * Holds the confirm listener, not the activity, so the activity is reached as gallery.gallery.
     */
    final DeleteCurrentImageConfirmListener gallery;

    DeleteFileThread(DeleteCurrentImageConfirmListener listener2, String s) {
        super();
        gallery = listener2;
        fileName = s;
    }

    @Override
    public void run() {
        String deleteThumbPath = gallery.gallery.galleryDir + "/" + fileName;
        if (gallery.gallery.isRemote) {

            // The photo row and the deletion log are keyed by the full remoteDir path, while the
            // image info row is keyed by folder and file name.
            String deletePath = gallery.gallery.remoteDir + "/" + fileName;
            ImageInfoDao.deleteImage(gallery.gallery, gallery.gallery.remoteDir, fileName);

            PhotoDao.deleteByIdAndPath(gallery.gallery, gallery.gallery.imageId, deletePath);

            DeleteLog.recordDeletion(gallery.gallery, deletePath, gallery.gallery.galleryForm);
            AlbumSync.sendSyncStart(gallery.gallery, gallery.gallery.galleryForm,
                    gallery.gallery.galleryDir);
        } else {
            ImageInfoDao.deleteImage(gallery.gallery, gallery.gallery.galleryDir, fileName);
            // The first remaining name becomes the new cover; imageList was shortened by the
            // confirm listener before this thread started, so its size is the count after
            // deletion.
            String thumbPath = ImageInfoDao.getFirstName(gallery.gallery,
                    gallery.gallery.galleryDir);
            AlbumDb.updateAlbumCover(gallery.gallery, gallery.gallery.galleryDir, "local",
                    gallery.gallery.imageList.size(), thumbPath, true);
        }

        // Sent on both branches and only after the database calls return.
        gallery.gallery.handler.sendEmptyMessage(10);
    }
}
