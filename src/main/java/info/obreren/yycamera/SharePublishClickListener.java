/*
 * Publish button. It reads the message text and refuses with a toast when no platform is selected.
 * Otherwise it shows an indeterminate progress dialog and runs SharePublishTask on a new thread.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class SharePublishClickListener implements View.OnClickListener {
  final Share share;

  SharePublishClickListener(Share share) {
    this.share = share;
  }

  @Override
  public void onClick(View v) {
    String message = share.messageInput.getText().toString();
    if (share.selectedPlatforms.size() < 1) {
      Toast.makeText(share, share.getString(StringIds.share_platform_not_selected), Toast.LENGTH_LONG).show();
    } else {
      // The dialog is kept on the Share activity so that the task can dismiss it when it finishes.
      share.progressDialog = ProgressDialog.show(share, "请稍等...", "正在分享到指定平台", true);
      Thread thread = new Thread(new SharePublishTask(this, message));
      thread.start();
    }
  }
}
