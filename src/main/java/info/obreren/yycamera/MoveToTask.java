/*
 * AlbumTask that moves the selected images into the chosen album on a worker thread and syncs the
 * gallery. It then starts a sync for each side that is not local, clears the selection and reloads
 * the thumbnails.
 */
package info.obreren.yycamera;

import android.text.TextUtils;

import info.obreren.yycamera.utils.AlbumSync;

class MoveToTask extends AlbumTask {
  final ThumbGallery gallery;

  public MoveToTask(ThumbGallery thumbGallery, String f) {
    super(thumbGallery, f);
    this.gallery = thumbGallery;
  }

  @Override
  public void run() {
    String targetDir = this.sourceDir;
    // Unlike CopyToTask, a null or empty target form also keeps the source directory.
    if (!TextUtils.isEmpty(targetForm) && !TextUtils.equals(targetForm, "local")) {
      targetDir = this.targetPath;
    }
    this.gallery.moveImages(this.targetAlbum, targetDir,
        this.gallery.adapter.getSelectedItems());
    this.gallery.syncAlbum();
    // start sync
    if (!TextUtils.equals(this.gallery.galleryForm, "local")) {
      AlbumSync.sendSyncStart(this.gallery, this.gallery.galleryForm,
          this.gallery.galleryDir);
    }
    // start sync
    if (!TextUtils.equals(this.targetForm, "local")) {
      AlbumSync.sendSyncStart(this.gallery, this.targetForm, this.sourceDir);
    }
    this.gallery.adapter.clearSelection();
    this.gallery.loadThumbnails();
  }
}
