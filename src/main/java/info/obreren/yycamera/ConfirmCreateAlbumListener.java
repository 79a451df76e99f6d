/*
 * Handles OK in the create-album dialog. It turns the typed name into a directory under the app's
 * album root and refuses it if that path is already a local album. Otherwise it creates the
 * directory, records the album in AlbumDb and runs the pending AlbumTask on a new thread with the
 * new directory as target. Failures show toasts and the task does not run.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import info.obreren.yycamera.albumdb.AlbumDb;

import java.io.File;
import java.util.List;

class ConfirmCreateAlbumListener implements DialogInterface.OnClickListener {
  final CreateAlbumDialogListener parent;
  private final EditText editText;
  private final AlbumTask task;

  ConfirmCreateAlbumListener(CreateAlbumDialogListener parent,
      EditText editText, AlbumTask task) {
    this.parent = parent;
    this.editText = editText;
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface d, int w) {
    String targetName = editText.getText().toString();
    // The album path is the album root plus the typed name, e.g. typing Trip gives appDir/Trip.
    String targetDir = StoragePaths.appDir + "/" + targetName;
    // A null list is treated as having no albums. The check matches the full directory path, not
    // just the typed name.
    List<String> localAlbums = AlbumDb.getNamesInGallery(parent.gallery, "local");

    // 检查相册是否存在
    if (localAlbums != null && localAlbums.contains(targetDir)) {
      Toast.makeText(parent.gallery,
          StringIds.thumbnail_album_exist, Toast.LENGTH_SHORT)
          .show();
    } else {
      File f = new File(targetDir);
      // An empty name is rejected before the file system is touched. An existing directory is
      // reused; otherwise mkdirs must succeed.
      if (!targetName.isEmpty() && (f.exists() || f.mkdirs())) {
        // 创建相册成功
        AlbumDb.insertLocalAlbum(parent.gallery, targetDir, null, parent.gallery.adapter.getSelectedCount(), null);  
        parent.gallery.progressDialog = null;
        // For this local target the task gets the directory as its album, a null path and the form
        // "local".
        task.setTarget(targetDir, null, "local");
        new Thread(task).start();
      } else {
        Toast.makeText(parent.gallery,
            StringIds.thumbnail_create_new_album_fail,
            Toast.LENGTH_SHORT).show();
      }
    }
  }
}
