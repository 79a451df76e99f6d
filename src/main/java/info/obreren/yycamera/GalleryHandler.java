/*
 * Message hub for the YYGallery screen: it shows and fades the top and bottom control bars,
 * refreshes the pager and counter after loading, jumps to a requested page and reports wallpaper
 * and contact-photo outcomes as toasts. Bar state lives in gallery.isInitialized, which this
 * handler sets true after hiding the bars and false after showing them. Message 13 is the delayed
 * auto-hide that the gallery's click listeners cancel and re-arm, and 12 forces the bars visible.
 */
package info.obreren.yycamera;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import info.obreren.yycamera.support.ContactPhotoUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.base.FolderItem;

class GalleryHandler extends Handler {

	/**
	 * Time the bars were last shown; case 13 uses it to ignore a hide that arrives within 500 ms
	 * of a show.
	 */
	long lastActivityTime;
    
    GalleryHandler(YYGallery yyGallery) {
        gallery = yyGallery;
    }

    /**
     * Shows the bars, with the bottom bar only when no download is needed, and replaces any
     * pending hide with a fresh one 5 s later.
     */
    private void showControlsAndScheduleHide() {
        lastActivityTime = System.currentTimeMillis();
        gallery.topLayout.setVisibility(View.VISIBLE);
        if (!gallery.needsDownload)
            gallery.bottomLayout.setVisibility(View.VISIBLE);
        removeMessages(13);
        sendEmptyMessageDelayed(13, 5000L);
    }

    /**
     * Fades the bars out over 500 ms, then marks both GONE right after the animation starts.
     */
    private void hideControlsAnimated() {
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(500L);
        gallery.topLayout.startAnimation(alphaanimation);
        if (!gallery.needsDownload)
            gallery.bottomLayout.startAnimation(alphaanimation);
        gallery.topLayout.setVisibility(View.GONE);
        gallery.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage(Message message) {
        LogUtils.logVerbose(YYGallery.TAG7, (new StringBuilder("\u6536\u5230\u6d88\u606f:")).append(message.what).toString());
        switch (message.what) {
            case 10:
                if (gallery.progressDialog != null)
                    gallery.progressDialog.dismiss();
                // An empty list finishes the gallery in place of refreshing the pager.
                if (gallery.imageList.size() <= 0) {
                    gallery.resetPositionAndFinish();
                    break;
                }
                gallery.slideshowHolder.notifyDataSetChanged();
                int m = gallery.viewPager.getCurrentItem();
                // The counter is 1-based: current index 2 in a list of 5 shows "(3/5)".
                gallery.countView.setText(String.format("(%s/%s)", new Object[]{
                        Integer.valueOf(m + 1), Integer.valueOf(gallery.imageList.size())
                }));
                break;

            // Toggle: if the bars are hidden, show them; if shown, hide them unless a show (12) is
            // already queued.
            case 11:
                if (gallery.isInitialized) {
                    showControlsAndScheduleHide();
                    gallery.isInitialized = false;
                    break;
                }
                if (!hasMessages(12)) {
                    hideControlsAnimated();
                    gallery.isInitialized = true;
                }
                break;

            // Show-only: does nothing when the bars are already visible.
            case 12:
                if (gallery.isInitialized) {
                    showControlsAndScheduleHide();
                    gallery.isInitialized = false;
                }
                break;

            // Auto-hide: acts only when the bars are shown and more than 500 ms have passed since
            // the last show, so a stale timer cannot hide bars that were just reopened.
            case 13:
                if (!gallery.isInitialized) {
                    long l1 = System.currentTimeMillis();
                    if (l1 - lastActivityTime > 500L) {
                        hideControlsAnimated();
                        gallery.isInitialized = true;
                    }
                }
                break;

            // Jumps to the page in arg1 and updates the counter, then sends 12 to show the bars;
            // if that page is already current nothing changes except pendingPosition.
            case 14:
                gallery.pendingPosition = message.arg1;
                int k = gallery.viewPager.getCurrentItem();
                boolean flag = k != gallery.pendingPosition;
                if (flag) {
                    String s1 = (new StringBuilder("\u9009\u62e9\u56fe\u7247\uff1aposition=")).append(k).append(",toShowProccessorIndex=").append(gallery.pendingPosition).toString();
                    LogUtils.logInfo(YYGallery.TAG7, s1);
                    int l = gallery.pendingPosition;
                    gallery.viewPager.setCurrentItem(gallery.pendingPosition);
                    gallery.countView.setText(String.format("(%s/%s)", new Object[]{
                            Integer.valueOf(l + 1), Integer.valueOf(gallery.imageList.size())
                    }));
                    sendEmptyMessage(12);
                }
                break;

            // 100 and 200 are the wallpaper results sent by SetWallpaperRunnable; both dismiss the
            // progress dialog when one exists.
            case 100:
                Toast.makeText(gallery, gallery.getString(StringIds.gallery_set_wallpaper_success), 0).show();
                if (gallery.progressDialog != null)
                    gallery.progressDialog.dismiss();
                break;

            case 200:
                Toast.makeText(gallery, gallery.getString(StringIds.gallery_set_wallpaper_failed), 0).show();
                if (gallery.progressDialog != null)
                    gallery.progressDialog.dismiss();
                break;

            case 300:
                int j = gallery.viewPager.getCurrentItem();
                String s = ((FolderItem) gallery.imageList.get(j)).fileName;
                String s3 = gallery.isRemote ? (new StringBuilder(String.valueOf(gallery.remoteDir))).append("/").append(s).toString() : (new StringBuilder(String.valueOf(gallery.galleryDir))).append("/").append(s).toString();
                ContactPhotoUtils.setAsContactPhoto(gallery, Uri.parse((new StringBuilder("file://")).append(s3).toString()), 400);
                break;

            // 400 and 500 report the contact-photo outcome as short toasts.
            case 400:
                Toast.makeText(gallery, gallery.getString(StringIds.gallery_set_avatar_success), 0).show();
                break;

            case 500:
                Toast.makeText(gallery, gallery.getString(StringIds.gallery_set_avatar_failed), 0).show();
                break;
            
            // Any other code goes to the base Handler.
            default:
            	super.handleMessage(message);
            	break;
        }
    }

    final YYGallery gallery;
}
