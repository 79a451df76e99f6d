/*
 * Shares the image now shown in the gallery pager once its file exists on disk, re-arming the 8 s
 * auto-hide message in both outcomes.
 */
package info.obreren.yycamera;

import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;

class CurrentImageActionClickListener implements View.OnClickListener {

    final YYGallery gallery;

    CurrentImageActionClickListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Drops pending hide (13) and toggle (11) messages so the control bars do not change while
        // this click is handled.
        gallery.handler.removeMessages(13);
        gallery.handler.removeMessages(11);
        int i = gallery.viewPager.getCurrentItem();
        String s = ((FolderItem) gallery.imageList.get(i)).fileName;
        // The folder is remoteDir when isRemote is set, else galleryDir, joined with "/" to the
        // current item's fileName.
        String filePath = gallery.isRemote ? (new StringBuilder(String.valueOf(gallery.remoteDir))).append(
                "/").append(s).toString() : (new StringBuilder(String
                .valueOf(gallery.galleryDir))).append("/").append(s).toString();
        // A missing file shows a toast in place of sharing.
        if (!(new File(filePath)).exists()) {
            Toast.makeText(gallery, "\u5F53\u524D\u56FE\u7247\u6B63\u5728\u52A0\u8F7D\u4E2D\uFF0C\u8BF7\u7A0D\u540E\uFF01",
                    Toast.LENGTH_SHORT).show();
            gallery.handler.sendEmptyMessageDelayed(13, 8000L);
        } else {
            gallery.shareCurrentImage();
            gallery.handler.sendEmptyMessageDelayed(13, 8000L);
        }
    }
}
