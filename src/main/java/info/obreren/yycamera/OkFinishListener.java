/*
 * Finishes the Share activity held by the given ShareHandler when pressed; ShareHandler attaches
 * it to the OK button of its success dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class OkFinishListener implements DialogInterface.OnClickListener {

    final ShareHandler handler;
    OkFinishListener(ShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.shareActivity.finish();
    }

}
