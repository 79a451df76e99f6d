/*
 * Saves one platform account's data to a path on a CloudImageDownloader worker thread and reports
 * the outcome back through the downloader's handler. The storage backend is chosen from the
 * account token. The result message carries the user id as the key that DownloadResultHandler uses
 * to find the waiting callbacks.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.utils.LogUtils;

public class CloudImageDownloadTask
        implements Runnable {

    private PlatformAccount request;
    private Context context;
    private String savePath;
    final CloudImageDownloader owner;

    public CloudImageDownloadTask(CloudImageDownloader fileDownloader, Context context, String savePath, PlatformAccount request) {
        super();
        this.owner = fileDownloader;
        this.context = context;
        this.savePath = savePath;
        this.request = request;
    }

    /**
     * Returns the user id, which CloudImageDownloader uses as the key for pending requests and
     * callbacks.
     */
    public String getFilePath() {
        return request.getUserId();
    }

    public void run() {
        // A new storage object is created for each run from the request's token.
        AccountStore storage = StorageFactory.createStorage(this.request.getToken(), this.context);
        // A download that throws is reported as failed.
        boolean isSuccess = false;
        try {
            isSuccess = storage.saveAccount(savePath, this.request);
            LogUtils.logDebug(CloudImageDownloader.TAG, "文件：" + this.request.getUserId() + " 下载结果：" + isSuccess);
        } catch (Exception ex) {
            LogUtils.logErrorWithThrowable(CloudImageDownloader.TAG, "下载过程发生错误，", ex);
        }
        // The message is handled on the handler's thread, so the callbacks and the shared maps are
        // touched there and not on this worker; the bundle keys must match those read in
        // DownloadResultHandler.
        Message msg = owner.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("FilePath", this.request.getUserId());
        data.putString("SaveFilePath", this.savePath);
        // 下载结果通过消息体携带回去
        data.putBoolean("IsSuccess", isSuccess);
        msg.setData(data);
        owner.handler.sendMessage(msg);
    }


}
