/*
 * Opens ApplicationSettings from the Share activity held by the handler; ShareHandler attaches it
 * to the OK button of its rebind prompt, and Share stays open underneath.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSettingsListener implements DialogInterface.OnClickListener {

    final ShareHandler handler;
    OpenSettingsListener(ShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(handler.shareActivity, ApplicationSettings.class);
        handler.shareActivity.startActivity(intent);
    }

}
