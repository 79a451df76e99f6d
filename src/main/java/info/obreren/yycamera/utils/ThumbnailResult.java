package info.obreren.yycamera.utils;

import android.graphics.Bitmap;

/**
 * Filled in by decodeExifThumbnail. bitmap stays null when neither decode succeeds.
 */
class ThumbnailResult {
	/** raw exif thumbnail data, set only when the bitmap was decoded from it */
	public byte[] exifData;
	/** decoded thumbnail bitmap */
	public Bitmap bitmap;
	/** width of the exif thumbnail */
	public int width;
	/** height of the exif thumbnail */
	public int height;
}
