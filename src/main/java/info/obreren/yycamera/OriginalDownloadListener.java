/*
 * Reports a full-size image download to the adapter's ReloadHandler, with code 100 on success and
 * 200 on failure. Both codes make the pager refresh, so the page can try decoding the file again.
 */
package info.obreren.yycamera;

import android.os.Handler;
import android.os.Message;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.DownloadListener;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 下载原图监听事件。下载成功或失败都通知刷新页面。
 * 
 */
class OriginalDownloadListener implements DownloadListener
{

    final PicTodayPagerAdapter adapter;

    private Handler handler;

    public OriginalDownloadListener(PicTodayPagerAdapter a, Handler h)
    {
        adapter = a;
        this.handler = h;
    }

    @Override
    public void onDownloadSuccess(String url, String dir, String fileName)
    {
        // 下载原图成功
        handler.sendEmptyMessage(100);
    }

    @Override
    public void onDownloadFailure(String url, String dir, String fileName)
    {
        // On failure, a FeedItem holding only the file name travels as the message object;
        // ReloadHandler reacts to the code alone.
        FeedItem item = new FeedItem(null, fileName, null, null, null, null);
        // 下载原图失败
        Message msg = handler.obtainMessage(200, item);
        handler.sendMessage(msg);
        LogUtils.logInfo(YYPicToday.TAG, "下载原图失败：" + fileName);
    }
}
