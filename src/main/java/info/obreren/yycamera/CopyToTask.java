/*
 * AlbumTask that copies the gallery's selected images into the chosen album on a worker thread. It
 * starts a sync when the target is not local, then clears the selection and reloads the
 * thumbnails.
 */
package info.obreren.yycamera;

import android.text.TextUtils;

import info.obreren.yycamera.utils.AlbumSync;

class CopyToTask extends AlbumTask {
  final ThumbGallery gallery;

  public CopyToTask(ThumbGallery thumbGallery, String f) {
    super(thumbGallery, f);
    this.gallery = thumbGallery;
  }

  @Override
  public void run() {
    String targetDir = this.sourceDir;
    // A remote target uses the stored target path; any other uses the source directory given at
    // construction.
    if (!TextUtils.equals(this.targetForm, "local")) {
      targetDir = this.targetPath;
    }
    this.gallery.copyImages(this.targetAlbum, targetDir,
        this.gallery.adapter.getSelectedItems());
    // start sync
    if (!TextUtils.equals(this.targetForm, "local")) {
      AlbumSync.sendSyncStart(this.gallery, this.targetForm, this.sourceDir);
    }
    this.gallery.adapter.clearSelection();
    this.gallery.loadThumbnails();
  }
}
