/*
 * UI-thread half of the gallery start-up: after StartPreviewRunnable has loaded the items, it
 * wires the pager to a new adapter and listeners, moves to currentPosition, shows the bars and the
 * counter, then dismisses the loading dialog.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.widget.base.FolderItem;

class StartPreviewOnUiRunnable implements Runnable
{
    final StartPreviewRunnable r;

    StartPreviewOnUiRunnable(StartPreviewRunnable r) {
        this.r = r;
    }

    @Override
    public void run()
    {
        // The first item's type code picks the layout: code 3 removes the process button, any
        // other adds it.
        if (ImageUtils.getImageTypeCode(((FolderItem)r.gallery.imageList.get(0)).fileName) == 3) {
            r.gallery.removeProcessButton();
        }
        else {
            r.gallery.addProcessButton();
        }
        r.gallery.slideshowHolder = new GalleryPagerAdapter(r.gallery, r.gallery);
        r.gallery.viewPager.setAdapter(r.gallery.slideshowHolder);
        r.gallery.viewPager.setPageMargin(10);
        r.gallery.viewPager.setOnPageChangeListener(new GalleryPageChangeListener(r.gallery));
        r.gallery.viewPager.setCanScrollCallback(new CanScrollChecker(r.gallery));
        // The page jump comes after the adapter is set so the position exists; the counter text
        // that follows is 1-based.
        r.gallery.viewPager.setCurrentItem(r.gallery.currentPosition);
        r.gallery.handler.sendEmptyMessage(12);
        r.gallery.countView.setText(String.format("(%s/%s)", new Object[] { Integer.valueOf(r.gallery.currentPosition + 1), Integer.valueOf(r.gallery.imageList.size()) }));

        r.gallery.progressDialog.dismiss();
    }
}
