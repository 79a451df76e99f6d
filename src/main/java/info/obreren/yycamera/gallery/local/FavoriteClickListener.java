/*
 * Adds the selected cloud albums to favorites when the favorite button is pressed. Albums with an
 * empty directory are not stored, and their names are joined into a failure toast. All others are
 * passed to GalleryStore.insertFavorite with their timestamp and 2. An empty or null selection
 * gives a no-gallery-selected toast.
 */
package info.obreren.yycamera.gallery.local;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.ViewActionListener;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

class FavoriteClickListener extends ViewActionListener{
	final BaiduGalleryFragment fragment4;

	FavoriteClickListener(BaiduGalleryFragment mm, GalleryFragment fragment) {
		super(fragment);
		fragment4 = mm;
	}

	@Override
	public void performAction(View view) {
		if(fragment4.selectedItems != null && fragment4.selectedItems.size()>0){
			LogUtils.logInfo(BaiduGalleryFragment.TAG9, "***********您单击了收藏按钮，总共要收藏的相册数为："+fragment4.selectedItems.size());
			String failNameString = null;
			// Items that are not albums are skipped without counting as either success or failure.
			for (MediaItem mediaItem : (List<MediaItem>) fragment4.selectedItems) {
				if(mediaItem instanceof AlbumItem){
					AlbumItem album = (AlbumItem) mediaItem;
					if(TextUtils.isEmpty(album.getDirectory())){
						// Example: failed albums "A" then "B" build "A, B", and the toast appends
						// the no-mapping message to it.
						failNameString = TextUtils.isEmpty(failNameString)?album.getName():(failNameString + ", " + album.getName());
					}else{
						GalleryStore.insertFavorite(fragment4.manager, album.getTimestamp(), 2);
					}
				}
			}
			// The success toast also appears when nothing was inserted, for example when no
			// selected item was an album.
			if(TextUtils.isEmpty(failNameString)){
				Toast.makeText(fragment4.manager, StringIds.gallery_manager_add_fav_success, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(fragment4.manager, failNameString + fragment4.getString(StringIds.gallery_manager_add_fav_fail_no_mapping), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(fragment4.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
		}
	}
}
