/*
 * Callbacks for a download's lifecycle, each given the source URL and the target file name.
 */
package info.obreren.yycamera.support;

public interface DownloadEventListener {

    public void onDownloadComplete(String url, String filename);
    
    public void onDownloadStart(String url, String filename);
        
    public void onDownloadFailed(String url, String filename);
    
    public void onDownloadSucceeded(String url, String filename);
}
