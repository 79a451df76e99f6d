/*
 * Lists each local album name next to its cloud status. A row counts as mapped when "/Tuyaya/"
 * plus the local name is among the cloud paths, and mapped rows are drawn in red. The row count
 * follows the local list only. getItem returns null and getItemId returns 0 for every position.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.graphics.Color;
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

public class SyncMappingAdapter extends BaseAdapter implements StoragePaths{
	private Context context;
	private List localNames;	//本地相册名
	private List cloudPaths;	//百度网盘相册目录
	private View cachedView;
	
	public SyncMappingAdapter(Context context, List local, List cloud)
	{
		this.context = context;
		this.localNames = local;
		this.cloudPaths = cloud;
	}
	
	@Override
	public int getCount() {
		// A null local list gives zero rows, so getView is never asked for a position.
		return localNames == null ? 0 : localNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(position == 0 && null != cachedView)
			return cachedView;
		String text = (String) localNames.get(position);
		// A new row is inflated on every call; convertView is never reused.
		View view = LayoutInflater.from(context).inflate(Layout.gallery_manager_mapping_item, null);
		TextView local = ((TextView)view.findViewById(ViewIds.galleryManagerMappingItem_localGalleryName));
		TextView server = ((TextView)view.findViewById(ViewIds.galleryManagerMappingItem_serverGalleryName));
		local.setText(text);
		String status = context.getString(StringIds.gallery_manager_cloud_album_not_exist);	//没有映射到云端相册
		// Example: local name "Trip" is mapped only if cloudPaths contains "/Tuyaya/Trip". A null
		// cloud list leaves every row with the not-exist text and default colours.
		if(cloudPaths != null && cloudPaths.contains("/Tuyaya/" + text)){
			status = context.getString(StringIds.gallery_manager_cloud_album_exist);	//映射到云端已有相册
			local.setTextColor(Color.RED);
			server.setTextColor(Color.RED);
		}
		server.setText(status);
		return view;
	}

}
