/*
 * Click handler that stops Home's executor, opens YYGalleryManager, and then finishes Home.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final Home h;

    GalleryClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        if (!h.executor.isShutdown()) {
            h.executor.shutdownNow();
        }
        Intent it = new Intent(h, YYGalleryManager.class);
        // The "from" extra holds Home's fully qualified name, info.obreren.yycamera.Home.
        it.putExtra("from", Home.class.getName());
        h.startActivity(it);
        h.finish();
    }
}
