/*
 * Defines the table that records delete operations to sync: its content URI, column name and type
 * pairs, and a projection of the columns read back.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DeleteOperateSyncColumns implements BaseColumns {
	
	private static final String TAG = DeleteOperateSyncColumns.class.getName();
	
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.delete_operate_sync/delete_operate_sync");

	public static final String[] deleteTime = new String[] { "delete_time", "TIMESTAMP" }; // 删除操作的时间

	public static final String[] code = new String[] { "code", "TEXT" }; //平台码
	
	public static final String[] operation = new String[] { "operation", "TEXT" }; //操作

	public static final String[] fileName = new String[] { "file_name", "TEXT" }; //  被删除文件名
	public static final String[] galleryName = new String[] { "gallery_name", "TEXT" }; //  被删除文件所在相册
    public static final String[] fileMd5 = new String[] { "file_md5", "TEXT" }; //  被删除文件的MD5
	public static final String[] path = new String[] { "path", "TEXT" }; //  被删除文件的路径

	/**
	 * The order here differs from the declarations: delete_time is fifth, and neither _ID nor
	 * file_md5 is read, so cursor indexes must follow this array.
	 */
	public static final String[] projection = new String[] {
		code[0], operation[0], fileName[0], galleryName[0], deleteTime[0], path[0]
	};
}
