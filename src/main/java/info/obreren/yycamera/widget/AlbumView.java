/*
 * Grid cell for one album. It shows the album name, its photo count, a frame background that
 * depends on the photo count, a cloud badge and a selection tick. setDataSoure binds an AlbumItem,
 * fills these fields and queues the cover thumbnail on the shared ImageTaskManager. invalidate
 * re-applies the title, frame and badge from the bound item. compareTo orders cells by album time.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.gallery.CloudThumbnailLoader;
import info.obreren.yycamera.gallery.RotatableImageTask;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.support.ImageTaskManager;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.RandomUtils;

/**
* 相册条目视图，支持本地和云相册
*/
public class AlbumView extends MediaSetView implements Comparable {

	private static final String TAG = AlbumView.class.getName();
	
	private Context context;
	private LinearLayout titleLayout;
	private TextView titleView;
	private TextView countView;  // 相册图片数量显示框
	private AlbumItem mediaSet;
	private ImageView selectedIcon;
	private ImageView cloudIcon;
	/** 封面框层 */
	private RelativeLayout coverLayout;
	/**
	 * Frames for albums with three or more photos; one is picked at random each time the frame is
	 * set.
	 */
	private static final int[] THREE_COVER_IDS = {
			Drawables.album_cover_3a , Drawables.album_cover_3b ,
			Drawables.album_cover_3c , Drawables.album_cover_3d ,
			Drawables.album_cover_3e};
	private static final int[] TWO_COVER_IDS = {
			Drawables.album_cover_2a , Drawables.album_cover_2b ,
			Drawables.album_cover_2c};
	private ImageTaskManager taskQueue;
	
	public AlbumView(Context context, ImageTaskManager taskQueue) {
		super(context);
		this.taskQueue = taskQueue;
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		
		LayoutInflater.from(context).inflate(Layout.album_view, this, true);

		// cover is inherited from MediaSetView.
		cover = (ImageView) findViewById(ViewIds.photo0);
		
		titleView = (TextView)findViewById(ViewIds.title);
		countView = (TextView)findViewById(ViewIds.count);
		titleLayout = (LinearLayout)findViewById(ViewIds.title_layout);
		selectedIcon = (ImageView)findViewById(ViewIds.albumView_selected);
		cloudIcon = (ImageView)findViewById(ViewIds.albumView_cloudMapped);
		coverLayout = (RelativeLayout) findViewById(ViewIds.albumView_layout);
		
		// Fixed 199 by 162 pixel cell size, typed for an AbsListView parent.
		setLayoutParams(new AbsListView.LayoutParams(199, 162));   
	}
	
	private void loadCover(AlbumItem item) {
		String tag = item.getLabel();
		String urk = item.getLabel();
		RotatableImageTask task = null;  
		// Unselected items load a thumbnail from thumbDir/form/name/fileName. For example, form
		// "x", name "Trip" and a label ending "b.jpg" give thumbDir + "/x/Trip/b.jpg".
		if(!item.isSelected()) {
			urk = new StringBuilder(String.valueOf(StoragePaths.thumbDir))
					.append("/").append(item.getForm())
					.append("/").append(item.getName())
					.append("/").append(AppUtils.getFileNameFromPath(urk))
					.toString();
			cover.setTag(urk);
			// The task key appends cover.hashCode(), so the same path gets different keys in
			// different cells.
			task = new CloudThumbnailLoader(context, taskQueue, urk, cover, urk, 
					urk + cover.hashCode());
		} else {
			cover.setTag(tag);
			// Selected items load straight from the label, with the label as the tag.
			task = new RotatableImageTask(context, taskQueue, tag, cover, urk, urk + cover.hashCode());
		}
		taskQueue.submit(task);
	}

	/**
	 * 有云端来源且有封面时显示云图标，否则隐藏
	 * @param form
	 * @param cover
	 */
	private void updateCloudIcon(String form, String cover) {
		// The badge is hidden when the source is empty or "local", or when there is no cover.
		if(TextUtils.isEmpty(form) || TextUtils.equals(form, "local") || TextUtils.isEmpty(cover))
			cloudIcon.setVisibility(View.INVISIBLE);
		else
			cloudIcon.setVisibility(View.VISIBLE);
	}

	private void setCoverFrame(int photoCount) {
		int id = coverResourceFor(photoCount);
		coverLayout.setBackgroundResource(id);
	}

	/**
	 * Three or more photos pick from five frames, two photos pick from three, and any other count,
	 * including 0, uses the single frame.
	 */
	private int coverResourceFor(int photoCount) {
		if (photoCount >= 3)
			return RandomUtils.randomElement(THREE_COVER_IDS);
		
		if (photoCount == 2)
			return RandomUtils.randomElement(TWO_COVER_IDS);
		
		return Drawables.album_cover_1;
	}

	@Override
	public int compareTo(Object obj) {
		// Any argument that is not an AlbumView throws ClassCastException.
		return compareWith((AlbumView)obj);
	}
	/**
	 * 按照相册时间进行比较
	 * @param obj 要比较的相册视图
	 * @return 大于0表示当前相册时间大
	 */
	public int compareWith(AlbumView obj) {
		// Both cells must already have been bound through setDataSoure, or mediaSet is null.
		return mediaSet.compareTime(obj.mediaSet);
	}

	public void setTitleAndCount(String title, int count) {
		titleView.setText(title);
		countView.setText(Integer.toString(count));
	}

	public int getImageViewCount() {
		return mediaSet.getPhotoCount();
	}

	public LinearLayout getTitleLayout() {
		return titleLayout;
	}

	@Override
	public void invalidate() {
		if(mediaSet != null) {
			setTitleAndCount(mediaSet.getName(), mediaSet
					.getPhotoCount());
			// For albums with two or more photos the frame is drawn again at random on every
			// invalidate.
			setCoverFrame(mediaSet.getPhotoCount());
			updateCloudIcon(mediaSet.getForm(), mediaSet.getCover());
		}
		super.invalidate();
	}
	
	/**
	 * 设置相册以及封面
	 */
	public void setDataSoure(AlbumItem item) {
		setTitleAndCount(item.getName(), item
				.getPhotoCount());
		setCoverFrame(item.getPhotoCount());
		updateCloudIcon(item.getForm(), item.getCover());
		// mediaSet is stored before loadCover, so compareWith and setSelectStatus work from here
		// on.
		this.mediaSet = item;
		loadCover(item);
	}

	@Override
	public void setSelectStatus(boolean selected) {
		if(selected) {
			// Needs a bound mediaSet for the log line.
			LogUtils.logInfo(TAG, "设置相册选中：" + mediaSet.getDirectory());
			selectedIcon.setVisibility(View.VISIBLE);
		} else {
			LogUtils.logInfo(TAG, "设置相册未选中：" + mediaSet.getDirectory());
			selectedIcon.setVisibility(View.GONE);
		}
	}
}
