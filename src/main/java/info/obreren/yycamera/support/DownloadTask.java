/*
 * Background runnable that runs the owner's FileDownloader with override on, passing the url
 * field, the owner's file name and a DownloadProgressUpdater. A -1 status is posted to the handler
 * as a failure message, while success shows up only through the progress messages.
 */
package info.obreren.yycamera.support;

import android.os.Message;

class DownloadTask implements Runnable {
    private final String url;

    final BaseDownloadDialog owner;

    DownloadTask(BaseDownloadDialog downloadDialog, String url) {
        owner = downloadDialog;
        this.url = url;
    }

    public void run() {
        // Read before download starts, so this is the length recorded when the downloader was
        // built: 0 if it did not connect then.
        int totalSize = owner.downloader.getContentLength();
        int status = owner.downloader.download(this.url, owner.fileName, true,
                new DownloadProgressUpdater(this, totalSize));

        if (status == -1) {
            Message message = owner.handler.obtainMessage(-1);
            owner.handler.sendMessage(message);
        }

    }
}
