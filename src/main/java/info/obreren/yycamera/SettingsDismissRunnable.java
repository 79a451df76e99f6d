/*
 * Runs the update check on ApplicationSettings and dismisses the settings progress dialog only
 * after that check returns.
 */
package info.obreren.yycamera;

class SettingsDismissRunnable implements Runnable {
    final ApplicationSettings settings;

    SettingsDismissRunnable(ApplicationSettings paramApplicationSettings) {
        this.settings = paramApplicationSettings;
    }

    public void run() {
        this.settings.checkForUpdate();
        this.settings.progressDialog.dismiss();
    }
}
