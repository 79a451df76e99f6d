/*
 * Handles the positive button of the unzip result dialog without adding any action, so the dialog
 * only closes.
 */
package info.obreren.yycamera.template;

import android.content.DialogInterface;

class UnzipDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 仅关闭对话框
    }
}
