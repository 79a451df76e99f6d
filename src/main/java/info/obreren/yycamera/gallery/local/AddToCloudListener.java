/*
 * Adds the selected local albums to the baidu_baopan cloud source when the dialog action runs.
 * Each album is removed from the grid and written to the album database under its cloud path,
 * unless that path is already recorded. Its user data is then cleared and a sync is started for
 * it. A success toast follows, then message 100 to the fragment's handler.
 */
package info.obreren.yycamera.gallery.local;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.DialogActionListener;
import info.obreren.yycamera.utils.AlbumSync;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.widget.MediaSetView;

import java.io.File;
import java.util.List;

class AddToCloudListener extends DialogActionListener{
	final LocalGalleryFragment fragment3;

	AddToCloudListener(LocalGalleryFragment mm) {
		super(mm);
		fragment3 = mm;
	}

	@Override
	public void performAction(DialogInterface dialog, int which) {
		// The recorded names are read once, before the loop, and every album is checked against
		// this snapshot.
		List<String> names = AlbumDb.getAlbumNames(fragment3.manager, "baidu_baopan");
		// selectedItems and selectedViews are read by the same index, so view i must belong to
		// item i; every item is cast to AlbumItem.
		for(int i = 0; i < fragment3.selectedItems.size(); i++){
			MediaItem item = (MediaItem) fragment3.selectedItems.get(i);
			AlbumItem album = (AlbumItem)item;
			// The cloud path is "/Tuyaya/" plus the album name, e.g. "Trip" gives "/Tuyaya/Trip".
			// SyncMappingAdapter checks the same form.
			String dirPath = "/Tuyaya/" + album.getName();
			String coverPath = album.getLabel();
			// The cover file is only used to build the file URI passed to insertPhoto.
			File file = new File(coverPath);		//封面
			MediaSetView ms = (MediaSetView) fragment3.selectedViews.get(i);
			fragment3.adapter.removeView(ms);
			fragment3.adapter.removeItem(item);
			if(!names.contains(dirPath)){//保存记录到本地数据库
				AlbumDb.insertPhoto(fragment3.manager, dirPath, album.getDirectory(), "baidu_baopan", album.getPhotoCount(), coverPath, 
						Uri.fromFile(file).toString(), 1, 1, 100, null);
			}
			AppUtils.clearUserData(fragment3.manager, "baidu_baopan", dirPath, album.getDirectory());
			AlbumSync.sendSyncStart(fragment3.manager , "baidu_baopan", dirPath);
		}
		Toast.makeText(fragment3.manager, StringIds.gallery_manager_add_cloud_success, Toast.LENGTH_SHORT).show();
		fragment3.handler.sendEmptyMessage(100);
	}

}
