/*
 * Rewrites favorite local albums so they are keyed by album id, for databases recorded at versions
 * 21 to 25. For each stored favorite, it looks up the first image in the media store bucket,
 * resolves an album id through AlbumDb, then deletes the old entry and inserts a new favorite. Any
 * failure in that loop drops and re-creates the favorate_gallery table empty. DatabaseMigrator
 * calls it after the account-binding migration.
 */
package info.obreren.yycamera.migration;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.GalleryStore;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DatabaseOperation;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

/**
 * <p/>
 * 处理收藏相册表数据迁移的工具类.
 * <p/>
 */
public class FavoriteGalleryMigration {

    // ------------ CONSTANTS -----------
    private static final Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String logTag = FavoriteGalleryMigration.class.getName();

    // ------------ IMPLEMENTATION -----------
    private static String queryFirstImagePath(Context context, long bucketId) {
        // Stays null when the cursor is null or has no rows, and that null is returned to the
        // caller.
        String firstImagePath = null;
        String[] projection = new String[] {
                MediaStore.Images.ImageColumns.DATA
        };
        // 在selection中拼接LIMIT, 只取一条记录
        String selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=" + bucketId + ") LIMIT (1";
        Cursor cursor = context.getContentResolver().query(externalContentUri, projection, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is DATA, the only projected column; the file path passes through
            // AppUtils.getParentPath before being returned.
            firstImagePath = AppUtils.getParentPath(cursor.getString(0));
        }
        // Closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
        return firstImagePath;
    }

    /**
     * 将本地相册的收藏夹条目迁移为以相册ID记录的条目. 迁移失败时重建收藏夹表.
     *
     * @param context 数据库连接的上下文.
     * @param oldDatabaseVersion 执行迁移的老版本号, 如果是在21-25范围内, 则执行迁移操作.
     */
    public static void migrateFavoriteGalleries(Context context, int oldDatabaseVersion) {
        // Inclusive range: 21 and 25 migrate, while 20 and 26 return at once.
        if (oldDatabaseVersion < 21 || oldDatabaseVersion > 25) {
            return;
        }
        LogUtils.logWarning(logTag, "准备针对oldDatabaseVersion = " + oldDatabaseVersion + "的相册收藏夹表进行数据迁移");
        try {
            List<MediaItem> albums = GalleryStore.loadAll(context);
            for (MediaItem album : albums) {
                // The album's timestamp value is what gets passed as the bucket id.
                String firstImagePath = queryFirstImagePath(context, album.getTimestamp());
                // A count of exactly 1 marks the entry local; any other count gives the other
                // type, which this loop leaves unchanged.
                String albumType = album.getCount() == 1 ? "local" : "baidu_baopan";
                if (TextUtils.equals(albumType, "local")) {
                    // firstImagePath may be null here and is passed on as is.
                    long albumId = AlbumDb.getAlbumId(context, firstImagePath, albumType);
                    // The delete runs before the insert, so a throw from insertFavorite loses the
                    // entry; the catch then rebuilds the whole table anyway.
                    GalleryStore.deleteGalleryEntry(context, album);
                    GalleryStore.insertFavorite(context, albumId, album.getCount());
                }
            }
        } catch (Throwable t) {
            LogUtils.logExceptionWithContext(context, logTag, "相册收藏夹数据迁移[migrate01]出错,改为执行表删除操作。", t);
            // Table name is spelled as stored. Rebuilding removes every favorite, and these
            // statements are outside any try, so their failure reaches the caller.
            String deleteTableStatement = "DROP TABLE IF EXISTS favorate_gallery;";
            DatabaseUtils.execute(context, 0, deleteTableStatement, (Object[]) null, (DatabaseOperation) null);
            String createTableStatement = "CREATE TABLE IF NOT EXISTS favorate_gallery (_id INTEGER PRIMARY KEY, gallery_id INTEGER, gallery_type INTEGER, created_time TIMESTAMP default (datetime('now', 'localtime')), last_modified_time TIMESTAMP default (datetime('now', 'localtime')));";
            DatabaseUtils.execute(context, 0, createTableStatement, (Object[]) null, (DatabaseOperation) null);
        }

    }

}
