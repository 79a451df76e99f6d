/*
 * Reacts to content changes by recounting the "baidu_baopan" albums. When the count differs from
 * the last callback, it toggles the empty-state view and rebuilds the grid with a fresh
 * GalleryAdapter. When the count is unchanged, it only reloads album data into the existing
 * adapter. lastCount carries the count from one callback to the next.
 */
package info.obreren.yycamera.gallery.local;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 观察内容提供器变化的观察者。
 *
 * 数据库更新通情况知处理器。
 */
class BaopanObserver extends ContentObserver {
    final BaiduGalleryFragment owner;
    /**
     * First read in the constructor, so the first change is compared with the count at the time
     * the observer was built.
     */
    private int lastCount;

    public BaopanObserver(BaiduGalleryFragment owner, Handler handler) {
        super(handler);
        this.owner = owner;
        lastCount = AlbumDb.countAlbums(owner.manager, "baidu_baopan");
    }

    public void onChange(boolean selfChange) {
        int nowCount = AlbumDb.countAlbums(owner.manager, "baidu_baopan");
        LogUtils.logVerbose(BaiduGalleryFragment.TAG9, ">>>>>>>>>>>>>>>>监听到内容变化，通知处理器。before:" + lastCount + " after:" + nowCount);

        if(nowCount != lastCount) {
            if(nowCount > 0) {
                // INVISIBLE hides the empty-state view but keeps its layout space, unlike GONE.
                owner.noCloudAlbumView.setVisibility(View.INVISIBLE);
            } else {
                owner.noCloudAlbumView.setVisibility(View.VISIBLE);
            }
            if (owner.adapter != null) {
                // The old adapter is recycled before it is dropped, and the new one is attached to
                // the grid before setupAdapter fills it.
                owner.adapter.recycle();
            }
            owner.adapter = null;
            owner.adapter = new GalleryAdapter(owner);
            if (owner.gridView != null) {
                owner.gridView.setAdapter(owner.adapter);
            }
            owner.setupAdapter(owner.adapter);

        } else {
            LogUtils.logVerbose(BaiduGalleryFragment.TAG9, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>相册数量没有发生变化，但是单个相册的数据。");
            if(owner.adapter != null) {
                // Same number of albums, but one album's contents may have changed, so only the
                // data is reloaded.
                owner.loadAlbums(owner.adapter);
            }
        }

        lastCount = nowCount;
    }
}
