package info.obreren.yycamera.support;

/**
 * Callbacks for a media scan's start, completion and failure.
 */
public interface ScanListener {
    /**
     * Called when scan start.
     */
    void onScanStart();

    /**
     * Called when the scan is done.
     */
    void onScanComplete();

    /**
     * Called when scan error.
     */
    void onScanError();
}
