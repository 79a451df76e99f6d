/*
 * Carries out gallery updates on the handler's thread, chosen by message code. 100 refreshes the
 * count. 200 dismisses any progress dialog, binds the adapter and warns when the album is empty.
 * 300 shows or updates a horizontal progress dialog, and 400 closes it. Worker tasks such as
 * AlbumLoadTask and DeletePicturesThread post these codes.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import info.obreren.yycamera.utils.LogUtils;

class ThumbGalleryHandler extends Handler {
  final ThumbGallery gallery;

  ThumbGalleryHandler(ThumbGallery thumbGallery) {
    this.gallery = thumbGallery;
  }

  @Override
  public void handleMessage(Message msg) {
    LogUtils.logVerbose(ThumbGallery.TAG, "初始化相册流程中收到消息：" + msg.what);
    super.handleMessage(msg);
    switch (msg.what) {
      case 100:
          gallery.updateCount();
      break;
      case 200:
        if(gallery.progressDialog != null) {
          gallery.progressDialog.dismiss();
        }
        gallery.gridView.setAdapter(gallery.adapter);
        // An empty album opens a dialog whose OK returns to the source screen.
        if(gallery.adapter != null && gallery.adapter.getCount() < 1) {
          new AlertDialog.Builder(gallery).
          setTitle("相册为空")
          .setMessage("您可以打开相机拍照或者在设置界面中绑定云相册帐号。")
          .setPositiveButton("确定", new EmptyAlbumDialogListener(this)).
          show();
        }
      break;
      case 300:
        String title = (String)msg.obj;
        int max = msg.arg1;
        int progress = msg.arg2;
        // One dialog is reused across 300 messages; a new one is made only when the field is null,
        // which is why callers clear it before they start.
        if(gallery.progressDialog == null) {
          gallery.progressDialog = new ProgressDialog(gallery);
          gallery.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        gallery.progressDialog.setTitle(title);
        gallery.progressDialog.setMax(max);
        gallery.progressDialog.setProgress(progress);
        gallery.progressDialog.show();
      break;
      case 400:
        if(gallery.progressDialog != null) {
          gallery.progressDialog.cancel();
          // Nulling the field lets the next run start with a new dialog.
          gallery.progressDialog = null;
        }
      break;
      default:
      break;
    }
  }
}
