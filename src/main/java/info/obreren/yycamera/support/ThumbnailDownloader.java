/*
 * Queues thumbnail downloads on one worker thread and merges duplicate requests. Each key, the
 * account's user id, has at most one task, and every callback for it waits in callbacksByUrl until
 * ThumbnailHandler delivers the result. A key is in pendingUrls exactly when callbacksByUrl holds
 * its list: requestThumbnail adds both, while eviction and the handler remove both.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThumbnailDownloader {
	static final String TAG = ThumbnailDownloader.class.getName();
	private ThreadPoolExecutor executor; // 使用线程池来管理下载任务
	private ArrayBlockingQueue taskQueue; // 任务队列
	/**
	 * ThumbnailHandler uses Handler's no-argument constructor, so results are handled on the
	 * looper of the thread that builds this object; requests made on that thread never interleave
	 * with result handling.
	 */
	Handler handler = new ThumbnailHandler(this);
	private int capacity;
	/** 当前正在下载中的url列表 */
	List pendingUrls;
	HashMap callbacksByUrl;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ThumbnailDownloader(Activity activity, int capacity) {
		this.capacity = capacity;
		// 用列表来存放正在下载的url
		pendingUrls = new ArrayList();
		// 用hashmap来存放回调对象，key对应url obj对应回调对象
		// 回调对象也用列表存放，因为同一个文件可能被多个对象请求下载
		callbacksByUrl = new HashMap();
		// 队列比容量大一些，用于缓冲请求峰值
		// true 表示该队列使用公平的访问策略
		taskQueue = new ArrayBlockingQueue(capacity + 10, true);

		// 单线程的线程池，任务放在上面的队列中
		executor = new ThreadPoolExecutor(1, 1, 200, TimeUnit.MILLISECONDS,
				taskQueue);
	}

	/**
	 * 请求下载指定缩略图
	 * 
	 * @param context
	 * @param savePath
	 *            缩略图保存的路径
	 * @param source
	 * @param callback
	 *            下载完成后的回调
	 */
	public void requestThumbnail(final Context context, final String savePath,
			final PlatformAccount source, final ThumbnailCallback callback) {
		try {
			String key = source.getUserId();
			LogUtils.logDebug(TAG, "请求下载缩略图：" + key);

			// 获取当前key所对应的列表
			// 这里的列表中放的是对应url的待回调列表
			List callbacks = (List) callbacksByUrl.get(key);

			// 如果正处于等待中，直接插入列表然后退出
			if (pendingUrls.contains(key)) {
				LogUtils.logDebug(TAG, "该缩略图已经被请求下载了，并在下载队列中，" + key
						+ " " + savePath);
				// Joining a pending key keeps the first request's savePath, and this callback is
				// told that path.
				callbacks.add(callback);
			} else {
				// 如果队列中的任务数量，已经超过了队列的容量
				// 每次只删除一个
				if (taskQueue.size() > capacity) {
					// remove takes the oldest waiting task, which then never runs, so its
					// callbacks are dropped without a call. With capacity 20, once 21 tasks wait,
					// one is evicted and the new task brings the count back to 21.
					ThumbnailDownloadTask t = (ThumbnailDownloadTask) taskQueue
							.remove();
					String filePath = t.getFilePath();
					pendingUrls.remove(filePath);
					callbacksByUrl.remove(filePath);
				}
				ThumbnailDownloadTask task = new ThumbnailDownloadTask(this,
						context, savePath, source);
				executor.execute(task);
				// The key is registered only after execute accepts the task, so a rejected request
				// leaves no pending entry.
				pendingUrls.add(key);
				List newCallbacks = new ArrayList();
				newCallbacks.add(callback);
				callbacksByUrl.put(key, newCallbacks);
			}
		} catch (RejectedExecutionException e) {
			LogUtils.logErrorWithThrowable(TAG, "插入任务失败", e);
		}
	}
}
