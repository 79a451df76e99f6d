/*
 * Passes a FileDownloadTask result to every listener registered for that save path in
 * FileDownloadManager, on the thread whose Looper the handler uses.
 */
package info.obreren.yycamera.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FileDownloadHandler extends Handler {

    final FileDownloadManager owner;

    FileDownloadHandler(FileDownloadManager fileDownloadManager) {
        owner = fileDownloadManager;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        String filePath = bundle.getString("FilePath");
        boolean isSuccess = bundle.getBoolean("IsSuccess");
        int i = owner.pendingKeys.indexOf(filePath);

        // pendingKeys and pendingListeners are parallel lists, so each pair is removed at the same
        // index; for keys [a, b, a], a result for a calls both a listeners and leaves [b].
        while (i != -1) {
            DownloadListener listener = (DownloadListener) owner.pendingListeners.get(i);
            if (listener != null) {
                if (isSuccess) {
                    listener.onSuccess(filePath);
                } else {
                    listener.onFailure(filePath);
                }
            }

            owner.pendingKeys.remove(i);
            owner.pendingListeners.remove(i);
            i = owner.pendingKeys.indexOf(filePath);
        }
    }
}
