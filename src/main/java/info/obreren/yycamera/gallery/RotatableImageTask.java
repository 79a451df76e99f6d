/*
 * Loads a thumbnail and shows it rotated by the image's orientation. The constructor looks up a
 * stored orientation by URL. loadBitmap fetches the thumbnail for tagKey and, if no orientation
 * was stored, reads it from EXIF and records it. onBitmapLoaded then scales, rotates and shifts
 * the bitmap through one matrix.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.support.ImageRequest;
import info.obreren.yycamera.support.ImageTaskManager;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.MediaUtils;
import info.obreren.yycamera.utils.ThumbnailUtils;

public class RotatableImageTask extends ImageRequest {

	protected Context context;

	protected Matrix matrix = new Matrix();
	/**
	 * Degrees; -1 from the lookup means unknown until loadBitmap settles it.
	 */
	protected int rotation;

	public RotatableImageTask(Context context, ImageTaskManager manager,
			String key, ImageView imageView, String url, String tagKey) {

		super(manager, key, imageView, url, tagKey);
		
		this.context = context;

		rotation = ImageInfoDao.getOrientationByPath(context, url);
	}

	@Override
	public Bitmap loadBitmap() {
		Bitmap ret = null;
		if (imageView == null) {
			return ret;
		}

		ret = ThumbnailUtils.getThumbnail(context, tagKey, 2);

		// rotation unknown: read it from EXIF and store it for next time
		if (rotation == -1) {
			// An EXIF result of -1 also falls back to 0. The new record stores the parent path as
			// title and the file name as image path.
			rotation = MediaUtils.getExifOrientation(tagKey);
			if (rotation == -1) {
				rotation = 0;
			}
			MediaItem imageInfo = new MediaItem();
			imageInfo.setTitle(AppUtils.getParentPath(tagKey));
			imageInfo.setImagePath(AppUtils.getFileNameFromPath(tagKey));
			imageInfo.setRotation(rotation);
			ImageInfoDao.insertRecord(context, imageInfo);
		}
		if (rotation == -1) {
			rotation = 0;
		}
		return ret;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		int vWidth = imageView.getWidth();
		int vHeight = imageView.getHeight();
		// For a quarter turn the bitmap's sides swap, so bWidth and bHeight describe the image as
		// it will look after rotation.
		int bWidth = rotation % 180 == 0 ? (bitmap == null ? 0 : bitmap.getWidth())
				: (bitmap == null ? 0 : bitmap.getHeight());
		int bHeight = rotation % 180 == 0 ? (bitmap == null ? 0 : bitmap.getHeight())
				: (bitmap == null ? 0 : bitmap.getWidth());
		float scale = 0;
		// Scale makes the image cover the view. Example: a 400x300 bitmap at 90 degrees in a
		// 200x200 view gives sides 300x400; 60000 is not above 80000, so scale is 200/300, the
		// width fits and the height overflows.
		if (bWidth * vHeight > vWidth * bHeight) {
			scale = bHeight > 0 ? (float) vHeight / (float) bHeight : 0;
		} else {
			scale = bWidth > 0 ? (float) vWidth / (float) bWidth : 0;
		}
		matrix.setScale(scale, scale);
		// Rotation pivots on the centre of the scaled, unrotated bitmap, and the shift puts the
		// rotated image's top-left corner at the view origin. In the example the pivot is (133,
		// 100) and the shift is (-33, 33). A null bitmap gives scale 0.
		float halfW = scale * (rotation % 180 == 0 ? bWidth : bHeight) * 0.5f;
		float halfH = scale * (rotation % 180 == 0 ? bHeight : bWidth) * 0.5f;
		matrix.postRotate(rotation, halfW, halfH);
		matrix.postTranslate(scale * bWidth * 0.5f - halfW, scale * bHeight * 0.5f - halfH);
		imageView.setImageBitmap(bitmap);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public void onLoadFailed() {
		super.onLoadFailed();
	}
}
