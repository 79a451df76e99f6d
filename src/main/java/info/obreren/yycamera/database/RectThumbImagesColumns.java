/*
 * Defines a table that maps an original image path to its thumbnail bytes, stored as a BLOB, and
 * the image's last modified time. The interface does not extend BaseColumns, so it has no _ID.
 */
package info.obreren.yycamera.database;

import android.net.Uri;

public interface RectThumbImagesColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.RectThumbImages/rect_thumb_images");

	public static final String[] path = new String[]{"path", "TEXT"};//原图路径
	public static final String[] thumb = new String[]{"thumb", "BLOB"};//缩略图
	public static final String[] modified = new String[]{"modified", "INTEGER"}; // 图片的最后修改时间

	public static final String[] projection = new String[]{path[0], thumb[0], modified[0]};
}
