/*
 * Abstract start screen with camera, gallery, settings and about buttons and a ViewPager of
 * recommended pictures fed by a PicTodayThumbAdapter. When the launching Intent has no "from"
 * extra, onCreate logs out platforms, starts a media scan of external storage and sends a boot
 * broadcast. Pictures come from PicTodayLoader when the network is up, or else from cached
 * records; both paths signal the shared UpdateHandler. onCreate then reads the package version,
 * creates the storage directories and a device UUID before wiring the buttons, and turns any
 * failure into a dialog. onStart compares the saved version code with the current one to decide
 * whether to open FeatureShow with request code 1. When that request returns RESULT_OK,
 * onActivityResult shows the change log.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import info.obreren.yycamera.about.FeatureShow;
import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.database.StatisticHelper;
import info.obreren.yycamera.pictoday.PicTodayLoader;
import info.obreren.yycamera.pictoday.PicTodayThumbAdapter;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.ExtensionFilter;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 程序主Activity，分为 操作区（顶部区）和 主显示区 两个 Layout。操作区 包括相机、相册、设置、关于按钮，
 * 点击相应按钮可进入对应模块；主显示区 用ViewPager滚动展示推荐图片。
 */
public abstract class Home extends BaseActivity implements StoragePaths {

    protected int count;
    static final String logTag = Home.class.getName();
    protected int versionCode;
    protected String versionName;

    protected ImageView cameraButton, // 相机入口按钮
            galleryButton, // 相册入口按钮
            settingsButton, // 设置入口按钮
            aboutButton, // 关于入口按钮
    leftArrow, rightArrow; // 推荐图片滚动

    protected ViewGroup pageIndicator;
    protected ImageView logoView;
    protected PicTodayThumbAdapter thumbnailAdapter;

    protected ViewPager imagePager;

    protected RelativeLayout topBar, middleLayout; // 视图层级布局

    protected SharedPreferences preferences;

    //从哪个Activity回来
    protected String fromSource;

    /**
     * Shared by loadCachedThumbnails, which sends message 100, and by the AdapterUpdateCallback
     * given to PicTodayLoader.
     */
    protected UpdateHandler handler = new UpdateHandler(this);

    /**
     * Two worker threads; onStart checks isShutdown before starting the version check.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Adds a cached item only when both its thumbnail and its full picture still exist on disk.
     * Message 100 is sent only if at least one item was added.
     */
    private void loadCachedThumbnails() {

        List<FeedItem> pics = TodayPicDao.queryAllTodayPics(this);
        if (pics != null && pics.size() > 0) {
            for (FeedItem item : pics) {
                File thumb = new File(item.getLocalThumbPath());
                File pic = new File(item.getLocalPath());
                if (thumb != null && thumb.exists() && pic != null && pic.exists())
                    thumbnailAdapter.addItem(item);
            }
            if (thumbnailAdapter.getCount() > 0)
                handler.sendEmptyMessage(100);
        }
    }



