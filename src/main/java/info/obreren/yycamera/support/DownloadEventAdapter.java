/*
 * No-op implementation of DownloadEventListener, so callers can subclass it and override only the
 * callbacks they need.
 */
package info.obreren.yycamera.support;

public class DownloadEventAdapter implements DownloadEventListener {

    @Override
    public void onDownloadComplete(String url, String filename) {
    }

    @Override
    public void onDownloadStart(String url, String filename) {
    }

    @Override
    public void onDownloadFailed(String url, String filename) {
    }

    @Override
    public void onDownloadSucceeded(String url, String filename) {
    }

}
