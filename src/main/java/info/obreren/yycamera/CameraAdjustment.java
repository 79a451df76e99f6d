/*
 * Screen for adjusting a front-camera picture. onCreate reads imagePath from the launching intent,
 * loads the image on a CameraImageLoadThread, and seeds orientation from the stored picture
 * orientation. The rotate, mirror, save and return buttons go to listener classes that receive
 * this activity and can use its package-visible fields: bitmap, orientation, rotation, mirrorState
 * and imageView.
 */
package info.obreren.yycamera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import info.obreren.yycamera.utils.ActivityRegistry;
import info.obreren.yycamera.utils.CloudHelper;

public class CameraAdjustment extends BaseActivity implements StoragePaths {

    static final String TAG2 = YYGalleryManager.class.getName();
    private Button returnButton;
    private Button finishButton;
    private Button rotateButton;
    private Button mirrorButton;

    ImageView imageView;
    Bitmap bitmap;
    int orientation;
    int rotation;
    int mirrorState = 0;
    String imagePath;
    CameraImageHandler imageProcessor;
    private int initialOrientation;

    /**
     * Starts whatever class ActivityRegistry maps to home, with a from extra naming
     * YYGalleryManager, then finishes this screen so it leaves the back stack.
     */
    final void returnToHome() {
        Intent intent = new Intent(this, ActivityRegistry.getActivityClass(this, "home"));
        intent.putExtra("from", YYGalleryManager.class.getName());
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudHelper.onEvent(this, "CameraAdjustmentUseCount");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.camera_adjustment);
        returnButton = (Button) findViewById(ViewIds.cameraAdjustment_returnBack);
        finishButton = (Button) findViewById(ViewIds.cameraAdjustment_finish);
        rotateButton = (Button) findViewById(ViewIds.cameraAdjustment_rotate);
        mirrorButton = (Button) findViewById(ViewIds.cameraAdjustment_mirror);
        imageView = (ImageView) findViewById(ViewIds.cameraAdjustment_image);
        imageProcessor = new CameraImageHandler(this);

        // imagePath is null when the intent carries no imagePath extra. It is assigned before
        // CameraImageLoadThread starts with this activity.
        imagePath = getIntent().getStringExtra("imagePath");
        new CameraImageLoadThread(this).start();

        SharedPreferences preferences = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        // Defaults to 0 when no orientation was saved. initialOrientation keeps the stored value,
        // while orientation is the working copy.
        initialOrientation = preferences.getInt("preferences_front_camera_picture_orientation", 0);
        orientation = initialOrientation;
        returnButton.setOnClickListener(new CameraAdjustmentClickListener(this));
        finishButton.setOnClickListener(new FrontCameraSaveClickListener(this));
        rotateButton.setOnClickListener(new RotateBitmapClickListener(this));
        mirrorButton.setOnClickListener(new MirrorModeClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the home activity and finishes this one, then still passes the event to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToHome();
        }
        return super.onKeyDown(keyCode, event);
    }

}
