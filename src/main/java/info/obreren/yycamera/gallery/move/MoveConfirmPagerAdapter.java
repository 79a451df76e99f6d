/*
 * Builds the tabbed chooser for a move target: one page per storage type, each a ListView backed
 * by MoveConfirmListAdapter. The "local" tab is always present. A second tab appears only when a
 * "baidu_baopan" token exists and that store still has at least one uploaded album after the
 * source album is excluded. Pages share this adapter's package-private fields: the item-click
 * listener writes selectedItem, selectedPath, selectedType and currentAdapter. Callers read the
 * choice through the getters, which return null until a row is tapped.
 */
package info.obreren.yycamera.gallery.move;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveConfirmPagerAdapter extends PagerAdapter implements StoragePaths {

	protected String[] tabTitles; // 作为TAB标签
	/**
	 * Maps each tab title to its storage type string; pages look their type up by title.
	 */
	protected Map tabTypes; // 作为TAB标签对应的设备标识
	
	MoveConfirmListAdapter currentAdapter;
	
	private Context context;
	private int pageCount;
	/** 排除在外的专辑名 */
	String excludedItem;
	String excludedType;
	
	String selectedItem; // 选中的专辑名
	String selectedPath; // 选中的路径
	String selectedType; // 选中的设备类型
	
	private static final String TAG = MoveConfirmPagerAdapter.class.getName();
	
	public MoveConfirmPagerAdapter(Context refContext, String excludedAlbum, String excludedType) {
		String title1 = refContext.getString(StringIds.gallery_manager_tab_title_local);
		String title2 = refContext.getString(StringIds.gallery_manager_tab_title_baidu);
		// Starts with the local tab only and is replaced by a two-element array when the second
		// tab qualifies.
		tabTitles = new String[]{title1};
		tabTypes = new HashMap();
		tabTypes.put(title1, "local");

		List baipanAlbums;
		
		String baidu_baopan_token = AppUtils.getTokenFromProvider(refContext,
				"baidu_baopan");
		if (!TextUtils.isEmpty(baidu_baopan_token)) {
			// This list only decides whether the tab is shown; each page's list adapter reloads
			// its own items.
			baipanAlbums = AlbumDb.getPathsByUploadState(refContext, "baidu_baopan", true);
			// 只有baidu_baopan的账号与预排除的账号一致的时候，百度才排除
			if (baipanAlbums != null && TextUtils.equals(excludedType, "baidu_baopan")) {
				// 百度相册的排除
				baipanAlbums.remove(excludedAlbum);
			}
			// 百度相册里有可移动的文件的时候，才添加
			if (baipanAlbums != null && baipanAlbums.size() > 0) {
				tabTitles = new String[]{title1, title2};
				tabTypes.put(title2, "baidu_baopan");
			}
		}

		context = refContext;
		excludedItem = excludedAlbum;
		this.excludedType = excludedType;
		
		// Either 1 or 2, matching the number of title-to-type entries.
		pageCount = tabTypes.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		String pageTitle = (String) getPageTitle(position);
		String devicetType = (String) tabTypes.get(pageTitle);
		
		View layout = null;
		
		layout = LayoutInflater.from(context).inflate(Layout.thumb_gallery_move_confirm_list, null);
		ListView list = (ListView) layout.findViewById(ViewIds.thumbGalleryMoveConfirm_galleryList);
		// A new list adapter is built each time a page is instantiated, so its items are read
		// again from AlbumDb and it starts with nothing selected.
		MoveConfirmListAdapter adapter = new MoveConfirmListAdapter(this, context, devicetType);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new MoveConfirmItemClickListener(this));
		((ViewPager) container).addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the page view itself.
		return view == ((View) object);
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index within the array; with two tabs, position 1 gives the second
		// title.
		return tabTitles[position % tabTitles.length];
	}
	
	@Override
	public void finishUpdate(View container) {
		LogUtils.logDebug(TAG, "======finishUpdate");
	}

	/**
	 * Null until a row has been tapped in any page.
	 */
	public String getSelectedItem() {
		return selectedItem;
	}

	public String getSelectedPath() {
		return selectedPath;
	}

	public String getSelectedType() {
		return selectedType;
	}
}
