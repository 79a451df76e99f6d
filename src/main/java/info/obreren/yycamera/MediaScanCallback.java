/*
 * Download callback for an image fetched from the platform. On success it reads the file's EXIF
 * orientation, stores it in PhotoDao for the source account's id and asks the gallery to load the
 * image at that rotation. Failures are ignored.
 */
package info.obreren.yycamera;

import android.net.Uri;

import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.support.DownloadCallback;
import info.obreren.yycamera.utils.MediaUtils;

import java.io.File;

/**
 * 媒体扫描回调，主要作用是更新照片状态及加载图片
 */
class MediaScanCallback implements DownloadCallback {
    private final PlatformAccount source;
    final YYGallery gallery;

    MediaScanCallback(YYGallery gallery, PlatformAccount account) {
        this.gallery = gallery;
        this.source = account;
    }

    @Override
    public void onSuccess(String filePath) {
        int rotation = MediaUtils.getExifOrientation(filePath);
        // -1 from the EXIF reader becomes 0, the same default the pager adapter uses.
        rotation = rotation == -1 ? 0 : rotation;
        // Keyed by the user id of the source account together with the gallery's form.
        PhotoDao.updateStatus(gallery, source.getUserId(), gallery.galleryForm, rotation);
        // The same form as the page tags (Uri.fromFile), so escaped paths match too.
        String url = Uri.fromFile(new File(filePath)).toString();
        // The URI string must match a page tag for the loaded image to reach an ImageViewTouch.
        gallery.requestImageLoad(url, rotation);
    }

    @Override
    public void onFailure(String msg) {

    }
}
