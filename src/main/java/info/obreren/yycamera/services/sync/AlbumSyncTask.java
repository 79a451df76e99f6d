/*
 * Synchronizes one album, identified by its row id in the albums table, between a local directory
 * and a remote directory on a storage platform. onSyncAlbum reads the album row and lists the
 * remote files. It merges that listing with the local files, the deletion history and the previous
 * remote listing, sorts each name into four work lists (delete locally, delete on the server,
 * upload, fetch) and sets totalChanges. onSyncImages must run after it, because it only drains
 * those lists in that order; onFinish then reports done or cancelled to the listener. In every
 * phase, each item first passes through isSyncStale, and once the cancelled flag is set, no later
 * phase starts.
 */
package info.obreren.yycamera.services.sync;

import info.obreren.yycamera.utils.MediaUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;


import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.database.DeleteOperateSyncColumns;
import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.PlatformException;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.platform.baidu.model.AlbumEntry;
import info.obreren.yycamera.utils.AlbumSync;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Subclass of BaseSyncTask that fills in its album, images and finish hooks; all state below
 * belongs to one album and one run.
 */
public class AlbumSyncTask extends BaseSyncTask {
    private static final String TAG = AlbumSyncTask.class.getName();

    /**
     * Album row id: used as the _id selection on the albums table, as the bucket id of cloud-image
     * rows and as the task's identity in equals and hashCode.
     */
    private long cameraId;
    /**
     * Platform code read from the album row; compared with the platformCode columns, passed to the
     * storage factory and used to look up the account token.
     */
    private String accountId;
    /**
     * Remote directory; names in the work lists are joined to it with "/" to form server paths.
     */
    private String remoteDir;
    /**
     * Local directory; names in the work lists are joined to it to form local file paths.
     */
    private String localDir;
    private Context context;
    private Handler handler;
    private SyncListener listener;
    private boolean hasLocalPath;
    private AccountStore platform;
    private int syncState;
    /**
     * Sticky: once true it stays true for the rest of the task. Setup failures, loss of network at
     * the start of onSyncImages and isSyncStale during the phases set it.
     */
    private boolean cancelled;
    /**
     * The four work lists hold bare file names. onSyncAlbum fills them from the merge result by
     * operation code, and each phase removes a name only when that name succeeds or is skipped.
     */
    private List toDeleteLocally;
    private List toDeleteOnServer;
    private List toUpload;
    private List toFetch;
    /**
     * Remote listing as PlatformAccount entries whose getUserIdHash is the file name; null until
     * onSyncAlbum lists the remote directory.
     */
    private List serverFiles;
    /**
     * Number of items announced to the listener; 0 suppresses both onSyncStart and
     * onSyncCancelled.
     */
    private int totalChanges;
    /**
     * Raised once per new name across all phases and passed to the listener as the current
     * position, so it keeps growing from phase to phase.
     */
    private int doneCount;

    /**
     * Only stores its arguments and creates empty work lists; nothing is read from the database
     * until onSyncAlbum.
     */
    public AlbumSyncTask(long id, Context c, Handler h, SyncListener l) {
        toDeleteLocally = new ArrayList();
        toDeleteOnServer = new ArrayList();
        toUpload = new ArrayList();
        toFetch = new ArrayList();
        totalChanges = 0;
        doneCount = 0;

        cameraId = id;
        context = c;
        handler = h;
        listener = l;
        cancelled = false;
    }

