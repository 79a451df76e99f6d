/*
 * Mirrors the rect thumb table's path, BLOB thumb and modified columns and its projection under a
 * separate content URI, for square thumbnails. It has no _ID column.
 */
package info.obreren.yycamera.database;

import android.net.Uri;

public interface SquareThumbImagesColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.SquareThumbImages/square_thumb_images");

	public static final String[] path = new String[]{"path", "TEXT"};//原图路径
	public static final String[] thumb = new String[]{"thumb", "BLOB"};//方形的缩略图
	public static final String[] modified = new String[]{"modified", "INTEGER"}; // 图片的最后修改时间

	public static final String[] projection = new String[]{path[0], thumb[0], modified[0]};
}
