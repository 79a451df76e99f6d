/*
 * Names the local mirror image table's content URI and its folder and name columns. The projection
 * reads those two but not _ID, so cursors built from it carry no row id.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ImagesOnLocalMirrorColumns extends BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.ImagesOnLocalMirror/images_on_local_mirror");
	
	public static final String[] folder = new String[] { "folder", "TEXT" };// 图片所在的本地镜像文件夹
	public static final String[] name = new String[] { "name", "TEXT" };// 图片的名称

	public static final String[] projection = new String[] {
		folder[0], name[0]
	};
}
