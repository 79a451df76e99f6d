/*
 * Dialog button handler whose click has no effect beyond the dialog closing as it normally does on
 * a button press.
 */
package info.obreren.yycamera.support;

import android.content.DialogInterface;

class IgnoreClickListener implements android.content.DialogInterface.OnClickListener {
    final BaseDownloadDialog owner;

    IgnoreClickListener(BaseDownloadDialog downloadDialog) {
        owner = downloadDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
