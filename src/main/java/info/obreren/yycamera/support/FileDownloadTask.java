/*
 * Downloads one thumbnail to a save path on a FileDownloadManager worker, then posts the save path
 * and a success flag to the manager's handler.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;

public class FileDownloadTask implements Runnable {

    final FileDownloadManager owner;

    private String url;
    private String savePath;
    private BaiduThumbnailFetcher fetcher;
    private DownloadListener listener;

    public FileDownloadTask(FileDownloadManager fileDownloadManager, Context context, String url, String token, String savePath, DownloadListener listener) {
        this.owner = fileDownloadManager;
        this.url = url;
        this.savePath = savePath;
        this.fetcher = new BaiduThumbnailFetcher(context, token, url);
        this.listener = listener;

        // The thumbnail directory is created up front, in the constructor, on the caller's thread.
        File dir = new File(StoragePaths.baiduBaopanThumbDir);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public void run() {
        // A download that throws is reported as failed.
        int result = -1;
        try {
            // savePath is split into a parent directory and a file name for the fetcher; any
            // negative result counts as failure.
            result = this.fetcher.download(AppUtils.getParentPath(savePath), AppUtils.getFileNameFromPath(savePath), false);
        } catch (Exception ex) {
            LogUtils.logErrorWithThrowable(FileDownloadManager.TAG, "下载过程发生错误，", ex);
        }
        Message msg = owner.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("FilePath", savePath);
        // 下载结果通过消息体携带回去
        data.putBoolean("IsSuccess", result >= 0);
        msg.setData(data);
        owner.handler.sendMessage(msg);
    }
}
