/*
 * Runs on the UI thread and hands the bitmap to the request only if the view's tag still equals
 * the request url; otherwise it reports a load failure.
 */
package info.obreren.yycamera.support;

import android.graphics.Bitmap;

class ImageDisplayRunnable implements Runnable {
	final ImageTaskManager loader;
	private ImageRequest request;
	private Bitmap bitmap;

	public ImageDisplayRunnable(ImageTaskManager loader, ImageRequest request, Bitmap bitmap) {
		this.loader = loader;
		this.request = request;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		Object tag = request.imageView.getTag();
		if (bitmap != null && tag != null && (((String) tag).equals(request.url)))
			request.onBitmapLoaded(bitmap);
		else
			request.onLoadFailed();
	}
}
