/*
 * Lists album names for a mapping choice, inflating one row per name. Each row shows the file-name
 * part of the name above the name itself. The name is shown in full or with its first four
 * characters dropped, depending on fullNames.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.utils.AppUtils;

import java.util.List;

public class LocalMappingAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private boolean fullNames;
	private View cachedView;

	public LocalMappingAdapter(Context context, List itemNames, boolean fullNames) {
		super();
		this.context = context;
		this.items = itemNames;
		this.fullNames = fullNames;
	}

	@Override
	public int getCount() {
		// A null list gives an empty view rather than an error.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null, so callers read names from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A held cachedView is returned for position 0; every other call inflates a new row and
		// ignores convertView.
		if (position == 0 && cachedView != null) {
			view = cachedView;
		} else {
			String localName = (String) items.get(position);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(Layout.gallery_manager_mapping_item, null);
			TextView localTextView = (TextView) view
					.findViewById(ViewIds.galleryManagerMappingItem_localGalleryName);
			TextView serverTextView = (TextView) view
					.findViewById(ViewIds.galleryManagerMappingItem_serverGalleryName);
			
			String netName = AppUtils.getFileNameFromPath(localName);
			localTextView.setText(netName);
			
			if (!fullNames) {
				// Names must then be at least four characters long, or substring throws; for
				// example, "abcdef" is shown as "ef".
				localName = localName.substring(4);
			}
			serverTextView.setText(localName);
		}
		return view;
	}
}
