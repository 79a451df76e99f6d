/*
 * Names the image extension info table's content URI and its columns as name and SQL type pairs,
 * covering capture details, size, orientation and the last view time.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 本表是扩展信息表,保存图片的部分扩展信息 以及 辅助性信息(如上次浏览时间)
 */
public interface ImagesExtensionInfoColumns extends BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.images_extension_info/images_extension_info");

	/**
	 * Links each row to a base info row through that table's _ID. The folder and name columns
	 * below use the same column names as the base info table.
	 */
	public static final String[] baseInfoId = new String[]{"base_info_id", "INTEGER"}; // 基本信息表中存放的基本信息记录的主键
	public static final String[] albumId = new String[]{"album_id", "INTEGER"}; // 照片所属相册ID
	public static final String[] folder = new String[]{"folder", "TEXT"}; // 图片所在文件夹
	public static final String[] name = new String[]{"name", "TEXT"}; // 图片名称
	
	public static final String[] mimeType = new String[]{"mime_type", "TEXT"}; // 文件的mime类型
	public static final String[] tokenTime = new String[]{"token_time", "INTEGER"}; // 照片的拍摄时间
	public static final String[] tokenPlace = new String[]{"token_place", "TEXT"}; // 图片拍摄地点
	/**
	 * Latitude and longitude use the DOUBLE type string; they are the only non-integer numeric
	 * columns in this table.
	 */
	public static final String[] latitude = new String[]{"latitude", "DOUBLE"}; // 图片拍摄纬度
	public static final String[] longitude = new String[]{"longitude", "DOUBLE"}; // 图片拍摄经度
	
	public static final String[] width = new String[]{"width", "INTEGER"}; // 照片的宽度
	public static final String[] height = new String[]{"height", "INTEGER"}; // 照片的高度
	public static final String[] title = new String[]{"title", "TEXT"};
	public static final String[] description = new String[]{"description", "TEXT"}; // 图片描述信息
	public static final String[] orientation = new String[]{"orientation", "INTEGER"}; // 照片的方向信息
	
	public static final String[] lastVisitTime = new String[] { "last_visit_time", "INTEGER" }; // 上次浏览时间
}
