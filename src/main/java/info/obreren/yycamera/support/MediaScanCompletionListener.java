/*
 * Forwards scan events to a ScanListener and updates MediaScanner's shared running state. On
 * completion it notifies the listener, writes a start time of 0 and clears the running flag.
 * Errors other than code 19 also clear the flag, but they neither notify the listener nor reset
 * the stored time.
 */
package info.obreren.yycamera.support;

import android.content.Context;

import info.obreren.yycamera.utils.LogUtils;

class MediaScanCompletionListener implements LoadMarker {
	final MediaScanTask task;
	private final ScanListener callback;
	private final Context context;

	MediaScanCompletionListener(MediaScanTask task, ScanListener listener,
			Context context) {
		this.task = task;
		this.callback = listener;
		this.context = context;
	}

	@Override
	public void onComplete() {
		LogUtils.logWarning(MediaScanner.TAG,
				"scan onComplete callback. mark process as not running.");
		if (callback != null)
			callback.onScanComplete();
		MediaScanner.recordTimestamp(context, 0);
		MediaScanner.onRunning = false;
	}

	@Override
	public void onError(int code, String message) {
		switch (code) {
		// SQLite约束冲突
		case 19:
			LogUtils.logInfo(MediaScanner.TAG, "Constrain error: " + message);
			// Reported per file while the walk goes on, so the run stays marked.
			return;
		default:
			LogUtils.logError(MediaScanner.TAG, "Scan error. code=" + code + ", message="
					+ message);
			break;
		}
		MediaScanner.onRunning = false;
	}

	@Override
	public void onStart() {
		if (callback != null)
			callback.onScanStart();
	}

}
