/*
 * Negative-button handler of the cancel confirmation; it shows the owning dialog's progress dialog
 * again, which the cancel had closed.
 */
package info.obreren.yycamera.support;

import android.content.DialogInterface;

class ResumeDownloadListener implements android.content.DialogInterface.OnClickListener {

    final CancelDownloadListener owner;

    ResumeDownloadListener(CancelDownloadListener cancelDownloadListener) {
        owner = cancelDownloadListener;
    }

    public void onClick(DialogInterface dialog,
            int which) {
        owner.owner.progressDialog
                .show();
    }
}
