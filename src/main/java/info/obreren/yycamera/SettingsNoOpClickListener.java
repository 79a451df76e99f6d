/*
 * Dialog click listener with an empty onClick. It keeps an ApplicationSettings reference but never
 * uses it.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class SettingsNoOpClickListener implements DialogInterface.OnClickListener {
    final ApplicationSettings settings;

    SettingsNoOpClickListener(ApplicationSettings paramApplicationSettings) {
        this.settings = paramApplicationSettings;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
