/*
 * Lists the targets an album can be mapped to. These are the caller's existing names, one name
 * built from the app directory and the given net and local names, and a read-only label that
 * always comes last. Each row shows either a path with its first four characters dropped next to a
 * merge or create label, or the read-only label twice.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ViewIds;

import java.util.List;

public class MappingAdapter extends BaseAdapter {
	
	private Context context;
	private List items;
	private boolean existing;
	private View cachedView;
	private String createName;
	
	private final String readOnlyLabel;

	/**
	 * Appends to itemNames in place. Example: ["A"] without the built name becomes ["A", built
	 * name, label], and existing becomes false.
	 */
	public MappingAdapter(Context context, List itemNames, String localName, String netName) {
		super();
		this.context = context;
		this.existing = true;
		this.items = itemNames;
		this.createName = StoragePaths.appDir + "/" + netName + "/" + localName;
		if (!items.contains(createName)) {
			items.add(createName);
			this.existing = false;
		}
		this.readOnlyLabel = context.getString(StringIds.gallery_manager_mapping_album_read_only);
		items.add(readOnlyLabel);
	}
	
	/**
	 * Returns the raw entry, so a caller can spot the label row by comparing it with the read-only
	 * string.
	 */
	public String getItemAt(int position) {
		return (String) items.get(position);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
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
		View view;
		// Same row building as the local adapter: a held view is reused only at position 0, and
		// convertView is ignored.
		if (position == 0 && cachedView != null) {
			view = cachedView;
		} else {
			String netName = (String) items.get(position);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(Layout.gallery_manager_mapping_item, null);
			TextView localName = (TextView) view
					.findViewById(ViewIds.galleryManagerMappingItem_localGalleryName);
			TextView serverName = (TextView) view
					.findViewById(ViewIds.galleryManagerMappingItem_serverGalleryName);
			
			localName.setText(netName);
			serverName.setText(readOnlyLabel);

			// Matching is by string equality, so any entry equal to the label text is drawn as the
			// read-only row.
			if (TextUtils.equals(netName, readOnlyLabel)) {
				localName.setText(readOnlyLabel);
				serverName.setText(readOnlyLabel);
			} else if (TextUtils.equals(netName, createName)) {
				// The built name reads as create when this adapter added it, and as merge when the
				// caller's list already held it.
				if (existing) {
					serverName.setText(netName.substring(4));
					localName.setText(context.getString(StringIds.gallery_manager_mapping_album_merge));
				} else {
					serverName.setText(netName.substring(4));
					localName.setText(context.getString(StringIds.gallery_manager_mapping_album_create));
				}
			} else {
				serverName.setText(netName.substring(4));
				localName.setText(context.getString(StringIds.gallery_manager_mapping_album_merge));
			}
		}
		return view;
	}
}
