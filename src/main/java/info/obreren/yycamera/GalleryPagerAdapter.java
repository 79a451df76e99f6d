/*
 * ViewPager adapter that builds one page per imageList entry. For each page it works out the image
 * and thumbnail paths for a local or cloud album. If the image is not on the device it asks the
 * platform to download it, and it shows a thumbnail at once. Type 3 files get a YYGifView loaded
 * through loadLargeImage. Every other file gets an ImageViewTouch tagged with its file URI, which
 * requestImageLoad and the load handler later use to find the page and put the full image in.
 * getItemPosition forces every page to be rebuilt after the list changes.
 */
package info.obreren.yycamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.support.PagerImageLoader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;
import info.obreren.yycamera.widget.ImageViewTouch;
import info.obreren.yycamera.widget.YYGifView;
import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;

/**
 * ViewPager的图片适配器
 */
class GalleryPagerAdapter extends PagerAdapter {
    final YYGallery gallery;
    /**
     * Loader handed out through getImageCache; built once per adapter from the activity's base
     * context.
     */
    PagerImageLoader imageCache;

    public GalleryPagerAdapter(YYGallery gallery, Activity activity) {
        super();
        this.gallery = gallery;
        imageCache = new PagerImageLoader(activity.getBaseContext());
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is destroyed and
        // built again from the current imageList, which is how deletions show up.
        return -2;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        View view = null;
        Bitmap bitmap = null;
        Uri localUri = null;
        // position indexes imageList directly and must be below getCount(), which is the list
        // size.
        FolderItem item = (FolderItem) gallery.imageList.get(position);
        LogUtils.logVerbose(YYGallery.TAG7, "初始化相册：[第" + position + "张]照片。" + "type=" + item.filePath);

        // For a local album both the image and the thumbnail source are the item's own filePath.
        String srcImagePath = item.filePath;
        String srcThumbPath = item.filePath;

        if (gallery.isRemote) {
            // A cloud image is read from its copy in remoteDir.
            srcImagePath = gallery.remoteDir + "/" + item.fileName;
            // Cloud thumbnails sit under thumbDir/galleryForm/imageTitle/fileName, apart from
            // the remoteDir copy.
            srcThumbPath = StoragePaths.thumbDir + "/" + gallery.galleryForm + "/" + gallery.imageTitle + "/"
                    + item.fileName;
        }
        File galleryFile = new File(srcImagePath);

        // This string is the page tag and the load key, matching the lookups in
        // GalleryImageLoadHandler, MediaScanCallback and RotateImageListener.
        String uri = Uri.fromFile(galleryFile).toString();

        // if not exists, fetch it from server
        if (null != galleryFile && !galleryFile.exists()) {//如果图片文件在本机不存在，则从平台获取该图片
            // The page is still built now from whatever thumbnail is found; the download result
            // arrives later through the gallery.
            gallery.loadImageFromPlatform(srcImagePath,
                    new PlatformAccount(item.filePath, item.url, 0, item.extra, gallery.galleryForm));

        }

        // Any exception while reading a thumbnail is logged and bitmap stays null, so the page is
        // still added, only without a preview.
        try {
            // 先取缩略图，取不到且是云相册时读取本地缩略图文件
            bitmap = ThumbnailUtils.loadThumbnailFromDb(gallery, srcImagePath);
            if (null == bitmap) {
                if (gallery.isRemote) {//如果是远程相册
                    File thumbFile = new File(srcThumbPath);
                    localUri = Uri.fromFile(thumbFile);
                    bitmap = ImageUtils.loadBitmapFromUri(gallery, localUri.toString());
                }
            }

        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(YYGallery.TAG7, "获取图片时发生异常", e);
        }
        // Chooses the page type from the full image path; code 3 builds a YYGifView, any other
        // code an ImageViewTouch.
        int typeCode = ImageUtils.getImageTypeCode(srcImagePath);
        // 判断文件类型，生成相应View，展示。(GIF or JPG)
        if (typeCode == 3) {
            YYGifView gifView = new YYGifView(gallery);
            view = gifView;
            // A GIF page is tagged with item.url rather than the file URI, so the URI lookups used
            // for still images do not find it.
            gifView.setTag(item.url);
            gallery.loadLargeImage(Uri.parse(item.url).getPath(), gifView);
            ((ViewPager) collection).addView(view);
        } else {
            // Rotation of a file URL comes from the image file itself; any other item uses the
            // status stored by PhotoDao, where -1 then becomes 0.
            if (AppUtils.isFileUrl(item.url)) {
                item.rotation = gallery.getImageRotation(srcImagePath);
            } else {
                item.rotation = PhotoDao.queryStatus(gallery, item.filePath, gallery.galleryForm);
            }
            item.rotation = item.rotation == -1 ? 0 : item.rotation;
            ImageViewTouch imageView = new ImageViewTouch(gallery);
            view = imageView;
            // Shows the thumbnail straight away (it may be null); the true flag here differs from
            // the false used when the full image arrives.
            imageView.setBitmap(bitmap, item.rotation, true);
            imageView.setTag(uri);
            ((ViewPager) collection).addView(view);
            // Queued only after addView, so the tag lookup for this URI can find the page.
            gallery.requestImageLoad(uri, item.rotation);
        }

        return view;
    }

    @Override
    public void startUpdate(View arg0) {
        LogUtils.logDebug(YYGallery.TAG7, "======startUpdate");
        // Redraws the pager before each batch of page changes.
        arg0.invalidate();
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        LogUtils.logDebug(YYGallery.TAG7, "======getCount,size=" + gallery.imageList.size());
        // Read on each call, so the count follows imageList as items are removed.
        return gallery.imageList.size();
    }

    @Override
    public void finishUpdate(View arg0) {
        LogUtils.logDebug(YYGallery.TAG7, "======finishUpdate");
    }

    public PagerImageLoader getImageCache() {
        return imageCache;
    }
}
