/*
 * Reconciles the album table with the album list of one storage platform. onSyncAlbum loads the
 * remote list, plus every stored server path for that platform and the paths whose local path is
 * empty. onSyncImages reduces these to remote-only paths and to unreported paths with no local
 * copy. onFinish deletes the latter, inserts the former, updates the platform's album stats and
 * calls the callback. The later two hooks read the lists the first fills, so they depend on it
 * running first.
 */
package info.obreren.yycamera.services.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.text.TextUtils;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步整个平台相册列表任务，同步完成后将有新的相册记录到系统相册数据库中。同步平台拥有的所有相册和本地相册数据库：
 * <ul>
 * <li>
 * 在平台中但不在本地的，将被记录到相册列表</li>
 * <li>在本地列表中没有本地路径、且在平台服务器不存在的，将被删除</li>
 * </ul>
 */
public class SyncAlbumTask extends BaseSyncTask {

    private final static String TAG = SyncAlbumTask.class.getName();

    private Context context;
    
    /** 绑定平台名称 */
    private String platformName;
    /**
     * Server paths of every stored album of this platform.
     */
    private List localIds;
    /**
     * Paths reported by the platform; after onSyncImages, only those not stored locally.
     */
    private List remoteIds;
    /**
     * Stored paths with an empty local path; after onSyncImages, only those the platform no longer
     * reports.
     */
    private List pendingIds;

    private boolean succeeded;
    private AccountStore platform;
    private SyncResultCallback callback;
    /** 消息句柄 */
    private Handler handler;
    
    public SyncAlbumTask(Context context,
                         String platform,
                         Handler handler,
                         SyncResultCallback callback) {
        this.context = context;
        this.platformName = platform;
        this.handler = handler;
        this.callback = callback;
        localIds = new ArrayList();
        pendingIds = new ArrayList();
        remoteIds = new ArrayList();
        succeeded = true;
    }

    @Override
    protected void onSyncAlbum() {
        long time = System.currentTimeMillis();
        platform = StorageFactory.createStorage(
                platformName, context);
        // With no storage for this name, all of the platform's album rows are deleted and the
        // lists stay empty, so onFinish inserts and deletes nothing.
        if (platform == null) {
            succeeded = false;
            String request = AlbumsColumns.platformCode[0] + "='"
                    + platformName + "'";
            AlbumDb.deleteAlbums(context, request);
            return;
        }

        // Replaces the empty list with the list returned here; onSyncImages then modifies this
        // same object.
        remoteIds = platform.listAccounts();

        String request = AlbumsColumns.platformCode[0] + "='"
                + platformName + "'";
        String[] projection = new String[] {
                AlbumsColumns.serverPath[0], AlbumsColumns.localPath[0]
        };
        Cursor cursor = context.getContentResolver().query(AlbumsColumns.contentUri, 
                projection, request, null, null);
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String serverPath = cursor.getString(0);
                localIds.add(serverPath);
                String localPath = cursor.getString(1);
                // Covers both a null and an empty local path.
                if (TextUtils.isEmpty(localPath)) {
                    pendingIds.add(serverPath);
                }
            }
            cursor.close();
        }
        LogUtils.logDebug(TAG, "数据准备阶段费时：" + (System.currentTimeMillis() - time));
    }

    @Override
    protected void onSyncImages() {
        long time = System.currentTimeMillis();
        // This is an alias, not a copy, so removing from newAlbums shrinks remoteIds, which
        // onFinish inserts.
        List newAlbums = remoteIds;
        // This must run before the next line, while remoteIds still holds the full remote list.
        // For example, stored {A,B} with B lacking a local path, and remote {A,C}, give pending
        // {B} and remote {C}.
        pendingIds.removeAll(newAlbums);
        newAlbums.removeAll(localIds);
        LogUtils.logDebug(TAG, "集合运算费时：" + (System.currentTimeMillis() - time));
    }

    @Override
    protected void onFinish() {
        long time = System.currentTimeMillis();
        // 将无效相册删除
        for (int i = 0; i < pendingIds.size(); i++) {
            // Matches one album by its escaped server path within this platform.
            String uri = AlbumsColumns.serverPath[0] + "="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(pendingIds.get(i))) + " AND "
                    + AlbumsColumns.platformCode[0] + "='"
                    + platformName + "'";
            AlbumDb.deleteAlbums(context, uri);
        }
        // 将新发现的相册记录到相册列表
        for (int i = 0; i < remoteIds.size(); i++) {
            AlbumDb.insertRemoteAlbum(context,
                    (String) remoteIds.get(i), platformName, null);
        }
        String uri = AlbumsColumns.platformCode[0] + "='"
                + platformName + "'";
        // The stats update applies to every album of the platform, whether old or newly inserted.
        AlbumDb.updateAlbumsStats(context, uri, 1, 100);
        // When callback is null, this task sends nothing to the handler.
        if (callback != null) {
            callback.onFinished(handler);
        }
        LogUtils.logDebug(TAG, "数据库操作费时：" + (System.currentTimeMillis() - time));
    }
}
