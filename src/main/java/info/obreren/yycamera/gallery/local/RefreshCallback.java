/*
 * Download listener bound to one grid position: on success it posts code 2000 with that position
 * as arg1 to the fragment's mainHandler so the cell's cover is reloaded, and on failure it does
 * nothing.
 */
package info.obreren.yycamera.gallery.local;

import android.os.Message;

import info.obreren.yycamera.support.DownloadListener;

/**
* 封面下载回调处理器
*
*/
class RefreshCallback implements DownloadListener {
    final BaiduGalleryFragment owner;
    private final int index;

    RefreshCallback(BaiduGalleryFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void onSuccess(String path) {
        // When mainHandler is null, the success is not reported.
        if (owner.mainHandler != null) {
            Message msg = owner.mainHandler.obtainMessage(2000, index, 0);
            owner.mainHandler.sendMessage(msg);
        }

    }

    public void onFailure(String url) {
    }
}
