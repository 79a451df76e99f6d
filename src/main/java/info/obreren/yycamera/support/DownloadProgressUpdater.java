/*
 * Progress listener that posts at most one update per whole percent. It converts bytes to a
 * percentage of the total and sends a code-1 message with the raw byte count only when the integer
 * percentage differs from the one last stored in the dialog's status field.
 */
package info.obreren.yycamera.support;

import android.os.Message;

        class DownloadProgressUpdater implements DownloadProgressListener {
            private final int total;

            final DownloadTask owner;

            DownloadProgressUpdater(DownloadTask downloadTask, int totalSize) {
                owner = downloadTask;
                total = totalSize;
            }

            public void onProgress(String url, int downloadedSize) {
                // E.g. 5120 of 204800 bytes is 2.5, stored as 2, and later chunks stay silent
                // until 3 is reached. With total 0, any positive size gives infinity, whose int
                // cast is Integer.MAX_VALUE.
                double i = downloadedSize * 100.0
                        / total;
                if ((int) i != owner.owner.status) {
                    owner.owner.status = (int) i;
                    Message message = owner.owner.handler
                            .obtainMessage();
                    message.what = 1;
                    message.arg1 = downloadedSize;
                    owner.owner.handler
                            .sendMessage(message);
                }
            }
        }
