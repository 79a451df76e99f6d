/*
 * Starts a copy. With nothing selected it shows a toast. Otherwise it builds a CopyToTask whose
 * source is the gallery directory for local galleries or the remote directory for others, then
 * shows the album-choice dialog that runs it.
 */
package info.obreren.yycamera;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CopyToClickListener implements View.OnClickListener {
  final ThumbGallery gallery;

  CopyToClickListener(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void onClick(View v) {
    if (gallery.adapter.getSelectedCount() <= 0) {
      Toast.makeText(gallery, StringIds.thumbnail_no_selected_pic,
          Toast.LENGTH_SHORT).show();
    } else {
      String form = gallery.galleryDir;
      // Any form other than "local", including null, counts as remote.
      if (!TextUtils.equals(gallery.galleryForm, "local")) {
        form = gallery.remoteDir;
      }
      AlbumTask task = new CopyToTask(gallery, form);
      gallery.createMoveDialog(gallery.getString(StringIds.copyTo), task).show();
    }
  }
}
