/*
 * Drives the sync service through message codes. Codes 300 and 400 select albums (non-local ones,
 * a single named album, or rows with syncState 1 or 3) and submit one check task per album to the
 * bulk queue. Check callbacks send 500 and 400. Code 500 submits image-sync tasks to the idle
 * queue for rows with syncState 4 or 6 and records each id in pendingTasks. Sync callbacks send
 * 600, which releases the id and sends 400 and 300. Codes 100 and 200 may submit a platform
 * album-list task that ends with 400. Without network, messages are dropped.
 */
package info.obreren.yycamera.services.sync;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * YYCamera service 的消息处理handler类，负责处理各种消息类型。
 */
final class SyncMessageHandler extends Handler {

    /**
     * The owning service; its queues, pendingTasks and mediaObserver are shared with the tasks and
     * callbacks built here.
     */
    final MediaSyncerService service;

    SyncMessageHandler(MediaSyncerService service) {
        this.service = service;
    }

    private void startAlbumSync(String albumRequest) {
        Cursor cr = service.getContentResolver().query(AlbumsColumns.contentUri,
                new String[] { "_id" }, albumRequest, null, null);
        if (cr != null) {
            LogUtils.logDebug(MediaSyncerService.TAG, "未同步的相册个数有：" + cr.getCount());
            for (int i = 0; i < cr.getCount(); i++) {
                cr.moveToPosition(i);
                long albumId = cr.getLong(0);
                // Albums already queued for image sync are skipped, so repeated 500 messages do
                // not queue them again.
                if (service.pendingTasks.contains(albumId)) {
                    continue;
                }
                AlbumSyncTask albumTask = new AlbumSyncTask(cr.getLong(0), service,
                        this, new AlbumTaskCallback(this));
                String request = "_id=" + cr.getLong(0);
                // The row's stats are set before submitting. If the queue refuses the task, they
                // are overwritten and the loop stops, so the remaining albums wait for a later
                // 500.
                AlbumDb.updateAlbumsStats(service.getBaseContext(), request, 5, 500);
                if (!service.idleQueue.submit(albumTask)) {
                    AlbumDb.updateAlbumsStats(service.getBaseContext(), request, 6, 600);
                    break;
                }
                // The id is added only after a successful submit; message 600 from
                // AlbumTaskCallback removes it.
                service.pendingTasks.add(albumId);
            }
            cr.close();
        }
    }

    /**
     * 开始检查相册状态。
     * 
     * @param albumRequest 查询相册的命令，如果为空，则所有相册都将检查。
     */
    private void startAlbumCheck(String albumRequest) {
        String[] projection = new String[] { "_id" };
        Cursor cr = service.getContentResolver().query(AlbumsColumns.contentUri,
                projection, albumRequest, null, null);
        if (cr != null) {
            LogUtils.logDebug(MediaSyncerService.TAG, "未检查的相册个数有：" + cr.getCount());
            for (int i = 0; i < cr.getCount(); i++) {
                cr.moveToPosition(i);
                long albumId = cr.getLong(0);
                // Albums in the middle of an image sync are not checked.
                if (service.pendingTasks.contains(albumId)) {
                    continue;
                }
                AlbumCheckTask albumTask = new AlbumCheckTask(
                        cr.getLong(0), service, this, 
                        new AlbumCheckCallback(this));
                String request = "_id=" + cr.getLong(0);
                // Same pattern as startAlbumSync, but on the bulk queue: stats are set first,
                // rewritten if the submit fails, and the loop then stops.
                AlbumDb.updateAlbumsStats(service.getBaseContext(), request, 2, 200);
                if (!service.bulkQueue.submit(albumTask)) {
                    AlbumDb.updateAlbumsStats(service.getBaseContext(), request, 3, 300);
                    break;
                }
            }
            cr.close();
        }
    }

