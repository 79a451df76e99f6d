/*
 * Plays the photos of one album folder as a full-screen fading slide show, starting at the picture
 * whose path matches the "output" Uri from the launching Intent. onCreate builds the list through
 * loadPhotos, which queries the media store for the folder named by the "key_gallery_dir" extra.
 * It then finds the start index, makes this activity the ImageSwitcher's view factory and posts a
 * delayed slideMessage to a GalleryBrowseSlideHandler built with this activity. A click, the back
 * key or an empty list all end through finishWithResult, and onDestroy drops any pending
 * slideMessage.
 */
package info.obreren.yycamera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import info.obreren.yycamera.database.ImagesBaseInfoColumns;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;
import info.obreren.yycamera.widget.album.AlbumRecord;
import info.obreren.yycamera.widget.base.FolderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册幻灯片浏览
 */
public class GalleryBrowse extends BaseActivity implements View.OnClickListener, ViewSwitcher.ViewFactory, StoragePaths {
	/** Log使用的标签 */
	private static final String logTag = GalleryBrowse.class.getName();
	/** ImageSwitcher对象 */
	ImageSwitcher imageSwitcher;
	/** Handler时使用的what */
	static int slideMessage = 1;
	/** 放列表图片路径 **/
	List photos;
	/** 当前显示图片序号 */
	int position = 0;
	/** 图片Uri路径 */
	private String outputUri;
	/** 相册存放照片位置 */
	private String galleryDir;
	/** 本地相册列表 **/
	private AlbumRecord photoList;

	/**
	 * Built with this activity; onDestroy removes its pending slideMessage messages.
	 */
	Handler handler = new GalleryBrowseSlideHandler(this);

	/**
	 * 载入本地相册列表
	 * 
	 * @return 照片列表
	 */
	private ArrayList loadPhotos() {
		// A fresh container on every call, so repeated loads never append to an older list.
		photoList = new AlbumRecord(); // 本地相册列表实例容器
		Bundle extras = this.getIntent().getExtras(); // 获取启动Intent所传Extra
		// Kept in a field because onCreate parses it again to find the starting picture.
		this.outputUri = extras.getString("output"); // 得到启动本页面时的选中Uri
		LogUtils.logInfo(logTag, "from gallery to browse url = "
				+ this.outputUri);
		Uri u = Uri.parse(this.outputUri);
		@SuppressWarnings("unused")
		String fromPath = u.getPath(); // 解析Uri得到选中图片所在地址
		galleryDir = extras.getString("key_gallery_dir"); // 从Extra中得到启动设置的相册存放位置
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(ImagesBaseInfoColumns.folder2[0]);
		whereClause.append("='");
		// Single quotes are doubled so the name stays inside the SQL literal: a folder ab'c gives
		// 'ab''c'. A null folder becomes the text "null" through String.valueOf.
		whereClause.append(String.valueOf(galleryDir).replace("'", "''")); // 转义单引号
		whereClause.append("'");
		// 数据库查询相关操作
		String[] projection = new String[] { Images.Media._ID,
				ImagesBaseInfoColumns.name2[0], ImagesBaseInfoColumns.modifiedTime[0] };
		StringBuilder order = new StringBuilder();
		// Newest modification time comes first; equal times fall back to ascending file name.
		order.append(ImagesBaseInfoColumns.modifiedTime[0])
				.append(" DESC, ").append(ImagesBaseInfoColumns.name2[0]);
		Cursor cursor = managedQuery(ImagesBaseInfoColumns.contentUri2, projection, whereClause.toString(),
				null, order.toString());
		// A null cursor skips the loop, so the result is an empty list and onCreate takes its
		// empty branch.
		for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			FolderItem drItem = new FolderItem(); // 封装在ListView中的Item
			drItem.id = cursor.getLong(0);
			drItem.fileName = cursor.getString(1);
			// The stored time is scaled by 1000, so a stored 1500 becomes 1500000.
			drItem.timestamp = cursor.getLong(2) * 1000;
			// The path is rebuilt from the folder and the name. onCreate's match against the Uri
			// path therefore only succeeds when the Uri points inside galleryDir.
			drItem.filePath = galleryDir + '/' + drItem.fileName;
			drItem.url = "file://" + drItem.filePath;
			photoList.addItem(drItem);
		}
		return photoList.getItems();
	}

	final void finishWithResult() {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("from", GalleryBrowse.class.getName());
		// Stores the index before the current one, clamped at zero: position 3 stores 2, and
		// positions 1 and 0 both store 0.
		int position2 = position - 1;
		if (position2 < 0)
			position2 = 0;
		intent.putExtras(b);
		// The result is set before finish() so the caller receives RESULT_OK with the "from"
		// extra.
		this.setResult(RESULT_OK, intent);
		SharedPreferences preferences = getSharedPreferences("yycamera_preferences",
				Context.MODE_PRIVATE);
		preferences.edit().putInt("preferences_last_slidshow_position", position2).commit();
		finish();
		overridePendingTransition(AnimResources.activity_fade_in, AnimResources.activity_fade_out);
	}

	/**
	 * 实现ViewFactory的makeView函数
	 */
	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		// An opaque black background with FIT_CENTER letterboxes each photo without changing its
		// aspect ratio.
		i.setBackgroundColor(0xff000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}

	/** 点击时结束浏览并返回 */
	@Override
	public void onClick(View v) {
		finishWithResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SystemUtils.disableStrictMode();
		super.onCreate(savedInstanceState);
		CloudHelper.onEvent(this, "GalleryBrowseUseCount");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Layout.gallery_browse);
		imageSwitcher = (ImageSwitcher) findViewById(ViewIds.galleryBrowse_image);
		photos = loadPhotos();
		Uri u = Uri.parse(this.outputUri);
		String fromPath = u.getPath();
		// The loop does not break, so if several entries match, the last one wins. With no match,
		// position stays 0, the newest photo.
		for (int i = 0; photos != null && i < photos.size(); i++) {
			String s = ((FolderItem) photos.get(i)).filePath;
			if (TextUtils.equals(fromPath, s)) {
				position = i;
			}
		}
		// The switcher is configured only when there is at least one photo; otherwise the user
		// sees a toast and the screen closes at once.
		if (photos != null && photos.size() >= 1) {
			imageSwitcher.setFactory(this);
			imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					AnimResources.fade_in));
			imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					AnimResources.fade_out));
			// The first slide message arrives 500 ms after creation.
			handler.sendEmptyMessageDelayed(slideMessage, 500);
			imageSwitcher.setOnClickListener(new GalleryBrowseClickListener(this));
		} else {
			LogUtils.logError(logTag, "本地相册为空，不能进行幻灯片预览");
			Toast.makeText(this, StringIds.gallery_browse_no_picture, Toast.LENGTH_SHORT).show();
			finishWithResult();
		}
	}

	@Override
	protected void onDestroy() {
		LogUtils.logVerbose(logTag, "Slide Show on destroy");
		// Removing queued messages keeps the handler from acting on this activity after it is
		// destroyed.
		handler.removeMessages(slideMessage);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stores the position and sets the result, then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}
}
