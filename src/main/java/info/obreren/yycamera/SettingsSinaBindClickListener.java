/*
 * Handles the choice list for the Sina Weibo account in ApplicationSettings: item 0 starts a fresh
 * login and item 1 unbinds the account.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

import info.obreren.yycamera.platform.sina.SinaWeiboLogin;
import info.obreren.yycamera.utils.AppSession;
import info.obreren.yycamera.utils.ThumbnailUtils;

class SettingsSinaBindClickListener implements DialogInterface.OnClickListener {
    final ApplicationSettings settings;

    SettingsSinaBindClickListener(ApplicationSettings paramApplicationSettings) {
        this.settings = paramApplicationSettings;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        switch (paramInt) {
            default:
                return;
            // Clears the session and cached thumbnails first, then opens SinaWeiboLogin with a
            // from extra. The result comes back under request code 1.
            case 0:
                AppSession.clearSession();
                ThumbnailUtils.clearThumbnails(this.settings.getBaseContext());
                Intent localIntent = new Intent(this.settings,
                        SinaWeiboLogin.class);
                localIntent.putExtra("from",
                        ApplicationSettings.class.getName());
                this.settings.startActivityForResult(localIntent, 1);
                return;
            // Item 1 leaves the switch and runs the unbind steps below. Any other index returns at
            // default.
            case 1:
        }
        this.settings.unbindAccount(2);
        AppSession.clearSession();
        this.settings.sinaPref
                .setSummary(this.settings.getString(StringIds.bind_sina_weibo));
        return;
    }
}
