/*
 * Callback contract for one file download, told apart by success or failure.
 */
package info.obreren.yycamera.download;

public interface DownloadListener {

	/**
	 * 文件下载完成
	 */
	public void onDownloadSuccess(String url, String fileName, String savePath);
	/**
	 * 文件下载失败
	 */
	public void onDownloadFailure(String url, String fileName, String savePath);
	
}
