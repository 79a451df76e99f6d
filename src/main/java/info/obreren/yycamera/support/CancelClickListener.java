/*
 * Dialog button handler that cancels the owning download dialog's progress dialog, which fires
 * that dialog's cancel listener if one is set.
 */
package info.obreren.yycamera.support;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final BaseDownloadDialog owner;

    CancelClickListener(BaseDownloadDialog downloadDialog) {
        owner = downloadDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.progressDialog
                .cancel();
    }
}
