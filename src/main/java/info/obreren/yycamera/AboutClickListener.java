/*
 * Click handler that stops Home's executor if it is still running, then opens YYAboutUs from Home
 * without finishing Home.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final Home h;

    AboutClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        if (!h.executor.isShutdown()) {
            h.executor.shutdownNow();
        }
        Intent it = new Intent(h, YYAboutUs.class);
        h.startActivity(it);
    }
}
