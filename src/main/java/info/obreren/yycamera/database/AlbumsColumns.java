/*
 * Defines the albums table: its content URI, each column as a name and SQL type pair, and a
 * projection listing the column names to read. The interface extends BaseColumns, so _ID is
 * inherited and its fields are implicitly public static final.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public interface AlbumsColumns extends BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.albums/albums");

	public static final String[] serverPath = new String[] { "server_path", "TEXT" }; // 相册对应云端服务器存储路径
	public static final String[] localPath = new String[] { "local_path", "TEXT" }; // 相册对应本地存储路径
	public static final String[] title = new String[] { "title", "TEXT" }; // 相册标题
	public static final String[] platformCode = new String[] { "platform_code", "TEXT" }; // 平台码
    public static final String[] count = new String[] { "count", "INTEGER" }; //相册照片数量
	/**
	 * The stored column name is spelled lastest_picture_path, so queries must use the array value
	 * rather than the field name.
	 */
	public static final String[] latestPicturePath = new String[] { "lastest_picture_path", "TEXT" }; // 本地 相册最新图片路径
	public static final String[] latestPictureUrl = new String[] { "lastest_picture_url", "TEXT" }; // 云端 相册最新图片路径

	public static final String[] lastPictureTimestamp = new String[] { "last_picture_timestamp", "INTEGER" }; // 相册最新图片的时间戳
	public static final String[] lastPictureInSdcard = new String[] { "last_picture_in_sdcard", "INTEGER" }; // 相册最新图片是否已在本地
	public static final String[] isInit = new String[] { "is_init", "INTEGER" }; // 相册是否已初始化
    public static final String[] syncState = new String[] { "sync_state", "INTEGER" }; // 增量更新图片的状态
    public static final String[] priorityLevel = new String[]{"priority_level", "INTEGER"}; // 相册的置顶级别

	public static final String[] description = new String[] { "description", "TEXT" }; // 相册描述
	public static final String[] titlePinyin = new String[] { "title_pinyin", "TEXT" }; // 相册标题拼音

    /**
     * Built from index 0 of each column array, so renaming a column there updates this list. _ID
     * comes first and title_pinyin is not among the columns read, so cursor indexes follow this
     * order.
     */
    public static final String[] projection = new String[] {
        _ID, serverPath[0], localPath[0], title[0], platformCode[0], count[0], latestPicturePath[0], latestPictureUrl[0], lastPictureTimestamp[0], lastPictureInSdcard[0], isInit[0], syncState[0], priorityLevel[0], description[0]
    };
}
