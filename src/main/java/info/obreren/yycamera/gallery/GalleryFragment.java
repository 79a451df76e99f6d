/*
 * Base for one gallery page. It inflates the subclass's layout, wires a grid to a GalleryAdapter
 * that the subclass fills in setupAdapter, and turns each tap into navigation or selection
 * depending on the edit mode held by the manager activity. A long press enters edit mode through
 * the page's GalleryHandler, which later hides the bottom bar and clears the selection when edit
 * mode ends. Selected items and their views are kept in two lists that are always added to and
 * removed from together. One string value is saved and restored under stateKey across recreation.
 */
package info.obreren.yycamera.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.apache.commons.lang.builder.ToStringBuilder;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ThumbGallery;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.ImageItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.AlbumSetItemView;
import info.obreren.yycamera.widget.MediaSetView;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, StoragePaths {

	static final String TAG = GalleryFragment.class.getName();

	protected String stateKey = "???";
	protected String stateValue = "???";

	protected int layoutId;

	protected String scrollTarget;

	/**
	 * Parallel to selectedViews. contains and remove compare by reference, because MediaItem does
	 * not override equals.
	 */
	public List<MediaItem> selectedItems = new ArrayList<MediaItem>();
	public List<MediaSetView> selectedViews = new ArrayList<MediaSetView>();

	protected RelativeLayout bottomLayout;

	public GridView gridView;
	public GalleryAdapter adapter;

	/**
	 * Built with the fragment, so it runs on the looper of the thread that constructs the page.
	 */
	public GalleryHandler handler = new GalleryHandler(this);
	protected ProgressDialog progressDialog;

	public YYGalleryManager manager;

	public GalleryFragment(YYGalleryManager manager, String stateKey,
			String stateValue, int layoutId) {
		super();
		this.manager = manager;
		this.stateKey = stateKey;
		this.stateValue = stateValue;
		this.layoutId = layoutId;
	}

	/**
	 * Item, view and select mark change together so the two lists keep the same length and order.
	 */
	private void selectItem(MediaItem item, MediaSetView view) {
		selectedItems.add(item);
		selectedViews.add(view);
		view.setSelectStatus(true);
	}

	private void deselectItem(MediaItem item, MediaSetView view) {
		selectedItems.remove(item);
		selectedViews.remove(view);
		view.setSelectStatus(false);
	}

	final void clearSelection() {
		// Views are unmarked before the lists are emptied, since afterwards nothing refers to
		// them.
		for (MediaSetView view : (List<MediaSetView>) selectedViews) {
			view.setSelectStatus(false);
		}
		selectedItems.clear();
		selectedViews.clear();
	}

	protected RelativeLayout rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootLayout = (RelativeLayout) inflater.inflate(layoutId, null); // 加载布局

		gridView = (GridView) rootLayout.findViewById(ViewIds.galleryManagerPage_gallerySet);
		bottomLayout = (RelativeLayout) rootLayout
				.findViewById(ViewIds.galleryManagerPage_bottomLayout);
		LogUtils.logVerbose(TAG, ToStringBuilder.reflectionToString(bottomLayout));

		adapter = new GalleryAdapter(this);

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);

		// Runs after the grid has its adapter and listeners; items a subclass adds here appear
		// once refresh message 100 notifies the adapter.
		setupAdapter(adapter);

		return rootLayout;
	}

	protected abstract void setupAdapter(GalleryAdapter adapter);

	public void setScrollTarget(String scrollTarget) {
		this.scrollTarget = scrollTarget;
	}

	/**
	 * A page that the fragment manager recreates is built with no arguments, so it takes its
	 * manager from the activity it is attached to.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		manager = (YYGalleryManager) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// The key is the one this page was built with; if the key is missing, the
			// constructor's value stays.
			if (savedInstanceState.containsKey(stateKey)) {
				stateValue = savedInstanceState.getString(stateKey);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(stateKey, stateValue);
	}

	@Override
	public void onResume() {

		LogUtils.logVerbose(TAG, "Base Fragment is on Resume........");

		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The grid is detached first so it stops asking the adapter for views before those views
		// are recycled and the shared loader is shut down.
		if (gridView != null) {
			gridView.setAdapter(null);
		}

		if (adapter != null) {
			adapter.recycle();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MediaItem item = adapter.getItemAt(position);

		// Outside edit mode, an album tap opens ThumbGallery with the album's directory and form
		// and finishes the manager activity, while an image tap is passed on to its own item view.
		if (!manager.isEditMode()) {
			if (item instanceof AlbumItem) {
				Intent intent = new Intent(manager, ThumbGallery.class);
				intent.putExtra("from", YYGalleryManager.class.getName());
				intent.putExtra("key_gallery_dir",
						((AlbumItem) item).getDirectory());
				intent.putExtra("key_gallery_form",
						((AlbumItem) item).getForm());
				startActivity(intent);
				manager.finish();

			} else if (item instanceof ImageItem) {
				AlbumSetItemView itemView = (AlbumSetItemView) view;
				itemView.onClick(view);
			}
		} else {
			// The view is taken from the adapter's cache rather than the tapped view, so it is the
			// same object that selectedViews records.
			MediaSetView mediaSetView = (MediaSetView) adapter.getViewAt(position);
			if (!selectedItems.contains(item)) {
				selectItem(item, mediaSetView);
			} else {
				deselectItem(item, mediaSetView);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		MediaSetView _view = (MediaSetView) adapter.getViewAt(position);
		
		MediaItem item = (MediaItem) adapter.getItemAt(position);
		// Only album items are selected by the press that enters edit mode. Message 10 is queued,
		// so manager.isEditMode() stays false until the handler has run it.
		if (!manager.isEditMode()) {
			LogUtils.logInfo(TAG, "长按进入编辑模式。");
			handler.sendEmptyMessage(10); // show the bottom bar and enter edit mode
			manager.setEditButtonText(StringIds.cancle);
			
			if (item instanceof AlbumItem) {
				selectItem(item, _view);
				
			}
		} else {
			if (!selectedItems.contains(item)) {
				selectItem(item, _view);
			} else {
				deselectItem(item, _view);
			}
		}
		
		// Returning true consumes the press, so no item click follows the long click.
		return true;
	}

	public Handler getHandler() {
		return handler;
	}
}
