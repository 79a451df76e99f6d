/*
 * Defines the table of operations on albums: its content URI, columns for an album's server path,
 * local path and platform code with an INTEGER operation type, and a projection reading _ID and
 * all four in declaration order.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public interface OperationOnAlbumsColumns extends BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.OperationOnAlbums/operation_on_albums");
	
	public static final String[] serverPath = new String[] { "server_path", "TEXT" };
	public static final String[] localPath = new String[] { "local_path", "TEXT" };
	public static final String[] platformCode = new String[] { "platform_code", "TEXT" }; // 平台码
	public static final String[] operationType = new String[] { "operation_type", "INTEGER" };// 操作类型
	
	public static final String[] projection = new String[] {
		_ID, serverPath[0], localPath[0], platformCode[0], operationType[0]
	};
}
