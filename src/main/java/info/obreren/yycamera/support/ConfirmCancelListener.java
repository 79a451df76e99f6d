/*
 * Positive-button handler of the cancel confirmation; it reaches through the enclosing
 * CancelDownloadListener to the download dialog and calls cancelDownload.
 */
package info.obreren.yycamera.support;

import android.content.DialogInterface;

class ConfirmCancelListener implements android.content.DialogInterface.OnClickListener {

    final CancelDownloadListener owner;

    ConfirmCancelListener(
            CancelDownloadListener cancelDownloadListener) {
        owner = cancelDownloadListener;
    }
    
    public void onClick(DialogInterface dialog,
            int which) {
        owner.owner.cancelDownload();
    }
}
