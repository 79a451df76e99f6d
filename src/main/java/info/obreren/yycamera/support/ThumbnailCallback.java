/*
 * Both methods receive the save path, not the account key.
 */
package info.obreren.yycamera.support;

/**
 * 缩略图下载完成的回调
 */
public interface ThumbnailCallback {
	public void onSuccess(String filePath);
	public void onFailure(String filePath);
}
