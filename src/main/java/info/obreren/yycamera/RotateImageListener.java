/*
 * Click listener that rotates the current gallery image by 90 degrees clockwise. It reads the
 * current rotation from the file or the PhotoDao status, adds 90 modulo 360 and stores the result
 * in the list item, the media store and ImageInfoDao. Cloud images also get the value written to
 * PhotoDao. Finally it reloads the page found by the file URI tag with the new rotation.
 */
package info.obreren.yycamera;

import android.net.Uri;
import android.view.View;

import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.support.ContactPhotoUtils;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.MediaUtils;
import info.obreren.yycamera.widget.ImageViewTouch;
import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;

class RotateImageListener implements View.OnClickListener {
    final YYGallery gallery;

    RotateImageListener(YYGallery galery) {
        this.gallery = galery;
    }

    @Override
    public void onClick(View v) {
        ImageViewTouch imageView;
        int realPosition = gallery.viewPager.getCurrentItem();
        String fileName = ((FolderItem) gallery.imageList.get(realPosition)).fileName;
        String path;
        // Local albums use galleryDir and cloud albums use remoteDir, the same choice the pager
        // adapter makes.
        if (!gallery.isRemote) {
            path = gallery.galleryDir + "/" + fileName;
        } else {
            path = gallery.remoteDir + "/" + fileName;
        }
        int orientation = 0;
        // Uri.fromFile gives the same string the adapter used as the page tag, so the lookup below
        // can match.
        String filePath = Uri.fromFile(new File(path)).toString();

        // A file URL reads its rotation through getImageRotation; any other item uses the stored
        // PhotoDao status.
        if (AppUtils.isFileUrl(((FolderItem) gallery.imageList.get(realPosition)).url)) {
            orientation = gallery.getImageRotation(path);
        } else {
            orientation = PhotoDao.queryStatus(gallery, ((FolderItem) gallery.imageList
                    .get(realPosition)).filePath, gallery.galleryForm);
        }
        // A missing value (-1) counts as 0 before the turn is added.
        orientation = orientation == -1 ? 0 : orientation;

        // Keeps the value in 0, 90, 180 or 270, e.g. 270 + 90 = 360 becomes 0.
        orientation = orientation + 90;
        orientation = orientation % 360;

        ((FolderItem) gallery.imageList.get(realPosition)).rotation = orientation;

        // Writes the new rotation for this path through the media store content resolver.
        MediaUtils.updateRotation(gallery.getContentResolver(), path, orientation);

        int newOrient = gallery.getImageRotation(path);

        // 持久化至数据库
        ImageInfoDao.insertFromPath(gallery, path, orientation);

        // 云相册记录原图图片方向
        if (gallery.isRemote) {
            // This row is keyed by the galleryDir path, not the remoteDir path used for display.
            PhotoDao.updateStatus(gallery, gallery.galleryDir + "/" + fileName, gallery.galleryForm,
                    orientation);
        }
        // Null if no page carries this URI tag.
        imageView = (ImageViewTouch) gallery.viewPager.findViewWithTag(filePath);
        // Message code 4 is the code GalleryImageLoadHandler acts on.
        ContactPhotoUtils
                .loadRotatedImage(gallery, imageView, filePath, orientation, gallery.lazyHandler,
                        4);
    }
}