    /**
     * Returns the first binding row for the code in _id order, with its code as name and its login
     * context as sort key; returns null when there is no row.
     */
    private BindingEntry queryAlbumInfo(String platform) {
        Uri uri = AccountBindingColumns.contentUri;
        String[] projection = new String[] { AccountBindingColumns.code[0],
                AccountBindingColumns.status[0], AccountBindingColumns.loginContext[0] };
        String selection = AccountBindingColumns.code[0] + "=?";
        String[] arg0 = new String[] { platform };
        Cursor cursor = service.getBaseContext().getContentResolver()
                .query(uri, projection, selection, arg0, "_id ASC");
        BindingEntry data = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            data = new BindingEntry();
            data.setName(cursor.getString(0));
            data.setSortKey(cursor.getString(2));
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before every message, so no code is processed while offline.
        if (!SystemUtils.isNetworkAvailable(service.getBaseContext())) {
            // The service stops only when no 100 or 300 is waiting and the notification handler
            // has nothing queued; otherwise a later message repeats this test.
            if (!hasMessages(100) && !hasMessages(300) &&
                    !service.mediaObserver.hasPendingMessages()) {
                LogUtils.logInfo(MediaSyncerService.TAG, "STOP SERVICE:network is not available and the "
                                + "queue of message does not have message");
                service.stopSelf();
            }
            return;
        }
        try {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 100:
                    // 程序开始执行
                    LogUtils.logDebug(MediaSyncerService.TAG, "APP BOOT: ");
                    // Using break rather than return falls through to the platform album-list step
                    // after the switch.
                    break;
                // Also reaches the album-list step after the switch; no single-album work happens
                // here.
                case 200:
                    // 同步单个相册
                    break;
                case 300:
                    // 同步相册列表：未指定相册时检查所有非本地相册
                    LogUtils.logDebug(MediaSyncerService.TAG, "START SYNC ALBUM: ");
                    String request = AlbumsColumns.platformCode[0] + "!='" + "local"
                            + "'";
                    // Given both PlatformCode and AlbumServerPath, only that album is checked.
                    // Both are escaped, and a missing value becomes the string "null".
                    if (data != null && !data.isEmpty()) {
                        String platform = data.getString("PlatformCode");
                        String name = data.getString("AlbumServerPath");
                        request = AlbumsColumns.serverPath[0] + "="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(name)) + " AND "
                                + AlbumsColumns.platformCode[0] + "="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(platform));
                    }
                    startAlbumCheck(request);
                    return;
                case 400:
                    // 整理相册表状态
                    LogUtils.logDebug(MediaSyncerService.TAG, "REGULATE ALBUM: ");
                    // For example, the selection is "syncState=1 OR syncState=3", using the column
                    // name from AlbumsColumns.
                    String regulateRequest = AlbumsColumns.syncState[0] + "=" + 1 +
                            " OR " + AlbumsColumns.syncState[0] + "=" + 3;
                    startAlbumCheck(regulateRequest);
                    return;
                case 500:
                    String albumRequest = AlbumsColumns.syncState[0] + "=" + 4 +
                            " OR " + AlbumsColumns.syncState[0] + "=" + 6;
                    // 首先确认哪些相册需要同步图片，再开始同步
                    startAlbumSync(albumRequest);
                    return;
                case 600:
                    // 相册同步结束，从等待列表中移除并重新整理相册
                    List<Long> list = new ArrayList<Long>();
                    // A message without AlbumId releases id 0.
                    list.add(data.getLong("AlbumId"));
                    service.pendingTasks.removeAll(list);
                    // Rechecks states and the album list so other albums can move on.
                    sendEmptyMessage(400);
                    sendEmptyMessage(300);
                    return;
                default:
                    return;
            }
            // 已绑定平台时同步平台的相册列表
            LogUtils.logDebug(MediaSyncerService.TAG, "BIND PLATFORM: ");
            // Only a binding with a non-empty login context starts the list task, which goes on
            // the urgent queue.
            BindingEntry binding = queryAlbumInfo("baidu_baopan");
            if (binding != null && !TextUtils.isEmpty(binding.getSortKey())) {
                SyncAlbumTask albumsTask = new SyncAlbumTask(service.getBaseContext(),
                        "baidu_baopan", this, new RegulateCallback(this));
                service.urgentQueue.submit(albumsTask);
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown from handleMessage.
            Log.e(MediaSyncerService.TAG, "Exception in handleMessage", e);
        }
    }

}
