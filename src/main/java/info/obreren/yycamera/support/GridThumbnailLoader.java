/*
 * Loads grid thumbnails one at a time on a single-worker executor, and computes the matrix that
 * fills an ImageView with a bitmap and turns it upright. loadImage tags the view with the path and
 * queues a GridThumbnailLoadTask; any request the executor refuses is dropped. computeMatrix reads
 * the orientation from ImageInfoDao first, and on a miss reads it from EXIF and stores it.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaUtils;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GridThumbnailLoader implements StoragePaths {
	static final String TAG = GridThumbnailLoader.class.getName();

	HashMap bitmapCache;
	Activity activity;
	private ThreadPoolExecutor executor;
	private BlockingQueue taskQueue;

	public GridThumbnailLoader(Activity activity) {
		this.activity = activity;
		bitmapCache = new HashMap();
		taskQueue = new BoundedLoadQueue(this, 30);

		// With one core thread and one maximum thread, the single worker stays alive and extra
		// tasks wait in taskQueue; the 200 ms keep-alive does not apply to it.
		executor = new ThreadPoolExecutor(1, 1, 200, TimeUnit.MILLISECONDS,
				taskQueue);
	}

	Matrix computeMatrix(ImageView imageView, String path, Bitmap bitmap) {
		final int vwidth = imageView.getWidth();
		final int vheight = imageView.getHeight();
		final int dwidth = (bitmap == null) ? 0 : bitmap.getWidth();
		final int dheight = (bitmap == null) ? 0 : bitmap.getHeight();
		float mScale;

		// Cross-multiplied aspect test. A 400x100 bitmap in a 200x100 view gives 40000 > 20000, so
		// it scales by height (1.0) and the width overflows. A 100x400 bitmap gives 10000 < 80000,
		// so it scales by width (2.0). A null bitmap ends with scale 0.
		if (dwidth * vheight > vwidth * dheight) {
			mScale = (dheight > 0) ? ((float) vheight) / dheight : 0;
		} else {
			mScale = (dwidth > 0) ? ((float) vwidth) / dwidth : 0;
		}

		Matrix mHeightBaseMatrix = new Matrix();
		mHeightBaseMatrix.setScale(mScale, mScale);
		int orientation = ImageInfoDao.getOrientationByPath(activity, path);
		// -1 means no stored orientation; the EXIF value, or 0, is then saved so later calls skip
		// reading the file.
		if (orientation == -1) {
			orientation = MediaUtils.getExifOrientation(path);
			if (orientation == -1)
				orientation = 0;

			ImageInfoDao.insertFromPath(activity, path, orientation);
		}
		// postRotate applies after the scale and turns about the view centre.
		mHeightBaseMatrix.postRotate(orientation, vwidth / 2.0F,
				vheight / 2.0F);

		return mHeightBaseMatrix;
	}

	public void loadImage(ImageView imageView, String path, String tagKey) {
		if (TextUtils.isEmpty(path) || imageView == null) {
			LogUtils.logInfo(TAG, "loadimage,imageView不能为空或者path不能为空，path = "
					+ path);
			return;
		}

		try {
			imageView.setTag(path);
			GridThumbnailLoadTask t = new GridThumbnailLoadTask(this, imageView, path, tagKey);
			// execute throws RejectedExecutionException when the queue refuses the task; the
			// exception is swallowed, so that request is simply dropped.
			executor.execute(t);
		} catch (RejectedExecutionException e) {
		}

	}
}
