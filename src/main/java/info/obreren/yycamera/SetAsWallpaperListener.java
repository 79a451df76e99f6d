/*
 * Click listener that offers the current gallery image to other apps through an ACTION_ATTACH_DATA
 * chooser, as used for setting a wallpaper, and then closes the action popup.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.widget.base.FolderItem;

/**
 * 设置为墙纸的监听器
 */
class SetAsWallpaperListener implements View.OnClickListener {
    final YYGallery gallery;

    SetAsWallpaperListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        int realPosition = gallery.viewPager.getCurrentItem();
        String fileName = ((FolderItem) gallery.imageList.get(realPosition)).fileName;
        String filePath;
        // Local albums use galleryDir and cloud albums remoteDir.
        if (!gallery.isRemote) {
            filePath = gallery.galleryDir + "/" + fileName;
        } else {
            filePath = gallery.remoteDir + "/" + fileName;
        }
        String mimeType = ImageUtils.getMimeType(filePath);
        intent.setDataAndType(Uri.parse("file://" + filePath), mimeType);
        // The MIME type is set on the data and also sent as a "mimeType" extra.
        intent.putExtra("mimeType", mimeType);
        gallery.startActivity(Intent.createChooser(intent, gallery.getText(StringIds.set_as)));
        // Closed after the chooser has been launched.
        gallery.zoomController.dismiss();
    }
}
