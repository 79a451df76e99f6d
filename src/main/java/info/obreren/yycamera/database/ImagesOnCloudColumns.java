/*
 * Defines the table of images held on the cloud: its content URI, column name and type pairs, and
 * a projection of every declared column. Each row ties a server path and image URLs to a local
 * path, a flag for whether the file is already on the SD card, a platform code, and bucket id,
 * name and directory columns.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ImagesOnCloudColumns extends BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.ImagesOnCloud/images_on_cloud");

	public static final String[] serverPath = new String[]{"server_path", "TEXT"}; // 对应云端服务器存储路径
	public static final String[] localPath = new String[]{"local_path", "TEXT"}; // 对应本地存储路径
	
	public static final String[] fileName = new String[] { "file_name", "TEXT" }; // 图片名称
	public static final String[] title = new String[]{"title", "TEXT"};
	public static final String[] mimeType = new String[]{"mime_type", "TEXT"}; // 文件的mime类型
	
	public static final String[] size = new String[]{"size", "INTEGER"}; // 图片大小
	public static final String[] dateTaken = new String[]{"datetaken", "INTEGER"}; // 照片的拍摄时间
	public static final String[] dateModified = new String[] { "date_modified", "INTEGER" }; // 照片最后修改时间
	
	public static final String[] latitude = new String[]{"latitude", "DOUBLE"}; // 图片拍摄纬度
	public static final String[] longitude = new String[]{"longitude", "DOUBLE"}; // 图片拍摄经度
	public static final String[] description = new String[]{"description", "TEXT"}; // 图片描述信息
	
	public static final String[] orientation = new String[]{"orientation", "INTEGER"}; // 照片的方向信息
	/**
	 * Typed INTEGER, so this yes/no flag is read and written as a number.
	 */
	public static final String[] isInSdcard = new String[] { "is_in_sdcard", "INTEGER" }; // 图片是否已在本地
	public static final String[] origUrl = new String[] { "orig_url", "TEXT" }; // 图片原图的URL
	public static final String[] thumbUrl = new String[] { "thumb_url", "TEXT" }; // 缩略图的URL
	
	public static final String[] platformCode = new String[] { "platform_code", "TEXT" }; // 平台码
    public static final String[] bucketId = new String[] { "bucket_id", "INTEGER" }; 
    public static final String[] bucketDisplayName = new String[] { "bucket_display_name", "TEXT" }; 
    public static final String[] bucketDir = new String[] { "bucket_dir", "TEXT" }; 

	/**
	 * Lists _ID and then every column in declaration order, twenty names in all, so a cursor index
	 * equals the position here; for example, thumb_url is at index 15. A new column is read
	 * through this projection only once it is added to this array.
	 */
	public static final String[] projection = new String[]{
		_ID, serverPath[0], localPath[0], fileName[0], title[0], mimeType[0], size[0], dateTaken[0], dateModified[0], latitude[0], longitude[0], description[0], orientation[0], isInSdcard[0], origUrl[0], thumbUrl[0], platformCode[0], bucketId[0], bucketDisplayName[0], bucketDir[0]
	};
}
