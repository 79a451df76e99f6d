/*
 * Click listener that opens the GalleryBrowse screen for the current page's image. It passes the
 * album name, the local or cloud folder, the item's URL and its index in a bundle, then starts the
 * screen for a result and applies fade animations.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obreren.yycamera.widget.base.FolderItem;

/**
 * 打开浏览界面的监听器
 */
class OpenBrowseListener implements View.OnClickListener {
    final YYGallery gallery;

    OpenBrowseListener(YYGallery galery) {
        this.gallery = galery;
    }

    @Override
    public void onClick(View v) {

        int realPosition = gallery.viewPager.getCurrentItem();
        Intent intent = new Intent(gallery, GalleryBrowse.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", YYGallery.class.getName());
        bundle.putString("key_gallery_name", gallery.imageTitle);
        // A local album sends galleryDir and a cloud album sends remoteDir under the same key.
        if (!gallery.isRemote) {
            bundle.putString("key_gallery_dir", gallery.galleryDir);
        } else {
            bundle.putString("key_gallery_dir", gallery.remoteDir);
        }
        // "output" holds the item's url, not the joined folder path used by other gallery actions.
        bundle.putString("output", ((FolderItem) gallery.imageList.get(realPosition)).url);
        // The index is the pager's current item, which is also the imageList index.
        bundle.putInt("key_picture_index", realPosition);

        intent.putExtras(bundle);

        // Request code 1, so the result comes back to the gallery activity with that code.
        gallery.startActivityForResult(intent, 1);
        // Called right after starting the activity so the fade replaces the default transition.
        gallery.overridePendingTransition(AnimResources.activity_fade_in,
                AnimResources.activity_fade_out);

    }
}
