/*
 * Shows one album's photos as a thumbnail grid and lets the user select photos to delete, move or
 * copy to another album. onCreate reads the album directory and form from the intent, with local
 * as the default, and looks up the album id and remote directory. onResume restores the last
 * viewed position, registers the static instance and loads thumbnails on a new thread. A long
 * press or the edit button turns editing and selecting on together, and taps then toggle selection
 * instead of opening YYGallery. Bulk copy and move report progress to the handler as message 300
 * and finish with 400, and syncAlbum rewrites album records after an edit.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.OperationDao;
import info.obreren.yycamera.gallery.move.MoveConfirmPagerAdapter;
import info.obreren.yycamera.gallery.move.PhotoGridAdapter;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.support.GridThumbnailLoader;
import info.obreren.yycamera.support.MediaScanner;
import info.obreren.yycamera.support.ThumbnailDownloader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.LogUtils;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

public class ThumbGallery extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, StoragePaths {

	static final String TAG = ThumbGallery.class.getName();

	/**
	 * Soft reference to the registered live instance. The first resumed instance keeps it until
	 * that instance is destroyed or collected.
	 */
	public static SoftReference<ThumbGallery> instance;

	/**
	 * 拷贝图片到指定文件夹
	 * 
	 * @param fromDir
	 * @param toDir
	 * @param fileNames
	 */
	public void copyImages(String fromDir, String toDir, List fileNames) {
		// Copies each file under its own name and scans it into the media store on the calling
		// thread. Progress goes to the handler as what 300, with arg1 as the total, arg2 as the
		// files done and obj as the moveTo label plus the target folder name. For three files that
		// is (3,0), (3,1), (3,2), (3,3), and then 400 once the target album's count and cover are
		// refreshed. The source album is not changed.
		int total = fileNames.size();
		String msg = new StringBuilder(String.valueOf(getString(
				StringIds.moveTo)))
				.append(":")
				.append(AppUtils.getFileNameFromPath(toDir))
				.toString();

		Message m = handler.obtainMessage(
							300, total, 0, msg);
		handler.sendMessage(m);

		int scannedCount = 0;
		for (String name : (List<String>) fileNames) {
			// 拷贝文件
			AppUtils.copyFileInDirectory(fromDir, toDir, name, name);

			// 扫描到系统图库
			MediaScanner.scanSingleImage(this, toDir, name, null);

			scannedCount++;
			m = handler.obtainMessage(300,
					total, scannedCount, msg);
			handler.sendMessage(m);
		}

		// 同步到系统图库
		MediaScanner.syncScan(this, toDir);

		// 更新专辑信息
		AlbumDb.updateAlbumCover(this, toDir, "local",
				ImageInfoDao.countImages(
				this, toDir),
				ImageInfoDao.getFirstName(this, toDir),
				true);

		handler.sendEmptyMessage(400);

	}

	ThumbnailDownloader thumbLoader;

	private String targetActivityName;
	String galleryDir;
	private String galleryTitle;
	String galleryForm;
	/**
	 * Holds the value AlbumDb.getCoverPath returns for this album. Non-local albums use it as the
	 * directory for cover files, deletion-log paths and a companion local album.
	 */
	String remoteDir;
	/**
	 * True for a non-local album that has no remoteDir; it hides the edit button.
	 */
	private boolean editHidden;
	/**
	 * When true, grid taps toggle selection. It changes together with editing in toggleEditMode.
	 */
	private boolean selecting;

	GridView gridView;
	PhotoGridAdapter adapter;

	private Button homeButton;
	private TextView titleText;
	private TextView countText;
	private Button editButton;
	// 在编辑模式下的部件，属于同一组，需要同时显示或隐藏
	private RelativeLayout bottomLayout;
	private Button deleteButton;
	private Button moveButton;
	private Button copyButton;

	private boolean editing = false;// 是否处于编辑模式

	/**
	 * A value of -1 means none. updateCount reapplies the adapter and scrolls only when this is 0
	 * or more.
	 */
	private int lastPosition = -1;// 记录最后浏览的图片

	private SharedPreferences preferences;

	GridThumbnailLoader mediaManager;

	private long galleryId = -1;

	// 正在进行大量文件的操作的进度条
	ProgressDialog progressDialog = null;

	// 异步处理程序
	Handler handler = new ThumbGalleryHandler(this);

	/**
	 * 创建照片移动的确认对话框
	 * 
	 * @param msg
	 * @param task
	 * @return
	 */
	AlertDialog createMoveDialog(String msg, AlbumTask task) {
		// The dialog is created before its buttons so the page-change listener can be handed this
		// same instance. The pages come from MoveConfirmPagerAdapter, built on the current
		// directory and form. OK passes that adapter and the task to AlbumSelectDialogListener,
		// and the neutral button hands the task to CreateAlbumDialogListener.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		AlertDialog dialog = dialogBuilder.create();
		View layout = LayoutInflater.from(this).inflate(
				Layout.thumb_gallery_move_dialog,
				null);

		TitlePageIndicator titleIndicator = (TitlePageIndicator) layout
				.findViewById(ViewIds.thumbGalleryMoveDialog_indicator);
		ViewPager pager = (ViewPager) layout
				.findViewById(ViewIds.thumbGalleryMoveDialog_pager);
		MoveConfirmPagerAdapter adapter = new MoveConfirmPagerAdapter(this,
				galleryDir,
				galleryForm);
		pager.setAdapter(adapter);

		titleIndicator.setSelectedColor(getResources().getColor(
				ColorRes.selected_indicator_color));
		titleIndicator.setTextColor(getResources().getColor(
				ColorRes.indicator_text_color));
		titleIndicator.setViewPager(pager);
		titleIndicator
				.setOnPageChangeListener(new ButtonVisibilityPageListener(this,
						dialog));

		dialog.setView(layout);
		dialog.setTitle(msg);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(StringIds.ok),
				new AlbumSelectDialogListener(this,
				adapter,
				task));
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
				getString(StringIds.thumbnail_create_new_album),
				new CreateAlbumDialogListener(this, task));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(StringIds.cancle), new ThumbGalleryNoOpDialogListener(
						this));
		return dialog;
	}

	/**
	 * 切换选中或未选中状态
	 * 
	 * @param position
	 */
	private void toggleSelection(int position) {
		// 更新适配器
		adapter.toggleSelection(position);
		// Needed so the grid redraws the changed selection mark.
		adapter.notifyDataSetChanged();
	}

	void postStatus(String msg, int duration) {
		// Posts to the activity's handler instead of showing the toast directly, so
		// ShowToastRunnable runs on the handler's thread.
		handler.post(new ShowToastRunnable(this, msg, duration));
	}

	/**
	 * 异步加载并显示专辑中的缩略图
	 */
	final void loadThumbnails() {
		// Starts AlbumLoadTask on a new plain thread on each call; onResume calls this every time
		// the screen returns.
		AlbumLoadTask task = new AlbumLoadTask(this);
		new Thread(task).start();
	}

	/**
	 * 移动图片到指定文件夹
	 * 
	 * @param fromDir
	 * @param toDir
	 * @param fileNames
	 */
	final void moveImages(String fromDir, String toDir, List fileNames) {
		// Uses the same progress protocol as copyImages, but the counter also advances when a move
		// fails, so the progress always reaches total. Only files that actually moved are scanned
		// and removed from the source album's image records. Both folders are rescanned at the
		// end, but only the target album's cover and count are refreshed here.
		int total = fileNames.size();
		String msg = new StringBuilder(String.valueOf(getString(
				StringIds.moveTo)))
				.append(":")
				.append(AppUtils.getFileNameFromPath(toDir)).toString();

		Message m = handler.obtainMessage(
							300, total, 0, msg);
		handler.sendMessage(m);

		int scannedCount = 0;
		// For each file that moves: scan it, and drop it from the source album's records. Remote
		// forms also log the deletion as remoteDir/name, for example remoteDir/a.jpg.
		for (String name : (List<String>) fileNames) {
			// 移动文件
			if (AppUtils.moveFile(fromDir, toDir, name,name)) {
				// 扫描到系统图库
				MediaScanner.scanSingleImage(this, toDir, name, null);

				// 更新原专辑
				ImageInfoDao.deleteImage(this, fromDir, name);

				if (!TextUtils.equals(galleryForm, "local")) {
					// 记录删除图片信息
					DeleteLog.recordDeletion(this, new StringBuilder(String.valueOf(remoteDir))
							.append("/").append(name).toString(),
							galleryForm);
				}
			}

			scannedCount++;
			m = handler.obtainMessage(300,
					total, scannedCount, msg);
			handler.sendMessage(m);

		}

		// 同步到系统图库
		MediaScanner.syncScan(this, fromDir);
		MediaScanner.syncScan(this, toDir);

		// 更新目标专辑信息
		AlbumDb.updateAlbumCover(this, toDir, "local",
				ImageInfoDao.countImages(
				this,
				toDir),
				ImageInfoDao.getFirstName(this, toDir),
				true);
		// 耗时操作结束
		handler.sendEmptyMessage(400);
	}

	/**
	 * 更新相片总数显示
	 */
	final void updateCount() {
		// Shows the adapter size, such as (12). Setting the adapter again before setSelection
		// restores the scroll to the last viewed image.
		countText.setText("(" + adapter.getCount() + ")");
		if (lastPosition >= 0) {
			gridView.setAdapter(adapter);
			gridView.setSelection(lastPosition);
		}
	}

	/**
	 * 返回源Activity
	 */
	final void returnToSource() {
		// Defaults to YYGalleryManager when the class named by the from extra cannot be loaded.
		// The current album directory is passed back, and this activity then finishes.
		Class target = YYGalleryManager.class;
		try {
			target = (Class) Class.forName(targetActivityName);
		} catch (ClassNotFoundException e) {
			LogUtils.logError(TAG, "没有找到类：" + targetActivityName);
		}
		Intent intent = new Intent(ThumbGallery.this,
				target);
		intent.putExtra("from", ThumbGallery.class.getName());
		intent.putExtra("key_gallery_dir", galleryDir);
		startActivity(intent);
		finish();
	}

	/**
	 * 编辑专辑后，同步数据库
	 */
	final void syncAlbum() {
		// 得到未选中的Item
		List selected = adapter.getSelectedItems();
		// selected holds image paths, since each item's getImagePath is looked up in it. path
		// becomes the first unselected item, the candidate new cover, and stays null when every
		// item is selected.
		List items = adapter.getPhotoItems();
		String path = null;
		for (Iterator it = items.iterator(); it.hasNext();) {
			MediaItem item = (MediaItem) it.next();
			if (!selected.contains(item.getImagePath())) {
				path = item.getImagePath();
				break;
			}
		}
		// delta is the number of photos left, so 5 items with 2 selected gives 3. A positive delta
		// keeps the album and rewrites its count and cover.
		int delta = items.size() - selected.size();
		if (delta > 0) {
			File file = null;

			// 替换cover
			if (TextUtils.equals(galleryForm,
					"local")) {
				file = new File(galleryDir, path);
			} else {
				file = new File(remoteDir, path);
			}

			// Starts as galleryDir/path and is replaced by the file's real path, with isLocal set,
			// only when that file exists. The file is looked for under galleryDir for local albums
			// and under remoteDir otherwise.
			String imagePath = new StringBuilder(String.valueOf(galleryDir)).append(
					"/").append(path).toString();
			boolean isLocal = false;
			if (file != null && file.exists()) {
				imagePath = file.getPath();
				isLocal = true;
			}
			AlbumDb.updateAlbumCover(this, galleryDir,
					galleryForm,
					delta,
					imagePath,
					isLocal);
			// Non-local albums also refresh the local album at remoteDir from its listed names,
			// using the first name as the cover, or null when no names remain.
			if (!TextUtils.equals(galleryForm,
					"local")) {
				List imageNames = ImageInfoDao.listNames(this, remoteDir);
				String coverPath = null;
				if (imageNames.size() > 0) {
					coverPath = new StringBuilder(String.valueOf(remoteDir))
							.append("/").append((String) imageNames.get(0))
							.toString();
				}
				AlbumDb.updateAlbumCover(this, remoteDir,
						"local",
						imageNames.size(),
						coverPath,
						true);
			}
		} else {
			// 如果相片从满变空，删除该专辑
			if (!TextUtils.equals(galleryForm,
					"local")) {
				// With nothing left, a non-local album drops its local counterpart at remoteDir
				// and records a type 200 operation for the album, while a local album is deleted
				// directly.
				AlbumDb.deleteAlbumByName(this, remoteDir,
						"local");
				OperationDao.insertOperationOfType200(this, galleryDir,
						galleryForm);
			} else {
				AlbumDb.deleteAlbumByName(this, galleryDir,
						galleryForm);
			}
		}
	}

	/**
	 * Synchronized so two calls cannot both see no live instance; an existing live instance is
	 * never replaced.
	 */
	synchronized private void registerInstance() {
		if (!(instance != null && instance.get() != null)) {
			instance = new SoftReference<ThumbGallery>(this);
		}
	}

	private void unregisterInstance() {
		// Clears the reference only when it points at this activity, so destroying another
		// instance leaves the registered one in place.
		if (instance != null && instance.get() == this) {
			instance.clear();
			instance = null;
		}
	}

	/**
	 * 切换到编辑模式或退出编辑模式
	 */
	final void toggleEditMode() {
		// editing and selecting flip together. Leaving edit mode clears the selection, so the next
		// edit starts with nothing selected.
		editing = !editing;

		if (editing) {
			selecting = true;
			// 底部出现工具条
			editButton.setText(StringIds.cancle);
			bottomLayout.setVisibility(View.VISIBLE);
			adapter.setEditMode(true);
			adapter.notifyDataSetChanged();
		} else {
			selecting = false;
			// 底部隐藏工具条
			adapter.setEditMode(false);
			adapter.clearSelection();
			editButton.setText(StringIds.edit);
			bottomLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		CloudHelper.onEvent(this, "ThumbUseCount");
		setContentView(Layout.thumb_gallery);
		// 设置titlebar为自定义
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				Layout.preference_title);
		// 获得传递的值
		Intent intent = getIntent();
		targetActivityName = intent.getStringExtra("from");
		galleryDir = intent.getStringExtra("key_gallery_dir");
		galleryTitle = AppUtils.getFileNameFromPath(galleryDir);
		galleryForm = intent.getStringExtra("key_gallery_form");
		// A missing form means a local album.
		galleryForm = TextUtils.isEmpty(galleryForm) ? "local"
				: galleryForm;
		galleryId = AlbumDb.getAlbumId(this, galleryDir, galleryForm);
		remoteDir = AlbumDb.getCoverPath(this, galleryDir, galleryForm);
		// Editing is hidden for a non-local album that has no remoteDir.
		editHidden = !TextUtils.equals(galleryForm,
					"local")
				&& TextUtils.isEmpty(remoteDir);
		selecting = false;
		mediaManager = new GridThumbnailLoader(this);
		// 缩略图加载器
		thumbLoader = new ThumbnailDownloader(this, 30);
		// 查找部件
		homeButton = (Button) findViewById(ViewIds.thumb_gallery_home);
		countText = (TextView) findViewById(ViewIds.thumbGallery_count);
		titleText = (TextView) findViewById(ViewIds.thumbGallery_title);
		// 操作
		titleText.setText(galleryTitle);
		editButton = (Button) findViewById(ViewIds.thumbGallery_editButton);
		if (editHidden) {
			editButton.setVisibility(View.GONE);
		}

		bottomLayout = (RelativeLayout) findViewById(ViewIds.thumbGallery_bottomLayout);
		deleteButton = (Button) findViewById(ViewIds.thumbGallery_delete);
		moveButton = (Button) findViewById(ViewIds.thumbGallery_move);
		copyButton = (Button) findViewById(ViewIds.thumbGallery_copy);
		// 网格控件
		gridView = (GridView) findViewById(ViewIds.gridView1);
		gridView.setColumnWidth(149);

		preferences = getSharedPreferences(
				"yycamera_preferences", MODE_PRIVATE);

		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		// The dialog is indeterminate and cancelable; ThumbGalleryCancelListener handles a cancel.
		progressDialog = ProgressDialog.show(this, "提示", "正在准备照片...", true,
				true, new ThumbGalleryCancelListener(this));
		// 操作事件
		// 关闭本页，退出本Activity
		homeButton.setOnClickListener(new ThumbGalleryCloseClickListener(
				this));
		// 执行编辑
		editButton.setOnClickListener(new ThumbGalleryActionClickListener(this));

		// 删除选中的图片
		deleteButton.setOnClickListener(new DeletePicturesClickListener(this));
		// 把选中的图片移动到目标专辑
		moveButton.setOnClickListener(new MoveToClickListener(this));
		// 把选中的图片拷贝 到目标专辑
		copyButton.setOnClickListener(new CopyToClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the stored position so updateCount will not scroll to a stale position on the
		// next open.
		preferences.edit().putInt("preferences_last_gallery_position", -1)
				.apply();
		unregisterInstance();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.logVerbose(TAG, "此时被点击的view的position = "
				+ position);
		// In selection mode a tap toggles the item. Otherwise the full image opens in YYGallery,
		// with its URL passed as both the output extra and the intent data.
		if (selecting) {
			// 切换选中和未选中状态
			toggleSelection(position);
		} else {
			// 否则打开大图
			String imagePath = adapter.getImageUrl(position);
			Intent intent = new Intent(ThumbGallery.this,
					YYGallery.class);
			intent.putExtra("from", ThumbGallery.class.getName());
			intent.putExtra("key_gallery_dir", galleryDir);
			intent.putExtra("key_gallery_form", galleryForm);
			intent.putExtra("output", imagePath);
			intent.setData(Uri.parse(imagePath));
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A long press outside selection mode first enters edit mode and then selects the pressed
		// item. Returning true consumes the event so no click follows.
		if (!selecting) {
			// 如果不是编辑状态，则变为编辑状态
			toggleEditMode();
			// 更新选中状态
			toggleSelection(position);
		} else {
			toggleSelection(position);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first leaves edit mode and is consumed. Outside edit mode the activity returns
			// to its source and finishes, and the key still reaches super.
			if (editing) {
				toggleEditMode();
				return true;
			} else {
				returnToSource();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume so that updateCount can apply a saved position.
		lastPosition = preferences.getInt(
				"preferences_last_gallery_position", -1);
		registerInstance();
		// 加载并显示专辑中的图片
		loadThumbnails();
	}
}
