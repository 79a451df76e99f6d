/*
 * Removes the selected local albums when the dialog action runs. Each album leaves the grid at
 * once and its directory is collected. RemoveMappingThread then does the image, directory and
 * database deletion off the UI thread.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;

import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.DialogActionListener;
import info.obreren.yycamera.widget.MediaSetView;

import java.util.ArrayList;
import java.util.List;

class RemoveMappingListener extends DialogActionListener {
    final LocalGalleryFragment fragment2;

    RemoveMappingListener(LocalGalleryFragment mm) {
        super(mm);
        fragment2 = mm;
    }

    @Override
    public void performAction(DialogInterface dialog, int which) {
        List<String> albumNames = new ArrayList<String>();
        // selectedItems and selectedViews share indexes, so view i must belong to item i; each
        // item is cast to AlbumItem.
        for(int i = 0; i < fragment2.selectedItems.size(); i++){
            MediaItem item = (MediaItem) fragment2.selectedItems.get(i);
            AlbumItem album = (AlbumItem)item;
            MediaSetView ms = (MediaSetView) fragment2.selectedViews.get(i);
            albumNames.add(album.getDirectory());
            fragment2.adapter.removeView(ms);
            fragment2.adapter.removeItem(item);
        }

        new RemoveMappingThread(this, albumNames).start();

    }
}
