/*
 * Empty ScanListener, so callers can override only the scan callbacks they need.
 */
package info.obreren.yycamera.support;

public class ScanListenerAdapter implements ScanListener {

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanComplete() {

    }

    @Override
    public void onScanError() {

    }

}
