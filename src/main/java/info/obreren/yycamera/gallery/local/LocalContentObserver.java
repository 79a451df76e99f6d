/*
 * Rebuilds the local gallery grid when album content changes. On each change it recounts uploaded
 * and local albums. If the manager's current position is not 1 and either count differs from the
 * last one seen, it recycles the adapter, makes a new one, attaches it to the grid and fills it.
 * The counts are saved after every change, so a change seen at position 1 is not applied later.
 */
package info.obreren.yycamera.gallery.local;

import android.database.ContentObserver;
import android.os.Handler;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.utils.LogUtils;

//内容监听器，用以实时更新相册信息
class LocalContentObserver extends ContentObserver{
	
	final LocalGalleryFragment fragment;
	/**
	 * Both counts are seeded in the constructor, so the first change is compared with the counts
	 * at registration time.
	 */
	private int lastCloudCount = 0;
	private int lastLocalCount = 0;
	
	public LocalContentObserver(LocalGalleryFragment mm, Handler handler){
		super(handler);
		this.fragment = mm;
		lastCloudCount = AlbumDb.countUploadedAlbums(mm.manager);
		lastLocalCount = AlbumDb.countAlbums(mm.manager, "local");
	}
	@Override
	public void onChange(boolean selfChange) {
		LogUtils.logVerbose(LocalGalleryFragment.TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>监听到内容变化，通知处理器。");
		int cloudCount = AlbumDb.countUploadedAlbums(fragment.manager);
		int localCount = AlbumDb.countAlbums(fragment.manager, "local");
		if(fragment.manager.getCurrentPosition() != 1 
				&& (lastCloudCount != cloudCount || localCount != lastLocalCount)){
			if(fragment.adapter != null)
				fragment.adapter.recycle();
			fragment.adapter = null;
			fragment.adapter = new GalleryAdapter(fragment);
			if(fragment.gridView != null){
				fragment.gridView.setAdapter(fragment.adapter);
			}
			fragment.setupAdapter(fragment.adapter);
		}
		lastCloudCount = cloudCount;
		lastLocalCount = localCount;
	}
	
}
