/*
 * Click listener for the gallery's more button that builds a new action popup each time. It checks
 * whether the current image has type code 3, the code that gets a GIF page. It cancels pending
 * handler messages 13 and 11, adds the four actions given at construction (only the first two for
 * that type) and shows the popup with its arrow at position 2.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.widget.ActionPopupWindow;
import info.obreren.yycamera.widget.base.ActionItem;
import info.obreren.yycamera.widget.base.FolderItem;

class ShowMenuListener implements View.OnClickListener {
    final YYGallery gallery;
    /**
     * The four actions in the order they are added to the popup.
     */
    private final ActionItem firstItem;
    private final ActionItem secondItem;
    private final ActionItem thirdItem;
    private final ActionItem fourthItem;

    ShowMenuListener(YYGallery gallery, ActionItem item1, ActionItem item2, ActionItem item3, ActionItem item4) {
        firstItem = item1;
        secondItem = item2;
        thirdItem = item3;
        fourthItem = item4;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        int realPosition = gallery.viewPager.getCurrentItem();
        boolean isGif = false;
        String fileName = ((FolderItem) gallery.imageList.get(realPosition)).fileName;
        String filePath = gallery.galleryDir + "/" + fileName;
        if (gallery.isRemote) {
            filePath = gallery.remoteDir + "/" + fileName;
        }
        // The type is taken from the full local or cloud path built just above.
        if (ImageUtils.getImageTypeCode(filePath) == 3) {
            isGif = true;
        }
        // Pending messages 13 and 11 are dropped so they do not run while the popup is open.
        gallery.handler.removeMessages(13);
        gallery.handler.removeMessages(11);
        // A fresh popup anchored on moreButton replaces the one in zoomController, which other
        // listeners dismiss after their action.
        gallery.zoomController = new ActionPopupWindow(gallery.moreButton);
        gallery.zoomController.addAction(firstItem);
        gallery.zoomController.addAction(secondItem);
        // GIF 图片只显示前两项
        if (!isGif) {
            gallery.zoomController.addAction(thirdItem);
            gallery.zoomController.addAction(fourthItem);
        }
        // Arrow position 2 is passed before show().
        gallery.zoomController.setArrowPosition(2);
        gallery.zoomController.show();
    }
}
