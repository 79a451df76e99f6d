/*
 * Describes one image load. loadBitmap runs on the worker thread and returns null here.
 * onBitmapLoaded and onLoadFailed run on the UI thread and do nothing here, so real work comes
 * from overriding them.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageRequest {
	final ImageTaskManager loader;

	protected String url;
	protected ImageView imageView;
	protected String tagKey;
	@SuppressWarnings("unused")
	private String localPath;

	public ImageRequest(ImageTaskManager loader, String url, ImageView imageView, String tagKey,
			String localPath) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.tagKey = tagKey;
		this.localPath = localPath;
	}

	public void onBitmapLoaded(Bitmap bitmap) {

	}

	public Bitmap loadBitmap() {
		return null;
	}

	public void onLoadFailed() {

	}
}
