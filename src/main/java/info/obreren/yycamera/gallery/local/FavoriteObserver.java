/*
 * On any favorites change, compares the number of stored favorites with the adapter's item count.
 * Only when the store has more does it recycle the adapter and build and load a new one. Removals
 * that lower the count do not rebuild; RemoveFavoriteClickListener removes those items from the
 * adapter directly.
 */
package info.obreren.yycamera.gallery.local;

import android.database.ContentObserver;
import android.os.Handler;

import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 观察“我的收藏”内容变化的观察者。
 *
 */
class FavoriteObserver extends ContentObserver {
    final FavoriteGalleryFragment owner;

    public FavoriteObserver(FavoriteGalleryFragment owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    public void onChange(boolean selfChange) {
        LogUtils.logVerbose(FavoriteGalleryFragment.TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>监听到内容变化，通知处理器。");

        // Expects adapter and gridView to exist; both are used without a null check.
        int count = owner.adapter.getCount();
        int allCount = GalleryStore.countFavorites(owner.manager);
        if(allCount > count) {
            owner.adapter.recycle();
            owner.adapter = null;
            owner.adapter = new GalleryAdapter(owner);
            owner.gridView.setAdapter(owner.adapter);
            owner.setupAdapter(owner.adapter);
        }
    }

}
