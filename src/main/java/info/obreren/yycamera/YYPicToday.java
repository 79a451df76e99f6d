/*
 * Full-screen viewer for a list of feed pictures passed in the intent, paged by a ViewPager and
 * opened at the picture whose url came with the intent. When the network is available, today's
 * picture from TodayPicDao is added to the adapter before the adapter is attached. Bar visibility
 * and the edit state change through numbered messages to PicTodayHandler, and the buttons'
 * listeners call back into this activity. Saving moves a cached file into the picture folder, then
 * updates the media store and starts a scan.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.support.BoundedTaskRunner;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YYPicToday extends BaseActivity implements StoragePaths {
	private ViewPager pager;

	private PicTodayPagerAdapter adapter;

	Button editButton;

	private Button homeButton;

	private TextView titleView;

	RelativeLayout topLayout;

	RelativeLayout bottomLayout;

	RelativeLayout textLayout;

	private TextView picTitleView;

	private TextView picDescView;

	private Button saveButton;

	private Button setAsButton;

	private Button shareButton;

	static final String TAG = YYPicToday.class.getName();

	PicTodayHandler handler;

	BoundedTaskRunner model;

	List pictureList;

	/**
	 * Index in pictureList of the page shown, set in onCreate from the intent url.
	 */
	int currentIndex;

	ProgressDialog progressDialog = null;

	/**
	 * UI显隐逻辑标识
	 */
	boolean isTopBarShowing = true, isTextShowing = true;

	/**
	 * 使用edit模式标识
	 */
	boolean isBottomBarShowing = false;

	/**
	 * Schedule some delayed messages.
	 * 
	 * @param delay
	 *            - in ms.
	 */
	void onPagerScrolling(int delay) {
		// Queues codes 20, 40 and 60 after the same delay. 40 and 60 are also the first codes sent
		// by showEditMode and showCancelMode.
		handler.sendEmptyMessageDelayed(20, delay);
		handler.sendEmptyMessageDelayed(40, delay);
		handler.sendEmptyMessageDelayed(60,
				delay);
	}

	void bindPicture(FeedItem item) {
		picTitleView.setText(item.getTitle());
		picDescView.setText(item.getFullDesc());
	}

	/**
	 * 检测文件夹中是否已经存在对应的文件
	 * 
	 * @param filePath
	 * @return boolean - true表示文件已存在
	 */
	private boolean fileExists(String filePath) {
		// filePath is a bare file name, joined onto pictureTodayDir.
		String path = pictureTodayDir + File.separator + filePath;
		File cfFile = new File(path);
		return cfFile.exists();
	}

	/**
	 * Sends 60 and then 30 at once, with no delay, and relabels the edit button.
	 */
	final void showCancelMode() {
		handler.sendEmptyMessage(60);
		handler.sendEmptyMessage(30);
		editButton.setText(StringIds.cancle);
	}

	final void setTitleText(FeedItem item) {
		titleView.setText(item.getDate());
	}

	/**
	 * Sends 40 and then 50 at once and restores the edit label.
	 */
	final void showEditMode() {
		handler.sendEmptyMessage(40);
		handler.sendEmptyMessage(50);
		editButton.setText(StringIds.picToday_edit);
	}

	/**
	 * The name is taken from the item's local path. A file of that name already in pictureTodayDir
	 * counts as saved and only raises a toast.
	 */
	final void savePicture(FeedItem item) {
		String fileName = AppUtils.getFileNameFromPath(item.getLocalPath());
		if (!fileExists(fileName)) {
			// On a failed move only a warning is logged; no toast is shown and no scan starts.
			if (!AppUtils.moveFile(picTodayCacheDir, pictureTodayDir, fileName,
					fileName)) {
				LogUtils.logWarning(TAG, "文件保存失败：" + fileName);
				return;
			}
			// Runs only after a successful move. The scan passes the file name on to
			// SaveCacheTask.
			MediaUtils.notifyMediaStore(this, pictureTodayDir, fileName,
					0);
			Toast.makeText(this, StringIds.picToday_save_successful,
					Toast.LENGTH_SHORT).show();
			MediaScanner.asyncScan(this, pictureTodayDir, new SaveCacheTask(
					this, fileName));
			// 确认文件已保存
			LogUtils.logVerbose(TAG, "文件已保存至：" + pictureTodayDir + '/'
					+ fileName);
		} else {
			Toast.makeText(this, StringIds.picToday_already_saved,
					Toast.LENGTH_SHORT).show();
		}
	}

	final void closePage() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SystemUtils.disableStrictMode();
		super.onCreate(savedInstanceState);

		CloudHelper.onEvent(this, "PicTodayUseCount");

		// Must run before setContentView, because Android rejects window features once content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set Fullscreen and no title
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Layout.picture_today);

		model = new BoundedTaskRunner();

		// 获取相关组件ID
		editButton = (Button) findViewById(ViewIds.picToday_edit);
		homeButton = (Button) findViewById(ViewIds.picToday_home);
		titleView = (TextView) findViewById(ViewIds.picToday_title);
		topLayout = (RelativeLayout) findViewById(ViewIds.picToday_topLayout);
		bottomLayout = (RelativeLayout) findViewById(ViewIds.picToday_bottomLayout);
		pager = (ViewPager) findViewById(ViewIds.picToday_gallery);
		textLayout = (RelativeLayout) findViewById(ViewIds.picToday_textLayout);
		picTitleView = (TextView) textLayout
				.findViewById(ViewIds.picToday_picTitle);
		picDescView = (TextView) textLayout
				.findViewById(ViewIds.picToday_picDesc);
		saveButton = (Button) findViewById(ViewIds.picToday_save);
		shareButton = (Button) findViewById(ViewIds.picToday_share);
		setAsButton = (Button) findViewById(ViewIds.picToday_setAs);

		// 获取数据
		String url = getIntent().getStringExtra("key_pic_today_url");
		// The extras are read without a null check, so the key_pic_today_list extra is required.
		ArrayList list = (ArrayList) getIntent().getExtras().get(
				"key_pic_today_list");

		/* attach listeners */
		editButton.setOnClickListener(new ToggleClickListener(this));
		homeButton.setOnClickListener(new ActionClickListener(this));
		saveButton.setOnClickListener(new PicTodaySelectListener(this));
		setAsButton.setOnClickListener(new PicTodayDownloadClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));

		// 获取Handler对象
		handler = new PicTodayHandler(this);

		// 设置PagerAdapter和对应的PageListener
		adapter = new PicTodayPagerAdapter(this, this, list);

		// 判断网络是否可用，如可用添加今日图片
		if (SystemUtils.isNetworkAvailable(this)) {
			// Today's item is looked up by the date formatted as yyyy-MM-dd. It is added only when
			// the network is up and a matching row exists.
			FeedItem tempItem = TodayPicDao.queryTodayPicByDate(this,
					DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
			if (tempItem != null) {
				adapter.addItem(tempItem);
				adapter.notifyDataSetChanged();
			}
		}

		// Attached after the optional today item has been added.
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PicTodayPageListener(this));
		pager.setPageMargin(10);
		FeedItem fauxItem = new FeedItem(null, null, url, null, null, null);
		// Finds the start page by indexOf with an item that carries only the url. If no element
		// equals it, indexOf gives -1 and the get below throws.
		currentIndex = pictureList.indexOf(fauxItem);
		pager.setCurrentItem(currentIndex);
		FeedItem currentItem = (FeedItem) pictureList.get(currentIndex);
		bindPicture(currentItem);
		setTitleText(currentItem);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page, and super still handles the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
		}
		return super.onKeyDown(keyCode, event);
	}
}
