/*
 * Dialog button listener that opens the ApplicationSettings screen from the gallery activity,
 * adding the gallery's class name to the intent under the "from" key.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 启动设置的监听器
 */
class BindPlatformSettingsListener implements DialogInterface.OnClickListener {
    final YYGallery gallery;

    BindPlatformSettingsListener(YYGallery galery) {
        this.gallery = galery;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(gallery, ApplicationSettings.class);
        intent.putExtra("from", YYGallery.class.getName());
        gallery.startActivity(intent);
    }
}
