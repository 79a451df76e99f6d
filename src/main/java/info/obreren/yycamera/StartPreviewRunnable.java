/*
 * Loads the gallery items and, when there are any, posts StartPreviewOnUiRunnable to the UI thread
 * and arms the 8 s auto-hide.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.LogUtils;

class StartPreviewRunnable implements Runnable
{
    StartPreviewRunnable(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run()
    {
        int i = gallery.loadGalleryItems();
        // With no items it logs a warning and returns, so neither the pager setup nor the hide
        // timer runs.
        if (i <= 0)
        {
            StringBuilder localStringBuilder = new StringBuilder("\u6ca1\u6709\u7167\u7247\uff0c\u7ec8\u6b62\u9884\u89c8\u3002");
            String str = localStringBuilder.toString();
            LogUtils.logWarning(YYGallery.TAG7, str);
            return;
        }
        gallery.runOnUiThread(new StartPreviewOnUiRunnable(this));
        gallery.handler.sendEmptyMessageDelayed(13, 8000L);
    }

    final YYGallery gallery;
}
