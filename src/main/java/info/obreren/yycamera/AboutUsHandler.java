/*
 * Shows the result of an update check on the about screen as a dialog, picked by the message code
 * the checker posts. Code 100 says the installed version is current, 110 offers a newer version
 * carried as a VersionInfo in msg.obj, and 120 asks the user to try later. Any other code is
 * ignored. Every dialog is built on the YYAboutUs activity.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import info.obreren.yycamera.update.VersionInfo;

class AboutUsHandler extends Handler {
  /**
   * The activity used both as the dialog context and for string lookup; the dialog listeners reach
   * it through this handler.
   */
  final YYAboutUs aboutUs;

  AboutUsHandler(YYAboutUs aboutUs) {
    this.aboutUs = aboutUs;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 100:
        // already the newest version
        new AlertDialog.Builder(aboutUs).setTitle(
            aboutUs.getString(StringIds.check_update)).setMessage(
            aboutUs.getString(StringIds.lastest_version_now)).setPositiveButton(
            aboutUs.getString(StringIds.ok),
            new AboutUsNoOpDialogListener(this)).show();
        break;
      case 110:
        VersionInfo info = (VersionInfo) msg.obj;
        // A null or empty change log is replaced by a stock important-update text, so the dialog
        // body is never blank.
        String changeLog = TextUtils.isEmpty(info.getChangeLog()) ? aboutUs
            .getString(StringIds.important_update_message) : info
            .getChangeLog();
        // The title joins the found-new-version text, " V" and the version name; a version name of
        // 2.1 ends the title with "V2.1". The positive button starts the download and the negative
        // one only closes the dialog.
        new AlertDialog.Builder(aboutUs).setTitle(
            aboutUs.getString(StringIds.find_new_version) + " V"
                + info.getVersionName()).setMessage(changeLog)
            .setPositiveButton(aboutUs.getString(StringIds.download),
                new DownloadUpdateDialogListener(this, info))
            .setNegativeButton(aboutUs.getString(StringIds.later),
                new DialogDismissListener(this)).show();
        break;
      case 120:
        new AlertDialog.Builder(aboutUs).setTitle(
            aboutUs.getString(StringIds.check_update)).setMessage(
            aboutUs.getString(StringIds.try_later)).setPositiveButton(
            aboutUs.getString(StringIds.ok),
            new DialogCancelListener(this)).show();
        break;
      default:
        break;
    }
  }
}
