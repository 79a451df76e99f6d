/*
 * Decodes, transforms, saves and identifies bitmaps. Decoding runs in two passes: a bounds-only
 * pass (inJustDecodeBounds) reads the dimensions, those become an inSampleSize, and a second pass
 * decodes the pixels. The sample size comes from computeInSampleSize for a requested view size or
 * from computeSampleSizeFromStream's fixed size ladder, and loadBitmapFromUri also caps its result
 * at 2048x2048 through scaleToFit. Transform methods derive their output through a Matrix or a
 * Canvas without changing the source. Type detection uses either the file name suffix or the first
 * ten header bytes, with the shared codes 0 PNG, 1 JPEG, 3 GIF and 4 none.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.aviary.android.feather.library.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 处理和存取bitmap的工具类，同时提供图片相关的工具方法
 * 
 */
public class ImageUtils {

	private static final String TAG = ImageUtils.class.getName();

	/**
	 * Lowercase suffixes without a leading dot, the form ExtensionFilter compares against
	 * lowercased file names.
	 */
	public static String[] IMAGE_EXTENSIONS = { "png", "jpg", "jpg", "gif" };

	/**
	 * 根据屏幕宽高计算bitmap输出时要缩小的倍数inSampleSize
	 * 
	 * @param reqWidth
	 *            视图宽度
	 * @param reqHeight
	 *            视图高度
	 * @param outWidth
	 *            bitmap宽度
	 * @param outHeight
	 *            bitmap高度
	 * @return 缩小倍数
	 */
	private static int computeInSampleSize(final int reqWidth,
			final int reqHeight, final int outWidth, final int outHeight) {
		// A non-positive request in one dimension leaves that dimension out. With both positive,
		// the larger ratio wins so both sides fit. With neither positive, d stays 1. Example:
		// 4000x3000 into 1080x1920 gives wr 3.70 and hr 1.56, so d is 3.70, which rounds up to 4.
		double d = 1;
		if (reqWidth > 0 && reqHeight <= 0) {
			d = (double) outWidth / reqWidth;
		} else if (reqHeight > 0 && reqWidth <= 0) {
			d = (double) outHeight / reqHeight;
		} else if (reqWidth > 0 && reqHeight > 0) {
			final double wr = (double) outWidth / reqWidth;
			final double hr = (double) outHeight / (double) reqHeight;
			d = wr > hr ? wr : hr;
		}
		return (int) Math.ceil(d);
	}

