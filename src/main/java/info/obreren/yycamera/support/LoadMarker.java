package info.obreren.yycamera.support;

/**
 * Progress of a scan: onStart before the first file, onError for each failed insert (19 is a
 * constraint conflict), onComplete once the walk has ended.
 */
interface LoadMarker {
	void onStart();

	void onComplete();

	void onError(int code, String message);
}
