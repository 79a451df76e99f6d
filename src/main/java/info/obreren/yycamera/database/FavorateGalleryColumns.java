/*
 * Names the content URI of the table of favorited galleries and its columns as name and SQL type
 * pairs. It declares no projection array, and _ID comes from BaseColumns.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class FavorateGalleryColumns implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.favorate_gallery/favorate_gallery");
	
	public static final String[] galleryId = new String[] { "gallery_id", "INTEGER" }; // 被收藏 相册ID
	public static final String[] galleryType = new String[] { "gallery_type", "INTEGER" }; // 被收藏 相册类型
	public static final String[] createdTime = new String[] { "created_time", "TIMESTAMP" }; // 收藏时间
	public static final String[] lastModifiedTime = new String[] { "last_modified_time", "TIMESTAMP" }; // 最后被修改时间
}
