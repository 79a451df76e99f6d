/*
 * Click listener that shares the current gallery image through an ACTION_SEND chooser as a file
 * URI stream, then closes the action popup.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.obreren.yycamera.widget.base.FolderItem;

/**
 * 分享图片的监听器
 */
class ShareImageListener implements View.OnClickListener {
    final YYGallery gallery;

    ShareImageListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        int realPosition = gallery.viewPager.getCurrentItem();
        String fileName = ((FolderItem) gallery.imageList.get(realPosition)).fileName;
        // Starts from the local folder and is replaced by remoteDir for a cloud album.
        String filePath = gallery.galleryDir + "/" + fileName;
        if (gallery.isRemote) {
            filePath = gallery.remoteDir + "/" + fileName;
        }
        intent.putExtra("android.intent.extra.STREAM",
                Uri.parse(new StringBuilder("file://").append(filePath).toString()));
        // The type is always image/jpeg, whatever the file's real format is.
        intent.setType("image/jpeg");
        gallery.startActivity(Intent.createChooser(intent, gallery.getString(StringIds.send_to_app)));
        gallery.zoomController.dismiss();
    }
}
