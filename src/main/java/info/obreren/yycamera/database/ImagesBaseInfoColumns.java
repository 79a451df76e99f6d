/*
 * Names the base info table's content URI and columns as name and SQL type pairs; the extension
 * table's base_info_id column points at this table's _ID.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 本表是基本信息表,保存图片的基本信息
 */
public interface ImagesBaseInfoColumns extends BaseColumns {
	public static final Uri contentUri2 = Uri.parse("content://info.obreren.yycamera.images_base_info/images_base_info");

	public static final String[] folder2 = new String[]{"folder", "TEXT"}; // 图片所在文件夹
	public static final String[] name2 = new String[]{"name", "TEXT"}; // 图片名称
	public static final String[] size2 = new String[]{"size", "INTEGER"}; // 图片大小
	public static final String[] createdTime = new String[]{"created_time", "INTEGER"}; // 照片创建时间
	public static final String[] modifiedTime = new String[]{"modified_time", "INTEGER"}; // 照片最后修改时间
}
