/*
 * Shows a title-less activity with two buttons: one closes it, the other saves a front camera
 * orientation and has the running camera reload it. Each listener holds this activity, for
 * finish() or for its preferences.
 */
package info.obreren.yycamera.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;

public class CameraRegulateHintDialog extends Activity {

    private static final String TAG = CameraRegulateHintDialog.class.getName();

    Button returnBackButton;
    Button regulateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.camera_regulate_hint_dialog);
        returnBackButton = (Button) findViewById(ViewIds.cameraRegulateHintDialog_returnBack);
        regulateButton = (Button) findViewById(ViewIds.cameraRegulateHintDialog_regulate);
        returnBackButton.setOnClickListener(new CloseDialogListener(this));
        regulateButton.setOnClickListener(new RegulateDialogListener(this));
    }
}
