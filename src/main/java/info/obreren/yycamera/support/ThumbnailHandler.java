/*
 * Handles result messages from ThumbnailDownloadTask. It takes and removes the key's callback list
 * and calls onSuccess or onFailure with the save path on each non-null entry. It then clears the
 * key from pendingUrls, so a later request starts a new download.
 */
package info.obreren.yycamera.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import info.obreren.yycamera.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

class ThumbnailHandler extends Handler {
	final ThumbnailDownloader owner;

	ThumbnailHandler(ThumbnailDownloader owner) {
		super();
		this.owner = owner;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		String filePath = data.getString("FilePath");
        String savePath = data.getString("SaveFilePath");
        boolean isSuccess = data.getBoolean("IsSuccess");

		List callbacks = (List) owner.callbacksByUrl.remove(filePath);
		LogUtils.logError(ThumbnailDownloader.TAG, "回调 " + savePath + " " + callbacks);
		if (callbacks != null) {
			ThumbnailCallback callback;
			Iterator it = callbacks.iterator();
			while (it.hasNext()) {
				callback = (ThumbnailCallback) it.next();
				if (callback != null) {
					if (isSuccess) {
						callback.onSuccess(savePath);
					}else {
						callback.onFailure(savePath);
					}
				}
			}
            owner.pendingUrls.remove(filePath);
		} else {
			// When no list is stored for the key, only the pending entry is cleared.
			owner.pendingUrls.remove(filePath);
		}
	}
}