    /**
     * Keeps the launch counter as a decimal string: "4" becomes "5", and a missing or empty value
     * restarts at "1". Any exception, including a non-numeric stored value, is logged and
     * swallowed, so the photo count step is skipped when the counter update fails.
     */
    private void updateGalleryStats() {
        try {
            String clientUseCount = StatisticHelper.getStatisticItem(this,
                    "client_using_count");
            if (!TextUtils.isEmpty(clientUseCount)) {
                StatisticHelper.setStatisticItem(this, "client_using_count",
                        Integer.toString(Integer.parseInt(clientUseCount) + 1));
            } else {
                StatisticHelper.setStatisticItem(this, "client_using_count", "1");
            }

            // 更新相册照片数统计
            File galDir = new File(appDir);
            if (galDir != null) {
                // listFiles returns null when appDir is missing or unreadable, and that case
                // records a count of 0.
                File[] files = galDir.listFiles(new ExtensionFilter(ImageUtils.IMAGE_EXTENSIONS));
                int galleryCnt = files != null ? files.length : 0;
                LogUtils.logInfo(logTag, "更新相册照片统计 key = gallery_photo_count value = "
                        + galleryCnt + " [stat = " + galleryCnt + " ]");
                StatisticHelper.setStatisticItem(this, "gallery_photo_count",
                        Integer.toString(galleryCnt));
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(logTag, "预防数据库被锁导致崩溃", e);
        }
    }

    /**
     * Throws ConfigException when external storage is not mounted. Otherwise it creates each
     * missing directory in turn and stops with UpdateException at the first mkdirs failure.
     * Directories that already exist are left as they are. It returns true whenever it does not
     * throw.
     */
    private boolean createDirectories() throws UpdateException, ConfigException {

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            throw new ConfigException(getString(StringIds.sdcard_mount_failed));
        } else {

            File tmpDir = new File(StoragePaths.tmpDir);
            File thumbDir = new File(StoragePaths.mThumbDir);
            File sThumbDir = new File(StoragePaths.sThumbDir);
            File cacheDir = new File(StoragePaths.cacheDir);
            File sceneDir = new File(StoragePaths.sceneDir);
            File printDir = new File(StoragePaths.pictureTodayDir);

            if (!tmpDir.exists()) {
                if (!tmpDir.mkdirs()) {
                    LogUtils.logError(logTag, StoragePaths.tmpDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }
            if (!thumbDir.exists()) {
                if (!thumbDir.mkdirs()) {
                    LogUtils.logError(logTag,
                            StoragePaths.mThumbDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }

            if (!sThumbDir.exists()) {
                if (!sThumbDir.mkdirs()) {
                    LogUtils.logError(logTag,
                            StoragePaths.sThumbDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }

            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    LogUtils.logError(logTag,
                            StoragePaths.cacheDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }

            if (!sceneDir.exists()) {
                if (!sceneDir.mkdirs()) {
                    LogUtils.logError(logTag,
                            StoragePaths.sceneDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }

            if (!printDir.exists()) {
                if (!printDir.mkdirs()) {
                    LogUtils.logError(logTag,
                            StoragePaths.pictureTodayDir + "文件夹创建失败！");
                    throw new UpdateException(getString(StringIds.sdcard_dir_create_failed));
                }
            }

            // The .nomedia file in the cache directory is created once. A failure here is only
            // logged and does not stop startup.
            File nomedia = new File(StoragePaths.cacheDir + "/.nomedia");
            if (cacheDir.exists() && !nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    LogUtils.logError(logTag, "创建cache文件夹下的nomedia文件失败");
                }
            }

            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 检查从哪个Activity回来
            Bundle b = data.getExtras();
            // Overwrites fromSource with the "from" value of the returning activity, such as
            // GalleryBrowse's class name.
            fromSource = b.getString("from");
            LogUtils.logVerbose(logTag, "从featureShow回来，form=" + fromSource);
            switch (requestCode) {
                // Request code 1 is the FeatureShow screen started in onStart. The title joins the
                // app name, "V" and versionName, for example name + "V2.1".
                case 1: // 由featureShow返回
                    new AlertDialog.Builder(this)
                            .setTitle(getString(StringIds.app_name) + "V" + this.versionName)
                            .setMessage(StringIds.change_log)
                            .setPositiveButton(StringIds.ok, new HomeNoOpDialogListener(this)).show();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.logInfo(logTag, "开启图丫丫。");
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, which happens a
        // few lines below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CloudHelper.init(this);
        CloudHelper.prepare(this);
        CloudHelper.onEvent(this, "HomeUseCount");
        setContentView(Layout.home);
        topBar = (RelativeLayout) findViewById(ViewIds.home_topBar);
        middleLayout = (RelativeLayout) findViewById(ViewIds.home_middleLayout);

        cameraButton = (ImageView) findViewById(ViewIds.home_camera);
        galleryButton = (ImageView) findViewById(ViewIds.home_gallery);
        settingsButton = (ImageView) findViewById(ViewIds.home_settings);
        aboutButton = (ImageView) findViewById(ViewIds.home_about);

        imagePager = (ViewPager) findViewById(ViewIds.home_imageList);
        leftArrow = (ImageView) findViewById(ViewIds.home_arrLeft);
        rightArrow = (ImageView) findViewById(ViewIds.home_arrRight);

        logoView = (ImageView) findViewById(ViewIds.home_logoView);
        // The adapter starts empty and is filled later by the loader callback or by
        // loadCachedThumbnails.
        thumbnailAdapter = new PicTodayThumbAdapter(this);
        imagePager.setAdapter(thumbnailAdapter);
        imagePager.setPageMargin(5);

        pageIndicator = (ViewGroup) findViewById(ViewIds.home_pageIndicator);

        imagePager.setOnPageChangeListener(new PageChangeListener(this));
        leftArrow.setVisibility(View.GONE);// 隐藏左右箭头
        rightArrow.setVisibility(View.GONE);

        // When this extra is missing or empty, the one-time startup work below runs, and so does
        // the version check in onStart.
        fromSource = this.getIntent().getStringExtra("from");
        preferences = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(fromSource)) {
            Intent intent = new Intent("info.obreren.yycamera.action.BOOTTUYAYA");
            HttpHelper.logoutPlatforms(this);
            MediaScanner.asyncScan(this, StoragePaths.externalStoragePath, new HomeInitTask(this));
            sendBroadcast(intent);
        }
        // Online, pictures are fetched through PicTodayLoader; offline, they come from the cached
        // records in loadCachedThumbnails.
        if (SystemUtils.isNetworkAvailable(this))
            new PicTodayLoader(this, new AdapterUpdateCallback(this, handler)).start();
        else {
            LogUtils.logInfo(logTag, "没有网络，尝试从缓存加载缩略图。");
            loadCachedThumbnails();
        }
        try {
            PackageManager pm = getPackageManager();
            // A missing package makes this throw, which falls to the generic catch and shows the
            // install_incorrect dialog.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
            // Runs before any button listener is attached, so when it throws, the buttons stay
            // inert and only the error dialog is shown.
            createDirectories();
            // The UUID is generated only when none is stored, so it persists across launches.
            if (TextUtils.isEmpty(preferences.getString("preferences_uuid", ""))) {
                preferences.edit().putString("preferences_uuid", UUID.randomUUID().toString()).commit();
            }

            cameraButton.setOnClickListener(new ExitClickListener(this));

            // 响应进入相册按钮
            galleryButton.setOnClickListener(new GalleryClickListener(this));

            // 响应进入设置按钮
            settingsButton.setOnClickListener(new SettingsClickListener(this));

            // 响应进入关于按钮
            aboutButton.setOnClickListener(new AboutClickListener(this));
            leftArrow.setOnClickListener(new PreviousPageClickListener(this));

            rightArrow.setOnClickListener(new NextPageClickListener(this));

        } catch (ConfigException e) {
            LogUtils.logErrorWithThrowable(logTag, "SD卡未挂载:" + e.getMessage(), e);
            new AlertDialog.Builder(this).setTitle(StringIds.sdcard_mount_failed)
                    .setMessage(e.getMessage())
                    .setPositiveButton(StringIds.ok, new QuitConfirmListener(this))
                    .show();
        } catch (UpdateException e) {
            LogUtils.logErrorWithThrowable(logTag, "启动出现异常:" + e.getMessage(), e);
            new AlertDialog.Builder(this).setTitle(StringIds.error).setMessage(e.getMessage())
                    .setPositiveButton(StringIds.ok, new FinishOnClickListener(this))
                    .show();
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(logTag, "启动出现异常:" + e.getMessage(), e);
            new AlertDialog.Builder(this)
                    .setTitle(StringIds.error)
                    .setMessage(StringIds.install_incorrect)
                    .setPositiveButton(StringIds.ok, new HomeExitDialogListener(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the button bitmaps and detaches the adapter so their references are released with
        // the activity.
        cameraButton.setImageBitmap(null);
        galleryButton.setImageBitmap(null);
        settingsButton.setImageBitmap(null);
        imagePager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The first-run flag defaults to true, and a missing version code defaults to -1, which
        // differs from any installed versionCode.
        boolean isFirstRun = preferences.getBoolean("preferences_is_first_run", true);
        int lastVersionCode = preferences.getInt("preferences_lastVersionCode", -1);
        LogUtils.logInfo(logTag, "currentVersionCode=" + versionCode + ",lastVersionCode="
                + lastVersionCode);
        // For example, a saved 5 and a current 6 give true, so the version branch runs.
        boolean isFirstRunVersion = (lastVersionCode != versionCode ? true : false);
        // On the first launch the flag is cleared and the version is saved before FeatureShow
        // opens; this branch does not update the statistics.
        if (isFirstRun) {
            preferences.edit().putBoolean("preferences_is_first_run", false).commit();
            preferences.edit().putInt("preferences_lastVersionCode", versionCode).commit();
            Intent intent = new Intent(this, FeatureShow.class);
            startActivityForResult(intent, 1);
            LogUtils.logVerbose(logTag, "~~~~~~~~~~~~~~~~~is First Run Tuyaya~~~~~~~~~~~~~~~~~~");
        } else if (isFirstRunVersion) {
            LogUtils.logVerbose(logTag,
                    "~~~~~~~~~~~~~~~~~is First Run this version of Tuyaya~~~~~~~~~~~~~~~~~~");
            preferences.edit().putInt("preferences_lastVersionCode", versionCode).commit();
            Intent intent = new Intent(this, FeatureShow.class);
            startActivityForResult(intent, 1);
            updateGalleryStats();
        } else {
            LogUtils.logVerbose(logTag, "~~~~~~~~~~~~~~~~~normal using~~~~~~~~~~~~~~~~~~");
            // On a normal launch, the version check and the statistics run only on a fresh start
            // (no "from") while the executor is still running.
            if (TextUtils.isEmpty(fromSource) && !executor.isShutdown()) {
                new VersionCheckThread(this).start();
                updateGalleryStats();
            }
        }
    }
}
