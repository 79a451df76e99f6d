/*
 * Click handler that closes the regulate dialog stored on the camera activity.
 */
package com.android.camera;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    final RegulateDialogOpener regulateDialogOpener;

    DismissDialogListener(RegulateDialogOpener regulateDialogOpener) {
        this.regulateDialogOpener = regulateDialogOpener;
    }

    public void onClick(View view) {
        // Relies on RegulateDialogOpener.onClick having created regulateDialog before it attaches
        // this listener.
        regulateDialogOpener.camera.regulateDialog.dismiss();
    }
}
