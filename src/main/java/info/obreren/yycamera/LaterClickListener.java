/*
 * Later-button listener for the common-update dialog that only writes a verbose log line. Nothing
 * is stored and the skip-version preference is unchanged, so the next check can offer the update
 * again.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.utils.LogUtils;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateHandler h;

    LaterClickListener(UpdateHandler h) {
        this.h = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.logVerbose(Home.logTag, "user choose update later...........");
    }
}
