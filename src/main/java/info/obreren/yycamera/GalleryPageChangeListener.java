/*
 * Page change listener for the gallery pager. When a page is selected it updates the position
 * counter and shows or hides the process button by image type. On every scroll step it sends
 * message 13 to the gallery handler.
 */
package info.obreren.yycamera;

import android.support.v4.view.ViewPager;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.base.FolderItem;

class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final YYGallery gallery;

    GalleryPageChangeListener(YYGallery galleryactivity)
    {
        super();
        gallery = galleryactivity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Shows the 1-based position over the list size, e.g. position 0 of 12 images gives
        // "(1/12)".
        gallery.countView.setText(String.format("(%s/%s)",
                new Object[]
                        {
                                Integer.valueOf(position + 1), Integer.valueOf(gallery.imageList.size())
                        }));

        // Only the item's fileName is passed to the type checks below, not a full folder path.
        String filePath = ((FolderItem) gallery.imageList.get(position)).fileName;
        // get header for determin type
        LogUtils.logVerbose(YYGallery.TAG7, "相册中名字为 ："+filePath+" 的照片的文件格式是 "+ ImageUtils.detectImageTypeByHeader(filePath));
        // if we should forbid the process button
        if (ImageUtils.getImageTypeCode(filePath) == 3) {
            // Type code 3 is the code that gets a YYGifView page in GalleryPagerAdapter; such
            // pages lose the process button and all others get it back.
            gallery.removeProcessButton();
        } else {
            gallery.addProcessButton();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        // onPageScrolled fires repeatedly during a swipe, so message 13 is sent many times per
        // page change.
        gallery.handler.sendEmptyMessage(13);
        super.onPageScrolled(arg0, arg1, arg2);
    }
}