	/**
	 * Opens the URI twice because the bounds pass consumes the first stream. Only strings starting
	 * with content or file are opened; any other string returns null. Failures are logged and give
	 * null, and both streams are closed in finally.
	 */
	public static Bitmap loadBitmapFromUri(final Context context,
			final String uri) {
		Bitmap result = null;
		BufferedInputStream isBounds = null;
		BufferedInputStream isPixels = null;

		final Options options = new BitmapFactory.Options();
		// inScaled false stops density scaling, so the decoded size depends only on the sample
		// size.
		options.inScaled = false;
		options.inPreferredConfig = Config.ARGB_8888;
		try {
			if (uri.startsWith("content") || uri.startsWith("file")) {
				isBounds = new BufferedInputStream(context
						.getContentResolver().openInputStream(Uri.parse(uri)),
						16 * 1024);
			}
			if (isBounds != null) {
				// computeSampleSizeFromStream reads the header from isBounds, so the pixel decode
				// needs a freshly opened stream.
				options.inSampleSize = computeSampleSizeFromStream(isBounds);
				isPixels = new BufferedInputStream(context
						.getContentResolver().openInputStream(Uri.parse(uri)),
						16 * 1024);
				if (isPixels != null) {
					// 用ARGB_8888类型解码图片，比默认的RGB_565也清晰
					options.inDither = true;
					options.inJustDecodeBounds = false;
					options.inPurgeable = true;
					result = BitmapFactory.decodeStream(isPixels, null,
							options);
					// 缩放图片至2048x2048内
					if (result != null) {
						// scaleToFit hands back the same bitmap when it already fits, otherwise a
						// scaled copy.
						result = scaleToFit(result, 2048, 2048);
					}
				}
			}
		} catch (final Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "从图片文件解析bitmap失败，", e);
		} finally {
			try {
				if (isBounds != null) {
					isBounds.close();
				}
				if (isPixels != null) {
					isPixels.close();
				}
			} catch (final Exception e) {
			}
		}
		return result;
	}

	/**
	 * 对bitmap执行四个角为弧形的圆切处理
	 * 
	 * @param bmp
	 *            bitmap
	 * @param pixels
	 *            四角圆弧的半径像素值
	 * @return
	 */
	public static Bitmap toRoundedCorners(final Bitmap bmp, final float pixels) {
		final Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp
				.getHeight(), Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// The canvas is cleared to fully transparent, so everything outside the rounded rectangle
		// stays see-through in the result.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242); // 0xff424242是一种接近黑色的灰
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		// SRC_IN keeps bmp's pixels only where the rounded rectangle was drawn and takes their
		// coverage from it, so the grey mask colour never shows and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);

		return output;
	}

	/**
	 * 将bitmap缩放到指定大小
	 * 
	 * @param bitmap
	 *            源图片bitmap
	 * @param toWidth
	 *            指定的目标宽度
	 * @param toHeight
	 *            指定的目标高度
	 * @return 缩放后的新bitmap
	 */
	public static Bitmap scaleBitmap(final Bitmap bitmap, final float toWidth,
			final float toHeight) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final Matrix matrix = new Matrix();
		// The ratios are taken in float; a 400x300 bitmap scaled to 200x150 gives sx and sy of 0.5
		// each.
		final float sx = toWidth / w;
		final float sy = toHeight / h;
		matrix.postScale(sx, sy);
		final Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
				true);
		return output;
	}

	/**
	 * 将bitmap缩放到指定大小并按指定角度旋转
	 * 
	 * @param bitmap
	 *            源图片bitmap
	 * @param toWidth
	 *            指定的目标宽度
	 * @param toHeight
	 *            指定的目标高度
	 * @param rotate
	 *            指定的旋转角度(单位0'~360');正为顺时针旋转，负为逆时针旋转。
	 * @return 缩放后的新bitmap
	 */
	public static Bitmap scaleAndRotateBitmap(final Bitmap bitmap,
			final float toWidth, final float toHeight, final int rotate) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		// create a matrix object
		final Matrix matrix = new Matrix();
		final float sx = toWidth / w;
		final float sy = toHeight / h;
		// Scaling comes before rotation, so toWidth and toHeight refer to the unrotated axes;
		// after a 90 degree turn the output is about toHeight wide and toWidth tall.
		matrix.postScale(sx, sy); // 应用缩放
		matrix.postRotate(rotate); // 应用旋转
		// create a new bitmap from the original using the matrix to transform
		// the result
		final Bitmap bitmapOut = Bitmap.createBitmap(bitmap, 0, 0, w, h,
				matrix, true);
		return bitmapOut;
	}

	/**
	 * 旋转bitmap指定角度
	 * 
	 * @param bitmap
	 *            源图片bitmap
	 * @param rotate
	 *            要旋转的角度(单位0'~360'：正为顺时针旋转，负为逆时针旋转。)
	 * @return 旋转后的bitmap
	 */
	public static Bitmap rotateBitmap(final Bitmap bitmap, final int rotate) {

		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		// create a matrix object
		final Matrix matrix = new Matrix();
		// createBitmap sizes the output to the bounds of the rotated image, so 90 or 270 degrees
		// swap width and height and other angles give a larger bounding box.
		matrix.postRotate(rotate); // 应用旋转
		// create a new bitmap from the original using the matrix to transform
		// the result
		final Bitmap output = Bitmap
				.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return output;
	}

	/**
	 * 将bitmap缩放到指定宽高范围内
	 * 
	 * @param srcBitmap
	 *            源图片bitmap
	 * @param maxW
	 *            指定的目标范围宽度
	 * @param maxH
	 *            指定的目标范围高度
	 * @return 缩放后的新bitmap
	 */
	public static Bitmap scaleToFit(final Bitmap srcBitmap, final int maxW,
			final int maxH) {
		int bmpW = srcBitmap.getWidth();
		int bmpH = srcBitmap.getHeight();
		boolean needScale = false;
		// The method only shrinks: a bitmap within both limits is returned as is, and the aspect
		// ratio is kept by fixing one side to its limit. Example: 4000x3000 into 2048x2048 is
		// landscape and too wide, so the height becomes 0.512 * 3000 = 1536 and the width 2048.
		if (bmpW > maxW || bmpH > maxH) {
			needScale = true;
			if (bmpW > bmpH && bmpW > maxW) {
				bmpH = (int) (((float) maxW / (float) bmpW) * bmpH);
				bmpW = maxW;
			} else {
				bmpW = (int) (((float) maxH / (float) bmpH) * bmpW);
				bmpH = maxH;
			}
		}

		return needScale ? Bitmap.createScaledBitmap(srcBitmap, bmpW, bmpH,
				true) : srcBitmap;
	}

	/**
	 * 将两个bitmap叠加在一起生成一个新的bitmap，bmp2绘制在bmp1上,且默认位置为左上角(0, 0)
	 * 
	 * @param bmp1
	 *            叠加的下层bitmap
	 * @param bmp2
	 *            叠加的上层bitmap
	 * @return 叠加后的bitmap
	 */
	public static Bitmap overlayBitmaps(final Bitmap bmp1, final Bitmap bmp2) {

		final int w = bmp1.getWidth();
		final int h = bmp1.getHeight();
		final Config config = bmp1.getConfig();
		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		// The output takes bmp1's size and config. bmp2 is drawn at the origin on top of it, and
		// any part of bmp2 beyond bmp1's bounds is cut off.
		final Bitmap output = Bitmap.createBitmap(w, h, config);

		final Canvas canvas = new Canvas(output);
		canvas.drawBitmap(bmp1, 0, 0, p);
		canvas.drawBitmap(bmp2, 0, 0, p);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		return output;
	}

	/**
	 * 在指定bitmap上铺设文字水印
	 * 
	 * @param src
	 *            原始bitmap
	 * @param textWater
	 *            水印文字内容
	 * @param size
	 *            字体大小
	 * @return 铺设了水印文字的新bitmap
	 */
	public static Bitmap addTextWatermark(final Bitmap src, final String textWater,
			final int size) {
		final int w = src.getWidth();
		final int h = src.getHeight();
		final Bitmap output = Bitmap.createBitmap(w, h, src.getConfig());
		final Canvas canvas = new Canvas(output);

		// A null paint copies src unchanged before the text is drawn over it.
		canvas.drawBitmap(src, 0, 0, null);

		final Paint paint = new Paint();
		// 初始化画笔
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.RED); // 画笔为红色
		paint.setTextSize(size);
		// 设置位置
		final int hOff = 60;
		final int wOff = h - 50;
		canvas.drawText(textWater, hOff, wOff, paint);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		return output;
	}

	/**
	 * 从图片文件解析bitmap
	 * 
	 * @param path
	 *            图片文件路径
	 * @param reqWidth
	 *            指定的宽度
	 * @param reqHeight
	 *            指定的高度
	 * @return 解析后的bitmap
	 */
	public static Bitmap decodeSampledFile(final String path,
			final int reqWidth, final int reqHeight) {
		LogUtils.logVerbose(TAG, "width = " + reqWidth + " height = "
				+ reqHeight);
		// 得到视图大小,计算缩放比例
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight and allocates no pixels. If both
		// requested sizes are non-positive, computeInSampleSize returns 1 and the file decodes at
		// full size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = computeInSampleSize(reqWidth, reqHeight,
				options.outWidth, options.outHeight);
		LogUtils.logVerbose(TAG, " option size = " + options.inSampleSize);
		options.inJustDecodeBounds = false;
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 将相机输出的数据转换位图时用，旋转所要求的角度
	 * 
	 * @param data
	 *            原始数据
	 * @param orientation
	 *            需要旋转的角度
	 * @return 转换后的bitmap
	 */
	public static Bitmap decodeRotatedBytes(final byte[] data, final int orientation) {
		// If the bytes can't be decoded, the result is null; the verbose log call produces no
		// output.
		final Bitmap bMap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bMap == null) {
			LogUtils.logVerbose(TAG, " 将相机输出的数据转成照片时,data转成的bitmap为空 "
					+ data.length);
			return null;
		}
		final Matrix m = new Matrix();
		// The rotation is in degrees, and the output size follows the rotated bounds, as in
		// rotateBitmap.
		m.postRotate(orientation);
		final Bitmap res = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap
				.getHeight(), m, true);
		return res;
	}

	/**
	 * 计算fit原图的target矩形大小
	 * 
	 * @param bitmap
	 *            原始bitmap
	 * @param targetRect
	 *            目标矩形外框
	 * @return 计算结果值(rect外框中最大能容纳原图的矩形)
	 */
	public static RectF computeFitRect(final Bitmap bitmap, final RectF targetRect) {
		return computeFitRectWithOffset(bitmap, targetRect, 0, 0);
	}

	/**
	 * 计算根据原图比例最大适应targetRect的偏移矩形
	 * 
	 * @param bitmap
	 *            原始矩形
	 * @param targetRect
	 *            目标矩形
	 * @param dx
	 *            f范围内横向偏移
	 * @param dy
	 *            范围内纵向偏移
	 * @return targetRect中能偏移至的量
	 */
	public static RectF computeFitRectWithOffset(final Bitmap bitmap,
			final RectF targetRect, final float dx, final float dy) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final float w0 = targetRect.width();
		final float h0 = targetRect.height();
		final float wr = w0 / w;
		final float hr = h0 / h;
		// Taking the smaller ratio makes the whole bitmap fit inside targetRect without cropping.
		final float factor = (wr < hr ? wr : hr);
		final float targetWidth = factor * w;
		final float targetHeight = factor * h;
		float l = 0;
		float t = 0;
		float r = 0;
		float b = 0;
		// When width has slack, the image fills the full height and is centred horizontally.
		// Example: a 100x200 bitmap in a 400x400 target at the origin gives wr 4, hr 2 and factor
		// 2, so left 100, right 300, top 0 and bottom 400. dx and dy then shift all four edges.
		if (wr > hr) {
			l = targetRect.left + (w0 - targetWidth) / 2 + dx;
			t = targetRect.top + dy;

			r = targetRect.left + (w0 + targetWidth) / 2 + dx;
			b = targetRect.bottom + dy;
		} else if (wr < hr) {
			l = targetRect.left + dx;
			t = targetRect.top + (h0 - targetHeight) / 2 + dy;

			r = targetRect.right + dx;
			b = targetRect.top + (h0 + targetHeight) / 2 + dy;
		} else {
			l = targetRect.left + dx;
			t = targetRect.top + dy;

			r = targetRect.right + dx;
			b = targetRect.bottom + dy;
		}
		return new RectF(l, t, r, b);
	}

	/**
	 * 将bitmap转换为Drawable
	 * 
	 * @param bmp
	 *            源图片bitmap
	 * @return drawable
	 */
	public static Drawable toDrawable(final Bitmap bmp) {
		return new BitmapDrawable(bmp);
	}

	/**
	 * 绘制旋转后的图片(通过镜像翻转实现)
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 * @param bitmap
	 *            图片
	 * @param x
	 * @param y
	 * @param flags
	 *            0：标准 1：横向镜像 2：纵向镜像 3：双向镜像
	 * 
	 */
	public static void drawBitmapFlipped(final Canvas canvas, final Paint paint,
			final Bitmap bitmap, int x, int y, final int flags) {
		// Only the matrix is saved, so restoreToCount undoes the negative scale and leaves the
		// clip untouched.
		final int saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);

		boolean flipX = false;
		boolean flipY = false;
		// Bit 0 mirrors horizontally and bit 1 vertically, so flags 3 does both.
		flipX = (flags & 0x1) == 0x1;
		flipY = (flags & 0x2) == 0x2;

		int sx = 1;
		int sy = 1;
		if (flipX) {
			// Under scale(-1) a point x maps to -x, so drawing at -x-width puts the mirrored
			// bitmap back on the span x to x+width. Example: x 10 and width 100 draws at -110,
			// which lands on 10..110 after the flip.
			x = -x - bitmap.getWidth();
			sx = -1;
		}

		if (flipY) {
			y = -y - bitmap.getHeight();
			sy = -1;
		}

		canvas.scale(sx, sy);
		canvas.drawBitmap(bitmap, x, y, paint);

		canvas.restoreToCount(saveCount);
	}

	/**
	 * 保存图片信息
	 * 
	 * @param bitmap
	 * @param saveDir
	 * @param fileName
	 * @param format
	 * @return
	 */
	public static boolean saveBitmap(final Bitmap bitmap, final String saveDir,
			final String fileName, final Bitmap.CompressFormat format) {
		boolean result = false;
		File pathFile = new File(saveDir);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}

		// The file is saveDir plus the separator plus fileName; FileOutputStream overwrites any
		// existing file of that name.
		final String realPath = saveDir + File.separator + fileName;
		BufferedOutputStream bos = null;

		try {
			pathFile = new File(realPath);
			bos = new BufferedOutputStream(new FileOutputStream(pathFile));

			// Quality 80 matters only for lossy formats such as JPEG; PNG ignores it.
			bitmap.compress(format, 80, bos);

			bos.flush();
			result = true;
			LogUtils.logVerbose(TAG, "保存文件成功：fileName=" + fileName);
		} catch (final Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "保存图片失败", e);
		} finally {

			IOUtils.closeSilently(bos);
		}
		return result;
	}

	/**
	 * 把一个inputstream装换成字节
	 * 
	 * @param is
	 * @return
	 */
	public static byte[] readStreamToBytes(final InputStream is) {
		byte[] bytes = null;
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int i;
			// Reads one byte per call until read returns -1. If reading fails, the method returns
			// null.
			for (;;) {
				i = is.read();
				if (i == -1) {
					break;
				}
				baos.write(i);
			}
			bytes = baos.toByteArray();
			baos.close();
		} catch (final Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "InputStream转换成字节流出错", e);
		} finally {
			// The caller's stream is closed here even on success, so callers must not reuse it.
			IOUtils.closeSilently(is);
		}

		return bytes;
	}

	/**
	 * 读取文件的内容转换成字节数组
	 * 
	 * @param filePath
	 * @return
	 */
	public static byte[] readFileToBytes(final String filePath) {
		byte[] bytes = null;
		FileInputStream fis = null;
		try {
			final File file = new File(filePath);
			fis = new FileInputStream(file);
			// A missing file gives null from the catch below; read errors are caught inside
			// readStreamToBytes, which also returns null.
			bytes = ImageUtils.readStreamToBytes(fis);

		} catch (final FileNotFoundException e) {
			LogUtils.logErrorWithThrowable("TAG", "文件读取错误", e);
		} finally {
			IOUtils.closeSilently(fis);
		}
		return bytes;
	}

	/**
	 * 计算bitmap输入流时要缩小的倍数inSampleSize，默认减小尺寸适应手机屏幕
	 * 
	 * @param is
	 *            输入流
	 * @return 缩小倍数
	 */
	private static int computeSampleSizeFromStream(final InputStream is) {
		final Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);

		final int width = options.outWidth;
		final int height = options.outHeight;
		final double scale = width * height;

		int sampleSize = 1;
		// Any side of 6000 or more gives the ratio to 2048, rounded up (8000x6000 gives ceil(3.91)
		// = 4). Sides of 4096 to 5999 give 4. Sides of 2048 to 4095 start at 2 and rise with the
		// pixel count (2048x1536 is 3.1M pixels, so 4). Sides of 960 to 2047 give 2. Anything
		// smaller gives 1, as does an unreadable header, which leaves outWidth and outHeight at
		// -1.
		if (height >= 6000 || width >= 6000) {
			sampleSize = (int) Math.ceil(Math.max(width / 2048.0, height / 2048.0));
		} else if (height >= 4096 || width >= 4096) {
			sampleSize = 4;
		} else if (height >= 2048 || width >= 2048) {
			sampleSize = 2;
			if (scale >= 4 * 1000 * 1000) {
				sampleSize = 5;
			} else if (scale >= 3 * 1000 * 1000) {
				sampleSize = 4;
			} else if (scale >= 2 * 1000 * 1000) {
				sampleSize = 3;
			}
		} else if (height >= 960 || width >= 960) {
			sampleSize = 2;
		}

		return sampleSize;
	}

	/**
	 * 获取图像文件的信息
	 * 
	 * @param fileUrl
	 *            图片路径
	 * @return 图片信息bounds
	 */
	public static Options getImageBounds(final String fileUrl) {
		final Options options = new Options();
		// Only the out fields, such as outWidth, outHeight and outMimeType, are filled; no pixels
		// are allocated, and the decode's null return is ignored.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileUrl, options);
		return options;
	}

	/**
	 * 将图片的bitmap转换为jpeg字节数组
	 * 
	 * @param bitmap
	 *            图片bitmap
	 * @return jpeg字节数组
	 */
	public static byte[] bitmapToJpegBytes(final Bitmap bitmap) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparency is lost at quality 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 判断图片的类型,0: PNG 1: JPEG 2: BMP 3: GIF 4:NONE
	 * 
	 * @param fileName
	 * @return 图片类型code
	 */
	public static int getImageTypeCode(final String fileName) {
		int retValue = 4;
		// Only all-upper or all-lower suffixes match, so ".Jpg" gives 4, as do ".jpeg" and ".bmp".
		if (fileName.endsWith(".jpg".toUpperCase())
				|| fileName.endsWith(".jpg".toLowerCase())) {
			retValue = 1;
		} else if (fileName.endsWith(".png".toUpperCase())
				|| fileName.endsWith(".png".toLowerCase())) {
			retValue = 0;
		} else if (fileName.endsWith(".gif".toUpperCase())
				|| fileName.endsWith(".gif".toLowerCase())) {
			retValue = 3;
		}
		return retValue;
	}

	/**
	 * 获取图像文件的MIME类型
	 * 
	 * @param fileName
	 *            图片路径
	 * @return 文件的MIME类型
	 */
	public static String getMimeType(final String fileName) {
		String retType = null;
		// Code 4 matches no case, so unrecognised names return null.
		switch (ImageUtils.getImageTypeCode(fileName)) {
		case 0:
			retType = "image/png";
			break;
		case 1:
			retType = "image/jpeg";
			break;
		case 3:
			retType = "image/gif";
			break;
		}
		return retType;
	}

	/**
	 * 判断图片的类型,0: PNG 1: JPEG 2: BMP 3: GIF 4:NONE
	 * 
	 * @param fileName
	 * @return 图片类型索引
	 */
	public static int getImageTypeIndex(final String fileName) {
		// Uses the same suffix rules and codes as getImageTypeCode.
		int retValue = 4;
		if (fileName.endsWith(".jpg".toUpperCase())
				|| fileName.endsWith(".jpg".toLowerCase())) {
			retValue = 1;
		} else if (fileName.endsWith(".png".toUpperCase())
				|| fileName.endsWith(".png".toLowerCase())) {
			retValue = 0;
		} else if (fileName.endsWith(".gif".toUpperCase())
				|| fileName.endsWith(".gif".toLowerCase())) {
			retValue = 3;
		}
		return retValue;
	}

	/**
	 * 获取图片文件的GIF87a, GIF89a, PNG, JFIF header.
	 * 
	 * @param filePath
	 *            图片文件路径
	 * @return 图片的mimetype类型，0 = PNG, 1 = JPEG, 2 = BMP, 3 = GIF, 4 =NONE
	 */
	public static int detectImageTypeByHeader(final String filePath) {
		int imageType = 4;
		final byte[] buf = new byte[10];
		int len;
		try {
			// An unreadable path returns 4 straight away.
			final FileInputStream fis = new FileInputStream(filePath);
			len = fis.read(buf);
			fis.close();
		} catch (final Exception e) {
			return imageType;
		}
		// Files shorter than ten bytes stay 4. GIF is matched at offsets 0 to 2 and PNG at offsets
		// 1 to 3; either the JFIF or the Exif marker at offsets 6 to 9 counts as JPEG.
		if (len == 10) {
			final byte b0 = buf[0];
			final byte b1 = buf[1];
			final byte b2 = buf[2];
			final byte b3 = buf[3];
			final byte b6 = buf[6];
			final byte b7 = buf[7];
			final byte b8 = buf[8];
			final byte b9 = buf[9];

			if (b0 == (byte) 'G' && b1 == (byte) 'I' && b2 == (byte) 'F') {
				imageType = 3;
			} else if (b1 == (byte) 'P' && b2 == (byte) 'N' && b3 == (byte) 'G') {
				imageType = 0;
			} else if (b6 == (byte) 'J' && b7 == (byte) 'F' && b8 == (byte) 'I'
					&& b9 == (byte) 'F') {
				imageType = 1;
			} else if (b6 == (byte) 'E' && b7 == (byte) 'x' && b8 == (byte) 'i'
					&& b9 == (byte) 'f') {
				imageType = 1;
			}
		}
		return imageType;
	}

}
