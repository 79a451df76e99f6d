/*
 * Receives the file path once a thumbnail download succeeds or fails.
 */
package info.obreren.yycamera.support;

public interface DownloadListener {
    public void onSuccess(String filePath);
    public void onFailure(String filePath);
}
