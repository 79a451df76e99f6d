/*
 * Produces image thumbnails and caches them in two stores: ThumbnailDao keeps the decoded
 * thumbnail uncropped, ThumbnailStore a 150x150 centre crop. getThumbnail reads the cache for the
 * requested type and, on a miss, decodes the file with createThumbnail, clears both stores for
 * that path, then re-encodes and saves both sizes. Decoding chooses between the EXIF thumbnail and
 * the full file, using sample sizes from calculateInSampleSize rounded by powerOfTwoSampleSize.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;

import info.obreren.yycamera.albumdb.ThumbnailDao;
import info.obreren.yycamera.albumdb.ThumbnailStore;
import info.obreren.yycamera.database.RectThumbImagesColumns;
import info.obreren.yycamera.database.SquareThumbImagesColumns;
import com.aviary.android.feather.library.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class ThumbnailUtils implements RectThumbImagesColumns, SquareThumbImagesColumns {

	private static final String TAG = ThumbnailUtils.class.getName();

	// type 1 reads the larger thumbnail from ThumbnailDao, type 2 the 150x150 one from ThumbnailStore
	public static Bitmap getThumbnail(Context context, String path, int type) {
		Bitmap bitmap = null;
		ByteArrayOutputStream os = null;
		try {
			// Any other type reads no cache, so it always regenerates and re-saves both entries
			// and returns the uncropped bitmap.
			if (type == 1) {
				bitmap = ThumbnailUtils.loadThumbnailFromDb(context, path);
			} else if (type == 2) {
				bitmap = ThumbnailUtils.loadThumbnailFromStore(context, path);
			}
			if (bitmap == null) {
				String selection = SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path);
				// 220 and 92928 are the side length and pixel budget passed to
				// calculateInSampleSize; both stores are cleared before saving, so a failed decode
				// leaves no cached row for this path.
				bitmap = ThumbnailUtils.createThumbnail(path, 220, 92928);
				ThumbnailDao.deleteThumbnails(context, selection);
				ThumbnailStore.deleteThumbnails(context, selection);
				if (bitmap != null) {
					// The crop does not recycle bitmap, which is still needed for the JPEG saved
					// to ThumbnailDao; the stream is reset between the two encodes so they do not
					// concatenate.
					Bitmap target = ThumbnailUtils.scaleAndCrop(bitmap, 150, 150);
					os = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
					ThumbnailDao.saveThumbnail(context, path, os.toByteArray(), 0L);
					os.reset();
					target.compress(Bitmap.CompressFormat.JPEG, 80, os);
					ThumbnailStore.saveThumbnail(context, path, os.toByteArray(), 0L);
					bitmap = type == 2 ? target : bitmap;
				}
			}
		} catch (Exception ex) {
			LogUtils.logErrorWithThrowable(TAG, "获取缩略图失败，", ex);
		} finally {
			IOUtils.closeSilently(os);
		}
		return bitmap;
	}

	public static Bitmap scaleAndCrop(Bitmap source, int width, int height) {
		return ThumbnailUtils.scaleAndCropWithFlags(source, width, height, 0);
	}

	private static Bitmap scaleAndCropWithFlags(Bitmap source, int width, int height, int options) {
		if (source == null) {
			return null;
		}
		float scale = source.getWidth() < source.getHeight() ? (float)width / (float)source.getWidth() : (float)height / (float)source.getHeight();
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Bit 1 selects the fill-and-crop branch of applyMatrixCrop; scaleAndCrop passes 0, so bit
		// 2 stays clear and the source is not recycled.
		Bitmap cropped = ThumbnailUtils.applyMatrixCrop(matrix, source, width, height, 1 | options);
		return cropped;
	}

	private static int powerOfTwoSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		int size = ThumbnailUtils.calculateInSampleSize(opt, reqWidth, reqHeight);
		// Sizes up to 8 round up to a power of two (3 becomes 4, 5 becomes 8, 0 or 1 becomes 1);
		// larger sizes round up to a multiple of 8 (13 becomes 16).
		if (size <= 8) {
			int ret = 1;
			while (ret < size) {
				ret <<= 1;
			}
			return ret;
		}
		return (size + 7) / 8 * 8;
	}

	private static Bitmap applyMatrixCrop(Matrix matrix, Bitmap source, int width, int height, int options) {
		boolean fill = (options & 1) != 0;
		boolean recycle = (options & 2) != 0;
		int width_diff = source.getWidth() - width;
		int height_diff = source.getHeight() - height;
		Bitmap b1 = null;
		// Reached only with fill clear, which scaleAndCropWithFlags never passes; it centres the
		// overlapping part of the source on a new ARGB_8888 canvas of the target size.
		if (!fill && (width_diff < 0 || height_diff < 0)) {
			b1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b1);
			int dx1 = Math.max(0, width_diff / 2);
			int dy1 = Math.max(0, height_diff / 2);
			int dx2 = Math.min(width, source.getWidth());
			int dy2 = Math.min(height, source.getHeight());
			Rect src1 = new Rect(dx1, dy1, dx1 + dx2, dy1 + dy2);
			int dstX = (width - src1.width()) / 2;
			int dstY = (height - src1.height()) / 2;
			Rect dst = new Rect(dstX, dstY, width - dstX, height - dstY);
			canvas.drawBitmap(source, src1, dst, null);
			if (recycle) {
				source.recycle();
			}
		} else {
			float src_ratio = (float)source.getWidth() / (float)source.getHeight();
			float dst_ratio = (float)width / (float)height;
			Matrix m1 = null;
			// Scales so the limiting side matches the target and skips scaling when the factor
			// lies in [0.9, 1.0], cropping straight from the slightly larger source. Example:
			// 300x200 to 150x150 has ratio 1.5 > 1, so scale 0.75 gives 225x150 and the crop
			// starts at x=37.
			if (src_ratio > dst_ratio) {
				float scale = (float)height / (float)source.getHeight();
				if (scale < 0.9f || scale > 1.0f) {
					matrix.setScale(scale, scale);
					m1 = matrix;
				}
			} else {
				float scale = (float)width / (float)source.getWidth();
				if (scale < 0.9f || scale > 1.0f) {
					matrix.setScale(scale, scale);
					m1 = matrix;
				}
			}
			Bitmap b2 = m1 != null ? Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m1, true) : source;
			if (recycle && b2 != source) {
				source.recycle();
			}
			int dx1 = Math.max(0, b2.getWidth() - width);
			int dy1 = Math.max(0, b2.getHeight() - height);
			b1 = Bitmap.createBitmap(b2, dx1 / 2, dy1 / 2, width, height);
			// The scaled intermediate is recycled unless the crop returned it; when no scaling
			// happened b2 is the source and is recycled only with the recycle bit.
			if (b1 != b2 && (recycle || b2 != source)) {
				b2.recycle();
			}
		}
		return b1;
	}

	public static Bitmap loadThumbnailFromDb(Context context, String path) {
		Bitmap ret = null;
		Cursor cursor = null;
		try {
			String selection = SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path);
			cursor = ThumbnailDao.queryThumbnails(context, selection, null);
			// Only the first matching row is used; its blob comes from column 1 and is decoded by
			// ImageUtils.decodeRotatedBytes with 0.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				byte[] bytes = cursor.getBlob(1);
				ret = ImageUtils.decodeRotatedBytes(bytes, 0);
				if (ret == null) {
					LogUtils.logInfo(TAG, "couldn't decode byte array of path :" + path);
				}
			}
		} catch (Exception ex) {
			LogUtils.logErrorWithThrowable(TAG, "获取缩略图失败：" + path, ex);
		} finally {
			IOUtils.closeSilently(null);
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtils.logVerbose(TAG, "111111111111生成缩略图成功：" + path);
		return ret;
	}

	public static Bitmap createThumbnail(String path, int minSideLength, int maxNumOfPixels) {
		Bitmap result = null;
		ThumbnailResult tr = new ThumbnailResult();
		File file = new File(path);
		// The EXIF route is tried only for files whose ImageUtils type code is 1; when it yields
		// no bitmap the file itself is decoded below.
		if (file != null && file.exists() && ImageUtils.getImageTypeCode(path) == 1) {
			ThumbnailUtils.decodeExifThumbnail(path, minSideLength, maxNumOfPixels, tr);
			result = tr.bitmap;
		}
		if (file != null && file.exists()) {
			if (result == null) {

				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(path);
					FileDescriptor fileDescriptor = fileInputStream.getFD();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					// A bounds-only pass reads the dimensions first; -1 in either means
					// BitmapFactory could not read the image, and null is returned.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
					if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
						return null;
					}
					// Example: a 4000x3000 file gets 13 from calculateInSampleSize, rounded to 16,
					// so it decodes about 250 pixels wide.
					options.inSampleSize = ThumbnailUtils.powerOfTwoSampleSize(options, minSideLength, maxNumOfPixels);
					options.inJustDecodeBounds = false;
					options.inDither = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					result = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
				} catch (IOException ex) {
					Log.e(TAG, "Error: create thumb image from " + path, ex);
				} finally {
					IOUtils.closeSilently(fileInputStream);
				}
			}
		}
		return result;
	}

	private static void decodeExifThumbnail(String path, int minSideLength, int maxNumOfPixels, ThumbnailResult tr) {
		if (path != null) {
			ExifInterface exif = null;
			byte[] exifData = null;
			try {
				exif = new ExifInterface(path);
				if (exif != null) {
					exifData = exif.getThumbnail();
				}
			} catch (IOException ex) {
				LogUtils.logInfoWithThrowable(TAG, "Error: create thumb image from exif ", ex);
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			BitmapFactory.Options opts2 = new BitmapFactory.Options();
			int exifWidth = 0;
			if (exifData != null) {
				opts2.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(exifData, 0, exifData.length, opts2);
				opts2.inSampleSize = ThumbnailUtils.powerOfTwoSampleSize(opts2, minSideLength, maxNumOfPixels);
				exifWidth = opts2.outWidth / opts2.inSampleSize;
			}

			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			opts.inSampleSize = ThumbnailUtils.powerOfTwoSampleSize(opts, minSideLength, maxNumOfPixels);
			int width = opts.outWidth / opts.inSampleSize;

			// exifWidth and width are the widths each source would have after sampling, and the
			// EXIF thumbnail wins only when at least as wide. Example: a 160x120 EXIF thumbnail
			// samples at 1 (width 160), a 4000x3000 image at 16 (width 250), so the file is
			// decoded.
			if (exifData != null && exifWidth >= width) {
				int w = opts2.outWidth;
				int h = opts2.outHeight;
				opts2.inJustDecodeBounds = false;
				tr.bitmap = BitmapFactory.decodeByteArray(exifData, 0, exifData.length, opts2);
				// width and height keep the unsampled EXIF size; if decoding fails tr.bitmap stays
				// null and createThumbnail falls back to the file.
				if (tr.bitmap != null) {
					tr.exifData = exifData;
					tr.width = w;
					tr.height = h;
				}
			} else {
				opts.inJustDecodeBounds = false;
				tr.bitmap = BitmapFactory.decodeFile(path, opts);
			}
		}
	}

	/**
	 * Passes a null selection to both stores, unlike deleteThumbnails, which narrows by path.
	 */
	public static void clearThumbnails(Context context) {
		ThumbnailStore.deleteThumbnails(context, null);
		ThumbnailDao.deleteThumbnails(context, null);
	}

	/**
	 * outWidth and outHeight are held in pixels and side. The pixel bound is
	 * ceil(sqrt(w*h/maxPixels)), the side bound min(floor(w/side), floor(h/side)); with both
	 * limits set the larger bound is returned, -1 for one limit leaves the other, -1 for both
	 * gives 1. Example: 4000x3000 with 220 and 92928 gives 12 and min(18,13)=13, so 13.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int inDstSideLength, int inDstPixels) {
		double pixels = options.outWidth;
		double side = options.outHeight;
		int sampleSizeForPixels = 0;
		int sampleSizeForSide = 0;
		if (inDstPixels == -1) {
			sampleSizeForPixels = 1;
		} else {
			sampleSizeForPixels = (int) Math.ceil(Math.sqrt(pixels * side / inDstPixels));
		}
		if (inDstSideLength == -1) {
			sampleSizeForSide = 128;
		} else {
			sampleSizeForSide = (int) Math.min(Math.floor(pixels / inDstSideLength), Math.floor(side / inDstSideLength));
		}
		if (sampleSizeForSide >= sampleSizeForPixels) {
			if (inDstPixels != -1 || inDstSideLength != -1) {
				if (inDstSideLength == -1) {
					return sampleSizeForPixels;
				}
			} else {
				return 1;
			}
			return sampleSizeForSide;
		}
		return sampleSizeForPixels;
	}

	public static void deleteThumbnails(Context context, String path) {
		// ThumbnailStore rows are selected by the square-thumb path column and ThumbnailDao rows
		// by the rect-thumb path column.
		String selection = SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path);
		ThumbnailStore.deleteThumbnails(context, selection);
		selection = RectThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path);
		ThumbnailDao.deleteThumbnails(context, selection);
	}

	private static Bitmap loadThumbnailFromStore(Context context, String path) {
		Bitmap ret = null;
		Cursor cursor = null;
		try {
			String selection = SquareThumbImagesColumns.path[0] + "=" + DatabaseUtils.sqlEscapeString(path);
			cursor = ThumbnailStore.queryThumbnails(context, selection, null);
			// Same lookup as loadThumbnailFromDb against ThumbnailStore; failures are logged and
			// give null.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				byte[] bytes = cursor.getBlob(1);
				ret = ImageUtils.decodeRotatedBytes(bytes, 0);
				if (ret == null) {
					LogUtils.logInfo(TAG, "couldn't decode byte array of path :" + path);
				}
			}
		} catch (Exception ex) {
			LogUtils.logErrorWithThrowable(TAG, "获取缩略图失败：" + path, ex);
		} finally {
			IOUtils.closeSilently(null);
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}
}
