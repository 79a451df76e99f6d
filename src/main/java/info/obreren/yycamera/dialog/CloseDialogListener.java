/*
 * Click listener that finishes the given dialog activity and does nothing else.
 */
package info.obreren.yycamera.dialog;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final CameraRegulateHintDialog dialog;

    CloseDialogListener(CameraRegulateHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
