/*
 * Main-thread handler that turns download messages into progress dialog updates and listener
 * callbacks. Message code 1 carries the bytes downloaded so far, -1 marks failure and 0 marks
 * success. Completion and failure both dismiss the dialog and clear the owner's downloader field.
 */
package info.obreren.yycamera.support;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

    final BaseDownloadDialog owner;

    DownloadHandler(BaseDownloadDialog downloadDialog) {
        owner = downloadDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Progress queued before a cancel or the completion cleared the downloader is ignored.
                if (owner.downloader == null)
                    break;
                int size = msg.arg1; // 从Message对象中获取当前下载的数据量
                // Progress below the content length moves the bar. Reaching or passing it
                // dismisses the dialog, clears the downloader and reports completion. When the
                // stored length is 0 or -1, the first progress message already counts as complete.
                if (size < owner.downloader
                        .getContentLength()) {
                    // 对进度条当前刻度值进行更新
                    owner.progressDialog.setProgress(size);
                } else {
                    // 关闭掉进度条对话框
                    owner.progressDialog
                            .dismiss();
                    owner.downloader = null;
                    if (owner.listener != null) {
                        owner.listener
                                .onDownloadComplete(
                                        owner.url,
                                        owner.fileName);
                    }

                }
                break;
            case -1:
                // A failed download ends like a finished one, so a new download may start.
                owner.progressDialog.dismiss();
                owner.downloader = null;
                if (owner.listener != null) {
                    owner.listener.onDownloadFailed(
                            owner.url,
                            owner.fileName
                                    );
                }
                break;
            // Unlike the other two cases, this one leaves the downloader field set.
            case 0:
                // 关闭掉进度条对话框
                owner.progressDialog.dismiss();
                if (owner.listener != null) {
                    owner.listener.onDownloadSucceeded(
                            owner.url, owner.fileName);
                }
                break;
        }
    }

}
