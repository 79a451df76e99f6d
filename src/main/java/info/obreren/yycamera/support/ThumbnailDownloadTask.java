/*
 * Downloads one account's thumbnail on the executor thread and reports back through the owner's
 * handler. The user id is the request key. getFilePath returns it, and the message carries it
 * under "FilePath" with the save path and success flag, which ThumbnailHandler reads.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.utils.LogUtils;

public class ThumbnailDownloadTask implements Runnable {
	final ThumbnailDownloader owner;

	private Context context;
	private String savePath;
	private PlatformAccount source;

	public ThumbnailDownloadTask(ThumbnailDownloader owner, Context context,
			String savePath, PlatformAccount source) {
		this.owner = owner;
		this.context = context;
		this.savePath = savePath;
		this.source = source;
	}

	public String getFilePath() {
		return this.source.getUserId();
	}

	@Override
	public void run() {
		// Creating the store and reading the token sit outside the try, so an exception there ends
		// the task without posting a message.
		AccountStore dropbox = StorageFactory.createStorage(source.getToken(),
				this.context);
		// After an exception a failure message is posted, so the key does not stay pending and its
		// callbacks are told of the failure.
		boolean success = false;
		try {
			success = dropbox.updateAccount(savePath, source);
			LogUtils.logDebug(ThumbnailDownloader.TAG, "缩略图：" + source.getUserId() + " 下载结果："
					+ success);
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(ThumbnailDownloader.TAG, "下载过程发生错误，", e);
		}

		// 回调到handler去处理
		Message msg = owner.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("FilePath", source.getUserId());
		data.putString("SaveFilePath", savePath);
		data.putBoolean("IsSuccess", success);
		msg.setData(data);
		owner.handler.sendMessage(msg);
	}
}
