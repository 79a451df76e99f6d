/*
 * Loads a cloud photo's thumbnail from a local file whose path is the tag key, and shows it
 * center-cropped. loadBitmap returns null when no image view is attached or when the file is
 * missing. onBitmapLoaded replaces the superclass's rotation matrix with plain center cropping, so
 * the orientation looked up in the constructor is not applied here.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import info.obreren.yycamera.support.ImageTaskManager;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;

public class CloudThumbnailLoader extends RotatableImageTask {

	private static final String TAG = CloudThumbnailLoader.class.getName();

	public CloudThumbnailLoader(Context context, ImageTaskManager manager, String key, ImageView
			imageView,
									   String url, String tagKey) {

		super(context, manager, key, imageView, url, tagKey);
	}


	@Override
	public Bitmap loadBitmap() {
		Bitmap ret = null;
		LogUtils.logDebug(TAG,"加载云照片的缩略图：" + tagKey);
		if (imageView != null) {
			File f = new File(tagKey);
			if (f.exists()) {
				String uri = Uri.fromFile(f).toString();
				ret = ImageUtils.loadBitmapFromUri(context, uri);
			} else {
				LogUtils.logDebug(TAG,"缩略图不存在:" + tagKey);
			}
		}
		return ret;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(bitmap);
	}
}
