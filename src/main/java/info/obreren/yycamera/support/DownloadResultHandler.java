/*
 * Turns a CloudImageDownloadTask result message into callback calls. It reads the user id, save
 * path and success flag from the bundle, then removes that key's callback list so each callback
 * fires once. It calls onSuccess or onFailure with the save path on each non-null entry.
 */
package info.obreren.yycamera.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import info.obreren.yycamera.utils.LogUtils;

/**
 * Runs on the Looper of the thread that built CloudImageDownloader, so callbacks are called there.
 */
class DownloadResultHandler extends Handler {

    final CloudImageDownloader downloader;

    DownloadResultHandler(CloudImageDownloader fileDownloader2) {
        downloader = fileDownloader2;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        String filePath = bundle.getString("FilePath");
        String saveFilePath = bundle.getString("SaveFilePath");
        boolean isSuccess = bundle.getBoolean("IsSuccess");
        List callbacks = (List) downloader.callbacksByKey.remove(filePath);
        LogUtils.logError(CloudImageDownloader.TAG, "回调 " + saveFilePath + " " + callbacks);
        if (callbacks != null) {
            for (DownloadCallback callback : (List<DownloadCallback>) callbacks) {
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess(saveFilePath);
                    } else {
                        callback.onFailure(saveFilePath);
                    }
                }
            }

            // The key is cleared in both branches, so a later request for the same user id starts
            // a new task instead of joining a finished one.
            downloader.pendingKeys.remove(filePath);
        } else {
            downloader.pendingKeys.remove(filePath);
        }
    }
}
