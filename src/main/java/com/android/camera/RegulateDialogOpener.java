/*
 * Click handler that enters regulate mode: it hides the regulate button, then builds and shows a
 * cancelable dialog. The dialog's clockwise button rotates the stored camera orientation, and its
 * inverseHour button dismisses it. The dialog is kept on the camera so DismissDialogListener can
 * close it, and the regulateMode flag makes JpegPictureCallback take its adjustment branch for the
 * next picture.
 */
package com.android.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.Layout;

class RegulateDialogOpener implements View.OnClickListener {
    final Camera camera;
    @Override
    public void onClick(View view) {
        camera.regulateMode = true;
        // 4 is View.INVISIBLE, which hides the button but keeps its layout space.
        camera.regulateButton.setVisibility(4);
        camera.regulateDialog = new Dialog(camera);
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
        camera.regulateDialog.requestWindowFeature(1);
        camera.regulateDialog.setContentView(Layout.camera_regulate_dialog);
        camera.regulateDialog.setCancelable(true);
        Button clockwiseButton = (Button) camera.regulateDialog.findViewById(ViewIds.cameraRegulateDialog_clockwise);
        Button inverseHourButton = (Button) camera.regulateDialog.findViewById(ViewIds.cameraRegulateDialog_inverseHour);
        clockwiseButton.setOnClickListener(new RotateClockwiseListener(this));
        inverseHourButton.setOnClickListener(new DismissDialogListener(this));
        camera.regulateDialog.show();
    }

    RegulateDialogOpener(Camera camera) {
        this.camera = camera;
    }
}
