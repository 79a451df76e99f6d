/*
 * Opens the current gallery image in the FeatherActivity editor. It stops the pending hide and
 * toggle messages and resolves the file path as the other gallery actions do. If the file is not
 * on disk yet, it re-arms the 8 s hide timer and shows a toast. Otherwise it builds an intent
 * naming the source and an output file, starts the editor and finishes the gallery; if any step
 * throws, the error is logged and the gallery is finished anyway.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.aviary.android.feather.FeatherActivity;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.base.FolderItem;

import java.io.File;

class EditImageClickListener implements View.OnClickListener {
    
    EditImageClickListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(final View view) {
        gallery.handler.removeMessages(13);
        gallery.handler.removeMessages(11);
        int i = gallery.viewPager.getCurrentItem();
        String fileName = ((FolderItem) gallery.imageList.get(i)).fileName;
        String filePath = gallery.isRemote ? (new StringBuilder(String.valueOf(gallery.remoteDir))).append("/").append(fileName).toString() : (new StringBuilder(String.valueOf(gallery.galleryDir))).append("/").append(fileName).toString();
        if (!(new File(filePath)).exists()) {
            gallery.handler.sendEmptyMessageDelayed(13, 8000L);
            Toast.makeText(gallery, "图片正在加载中，请稍后！", 0).show();
        } else {
        	try {
                Intent aFEFeatherIntent = new Intent(gallery, FeatherActivity.class);
                aFEFeatherIntent.setData(Uri.parse("file://" + filePath));
                aFEFeatherIntent.putExtra("API_KEY", "YOUR_AVIARY_API_KEY");
                String parentPath = AppUtils.getParentPath(filePath);
                // The edited image is written to the folder AppUtils.getParentPath gives for the
                // source, under a timestamp-based name ending in .jpg.
                aFEFeatherIntent.putExtra("output", Uri.parse("file://" + parentPath + File.separator + AppUtils.getTimestampString() + ".jpg"));
                aFEFeatherIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
                // Output is saved as JPEG at quality 85 on the 0 to 100 scale.
                aFEFeatherIntent.putExtra("output-quality", 85);
                aFEFeatherIntent.putExtra("effect-enable-fast-preview", true);
                aFEFeatherIntent.putExtra("effect-enable-external-pack", false);
                aFEFeatherIntent.putExtra("stickers-enable-external-pack", false);
                // Only the tools named in this array are offered in the editor.
                aFEFeatherIntent.putExtra("tools-list", new String[] {"EFFECTS", "ENHANCE", "ADJUST", "CROP", "SHARPNESS", "BRIGHTNESS", "CONTRAST", "SATURATION", "RED_EYE", "WHITEN", "DRAWING", "TEXT", "BLEMISH", "MEME"});
                aFEFeatherIntent.putExtra("from", YYGallery.class.getName());
                gallery.startActivity(aFEFeatherIntent);
                // The zoom transition is set right after startActivity so it applies to this
                // switch.
                gallery.overridePendingTransition(AnimResources.zoom_enter, AnimResources.zoom_exit);
                // The gallery is finished after launching, so it is not left on the stack behind
                // the editor.
                gallery.finish();
				
			} catch (Exception e) {
				LogUtils.logErrorWithThrowable(YYGallery.TAG7, "从媒体库获取图片出错。", e);
				gallery.finish();
			}
        }
    }

    final YYGallery gallery;
}
