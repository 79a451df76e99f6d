/*
 * Click handler that stops Home's executor unless it is already shut down, then starts
 * ApplicationSettings from Home without finishing Home.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final Home h;

    SettingsClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        if (!h.executor.isShutdown()) {
            h.executor.shutdownNow();
        }
        Intent it = new Intent(h, ApplicationSettings.class);
        h.startActivity(it);
    }
}
