/*
 * Lists the albums of one storage type as move targets and highlights the selected row. Items are
 * loaded once, in the constructor: for "local" they are AlbumDb album names minus getAllAlbums;
 * for any other type they are paths whose upload state is true. The pager's excluded album is
 * removed when its type matches this list's type. selectedPosition -1 means no row is highlighted;
 * the item-click listener sets it and clears it.
 */
package info.obreren.yycamera.gallery.move;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.obreren.yycamera.ColorRes;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.utils.AppUtils;

import java.util.List;

class MoveConfirmListAdapter extends BaseAdapter {
	private Context context;
	private String type;
	
	private List items;
	private int selectedPosition;
	
	final MoveConfirmPagerAdapter outer;
	
	public MoveConfirmListAdapter(MoveConfirmPagerAdapter ad, Context refContext, String devicetType) {
		super();
		outer = ad;
		
		context = refContext;
		type = devicetType;
		if (TextUtils.equals(type, "local")) {
			items = AlbumDb.getAlbumNames(refContext, type);
			// removeAll needs the returned list to be mutable. Every entry equal to one from
			// getAllAlbums is dropped.
			items.removeAll(AlbumDb.getAllAlbums(refContext));
		} else {
			items = AlbumDb.getPathsByUploadState(refContext, type, true);
		}
		
		if (TextUtils.equals(type, ad.excludedType)) {
			// List.remove(Object) drops only the first equal entry and does nothing when the
			// excluded album is absent.
			items.remove(ad.excludedItem);
		}
		
		// 初始情况下，全部是未选中的
		selectedPosition = -1;
	}

	/**
	 * 返回原始列表中对应位置的项
	 */
	public String getRawItem(int location) {
		return (String) items.get(location);
	}
	
	public void clearSelection() {
		selectedPosition = -1;
	}
	
	/**
	 * 返回itme对应的path
	 */
	public String getItemPath(int location) {
		if (TextUtils.equals(type, "local")) {
			return (String) items.get(location);
		} else {
			// For non-local types the path is looked up in AlbumDb on each call, by album name and
			// type.
			return AlbumDb.getCoverPath(context, (String) items.get(location), type);
		}
	}
	
	/**
	 * location is ignored; every row of one adapter shares the adapter's storage type.
	 */
	public String getItemType(int location) {
		return type;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int location) {
		return getRawItem(location);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View localView, ViewGroup parent) {
		View layout = null;
		String name = (String) items.get(position);
		// localView is not reused; a fresh row is inflated on every call. As a result, unselected
		// rows need no color reset.
		layout = LayoutInflater.from(context).inflate(Layout.thumb_gallery_move_list_item, null);
		TextView title = (TextView) layout.findViewById(ViewIds.thumbGalleryMoveListItem_Name);
		TextView path = (TextView) layout.findViewById(ViewIds.thumbGalleryMoveListItem_Path);
		
		title.setText(AppUtils.getFileNameFromPath(name));
		if (TextUtils.equals(type, "local")) {
			// Local names are shown without their first four characters, e.g. "abcdefg" shows
			// "efg". A name shorter than four characters would throw
			// StringIndexOutOfBoundsException.
			path.setText(name.substring(4));
		} else {
			path.setText(name);
		}
		
		// Only the row at selectedPosition gets the highlight color; with -1 no row matches.
		if (position == selectedPosition) {
			title.setTextColor(context.getResources().getColor(ColorRes.selected_indicator_color));
			path.setTextColor(context.getResources().getColor(ColorRes.selected_indicator_color));
		}
		return layout;
	}
}
