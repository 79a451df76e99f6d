/*
 * Keeps a table of logged deletions through the ContentResolver at
 * DeleteOperateSyncColumns.contentUri. recordDeletion adds one row with operation "D" per path and
 * platform code, getPendingOperations lists the file names logged for a gallery name and code, and
 * deleteRecordsByPath clears every row of one gallery name. AlbumDb.deleteAlbumWithRelated calls
 * deleteRecordsByPath with an album's cover path.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import info.obreren.yycamera.database.DeleteOperateSyncColumns;
import info.obreren.yycamera.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步日志操作，记录所有删除操作
 * 
 */
public class DeleteLog {
	
	/**
	 * 根据相册名字删除条目
	 * @param context
	 * @param galleryName
	 */
    public static void deleteRecordsByPath(Context context, String galleryName) {
        if (context != null) {
            // The argument is compared with the gallery-name column, which recordDeletion fills
            // from AppUtils.getParentPath of the logged path.
            String selection = DeleteOperateSyncColumns.galleryName[0] + "=?";
            context.getContentResolver().delete(DeleteOperateSyncColumns.contentUri, selection,
                    new String[] { String.valueOf(galleryName) });
        }
    }

    /**
     * 记录删除数据
     * @param context
     * @param name
     * @param platformCode
     * @return
     */
    public static boolean recordDeletion(Context context, String name, String platformCode) {
        boolean result = false;
        if (context != null) {
            // An existing row with the same path and platform code means the deletion is already
            // logged, so a second row is not written.
            boolean exists = false;
            String projection2[] = {
                DeleteOperateSyncColumns.path[0]
            };
            String selection = DeleteOperateSyncColumns.path[0] + "=? AND "
                    + DeleteOperateSyncColumns.code[0] + "=?";
            Cursor cursor1 = context.getContentResolver().query(
                    DeleteOperateSyncColumns.contentUri, projection2, selection,
                    new String[] { String.valueOf(name), String.valueOf(platformCode) }, null);
            if (cursor1 != null) {
                exists = cursor1.getCount() > 0;
                cursor1.close();
            }
            //不存在则插入记录
            if (!exists) {
                ContentValues values = new ContentValues();
                // Column names are literal strings here while the queries use
                // DeleteOperateSyncColumns; the time is milliseconds since the epoch.
                values.put("delete_time", Long.valueOf(System.currentTimeMillis()));
                values.put("code", platformCode);
                values.put("operation", "D");
                values.put("file_name", AppUtils.getFileNameFromPath(name));
                values.put("gallery_name", AppUtils.getParentPath(name));
                values.put("path", name);
                values.put("file_md5", "xxxxx");
                context.getContentResolver().insert(DeleteOperateSyncColumns.contentUri, values);
            }
            // Returns true for any non-null context, whether a row was inserted, was already
            // present, or the insert returned no URI.
            result = true;
        }
        return result;
    }

    /**
     * 获得指定相册和平台下所有删除记录的文件名
     * @param context
     * @param path
     * @param gallery
     * @return
     */
    public static List getPendingOperations(Context context, String path, String gallery) {
        List operations = new ArrayList();
        String projection2[] = {
            DeleteOperateSyncColumns.fileName[0]
        };
        // path is bound to the gallery-name column and gallery to the platform code column, in
        // that order.
        String selection = DeleteOperateSyncColumns.galleryName[0] + "=?" + " AND "
                + DeleteOperateSyncColumns.code[0] + "=?";
        Cursor cursor1 = context.getContentResolver().query(DeleteOperateSyncColumns.contentUri,
                projection2, selection,
                new String[] { String.valueOf(path), String.valueOf(gallery) }, null);
        if (cursor1 != null) {
            for (int i = 0; i < cursor1.getCount(); i++) {
                cursor1.moveToPosition(i);
                String entry = cursor1.getString(0);
                operations.add(entry);
            }
            cursor1.close();
        }
        return operations;
    }
}
