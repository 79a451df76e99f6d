/*
 * Dispatches three message codes for a BaiduGalleryFragment's album grid. Code 2000 rebuilds and
 * queues the cover load for one album cell. Code 2100 only redraws one cell. Code 2200 closes the
 * fragment's progressDialog2 and shows msg.obj as a short toast. CoverRefreshRunnable and
 * RefreshCallback post code 2000, and RemoveCloudThread posts 2200, to the fragment's mainHandler.
 */
package info.obreren.yycamera.gallery.local;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import info.obreren.yycamera.gallery.CloudThumbnailLoader;
import info.obreren.yycamera.gallery.RotatableImageTask;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.MediaSetView;

/**
* 刷新相册视图和提示处理结果的处理器
*
*/
public class AlbumHandler extends Handler {
    /**
     * All adapter, manager and dialog state is read from this fragment when each message arrives;
     * nothing is cached in the handler.
     */
    final BaiduGalleryFragment owner;

    protected AlbumHandler(BaiduGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // For codes 2000 and 2100, arg1 is the adapter position of the cell to refresh; for 2200
        // it is not used beyond the log line.
        int index = msg.arg1;
        LogUtils.logDebug(BaiduGalleryFragment.TAG9, "第【" + index + "】的相册需要刷新");
        switch(msg.what) {
            case 2000: {
                // Nothing happens when the fragment has no adapter yet or the position lies past
                // its count.
                if (owner.adapter != null && index <= owner.adapter.getCount()) {
                    MediaItem in = owner.adapter.getItemAt(index);
                    if (in != null && in instanceof AlbumItem) {
                        AlbumItem item = (AlbumItem) in;
                        MediaSetView view = owner.adapter.getViewAt(index);
                        if (view != null) {

                            String coverPath = item.getLabel();
                            String thumbPath = item.getLabel();
                            if (!item.isSelected()) {
                                thumbPath = BaiduGalleryFragment.baiduBaopanThumbDir + "/" + item.getName() + "/" + AppUtils.getFileNameFromPath(thumbPath);
                                coverPath = thumbPath;
                            }

                            ImageView imageView = owner.adapter.getViewAt(index).getCoverImageView();
                            imageView.setTag(coverPath);
                            RotatableImageTask task;
                            // Selected albums load through RotatableImageTask and unselected ones
                            // through CloudThumbnailLoader with the same arguments; the last
                            // argument joins thumbPath with the view's hash code, so two views
                            // showing one thumbnail get different values.
                            if(item.isSelected()) {
                                task = new RotatableImageTask(owner.manager, owner.adapter.getImageLoader(), coverPath, imageView, thumbPath,
                                        thumbPath + imageView.hashCode());
                            } else {
                                task = new CloudThumbnailLoader(owner.manager, owner.adapter.getImageLoader(), coverPath, imageView, thumbPath,
                                        thumbPath + imageView.hashCode());
                            }

                            owner.adapter.getImageLoader().submit(task);

                            // The task is only queued at this point, so the cell is redrawn now
                            // and again when the image arrives.
                            view.invalidate();
                        }
                    }
                }
                break;
            }
            case 2100: {
                // Only redraws the cell at arg1; no image is reloaded.
                MediaSetView v = owner.adapter.getViewAt(index);
                if (v != null) {
                    v.invalidate();
                }
                break;
            }
            case 2200: {
                // The toast is tied to the dialog: when progressDialog2 is null the message text
                // is dropped without being shown.
                if(owner.progressDialog2 != null) {
                    owner.progressDialog2.dismiss();
                    Toast.makeText(owner.manager, (String)msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;

        }
    }
}