    /**
     * Linear search for the first entry whose getUserIdHash equals the name; a null list or no
     * match gives null. TextUtils.equals lets a null name match a null hash.
     */
    private PlatformAccount findEntryByName(List list, String s) {
        if (list != null) {
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                PlatformAccount platformaccount = (PlatformAccount) iterator.next();
                if (TextUtils.equals(platformaccount.getUserIdHash(), s))
                    return platformaccount;
            } while (true);
        }
        return null;
    }

    /**
     * Resolves localDir/name to a canonical path and accepts it only if it lies below the
     * canonical localDir. Example: with localDir /sdcard/a, "x.jpg" gives /sdcard/a/x.jpg and
     * passes, while "../b.jpg" gives /sdcard/b.jpg and fails. A null name or an IOException also
     * gives false.
     */
    private boolean isInLocalDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(String.valueOf(localDir)).getCanonicalPath();
            String target = new File(localDir + File.separator + name).getCanonicalPath();
            // Appending the separator keeps a sibling such as /sdcard/ab from passing as inside
            // /sdcard/a; it also makes an empty name, which resolves to the base itself, fail.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the album row by fixed positions of AlbumsColumns.projection: 1 remote dir, 2 local
     * dir, 4 account, 10 sync state. Only the first row is used. With no row the fields keep their
     * earlier values, null on a new task, so onSyncAlbum then takes its empty-remote-dir branch.
     */
    private void loadCameraRecord() {
        String s = (new StringBuilder()).append("_id=").append(cameraId).toString();
        Cursor cursor = context.getContentResolver().query(AlbumsColumns.contentUri, AlbumsColumns.projection, s, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                hasLocalPath = true;
                accountId = cursor.getString(4);
                remoteDir = cursor.getString(1);
                localDir = cursor.getString(2);
                syncState = cursor.getInt(10);
                if (TextUtils.isEmpty(localDir))
                    hasLocalPath = false;
            }
            cursor.close();
        }
    }

    /**
     * True only with a network connection and either network type 1 from
     * SystemUtils.getNetworkType or the auto-upload preference switched on, which defaults to off.
     */
    private boolean canSyncNow() {
        if (SystemUtils.isNetworkAvailable(context)) {
            boolean pref = context.getSharedPreferences("yycamera_preferences",
                    Context.MODE_PRIVATE).getBoolean(
                    context.getString(StringIds.preference_baidu_disk_auto_upload), false);
            boolean isWifi = (1 == SystemUtils.getNetworkType(context));
            if (isWifi || pref) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on the head of the list and removes it only after it has been deleted. A failed head
     * stays in place and is retried on the next pass, until it is given up.
     */
    private void deleteLocalFiles() {
        if (toDeleteLocally != null) {
            String s1 = null;
            int j = 0;
            int i = 0;
            while (i < toDeleteLocally.size()) {
                // An album row changed mid-run, lost network or a missing token stops this phase
                // before the next name, and the flag stays set for the phases after it.
                cancelled = cancelled || isSyncStale();
                if (cancelled) {
                    return;
                }
                // j counts repeats of the same name on consecutive passes. At the third repeat the
                // name is given up and moved behind the others, which still get their turn; i
                // counts the names given up, and the loop ends when only those are left.
                String s = (String) toDeleteLocally.get(0);
                // Equal names in a row count as one item, so a retried head or a duplicate entry
                // gets no new onItemStart and does not raise doneCount.
                if (!TextUtils.equals(s, s1)) {
                    if (listener != null) {
                        listener.onItemStart(cameraId, AppUtils.getFileNameFromPath(remoteDir), s, doneCount, totalChanges);
                    }
                    doneCount++;
                    j = 0;
                } else {
                    j++;
                }
                if (j >= 3) {
                    i++;
                    toDeleteLocally.add(toDeleteLocally.remove(0));
                    continue;
                }

                // A name resolving outside localDir is reported failed and retried like any
                // failure, so it is given up after its third attempt.
                if (!isInLocalDir(s)) {
                    LogUtils.logInfo(TAG, "删除文件失败，文件：" + s);
                    if (listener != null) {
                        listener.onItemFailed(totalChanges, doneCount, s);
                    }
                    s1 = s;
                    continue;
                }

                File file = new File((new StringBuilder()).append(localDir).append(File.separator)
                        .append(s).toString());
                // A false return counts as failure only if the file is still there; a file that is
                // already gone counts as deleted, and its records are still cleaned up.
                if (!AppUtils.deleteFileIfExists(file.getPath()) && file.exists()) {
                    LogUtils.logInfo(TAG, "删除文件失败，文件：" + s);
                    if (listener != null) {
                        listener.onItemFailed(totalChanges, doneCount, s);
                    }
                    s1 = s;
                    continue;
                }

                // Records are removed only after the file is gone. An exception from the
                // image-info delete is logged, and the remaining cleanup still runs.
                try {
                    ImageInfoDao.deleteImage(context, localDir, s);
                } catch (Exception exception) {
                    LogUtils
                            .logDebugWithThrowable(TAG, "文件已经删除，因为某些原因导致删除数据库中记录失败", exception);
                }
                AlbumPhotoDao.deleteMapping(context, localDir, s);
                // Matches the cloud-image row by server path remoteDir/name plus platform code,
                // both quoted with sqlEscapeString so quotes in a name stay inside the literal.
                String selection = (new StringBuilder()).append(ImagesOnCloudColumns.serverPath[0])
                        .append("=").append(DatabaseUtils.sqlEscapeString(remoteDir + "/" + s))
                        .append(" AND ").append(ImagesOnCloudColumns.platformCode[0])
                        .append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(accountId)))
                        .toString();
                PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, selection);
                // Removing the head only here, after success, is what advances the loop to the
                // next name.
                toDeleteLocally.remove(0);
                if (listener != null) {
                    listener.onItemDone(totalChanges, doneCount, s);
                }
                s1 = s;
            }
        }
    }

    /**
     * Sends each file in toUpload to remoteDir/name through platform.buildKey. The call gets a
     * PlatformAccount built from the local path, the modification time in seconds and the account
     * id. A non-empty returned key counts as success.
     */
    private void uploadFiles() {
        if (toUpload != null) {
            int j = 0;
            int l1 = 0;
            String s = null;
            while (l1 < toUpload.size()) {
                cancelled = cancelled || isSyncStale();
                if (cancelled) {
                    return;
                }
                String s4 = (String) toUpload.get(l1);
                // As in the other phases, onItemStart and doneCount only fire when this pass's
                // name differs from the previous pass's name.
                if (!TextUtils.equals(s4, s)) {
                    j = 0;
                    if (listener != null) {
                        listener.onItemStart(cameraId,
                                AppUtils.getFileNameFromPath(remoteDir), s4, doneCount, totalChanges);
                    }
                    doneCount++;
                } else {
                    j++;
                }
                if (j >= 3) {
                    l1++;
                }

                File file = new File((new StringBuilder()).append(localDir).append("/").append(s4)
                        .toString());
                // lastModified is in milliseconds, and dividing by 1000 keeps whole seconds, e.g.
                // 1234567 ms becomes 1234 s. For a missing file, Java returns 0 for both the time
                // and the length.
                String s5 = platform.buildKey(new PlatformAccount(
                        (new StringBuilder()).append(localDir).append("/").append(s4)
                                .toString(), null, 0, file.lastModified() / 1000L, accountId),
                        (new StringBuilder()).append(remoteDir).append("/").append(s4)
                                .toString());
                // On success the key returned by buildKey is stored in a new photo record for the
                // remote path, together with the album id, account, time and size.
                if (!TextUtils.isEmpty(s5)) {
                    toUpload.remove(0);
                    PhotoDao.insertPhotoRecord(context, (new StringBuilder()).append(remoteDir)
                            .append("/").append(s4).toString(), 0, 1, cameraId, s5, accountId,
                            file.lastModified() / 1000L, file.length());

                    if (listener != null) {
                        listener.onItemDone(totalChanges, doneCount, s4);
                    }
                    s = s4;
                    continue;
                }

                LogUtils.logInfo(TAG, "上传文件失败，文件：" + s4);
                if (listener != null) {
                    listener.onItemFailed(totalChanges, doneCount, s4);
                }
                s = s4;
            }
        }
    }

    /**
     * Deletes remoteDir/name on the platform through removeAccount, working on the head of
     * toDeleteOnServer. It retries like deleteLocalFiles: three attempts, then the name moves to
     * the back and j1 counts it as given up.
     */
    private void deleteServerFiles() {
        if (toDeleteOnServer != null) {
            String s = null;
            int j = 0;
            int j1 = 0;
            do {
                if (j1 >= toDeleteOnServer.size())
                    break;
                cancelled = cancelled || isSyncStale();
                if (cancelled)
                    return;
                String s1 = (String) toDeleteOnServer.get(0);
                if (!TextUtils.equals(s1, s)) {
                    if (listener != null) {
                        listener.onItemStart(cameraId, AppUtils.getFileNameFromPath(remoteDir), s1, doneCount, totalChanges);
                    }
                    doneCount++;
                    j = 0;
                } else {
                    j++;
                }
                if (j >= 3) {
                    j1++;
                    // Given up: moved behind the others, which still get their turn.
                    toDeleteOnServer.add(toDeleteOnServer.remove(0));
                    continue;
                }

                // After a successful remote delete, both the cloud-image row and the delete-log
                // entry addressed as file_name/<name> under the delete-sync URI are removed.
                if (platform.removeAccount((new StringBuilder()).append(remoteDir).append("/")
                        .append(s1).toString())) {
                    toDeleteOnServer.remove(0);
                    Uri uri = Uri.withAppendedPath(DeleteOperateSyncColumns.contentUri,
                            (new StringBuilder("file_name/")).append(s1).toString());
                    String s2 = (new StringBuilder()).append(ImagesOnCloudColumns.serverPath[0])
                            .append("=").append(DatabaseUtils.sqlEscapeString(remoteDir + "/" + s1))
                            .append(" AND ").append(ImagesOnCloudColumns.platformCode[0])
                            .append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(accountId)))
                            .toString();
                    PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, s2);
                    context.getContentResolver().delete(uri, null, null);
                    if (listener != null) {
                        listener.onItemDone(totalChanges, doneCount, s1);
                    }
                    s = s1;
                    continue;
                }

                LogUtils.logInfo(TAG, "删除服务文件失败，文件：" + s1);
                if (listener != null) {
                    listener.onItemFailed(totalChanges, doneCount, s1);
                }
                s = s1;
            } while (true);
        }
    }

    /**
     * Fetches each name in toFetch into localDir/name through platform.saveAccount, passing the
     * matching remote entry, and records the new image with its EXIF orientation. Failures follow
     * the same three-attempt, move-to-back scheme, with k1 counting names given up.
     */
    private void downloadFiles() {
        if (toFetch != null) {
            String s = null;
            int j = 0;
            int k1 = 0;
            do {
                if (k1 >= toFetch.size())
                    break;
                cancelled = cancelled || isSyncStale();
                if (cancelled)
                    return;
                String s1 = (String) toFetch.get(0);
                // The pending-delete list is queried again on every pass, so a delete logged while
                // this phase runs still prevents that name from being fetched.
                List list = DeleteLog.getPendingOperations(context, remoteDir, accountId);
                if (!TextUtils.equals(s1, s)) {
                    if (listener != null) {
                        listener
                                .onItemStart(cameraId, AppUtils.getFileNameFromPath(remoteDir), s1, doneCount, totalChanges);
                    }
                    doneCount++;
                    j = 0;
                } else {
                    j++;
                }
                if (j >= 3) {
                    k1++;
                    // Given up: moved behind the others, which still get their turn.
                    toFetch.add(toFetch.remove(0));
                    continue;
                }

                // A name with a pending delete is skipped by removing it from the list rather than
                // by being fetched.
                if (list.contains(s1)) {
                    // The skipped name has already had onItemStart and raised doneCount, but it
                    // gets neither onItemDone nor onItemFailed.
                    toFetch.remove(0);
                    continue;
                }

                // Null when no remote name matches; it is passed to saveAccount unchanged.
                PlatformAccount platformaccount = findEntryByName(serverFiles, s1);
                // The path check comes first, so a name resolving outside localDir is never
                // written and is reported failed.
                if (isInLocalDir(s1) && platform.saveAccount(
                        (new StringBuilder()).append(localDir).append("/").append(s1).toString(), platformaccount)) {
                    toFetch.remove(0);
                    int i = MediaUtils.getExifOrientation((new StringBuilder())
                            .append(localDir).append("/").append(s1).toString());
                    // An orientation of -1 from MediaUtils.getExifOrientation is stored as 0.
                    if (i == -1) {
                        i = 0;
                    }

                    // The record holds localDir as title and the bare name as image path, the same
                    // pair of values deleteLocalFiles passes to ImageInfoDao.deleteImage.
                    MediaItem mediaitem = new MediaItem();
                    mediaitem.setTitle(localDir);
                    mediaitem.setImagePath(s1);
                    mediaitem.setOrientation(i);
                    ImageInfoDao.insertRecord(context, mediaitem);
                    ImageInfoDao.getImageInfoByPath(context,
                            (new StringBuilder()).append(localDir).append("/").append(s1)
                                    .toString());
                    if (listener != null) {
                        listener.onItemDone(totalChanges, doneCount, s1);
                    }
                    s = s1;
                    continue;
                }

                LogUtils.logInfo(TAG, "下载服务器文件失败，文件：" + s1);
                if (listener != null) {
                    listener.onItemFailed(totalChanges, doneCount, s1);
                }
                s = s1;
            } while (true);
        }
    }

    /**
     * Returns true, meaning stop, in any of these cases: the album row is gone; its server path,
     * local path or platform code differ from what loadCameraRecord read; its sync state is not 5;
     * canSyncNow is false; or the provider has no token for the account. Every item in every phase
     * costs one query here.
     */
    private boolean isSyncStale() {
        boolean flag = true;
        String s = (new StringBuilder()).append("_id=").append(cameraId).toString();
        String as[] = {
                AlbumsColumns.serverPath[0], AlbumsColumns.localPath[0],
                AlbumsColumns.platformCode[0], AlbumsColumns.syncState[0]
        };
        Cursor cursor = context.getContentResolver().query(AlbumsColumns.contentUri, as, s, null, null);
        if (cursor == null || cursor.getCount() < 1) {
            if (cursor != null) {
                cursor.close();
            }
            return flag;
        }

        cursor.moveToFirst();
        String s1 = cursor.getString(0);
        String s2 = cursor.getString(1);
        String s3 = cursor.getString(2);
        int i = cursor.getInt(3);
        LogUtils.logDebug(TAG, (new StringBuilder()).append("此时相册：").append(s1).append(" ")
                .append(s2).toString());
        cursor.close();
        if (!TextUtils.equals(remoteDir, s1) || !TextUtils.equals(localDir, s2) || !TextUtils
                .equals(accountId, s3) || 5 != i) {
            return flag;
        }

        flag = !canSyncNow();
        if (!flag) {
            flag = TextUtils.isEmpty(AppUtils.getTokenFromProvider(context, accountId));
        }

        return flag;
    }

    /**
     * Each early branch sets cancelled and leaves every work list empty and totalChanges at 0.
     */
    @Override
    protected void onSyncAlbum() {
        loadCameraRecord();
        // With no remote dir, the album cannot sync, and the cloud-image rows of this bucket are
        // deleted through PhotoDao.deleteByUri.
        if (TextUtils.isEmpty(remoteDir)) {
            cancelled = true;
            String s = (new StringBuilder()).append(ImagesOnCloudColumns.bucketId[0]).append("=")
                    .append(cameraId).toString();
            PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, s);
        } else {
            // With no storage for the account, both the album row itself and its cloud-image rows
            // are deleted.
            platform = StorageFactory.createStorage(accountId, context);
            if (platform == null) {
                cancelled = true;
                String s = (new StringBuilder()).append("_id=").append(cameraId).toString();
                AlbumDb.deleteAlbums(context, s);
                String s1 = (new StringBuilder()).append(ImagesOnCloudColumns.bucketId[0])
                        .append("=").append(cameraId).toString();
                PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, s1);
            } else if (!SystemUtils.isNetworkAvailable(context)) {
                String selection = (new StringBuilder()).append("_id=").append(cameraId).toString();
                AlbumDb.updateAlbumsStats(context, selection, 0, 0);
                cancelled = true;
            } else {
                try {
                    // A listing failure gets the same stats update and cancel as a missing
                    // network.
                    serverFiles = platform.listAccountsByPlatform(remoteDir);
                } catch (PlatformException platformexception) {
                    LogUtils.logErrorWithThrowable(TAG, "查询相册的照片列表时，出现异常，", platformexception);
                    String selection = (new StringBuilder()).append("_id=").append(cameraId).toString();
                    AlbumDb.updateAlbumsStats(context, selection, 0, 0);
                    cancelled = true;
                    return;
                }
                long l = System.currentTimeMillis();
                TreeSet localFiles = AlbumSync.loadItemsFromPlatform(context, localDir);
                LogUtils.logDebug(TAG, "本地取图费时：" + (System.currentTimeMillis() - l));
                TreeSet treeset = null;
                long l1 = System.currentTimeMillis();
                treeset = AlbumSync.loadDeletedItems(context, localDir);
                LogUtils.logDebug(TAG, "本地取历史记录费时：" + (System.currentTimeMillis() - l1));
                TreeSet allItemsBefore = null;
                long l2 = System.currentTimeMillis();
                allItemsBefore = AlbumSync.loadItemsByGroup(context, cameraId);
                LogUtils.logDebug(TAG, "本地取上次网络图费时：" + (System.currentTimeMillis() - l2));
                // This local set has the same name as the field and hides it; the loop reads the
                // remote listing through this.serverFiles and copies each name into an AlbumEntry.
                TreeSet serverFiles = new TreeSet();
                for (int i = 0; this.serverFiles != null && i < this.serverFiles.size(); i++) {
                    AlbumEntry albumentry = new AlbumEntry();
                    albumentry.setFileName(((PlatformAccount) this.serverFiles.get(i)).getUserIdHash());
                    serverFiles.add(albumentry);
                    LogUtils.logDebug(TAG, "服务器有照片："
                            + ((PlatformAccount) this.serverFiles.get(i)).getUserIdHash());
                }
                long localMergeStart = System.currentTimeMillis();
                // Each merged entry carries an operation code. Only 10, 20, 30 and 40 are handled
                // below; any other code leaves the name out of every list.
                TreeSet treeset3 = AlbumSync.mergeSyncItems(localFiles, serverFiles, treeset, allItemsBefore);
                LogUtils.logDebug(TAG, "使用记录运算计算元素的操作类型："
                        + (System.currentTimeMillis() - localMergeStart));
                List list = new ArrayList();
                if (treeset3 != null) {
                    AlbumEntry albumentry;
                    // The logging sits in the loop's update clause, so it runs after each body,
                    // including after a continue.
                    for (Iterator iterator = treeset3.iterator(); iterator
                            .hasNext(); LogUtils.logDebug(TAG, (new StringBuilder())
                            .append("元素：").append(albumentry.getFileName()).append(" 需进行操作： ")
                            .append(albumentry.getOperation()).toString())) {
                        albumentry = (AlbumEntry) iterator.next();
                        String s2 = albumentry.getFileName();
                        if (albumentry.getOperation() == 10) {
                            toDeleteLocally.add(s2);
                            continue;
                        }

                        if (albumentry.getOperation() == 20) {
                            // Server deletions go both into the work list and into list, which is
                            // subtracted from the history set below.
                            toDeleteOnServer.add(s2);
                            list.add(albumentry);
                            continue;
                        }

                        if (albumentry.getOperation() == 30) {
                            toUpload.add(s2);
                            continue;
                        }

                        if (albumentry.getOperation() == 40) {
                            toFetch.add(s2);
                        }
                    }
                    // 必须取消掉刚刚从云端删除的部分，不然会向下执行，直接从数据库中删除该条记录。
                    treeset.removeAll(list);

                    AlbumEntry albumentry1;
                    Uri uri;
                    // The delete sits in the update clause and runs after uri is set, removing one
                    // delete-log row for each history entry left in the set.
                    for (Iterator iterator1 = treeset.iterator(); iterator1
                            .hasNext(); context
                            .getContentResolver().delete(uri, null, null)) {
                        albumentry1 = (AlbumEntry) iterator1.next();
                        uri = Uri.withAppendedPath(DeleteOperateSyncColumns.contentUri,
                                (new StringBuilder("file_name/"))
                                        .append(albumentry1.getFileName()).toString());
                    }
                }
                // Example: 2 local deletes, 1 server delete, 3 uploads, 0 fetches give 6 when
                // canSyncNow holds, and only 2 when it fails. Without network, totalChanges stays
                // 0.
                if (SystemUtils.isNetworkAvailable(context)) {
                    totalChanges = toDeleteLocally.size();
                    if (!canSyncNow()) {
                        return;
                    }

                    totalChanges = ((totalChanges + toDeleteOnServer.size()) + toUpload.size()) + toFetch.size();
                }
            }
        }
    }

    /**
     * Local deletes need only the network check below. Each later phase also needs canSyncNow when
     * it starts and a non-empty list, and none starts once cancelled is set.
     */
    @Override
    protected void onSyncImages() {
        LogUtils.logDebug(TAG, "开始同步相册：" + cameraId);
        if (!SystemUtils.isNetworkAvailable(context)) {
            cancelled = true;
            return;
        }

        if (cancelled)
            return;
        // A totalChanges of 0, from an empty merge or a failed setup, means the listener never
        // hears onSyncStart.
        if (listener != null && totalChanges > 0) {
            listener.onSyncStart(cameraId, AppUtils.getFileNameFromPath(remoteDir), totalChanges);
        }
        if (toDeleteLocally != null && toDeleteLocally.size() > 0 && !cancelled) {
            deleteLocalFiles();
        }
        if (toDeleteOnServer != null && toDeleteOnServer.size() > 0 && canSyncNow() &&
                !cancelled) {
            deleteServerFiles();
        }
        if (toUpload != null && toUpload.size() > 0 && canSyncNow() && !cancelled) {
            uploadFiles();
        }
        if (toFetch != null && toFetch.size() > 0 && canSyncNow() && !cancelled) {
            downloadFiles();
        }
        String selection = (new StringBuilder()).append("_id=").append(cameraId).toString();
        // Reached whenever neither early return is taken, including after a phase stopped on
        // cancel; it writes 1, 100 to the album stats.
        AlbumDb.updateAlbumsStats(context, selection, 1, 100);
    }

    /**
     * A cancelled task reports onSyncCancelled only if it had counted work, so a task cancelled
     * during setup stays silent. A task that was not cancelled always reports onSyncDone, even
     * with nothing to do.
     */
    @Override
    protected void onFinish() {
        LogUtils.logInfo(TAG, toString());
        if (listener == null) {
            return;
        }

        if (cancelled) {
            if (totalChanges > 0)
                listener.onSyncCancelled(handler, cameraId, AppUtils.getFileNameFromPath(remoteDir));
        } else {
            listener.onSyncDone(handler, cameraId, AppUtils.getFileNameFromPath(remoteDir));
        }
    }

    /**
     * Identity is the album id alone, so two tasks for the same album are equal whatever their
     * listener or progress.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof AlbumSyncTask)) {
            AlbumSyncTask albumsynctask = (AlbumSyncTask) obj;
            if (cameraId == albumsynctask.cameraId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of the id, e.g. 42 hashes as "42"; equal ids therefore give
        // equal hashes, as equals requires.
        return Long.toString(cameraId).hashCode();
    }

    @Override
    public String toString() {
        // Commons Lang reflection lists every field, including the work lists and counters, in
        // short-prefix style; onFinish logs this.
        return org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(this, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
