/*
 * Relays the outcome of a wallpaper download to the activity's PicTodayHandler. Success posts
 * MSG_DOWNLOAD_COMPLETED carrying the FeedItem given at construction; failure posts
 * MSG_DOWNLOAD_FAILD. The handler then dismisses the progress dialog and either opens the set-as
 * chooser or shows a toast.
 */
package info.obreren.yycamera;

import android.os.Message;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.DownloadListener;

/**
 * 下载监听事件
 * 
 */
class ItemDownloadListener implements DownloadListener
{

    final PicTodayDownloadClickListener parent;

    private final FeedItem item;

    ItemDownloadListener(PicTodayDownloadClickListener l, FeedItem item)
    {
        this.parent = l;
        this.item = item;
    }

    @Override
    public void onDownloadSuccess(String url, String dir, String fileName)
    {
        // 下载完成，准备设置为壁纸
        Message msg2 = parent.activity.handler.obtainMessage(
                PicTodayHandler.MSG_DOWNLOAD_COMPLETED, item);
        parent.activity.handler.sendMessage(msg2);
    }

    @Override
    public void onDownloadFailure(String url, String dir, String fileName)
    {
        // 提示下载失败
        parent.activity.handler.sendEmptyMessage(PicTodayHandler.MSG_DOWNLOAD_FAILD);
    }
}
