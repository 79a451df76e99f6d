/*
 * Full-screen image browser for one album, which is either a local folder or a non-local platform
 * album. onCreate resolves the album row from the content provider and starts a HandlerThread
 * whose GalleryImageLoadHandler receives load requests from requestImageLoad. It binds the buttons
 * to listener classes that call back into this activity's package-visible fields and methods, then
 * starts StartPreviewRunnable on its own thread. UI work is posted as numbered messages to the
 * GalleryHandler in `handler`, and onActivityResult routes slideshow, wallpaper, contact and crop
 * results into that handler or into direct work. The pager position is saved under
 * "preferences_last_gallery_position" on exit, and "preferences_last_slidshow_position" is read
 * once and cleared in onResume.
 */
package info.obreren.yycamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.database.StatisticHelper;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.baidu.album.sync.AlbumSyncHelper;
import info.obreren.yycamera.support.ContactPhotoUtils;
import info.obreren.yycamera.support.CloudImageDownloader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaUtils;
import info.obreren.yycamera.utils.SystemUtils;
import info.obreren.yycamera.widget.ActionPopupWindow;
import info.obreren.yycamera.widget.YYGifView;
import info.obreren.yycamera.widget.YYViewPager;
import info.obreren.yycamera.widget.base.ActionItem;
import info.obreren.yycamera.widget.album.AlbumRecord;
import info.obreren.yycamera.widget.base.FolderItem;
import info.obreren.yycamera.widget.gallery.GestureHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYGallery extends BaseActivity {
    static final String TAG7 = YYGallery.class.getName();
    private String fromSource;
    /**
     * Holds FolderItem entries filled by loadGalleryItems; list indexes match pager positions,
     * which shareCurrentImage and onActivityResult rely on.
     */
    List imageList;
    YYViewPager viewPager;
    ActionPopupWindow zoomController;
    /**
     * Starts as the intent's directory, or for local albums the parent of the output URL. It is
     * then replaced by the album row's serverPath column when that row exists.
     */
    String galleryDir;
    /**
     * Taken from the album row's localPath column; when that column is empty for a non-local
     * album, it is rebuilt under cacheDir.
     */
    String remoteDir;
    private String outputUrl;
    String imageTitle;
    String galleryForm;
    /**
     * True whenever galleryForm is anything other than "local"; it chooses the album loader and
     * the directory used for sharing.
     */
    boolean isRemote;
    /**
     * True for a non-local album whose stored local path is empty; in that case the bottom toolbar
     * is hidden.
     */
    boolean needsDownload;
    ProgressDialog progressDialog = null;
    private Uri contactUri;
    int pendingPosition = -2;
    /**
     * Volatile because it is assigned on the UI thread in onCreate but posted to from other
     * threads.
     */
    volatile GalleryImageLoadHandler lazyHandler;
    private volatile Looper lazyLooper;
    private GestureHandler gestureHandler;
    private GalleryTouchListener adapter;
    boolean isInitialized = false;
    private CloudImageDownloader imageLoader;

    /** UI 组件 */
    RelativeLayout topLayout;
    LinearLayout bottomLayout;
    private Button returnButton;      //返回上一级按钮
    private Button cameraButton;      //打开照相机按钮
    private ImageButton shareButton;  //分享按钮
    ImageButton moreButton;     //主菜单按钮
    private ImageButton processButton;//图片处理按钮
    private ImageButton playButton;//播放按钮
    private ImageButton infoButton;//图片信息按钮
    private TextView titleView;       //标题
    TextView countView;        //图片计数

    /** 资源文件 */
    static final String wallpaperPath = tmpDir + "/wallpaper.jpg";
    GalleryPagerAdapter slideshowHolder;
    private AlbumRecord galleryModel;
    /**
     * Stays -1 until onCreate looks up the album id; it is then overwritten with the matching
     * row's _id.
     */
    long imageId = -1L;


    /** 核心功能 */
    Handler handler;            //UI相关Handler
    int currentPosition = 0;           //当前图片位置



    public YYGallery()
    {
        handler = new GalleryHandler(this);
    }

    /**
     * 获得图片的旋转角度
     *
     * @param path a {@link String} object.
     * @return a int.
     */
    final int getImageRotation(String path)
    {
        int ir = -1;
        ir = ImageInfoDao.getOrientationByPath(this, path);
        File file = new File(path);
        if(ir == -1 && file != null && file.exists()){
            ir = MediaUtils.getExifOrientation(path);
            LogUtils.logError(TAG7, "文件解析 " + path + " " + ir);
            MediaItem item = new MediaItem();
            item.setTitle(AppUtils.getParentPath(path));
            item.setImagePath(AppUtils.getFileNameFromPath(path));
            item.setRotation(ir);
            ImageInfoDao.insertRecord(this, item);
            ImageInfoDao.getImageInfoByPath(this, path);
        }
        return ir == -1 ? 0 : ir;
    }

    void requestImageLoad(String url, int rotation)
    {
        Bundle bd = new Bundle();
        bd.putString("ImageUrl", url);
        bd.putInt("ImageRotateDegree", rotation);
        // Message 4 goes to the background looper thread, and the bundle keys must match what
        // GalleryImageLoadHandler reads. lazyHandler is only set in onCreate.
        Message msg = lazyHandler.obtainMessage(4);
        msg.setData(bd);
        lazyHandler.sendMessage(msg);
    }

    void loadLargeImage(String url, YYGifView imageView)
    {
        String html = "<html><head><style type=\"text/css\">div{width: 90%;height:80%;"
                + "position:absolute;top:50%;left:50%;margin-left:-150px;margin-top:-150px;"
                + "background:transparent;}</style></head><body><div>"
                + "<img width=\"300px\" src=\"" + AppUtils.getFileNameFromPath(url) + "\" "
                + "/></div></body></html>";
        LogUtils.logVerbose(TAG7, "准备加载大图：" + url);
        imageView.setAutoResize(true);
        imageView.setBackgroundResource(Drawables.background_gallery_p);
        imageView.loadDataWithBaseURL("file://" + AppUtils.getParentPath(url) + File.separator, html, "text/html", "UTF-8", null);
        LogUtils.logVerbose(TAG7, "准备加载大图：" + "html=" + html);
    }

    final void shareCurrentImage()
    {
        // When offline, the user is offered the wireless settings screen and nothing is shared.
        if (!SystemUtils.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("网络不可用，是否需要跳转到网络设置界面打开网络？")
                    .setPositiveButton("跳转", new WirelessSettingsListener(this))
                    .setNegativeButton("返回", new NoOpDialogListener(this))
                    .show();
        } else {
            List localObject = queryImageList();
            // The list of bound platform codes is only tested for non-emptiness here. A null
            // result and an empty list both lead to the bind prompt.
            if ((localObject != null) && (localObject.size() > 0)) {

                // The current pager index selects the FolderItem, so imageList must already be
                // loaded. The path is built under remoteDir for non-local albums and under
                // galleryDir otherwise.
                String fileName = ((FolderItem)imageList.get(viewPager.getCurrentItem())).fileName;
                String imagePath;
                if (isRemote) {
                    imagePath = remoteDir + "/" + fileName;
                } else {
                    imagePath = galleryDir + "/" + fileName;
                }
                String logInfo = String.format("YYGallery >> YYProcess the path of picture which user want to share ：%s", new Object[] { imagePath });
                LogUtils.logInfo(TAG7, logInfo);


                Intent localIntent = new Intent(YYGallery.this, Share.class);
                localIntent.putExtra("imagePath", imagePath);
                startActivity(localIntent);
            }
            else
            {
                new AlertDialog.Builder(this).setTitle("您没有绑定任何平台，是否前去绑定？")
                        .setPositiveButton( "确定", new BindPlatformSettingsListener(this))
                        .setNegativeButton("取消", new BindPlatformCancelListener(this)).show();
            }
        }

    }

    /**
     * Returns the trimmed code column for each active binding, newest modification first, skipping
     * rows whose platformApplication is "storage". The result is null when the cursor is null or
     * has no rows, but it can be an empty list when every row is a storage binding.
     */
    private List queryImageList() {
        String[] projection = new String[5];
        projection[0] = "_id";
        projection[1] = AccountBindingColumns.code[0];
        projection[2] = AccountBindingColumns.status[0];
        projection[3] = AccountBindingColumns.lastModifiedTime[0];
        projection[4] = AccountBindingColumns.platformApplication[0];
        String sortOrder = "last_modified_time DESC";
        Uri contentUri = Uri.withAppendedPath(AccountBindingColumns.contentUri, "status/1");
        // managedQuery hands the cursor's lifecycle to the activity, which is why it is never
        // closed here.
        Cursor cursor = managedQuery(contentUri, projection, null, null, sortOrder);
        startManagingCursor(cursor);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            ArrayList localArrayList = new ArrayList();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (!TextUtils.equals(cursor.getString(4), "storage"))
                    localArrayList.add(cursor.getString(1).trim());
                cursor.moveToNext();
            }
            return localArrayList;
        }
        return null;
    }

    final void finishWithPosition()
    {
        // commit writes synchronously, so the saved index is on disk before finish runs.
        SharedPreferences.Editor editor = getSharedPreferences("yycamera_preferences", 0).edit();
        editor.putInt("preferences_last_gallery_position", this.viewPager.getCurrentItem());
        editor.commit();
        finish();
    }

    final void resetPositionAndFinish()
    {
        SharedPreferences.Editor e = getSharedPreferences("yycamera_preferences", 0).edit();
        // -1 is the value onResume and other readers treat as "no saved position".
        e.putInt("preferences_last_gallery_position", -1);
        e.commit();
        finish();
    }

    /**
     * <p>loadGalleryItems.</p>
     *
     * @return a int.
     */
    final int loadGalleryItems()
    {
        this.galleryModel = new AlbumRecord();
        if(isRemote){
            // Remote albums come from the sync helper and local ones from ImageInfoDao's folder
            // listing of galleryDir.
            this.galleryModel = AlbumSyncHelper.loadAlbum(this.getBaseContext(), galleryDir, galleryForm, remoteDir);
        }else{
            this.galleryModel = ImageInfoDao.buildFolderList(this, galleryDir);
        }
        imageList = this.galleryModel.getItems();

        // Finds the item whose imageUrl equals the launching output URL. If none matches,
        // currentPosition keeps its earlier value, which is 0 on first load.
        for (int ix = 0; imageList != null && ix < imageList.size(); ++ix) {
            if (TextUtils.equals(outputUrl, ((FolderItem) imageList.get(ix)).imageUrl)) {
                LogUtils.logInfo(TAG7, "*************当前position = " + ix);
                currentPosition = ix;
                break;
            }
        }

        return imageList.size();
    }

    /** 删除图片处理按钮 */
    final void removeProcessButton() {
        // Five children means the process button is present; removing it leaves four. The check
        // makes repeated calls do nothing.
        if (this.bottomLayout.getChildCount() == 5) {
            this.bottomLayout.removeView(this.processButton);
        }
    }

    /** 添加图片处理按钮 */
    final void addProcessButton() {
        // Re-inserts the button at index 2 only when it was removed, restoring the five-child
        // layout.
        if (this.bottomLayout.getChildCount() == 4) {
            this.bottomLayout.addView(this.processButton, 2);
        }
    }


    protected void deleteCurrentImage()
    {
        // Clears pending messages 13 and 11 from the UI handler so they cannot fire while the
        // confirmation dialog is open.
        handler.removeMessages(13);
        handler.removeMessages(11);
        new AlertDialog.Builder(this).setTitle("您确定要删除这张照片吗？")
          .setPositiveButton(getString(StringIds.ok),
                  new DeleteCurrentImageConfirmListener(this))
          .setNegativeButton(getString(StringIds.cancle),
                  new RetryDelayListener(this))
          .show();
    }

    public void loadImageFromPlatform(String filePath, final PlatformAccount account)
    {
        LogUtils.logError(TAG7, "** " + account);
        // The download runs through the CloudImageDownloader created in onCreate.
        // MediaScanCallback gets the account so it can act on the finished file.
        this.imageLoader.download(this, filePath, account, new MediaScanCallback(this, account));
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event)
    {
        // The gesture handler only observes each touch: its result is ignored and normal dispatch
        // always follows.
        gestureHandler.handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap localBitmap;
        byte[] output;
        switch(requestCode){
            // 从幻灯片播放回来
            case 1:
                if(resultCode == Activity.RESULT_OK){
                    Bundle bundle = data.getExtras();
                    fromSource = bundle.getString("from");
                    LogUtils.logVerbose(TAG7, "从幻灯片回来，form=" + fromSource);
                    String outputPath = bundle.getString("output");
                    // Matches by full imageUrl first. If no URL matches, j equals the list size
                    // and the second loop matches by file name instead; for example, an output
                    // path ending in "b.jpg" selects the item whose fileName is "b.jpg".
                    if (!TextUtils.isEmpty(outputPath)) {
                        int j;
                        for (j = 0; j < this.imageList.size(); ++j) {
                            if (TextUtils.equals(outputPath, ((FolderItem) this.imageList.get(j)).imageUrl)) {
                                // Drops pending 14 and 13 messages so only this jump is applied.
                                // It posts 14 with the found index in arg1, followed by 12.
                                handler.removeMessages(14);
                                handler.removeMessages(13);
                                Message msg = handler.obtainMessage(14, j, 0);
                                this.handler.sendMessage(msg);
                                handler.sendEmptyMessage(12);
                                break;
                            }
                        }
                        if (j == this.imageList.size()) {
                            String fileName = AppUtils.getFileNameFromPath(outputPath);
                            for (j = 0; j < this.imageList.size(); ++j) {
                                FolderItem item = (FolderItem) this.imageList.get(j);
                                if (!TextUtils.equals(fileName, item.fileName)){
                                    continue;
                                }
                                handler.removeMessages(14);
                                handler.removeMessages(13);
                                Message msg = handler.obtainMessage(14, j, 0);
                                handler.sendMessage(msg);
                                handler.sendEmptyMessage(12);
                                break;
                            }
                        }
                    }
                }
            break;
            case 200: // 壁纸设置回来
                if(resultCode == Activity.RESULT_OK){
                    // The dialog is indeterminate and cannot be cancelled while
                    // SetWallpaperRunnable runs on its own thread.
                    progressDialog = ProgressDialog.show(this, getString(StringIds.tips), getString(StringIds.gallery_on_set_wallpaper), true, false, null);
                    new Thread(new SetWallpaperRunnable(this)).start();
                }
            break;
            case 300: // 选择联系人回来
                if(resultCode == Activity.RESULT_OK){
                    Uri contactDataUri = data.getData();
                    LogUtils.logWarning(TAG7, "获取到的联系人URI：" + contactDataUri);
                    Cursor cur = getContentResolver().query(contactDataUri, null, null, null, null);
                    cur.moveToFirst();
                    // The contact id is only logged. The URI itself is kept in contactUri for the
                    // crop result and posted with message 300.
                    int contactID = cur.getInt(cur.getColumnIndexOrThrow("_id"));
                    cur.close();
                    LogUtils.logWarning(TAG7, "获取到的联系人ID = " + contactID);
                    contactUri = contactDataUri;
                    Message msg = handler.obtainMessage(300, contactDataUri);
                    handler.sendMessage(msg);
                }
            break;
            case 400: // 裁剪操作回来
                if(resultCode == Activity.RESULT_OK){
                    localBitmap = data.getParcelableExtra("data");
                    output = ImageUtils.bitmapToJpegBytes(localBitmap);
                    // Depends on contactUri having been set by an earlier 300 result in this
                    // instance; the contact id is the last segment of that URI.
                    long contactId = Long.parseLong(contactUri.getLastPathSegment());
                    ContactPhotoUtils.setContactPhoto(this.getContentResolver(), output, contactId, true);
                }
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the title gets 12 ems
        // instead of 4.
        if(newConfig.orientation == 2)
            titleView.setMaxEms(12);
        else
            titleView.setMaxEms(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        SystemUtils.disableStrictMode();
        super.onCreate(savedInstanceState);
        CloudHelper.onEvent(this, "GalleryUseCount");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layout.gallery);

        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        outputUrl = intent.getStringExtra("output");
        galleryDir = intent.getStringExtra("key_gallery_dir");
        galleryForm = intent.getStringExtra("key_gallery_form");
        galleryForm = TextUtils.isEmpty(galleryForm) ? "local" : galleryForm;
        LogUtils.logInfo(TAG7, "用户进入大图浏览 keyForm = " + fromSource
                                    + ", keyImageUrl = " + outputUrl
                                    + " " + galleryDir + " " + galleryForm);

        this.isRemote = false;

        // 判断如果当前请求不是从本地空间进入的……
        if (!TextUtils.isEmpty(galleryForm) && !TextUtils.equals(galleryForm, "local")) {
            this.isRemote = true;
        }
        if (this.isRemote) {
            this.imageId = AlbumDb.getAlbumId(this, galleryDir, galleryForm);
        }else{
            // For local albums, outputUrl must be present; its path's parent directory becomes the
            // album directory used for the id lookup.
            Uri uri = Uri.parse(outputUrl);
            String path = uri.getPath();
            galleryDir = AppUtils.getParentPath(path);
            this.imageId = AlbumDb.getAlbumId(this, galleryDir, galleryForm);
        }

        // 读取当前相册的路径与平台信息
        String[] projection = {BaseColumns._ID, AlbumsColumns.serverPath[0], AlbumsColumns.localPath[0], AlbumsColumns.platformCode[0]};
        String selection = BaseColumns._ID + "=" + imageId;
        Cursor cursor = managedQuery(AlbumsColumns.contentUri, projection, selection, null, null);
        // If no row matches, the intent-derived values stay in place and imageTitle remains null.
        if (cursor != null && cursor.moveToFirst()) {
            this.imageId = cursor.getLong(0);
            this.galleryDir = cursor.getString(1);
            this.remoteDir = cursor.getString(2);
            this.galleryForm = cursor.getString(3);
            imageTitle = AppUtils.getFileNameFromPath(this.galleryDir);
            this.galleryForm = TextUtils.isEmpty(galleryForm) ? "local" : galleryForm;
            // needsDownload is computed after the form is defaulted again, because the row's
            // platform code may be empty.
            this.needsDownload = !TextUtils.equals(this.galleryForm, "local") && TextUtils.isEmpty(this.remoteDir);
            if (this.needsDownload) {
                // For example, form "cloud" and album title "Trip" give cacheDir + "/cloud/Trip".
                this.remoteDir = new StringBuilder(String.valueOf(cacheDir)).append("/").append(galleryForm).append("/").append(imageTitle).toString();
            }
        }
        imageLoader = new CloudImageDownloader(this, 3);
        HandlerThread thread = new HandlerThread("lazy_image_load_handler_thread");
        // The thread must be started before getLooper, which waits for the looper to exist and
        // returns null for an unstarted thread.
        thread.start();
        lazyLooper = thread.getLooper();
        lazyHandler = new GalleryImageLoadHandler(this, lazyLooper);

        // 设置控件内容
        topLayout = (RelativeLayout)findViewById(ViewIds.gallery_topLayout);
        bottomLayout = (LinearLayout)findViewById(ViewIds.gallery_bottomLayout);
        returnButton = (Button)findViewById(ViewIds.gallery_returnBack);
        shareButton = (ImageButton)findViewById(ViewIds.gallery_share_button);
        cameraButton = (Button)findViewById(ViewIds.gallery_camera);
        moreButton = (ImageButton)findViewById(ViewIds.gallery_more_button);
        processButton = (ImageButton)findViewById(ViewIds.gallery_proccessImage);
        playButton = (ImageButton)findViewById(ViewIds.gallery_play_button);
        infoButton = (ImageButton)findViewById(ViewIds.gallery_info_button);
        titleView = (TextView)findViewById(ViewIds.gallery_title);
        titleView.setText(imageTitle);
        countView = (TextView)findViewById(ViewIds.gallery_count);
        viewPager = (YYViewPager)findViewById(ViewIds.gallery_imageViewGroup);
        adapter = new GalleryTouchListener(this);
        // Built before any touch can arrive, because dispatchTouchEvent calls it unconditionally.
        gestureHandler = new GestureHandler(this, adapter, null, false);

        if(needsDownload)
            bottomLayout.setVisibility(View.INVISIBLE);

        // Each menu action carries its own listener, and all four are handed to ShowMenuListener
        // for the more button.
        ActionItem deleteItem = new ActionItem(Layout.more_actions_panel_item_delete, StringIds.delete, new DismissPopupListener(this));
        ActionItem setAsItem = new ActionItem(Layout.more_actions_panel_item_normal, StringIds.set_as, new SetAsWallpaperListener(this));
        ActionItem sendItem = new ActionItem(Layout.more_actions_panel_item_normal, StringIds.send, new ShareImageListener(this));
        ActionItem rotateItem = new ActionItem(Layout.more_actions_panel_item_normal, StringIds.ratate_clock_wise, new RotateImageListener(this));


        // Cancelable, with GalleryCancelListener handling a cancel. It is shown before
        // StartPreviewRunnable starts.
        progressDialog = ProgressDialog.show(this,
                getString(StringIds.tips),
                getString(StringIds.gallery_on_preparing), true, true,
                new GalleryCancelListener(this));
        cameraButton.setOnClickListener(new ExitGalleryListener(this));
        moreButton.setOnClickListener(new ShowMenuListener(this, deleteItem, sendItem, setAsItem, rotateItem));
        playButton.setOnClickListener(new OpenBrowseListener(this));
        infoButton.setOnClickListener(new InfoDialogClickListener(this));
        // The preview thread starts before the return, share and process buttons receive their
        // listeners just below.
        new Thread(new StartPreviewRunnable(this)).start();
        returnButton.setOnClickListener(new GalleryButtonClickListener(this));
        shareButton.setOnClickListener(new CurrentImageActionClickListener(this));
        processButton.setOnClickListener(new EditImageClickListener(this));
        /* 页面增加计数 */
        StatisticHelper.increaseStatistic(this, "gallery_open_count");
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper first discards queued load requests so they do not run against a
        // destroyed activity.
        if (lazyLooper != null) {
            lazyLooper.quit();
        }
        super.onDestroy();
        if (slideshowHolder != null && slideshowHolder.imageCache != null) {
            slideshowHolder.imageCache.clearCache();
        }
        // Deleting tmpDir also removes the wallpaper file written there.
        File workDir = new File(tmpDir);
        if (workDir.exists())
            AppUtils.deleteRecursively(workDir);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back saves the current pager index before the default handling finishes the
            // activity.
            this.finishWithPosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences(
                "yycamera_preferences", 0);

        int lastPosition = preferences.getInt(
                "preferences_last_slidshow_position", -1);
        LogUtils.logInfo(TAG7, "lastPosition=" + lastPosition + ", imagePositon=" + currentPosition);
        // A saved slideshow position other than -1 moves the pager there. Resetting it to -1
        // afterwards means the position is applied only once.
        if (viewPager != null && lastPosition != -1) {
            currentPosition = lastPosition;
            viewPager.setCurrentItem(currentPosition);
        }

        if (lastPosition != -1) {
            preferences.edit().putInt("preferences_last_slidshow_position", -1)
                    .apply();
        }
    }

}
