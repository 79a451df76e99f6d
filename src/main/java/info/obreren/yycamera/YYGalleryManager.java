/*
 * Gallery manager screen: a ViewPager of GalleryFragment pages with a title indicator, plus an
 * edit button that switches pages between edit and cancel states by messaging the current
 * fragment's handler. A HandlerThread started in onCreate supplies a background handler for the
 * adapter, and onDestroy quits it. The start page is restored from preferences only when the
 * screen is opened from ThumbGallery. Back leaves edit mode first and otherwise returns home.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

import com.b.a.a_2;
import com.viewpagerindicator.TitlePageIndicator;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.GalleryPagerAdapter;
import info.obreren.yycamera.utils.ActivityRegistry;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.SystemUtils;

/**
 * 相册图片的管理页面，提供编辑模式。
 */
public class YYGalleryManager extends FragmentActivity implements StoragePaths {

    private static final String CLASS_NAME = YYGalleryManager.class.getName();

    /**
     * Bound to the HandlerThread looper and handed to GalleryPagerAdapter.
     */
    private volatile Handler handler;

    /**
     * Looper of the background thread. It is quit in onDestroy to end that thread.
     */
    private volatile Looper looper;

    /**
     * The from extra of the starting intent, compared with class names to choose the start-up
     * path.
     */
    private String sourceFrom;

    /**
     * The key_gallery_dir extra, passed to the adapter with the start page. It is null if the
     * extra is absent.
     */
    private String galleryDir;

    private Button editButton;

    private ViewPager pager;

    private GalleryPagerAdapter adapter;

    private TitlePageIndicator indicator;

    /**
     * 标识当前编辑状态是否为删除模式。<br>
     * false - 否<br>
     * true - 是
     */
    boolean editMode = false;

    /**
     * A negative position means the page currently shown. Sends code 10 to that fragment and
     * relabels the button. editMode is not changed here; callers set it through setEditMode.
     */
    final void showCancelMode(int position) {
        if (position < 0) position = pager.getCurrentItem();
        GalleryFragment f = (GalleryFragment) adapter.getItem(position);
        f.getHandler().sendEmptyMessage(10);
        editButton.setText(StringIds.cancle);
    }

    /**
     * Counterpart of showCancelMode that sends code 20 and sets the edit label. The back key calls
     * it with -1 to leave edit mode.
     */
    final void showEditMode(int position) {
        if (position < 0) position = pager.getCurrentItem();
        GalleryFragment f = (GalleryFragment) adapter.getItem(position);
        f.getHandler().sendEmptyMessage(20);
        editButton.setText(StringIds.edit);
    }

    /**
     * Resolves the activity registered as home, tags the intent with this class name and finishes
     * this screen.
     */
    private void openHomeActivity() {
        Intent intent = new Intent(this, ActivityRegistry.getActivityClass(this, "home"));
        intent.putExtra("from", YYGalleryManager.class.getName());
        startActivity(intent);
        finish();
    }

    public void setEditButtonText(int resId) {
        editButton.setText(resId);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SystemUtils.disableStrictMode();
        // Must run before setContentView, because Android rejects window features once content is
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        CloudHelper.onEvent(this, "GalleryManagerUseCount");

        this.setContentView(Layout.gallery_manager);

        sourceFrom = this.getIntent().getStringExtra("from");
        galleryDir = this.getIntent().getStringExtra("key_gallery_dir");
        editButton = (Button) findViewById(ViewIds.galleryManager_edit);
        HandlerThread thread = new HandlerThread("sync_handler_thread");
        // getLooper waits for the started thread to prepare its looper, so the thread must be
        // started first.
        thread.start();
        looper = thread.getLooper();
        handler = new Handler(looper);
        adapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, handler);
        pager = (ViewPager) findViewById(ViewIds.pager);
        pager.setAdapter(adapter);
        indicator = (TitlePageIndicator) findViewById(ViewIds.indicator);
        indicator.setSelectedColor(this.getResources().getColor(ColorRes.selected_indicator_color));
        indicator.setTextColor(this.getResources().getColor(ColorRes.indicator_text_color));
        indicator.setViewPager(pager);

        // Page 0 is used for any source other than ThumbGallery.
        int position = 0;
        SharedPreferences sp = this.getSharedPreferences("yycamera_preferences", MODE_PRIVATE);
        if (TextUtils.equals(sourceFrom, ThumbGallery.class.getName())) {
            //表示来自普通的缩略图相册
            position = sp.getInt("preferences_last_gallery_fragment_position", 0);
        } else if (TextUtils.equals(sourceFrom, Home.class.getName())) {
            //表示来自首页
            Intent intent = new Intent("info.obreren.yycamera.action.BOOTTUYAYA");
            // Arriving from Home only sends this broadcast; the page stays 0.
            intent.putExtra("PlatformCode", "baidu_baopan");
            this.sendBroadcast(intent);
        }
        pager.setCurrentItem(position);
        adapter.setScrollTarget(position, galleryDir);

        indicator.setOnPageChangeListener(new ManagerPageChangeListener(this));
        editButton.setOnClickListener(new ManagerClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Messages posted to the adapter's handler after this point are no longer run.
        looper.quit();
        pager.setAdapter(null);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In edit mode, back only restores the edit state and returns true, so the event is
            // consumed and the screen stays open.
            if (editMode) {
                showEditMode(-1);
                return true;
            }
            // Outside edit mode, the home activity is started and this screen finished before
            // super handles the key.
            openHomeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        a_2.a(this);

        //记住翻页位置
        SharedPreferences sp = this.getSharedPreferences("yycamera_preferences", MODE_PRIVATE);
        sp.edit().putInt("preferences_last_gallery_fragment_position", getCurrentPosition()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        a_2.b(this);
    }
}
