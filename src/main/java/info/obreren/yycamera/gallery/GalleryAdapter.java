/*
 * Backs a gallery grid with album items and a per-position cache of album views that all share one
 * image loader. The owning page appends items. getView builds an AlbumView for a position once and
 * afterwards returns it from the cache, ignoring convertView. recycle releases every cached view
 * and shuts the shared loader down. Items and views are matched by index, so the item at position
 * i belongs to the view cached at slot i.
 */
package info.obreren.yycamera.gallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.support.ImageTaskManager;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.AlbumSetItemView;
import info.obreren.yycamera.widget.AlbumView;
import info.obreren.yycamera.widget.MediaSetView;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

	/**
	 * Holds MediaItems, but getView and findPosition cast each entry to AlbumItem, so both need
	 * album entries.
	 */
	private List items = new ArrayList();
	/**
	 * Cached views indexed like items; a slot stays null until its position is first drawn.
	 */
	private List views = new ArrayList();
	
	private ImageTaskManager imageLoader;
	
	final GalleryFragment fragment;

	public GalleryAdapter(GalleryFragment fragment) {
		super();
		this.fragment = fragment;
		this.imageLoader = new ImageTaskManager(fragment.manager, 30);
	}

	/**
	 * Linear scan comparing directories with TextUtils.equals, so a null collection matches an
	 * album whose directory is null; the result is -1 when nothing matches.
	 */
	public int findPosition(String collection) {
		for (int i = 0; i < items.size(); i++) {
			AlbumItem item = (AlbumItem) items.get(i);
			if (TextUtils.equals(collection, item.getDirectory())) {
				return i;
			}
		}
		return -1;
	}

	public MediaItem getItemAt(int position) {
		// A position past the end yields null instead of throwing.
		if (position < items.size()) {
			MediaItem item = (MediaItem) items.get(position);
			return item;
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// A cached view wins. A new view is stored at its own index, with empty slots padded by null
		// when position is past the number of cached views.
		if (views.size() > position && views.get(position) != null) {
			v = (View) views.get(position);
		} else {
			AlbumItem item = (AlbumItem) items.get(position);
			LogUtils.logInfo(GalleryFragment.TAG, "添加第【" + position + "】相册：" + item.getName()
					+ " 目录 ：" + item.getDirectory() + " 照片数量：" + item.getPhotoCount() + " " + item.getCover());
			v = new AlbumView(fragment.manager, imageLoader);
			AlbumView albumView = (AlbumView) v;
			albumView.setDataSoure(item);
			// Example: with two cached views and position 4, slots 2, 3 and 4 are added as null,
			// and slot 4 then takes the new view.
			while (views.size() <= position) {
				views.add(null);
			}
			views.set(position, albumView);
		}
		return v;
	}

	public ImageTaskManager getImageLoader() {
		return imageLoader;
	}

	public void addItem(MediaItem item) {
		items.add(item);
	}

	public void removeView(MediaSetView view) {
		// List.remove shifts every later view down one index, so views stay aligned with items
		// only when the matching item is removed as well.
		views.remove(view);
	}

	public MediaSetView getViewAt(int position) {
		if (views.size() > position && views.get(position) != null) {
			return (MediaSetView) views.get(position);
		}
		return null;
	}

	public void recycle() {
		for (int i = 0; i < views.size(); i++) {
			MediaSetView view = (MediaSetView) views.get(i);
			// Null padding slots fail both instanceof checks and are skipped.
			if (view instanceof AlbumView) {
				((AlbumView) view).recycle();
			} else if (view instanceof AlbumSetItemView) {
				((AlbumSetItemView) view).recycle();
			}
		}
		imageLoader.shutdown();
	}

	public void removeItem(MediaItem item) {
		items.remove(item);
	}
}
