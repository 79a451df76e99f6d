/*
 * Runs the camera screen. onCreate wires views, listeners and stored settings; onResume opens the
 * hardware camera on a worker thread and waits for it; onPause releases it again. startPreview,
 * restartPreview, reopenCamera and closeCamera share hwCamera, previewing and surfaceHolder, and
 * startPreview returns early while pausing is set or the activity is finishing. A shutter click
 * silences four audio streams, sets the picture rotation from the rounded phone orientation, and
 * hands the JPEG to JpegPictureCallback with the current location. Burst mode, the last picture
 * name and the front camera first-run flags live in the yycamera_preferences file.
 */
package com.android.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.camera.ui.IndicatorControl;

import info.obreren.yycamera.AbstractSceneCamera;
import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.dialog.CameraRegulateHintDialog;
import info.obreren.yycamera.utils.ActivityRegistry;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;
import info.obreren.yycamera.widget.VerticalViewPager;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 相机界面：预览与拍照（单拍后进入编辑，连拍时留在相机，为其他应用拍照时返回结果），
 * 大头贴场景模式（见AbstractSceneCamera），以及前置摄像头的方向校正。
 */
public class Camera extends AbstractSceneCamera implements SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    static final String TAG = Camera.class.getName();

    /**
     * 当前的相机界面，供校正提示对话框使用
     */
    public static SoftReference currentInstance;

    /**
     * Null while the camera is closed; onSliderValueChanged, onShutterButtonClick and
     * reloadOrientation check for null before using it.
     */
    android.hardware.Camera hwCamera;
    private SurfaceHolder surfaceHolder;
    /**
     * True only between a successful startPreview and takePicture or closeCamera, so startPreview
     * knows whether it must stop a running preview first.
     */
    private boolean previewing;
    boolean openCameraFailed;
    boolean orientationAdjusted;
    int cameraId;
    /**
     * Filled again by getCameraOrientation on every startPreview; onShutterButtonClick reads
     * facing and orientation from it to set the picture rotation.
     */
    android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
    /** 手机姿态，取整到0、90、180、270 */
    int orientation;
    int orientationCompensation;
    boolean isImageCaptureIntent;
    String launchSource;
    /**
     * Set first thing in onPause and cleared in onResume, so a preview start that arrives late
     * from the surface or a callback does nothing while the screen is away.
     */
    boolean pausing;

    /**
     * CaptureTimesCallback writes shutterCallbackTime and rawPictureCallbackTime as wall-clock
     * milliseconds.
     */
    long shutterCallbackTime;
    long rawPictureCallbackTime;
    long postViewPictureCallbackTime;
    long jpegPictureCallbackTime;
    long shutterToPictureDisplayedTime;
    long pictureDisplayedToJpegCallbackTime;

    IndicatorControl indicatorControl;
    boolean recordLocation;
    boolean gpsIndicatorEnabled;
    private LocationTracker gpsTracker;
    private LocationTracker networkTracker;
    ImageCapture imageCapture = new ImageCapture();
    /**
     * One instance serves as both the shutter callback and the raw picture callback for every
     * capture.
     */
    private final CaptureTimesCallback captureTimesCallback = new CaptureTimesCallback(this);
    private OrientationTracker orientationTracker;

    /** 照片处理期间显示的进度 */
    View resultView;
    boolean regulateMode;
    View regulateButton;
    Dialog regulateDialog;
    private ImageView reviewThumbnail;
    private ImageView burstButton;
    /** 变焦滑块，取值交给sliderListener */
    private SeekBar zoomSlider;
    private final CameraSliderListener sliderListener = new CameraSliderListener(this);

    /**
     * The regulate hint and the regulate mode apply only to a front camera id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.camera_standard);
        // A SoftReference lets the dialog reach this activity without keeping it alive, and it may
        // be cleared under memory pressure.
        currentInstance = new SoftReference(this);

        viewPager = (VerticalViewPager) findViewById(ViewIds.viewpagerLayout);
        imageView = (ImageView) findViewById(ViewIds.camera_sceneEffectImage);
        startButton = (Button) findViewById(ViewIds.camera_selectScene);

        isImageCaptureIntent = MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction());
        launchSource = getIntent().getStringExtra("from");
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored camera id is a string, so a value that is not a plain integer makes parseInt
        // throw here.
        cameraId = Integer.parseInt(defaultPreferences.getString("pref_camera_id_key",
                getString(StringIds.pref_camera_id_default)));
        recordLocation = "on".equals(defaultPreferences.getString("pref_camera_recordlocation_key",
                getString(StringIds.pref_camera_recordlocation_default)));
        // GPS indicator state starts out equal to the location setting.
        gpsIndicatorEnabled = recordLocation;
        gpsTracker = new LocationTracker(this, LocationManager.GPS_PROVIDER);
        networkTracker = new LocationTracker(this, LocationManager.NETWORK_PROVIDER);

        View shutterButton = findViewById(ViewIds.shutter_button);
        View homeButton = findViewById(ViewIds.camera_homePage);
        burstButton = (ImageView) findViewById(ViewIds.camera_burstMode);
        reviewThumbnail = (ImageView) findViewById(ViewIds.review_thumbnail);
        resultView = findViewById(ViewIds.camera_progressBar);
        regulateButton = findViewById(ViewIds.camera_regulate_hint);
        indicatorControl = new IndicatorControl(shutterButton, startButton, burstButton, homeButton);
        shutterButton.setOnClickListener(new ShutterClickListener(this));
        homeButton.setOnClickListener(new BackClickListener(this));
        burstButton.setOnClickListener(new BurstModeClickListener(this));
        regulateButton.setOnClickListener(new RegulateDialogOpener(this));
        zoomSlider = (SeekBar) findViewById(ViewIds.camera_zoomSlider);
        zoomSlider.setOnSeekBarChangeListener(this);
        ((SurfaceView) findViewById(ViewIds.camera_preview)).getHolder().addCallback(this);
        updateBurstButton();
        updateReviewThumbnail();

        // 前置摄像头：首次使用时提示校正，并把第一张照片交给校正界面
        boolean frontCamera = SystemUtils.isFrontCameraId(cameraId);
        regulateButton.setVisibility(frontCamera ? View.VISIBLE : View.GONE);
        if (frontCamera) {
            SharedPreferences preferences = getSharedPreferences("yycamera_preferences", MODE_PRIVATE);
            if (preferences.getBoolean("preferences_camera_is_first_run", true)) {
                startActivity(new Intent(this, CameraRegulateHintDialog.class));
            }
            // regulateMode is read before both flags are committed as false below, so it is true
            // only on the first launch with a front camera.
            regulateMode = preferences.getBoolean("preferences_front_camera_to_process_is_first_run", true);
            preferences.edit().putBoolean("preferences_camera_is_first_run", false)
                    .putBoolean("preferences_front_camera_to_process_is_first_run", false).commit();
        }

        orientationTracker = new OrientationTracker(this, this);
        // The idle handler is added last, after every view and tracker it might touch has been set
        // up.
        Looper.myQueue().addIdleHandler(new CameraIdleListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        pausing = false;
        // openCamera blocks until the worker thread ends; when it fails, the zoom range,
        // orientation tracking and location updates are not started.
        openCamera();
        if (openCameraFailed) {
            return;
        }
        if (hwCamera != null)
            zoomSlider.setMax(hwCamera.getParameters().getMaxZoom());
        orientationTracker.enable();
        if (recordLocation) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            requestLocationUpdates(locationManager, gpsTracker);
            requestLocationUpdates(locationManager, networkTracker);
            // Posted to the UI thread, so the indicator updates after the location requests are
            // made.
            runOnUiThread(new IndicatorUpdateTask(this));
        }
    }

    @Override
    protected void onPause() {
        // pausing is set before the camera is closed, so startPreview refuses to reopen it while
        // onPause runs.
        pausing = true;
        orientationTracker.disable();
        if (recordLocation) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.removeUpdates(gpsTracker);
            locationManager.removeUpdates(networkTracker);
        }
        // The camera is released before super.onPause, so other apps can open it once this screen
        // is paused.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points to this instance, so a newer
        // camera screen keeps its own.
        if (currentInstance != null && currentInstance.get() == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    /**
     * 返回主界面；为其他应用拍照时只取消并返回调用方
     */
    @Override
    public void onBackPressed() {
        // When another app asked for a photo, back uses the default behaviour and returns to the
        // caller with whatever result is already set.
        if (isImageCaptureIntent) {
            super.onBackPressed();
            return;
        }
        // Otherwise opens the home activity, marks this class as the source in "from", and
        // finishes.
        Intent intent = new Intent(this, ActivityRegistry.getActivityClass(this, "home"));
        intent.putExtra("from", Camera.class.getName());
        startActivity(intent);
        finish();
    }

    /**
     * Asks for updates at most once per 1000 ms with no minimum distance. A RuntimeException is
     * logged, so a missing provider does not stop the other tracker from being registered.
     */
    private void requestLocationUpdates(LocationManager locationManager, LocationTracker tracker) {
        try {
            locationManager.requestLocationUpdates(tracker.provider, 1000L, 0F, tracker);
        } catch (RuntimeException e) {
            LogUtils.logErrorWithThrowable(TAG, "无法获取位置，provider = " + tracker.provider, e);
        }
    }

    /**
     * Prefers the GPS fix and falls back to the network fix; returns null when location recording
     * is off or neither tracker has a fix.
     */
    private Location getLocation() {
        if (!recordLocation)
            return null;
        Location location = gpsTracker.getLocation();
        return location != null ? location : networkTracker.getLocation();
    }

    /**
     * 在新线程中打开相机并开始预览，等待其完成；失败时提示并退出
     */
    private void openCamera() {
        // Blocks the calling thread until the task ends. Because join orders the task's writes
        // before the read below, openCameraFailed reflects what the task set.
        Thread thread = new Thread(new CameraRestartTask(this));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            LogUtils.logErrorWithThrowable(TAG, "等待相机启动被中断", e);
        }
        if (openCameraFailed) {
            showCameraError();
        }
    }

    /**
     * 提示无法连接相机，确认后退出
     */
    private void showCameraError() {
        // The dialog cannot be cancelled, so its OK button, which finishes the activity, is the
        // only way out.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getString(StringIds.camera_error_title))
                .setMessage(getString(StringIds.cannot_connect_camera))
                .setPositiveButton(getString(StringIds.ok), new CameraErrorListener(this)).show();
    }

    /**
     * Opens the camera lazily on cameraId, stops any running preview, then attaches the surface
     * and applies the display orientation. Any failure while starting releases the camera and is
     * rethrown as CameraOpenException, so hwCamera is then null again.
     */
    void startPreview() throws CameraOpenException {
        if (pausing || isFinishing())
            return;
        if (hwCamera == null) {
            try {
                hwCamera = android.hardware.Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new CameraOpenException(e);
            }
        }
        if (previewing) {
            hwCamera.stopPreview();
            previewing = false;
        }
        try {
            // surfaceHolder is whatever surfaceChanged last stored.
            hwCamera.setPreviewDisplay(surfaceHolder);
            hwCamera.setDisplayOrientation(CameraOrientationUtil.getCameraOrientation(this, cameraId, cameraInfo));
            hwCamera.startPreview();
        } catch (Exception e) {
            closeCamera();
            throw new CameraOpenException(e);
        }
        previewing = true;
    }

    /**
     * 拍照后相机会停止预览，连拍时重新开始
     */
    void restartPreview() {
        try {
            startPreview();
        } catch (CameraOpenException e) {
            LogUtils.logErrorWithThrowable(TAG, "重新开始预览失败", e);
            showCameraError();
        }
    }

    /**
     * Releasing first makes startPreview open a fresh hardware camera instead of reusing the
     * current one.
     */
    void reopenCamera() {
        closeCamera();
        openCamera();
    }

    /**
     * Also resets previewing, so the next startPreview does not call stopPreview on a released
     * camera.
     */
    private void closeCamera() {
        if (hwCamera != null) {
            hwCamera.release();
            hwCamera = null;
            previewing = false;
        }
    }

    /**
     * 重新读取保存的预览角度并应用到相机
     */
    public void reloadOrientation() {
        if (hwCamera != null) {
            hwCamera.setDisplayOrientation(CameraOrientationUtil.getCameraOrientation(this, cameraId, cameraInfo));
        }
    }

    public int getDisplayRotation() {
        return CameraOrientationUtil.getDisplayRotation(this);
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * 把0到359的角度取整到最近的0、90、180、270
     */
    static int roundOrientation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    /**
     * 拍照：静音快门，把拍摄时的角度写入照片的EXIF，照片交给JpegPictureCallback
     */
    void onShutterButtonClick() {
        // A click while paused or before the camera is open is ignored, and the controls stay
        // enabled.
        if (pausing || hwCamera == null)
            return;
        // Controls are disabled for the capture so a second click cannot start another
        // takePicture.
        indicatorControl.setControlsEnabled(false);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The current volumes of all four streams are saved before muting, and VolumeRestoreTask
        // gets them.
        int music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int system = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        int ring = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int alarm = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, 8);
        } catch (SecurityException e) {
            LogUtils.logErrorWithThrowable(TAG, "无法静音", e);
        }
        new Thread(new VolumeRestoreTask(this, audioManager, music, system, ring, alarm)).start();

        android.hardware.Camera.Parameters parameters = hwCamera.getParameters();
        // Sets the rotation written into the JPEG. Front camera: cameraInfo.orientation 270 and
        // phone 90 give (270 - 90 + 360) % 360 = 180. Back camera: 90 and 90 give 180. The +360
        // keeps the result non-negative.
        if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
            parameters.setRotation((cameraInfo.orientation - orientation + 360) % 360);
        else
            parameters.setRotation((cameraInfo.orientation + orientation) % 360);
        hwCamera.setParameters(parameters);
        // The location is read now, at click time, and goes with the JPEG callback.
        hwCamera.takePicture(captureTimesCallback, captureTimesCallback, new JpegPictureCallback(this, getLocation()));
        // takePicture stops the preview, so the flag is cleared here and startPreview does not
        // call stopPreview again.
        previewing = false;
    }

    /**
     * 切换连拍模式
     */
    void toggleBurstMode() {
        SharedPreferences preferences = getSharedPreferences("yycamera_preferences", MODE_PRIVATE);
        // A missing key counts as off, so the first toggle turns burst mode on.
        boolean burstMode = !preferences.getBoolean("preferences_burst_mode_switch", false);
        // commit writes synchronously, so updateBurstButton below reads the new value.
        preferences.edit().putBoolean("preferences_burst_mode_switch", burstMode).commit();
        updateBurstButton();
    }

    private void updateBurstButton() {
        boolean burstMode = getSharedPreferences("yycamera_preferences", MODE_PRIVATE)
                .getBoolean("preferences_burst_mode_switch", false);
        burstButton.setImageResource(burstMode ? Drawables.burst_enabled : Drawables.burst_disabled);
    }

    /**
     * 显示最近一张照片的缩略图
     */
    void updateReviewThumbnail() {
        // The stored value is a file name inside the thumbnail directory. Without it, or when the
        // file does not decode, the current image is kept.
        String lastPic = getSharedPreferences("yycamera_preferences", MODE_PRIVATE).getString("preferences_last_pic", null);
        if (lastPic != null) {
            Bitmap thumbnail = BitmapFactory.decodeFile(StoragePaths.sThumbDir + File.separator + lastPic);
            if (thumbnail != null)
                reviewThumbnail.setImageBitmap(thumbnail);
        }
    }

    /**
     * 缩略图随手机姿态旋转
     */
    void setOrientationIndicator(int degree) {
        // Rotates against the phone so the thumbnail stays upright, the same way
        // IndicatorControl.setOrientation does.
        reviewThumbnail.setRotation(-degree);
    }

    /**
     * 滑块的值作为变焦值
     */
    void onSliderValueChanged(int value) {
        if (hwCamera == null)
            return;
        android.hardware.Camera.Parameters parameters = hwCamera.getParameters();
        // Cameras without zoom ignore the slider. The value is clamped to getMaxZoom even though
        // the slider range is set from it in onResume.
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(value, parameters.getMaxZoom()));
            hwCamera.setParameters(parameters);
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Passes the slider thumb's centre x along with the value, for placing anything shown next
        // to the thumb.
        sliderListener.onSliderChanged(progress, seekBar.getThumb().getBounds().exactCenterX(), fromUser);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * The holder is stored even while the camera is closed, so a later startPreview can use it.
     * The preview restarts only when the camera is open and the screen is active.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null)
            return;
        surfaceHolder = holder;
        if (hwCamera == null || pausing || isFinishing())
            return;
        restartPreview();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that no later preview start holds on to a destroyed surface.
        surfaceHolder = null;
    }
}
