/*
 * Reacts to the progress dialog being cancelled by asking the user to confirm. The positive button
 * hands off to ConfirmCancelListener, which calls the dialog's cancelDownload. The negative button
 * hands off to ResumeDownloadListener, which shows the progress dialog again.
 */
package info.obreren.yycamera.support;

import android.app.AlertDialog;
import android.content.DialogInterface;

import info.obreren.yycamera.StringIds;

class CancelDownloadListener implements DialogInterface.OnCancelListener {

    final BaseDownloadDialog owner;

    CancelDownloadListener(BaseDownloadDialog downloadDialog) {
        owner = downloadDialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // 是否取消下载过程
        new AlertDialog.Builder(owner.activity)
                .setTitle(owner.activity.getString(StringIds.warn))
                .setMessage("您确定要取消下载吗？")
                .setPositiveButton(
                        "取消下载",
                        new ConfirmCancelListener(this))
                .setNegativeButton(
                        "继续下载",
                        new ResumeDownloadListener(this))
                .show();
    }

}
