/*
 * Handles the set-as-wallpaper button for the picture at the activity's currentIndex. If its
 * thumbnail file is already on disk, it posts MSG_DOWNLOAD_COMPLETED at once. Otherwise it shows a
 * progress dialog and queues a download whose ItemDownloadListener posts the same message, or
 * MSG_DOWNLOAD_FAILD, when done.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.DownloadTask;
import info.obreren.yycamera.utils.Md5Utils;

import java.io.File;

/**
 * 设为壁纸按钮点击事件
 * 
 */
class PicTodayDownloadClickListener implements View.OnClickListener
{

    final YYPicToday activity;

    PicTodayDownloadClickListener(final YYPicToday a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        FeedItem item = (FeedItem) activity.pictureList.get(activity.currentIndex);
        File imageFile = new File(item.getLocalThumbPath());
        if (!imageFile.exists())
        {
            // 若没有下载，先下载，然后再设置
            activity.progressDialog = ProgressDialog.show(activity, null,
                    activity.getString(StringIds.picToday_download_wallpaper), true, true,
                    new DownloadCancelListener(this));
            final String imgUrl = item.getThumbUrl();
            // 创建下载任务
            DownloadTask task = new DownloadTask(activity, imgUrl, YYPicToday.picTodayCacheDir,
                    Md5Utils.md5Hex(imgUrl) + ".jpg", new ItemDownloadListener(
                    PicTodayDownloadClickListener.this, item));
            activity.model.execute(task);
        } else
        {
            // 直接设置为壁纸
            Message msg = activity.handler.obtainMessage(PicTodayHandler.MSG_DOWNLOAD_COMPLETED,
                    item);
            activity.handler.sendMessage(msg);
        }
    }
}
