/*
 * Download listener for page thumbnails: success sends 100 so the pager rebuilds its untagged
 * pages, which then try to decode their thumbnail again. Failure only logs, leaving the page
 * without an image.
 */
package info.obreren.yycamera.pictoday;

import android.os.Handler;

import info.obreren.yycamera.download.DownloadListener;
import info.obreren.yycamera.utils.LogUtils;

class ThumbImageDownloadCallback implements DownloadListener {
    final PicTodayThumbAdapter adapter;
    private Handler handler;
    public ThumbImageDownloadCallback(PicTodayThumbAdapter adapter,Handler handler){
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void onDownloadSuccess(String path, String url, String name) {
        
        LogUtils.logInfo(PicTodayThumbAdapter.TAG, "下载每日一图缩略图完成："+url);
        handler.sendEmptyMessage(100);
    }

    @Override
    public void onDownloadFailure(String path, String url, String reason) {
        LogUtils.logInfo(PicTodayThumbAdapter.TAG, "下载每日一图缩略图失败："+reason);
    }

}
