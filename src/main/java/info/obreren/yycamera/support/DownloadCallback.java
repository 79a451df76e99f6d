/*
 * Receives the save path once a cloud download succeeds or fails.
 */
package info.obreren.yycamera.support;

public interface DownloadCallback {
    public void onSuccess(String saveFilePath);
    public void onFailure(String saveFilePath);
}
