/*
 * Reconciles one album record with its cloud folder. It loads the album row, settles any pending
 * album operation against the server, and updates the album's cloud photo rows. It then recomputes
 * the album's photo count, cover and pending-change stats. BaseSyncTask.run calls onSyncAlbum,
 * then onSyncImages, then onFinish, and the steps share state only through fields: the album
 * values read by loadAlbumRecord, cloudClient, remotePhotos, downloadPath, skipped and the three
 * name lists. With syncMode 1 the remote listing is diffed in memory against stored names; with
 * any other mode the listing is written to a file by bindAccount and bulk-imported in place of the
 * album's cloud rows.
 */
package info.obreren.yycamera.services.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.database.DeleteOperateSyncColumns;
import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.database.OperationOnAlbumsColumns;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.OperationDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.PlatformException;
import info.obreren.yycamera.platform.StorageFactory;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.SystemUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.ExtensionFilter;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumCheckTask extends BaseSyncTask {
    /**
     * Static, so the delete-then-import of cloud rows in onSyncImages runs for one task at a time
     * across every instance, whichever album it handles.
     */
    private static final byte[] lock = new byte[0];
    private static final String LOG_TAG = AlbumCheckTask.class.getName();


    // 对应同步的相册的列表项中的数据库id；
    private long albumId;
    /**
     * Read from column 10 of the album row; 1 selects the in-memory diff path, any other value the
     * file download and import path.
     */
    private int syncMode;
    private String remotePath;
    private String localPath;
    private String platformCode;
    private Context context;
    /**
     * True only when the album row was found and its local path is non-empty; it picks which
     * branch onSyncImages uses to count photos and choose the cover.
     */
    private boolean hasAlbumDir;
    /**
     * Set in onSyncAlbum; while it is null, onSyncImages returns at once without touching the
     * album row.
     */
    private AccountStore cloudClient;
    private SyncCallback callback;
    // 暂存从服务器那里获取到的照片列表。
    private List<PlatformAccount> remotePhotos;
    /**
     * Held only to be handed to the callback in onFinish.
     */
    private Handler handler;
    // 从服务器端下载的照片列表文件路径，这里暂存一下。
    private String downloadPath;


    // 本相册同步过程中，服务端相册已经不存在或者网络不可用。
    private boolean skipped;
    // 删除的文件列表。
    private List<String> toDelete;
    // 新增的文件列表。
    private List<String> toAdd;
    // 额外的文件，即服务器上有而本地没有、也不是本地上传的文件。
    private List<String> extraPhotos;
    /**
     * Count and cover as stored on the album row; onSyncImages writes the album only when its
     * recomputed values differ from these.
     */
    private int photoCount;
    private String coverPath;

    /**
     * The three lists start empty and are never null, while the album fields stay unset until
     * loadAlbumRecord runs at the start of onSyncAlbum.
     */
    public AlbumCheckTask(long albumId, Context context, Handler handler, SyncCallback callback) {
        this.albumId = albumId;
        this.context = context;
        this.handler = handler;
        this.callback = callback;

        this.skipped = false;
        this.toDelete = new ArrayList<String>();
        this.toAdd = new ArrayList<String>();
        this.extraPhotos = new ArrayList<String>();
    }

    /**
     * Takes the newest cloud row of the album: rows are sorted by date_modified descending, then
     * by file name ascending, so equal times resolve to the alphabetically first name. With no
     * rows it returns a default-constructed PlatformAccount, not null.
     */
    private PlatformAccount findCloudCover(Context context, long albumId) {
        PlatformAccount cloudAlbum = new PlatformAccount();
        String selection = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
        String[] projection = {
                ImagesOnCloudColumns.serverPath[0],
                ImagesOnCloudColumns.dateModified[0],
                ImagesOnCloudColumns.platformCode[0]
        };
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ImagesOnCloudColumns.contentUri,
                projection,
                selection,
                null,
                ImagesOnCloudColumns.dateModified[0] + " DESC, " + ImagesOnCloudColumns.fileName[0] + " ASC");
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Server path goes into the user-id slot and the modification time into the
                // timestamp slot, which onSyncImages compares with the local candidate.
                cloudAlbum = new PlatformAccount(cursor.getString(0),
                        null,
                        0,
                        cursor.getLong(1),
                        cursor.getString(2));
            }
            cursor.close();
        }
        return cloudAlbum;
    }

    /**
     * Picks the image file with the largest lastModified. Because max starts at 0 and the test is
     * strict, a file dated 0 is never chosen and on a tie the first file in listing order wins. A
     * missing folder or no images yields a default-constructed PlatformAccount, never null.
     */
    private PlatformAccount findLocalCover(Context context, String localPath) {
        PlatformAccount localAlbum = new PlatformAccount();
        File localFolder = new File(localPath);
        if (null != localFolder && localFolder.exists()) {
            File[] localFiles = localFolder.listFiles(new ExtensionFilter(ImageUtils.IMAGE_EXTENSIONS));
            if (null != localFiles && localFiles.length >= 1) {
                long max = 0;
                String localFilePath = null;
                for (File file : localFiles) {
                    if (null != file) {
                        if (file.lastModified() > max) {
                            max = file.lastModified();
                            localFilePath = file.getPath();
                        }
                    }
                }
                if (!TextUtils.isEmpty(localFilePath)) {
                    String localThumbnailPath = Uri.fromFile(new File(localFilePath)).toString();
                    localAlbum = new PlatformAccount(localFilePath,
                            localThumbnailPath,
                            0,
                            max,
                            "local");
                }
            }
        }
        return localAlbum;
    }

    /**
     * 查询当前相册已经传输完成的图片列表，返回结果只包括文件名。
     */
    private List<String> queryUploadedNames(String localPath) {
        List<String> uploadedPhotos = new ArrayList<String>();
        // Matches the gallery name exactly against the full local path, and keeps duplicate names
        // if the table holds them.
        String selection = DeleteOperateSyncColumns.galleryName[0] + "=?";
        String[] selectionArgs = new String[] {localPath};
        String[] projections = new String[] {DeleteOperateSyncColumns.fileName[0]};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(DeleteOperateSyncColumns.contentUri, projections, selection, selectionArgs, null);
        if(cursor != null) {
            int length = cursor.getCount();
            for (int i = 0; i< length; i++){
                cursor.moveToPosition(i);
                uploadedPhotos.add(cursor.getString(0));
            }
            cursor.close();
        }

        return uploadedPhotos;
    }


    /**
     * All rows go in one transaction, so an exception partway through leaves none of them.
     * bucket_id and platform_code always come from this task, not from the record. It holds
     * DatabaseUtils' lock, as DatabaseUtils does around the shared database it closes after use, so
     * the close cannot pull the database from under another thread's query.
     */
    private void insertCloudRecords(ContentResolver resolver, List<PlatformAccount> records) {
        synchronized (DatabaseUtils.class) {
        SQLiteDatabase db = DatabaseUtils.getPrimaryHelper(context).getWritableDatabase();
        db.beginTransaction();
        try {
            String insertSQL = "INSERT INTO images_on_cloud (server_path, file_name, date_modified, size, bucket_id, orig_url, platform_code) VALUES (?,?,?,?,?,?,?)";

            for (PlatformAccount record : records) {
                // Column mapping: user id to server_path, user-id hash to file_name, timestamp to
                // date_modified, level to size, user name to orig_url.
                String[] params = new String[]{
                        record.getUserId(),
                        record.getUserIdHash(),
                        String.valueOf(record.getTimestamp()),
                        String.valueOf(record.getLevel()),
                        String.valueOf(albumId),
                        record.getUserName(),
                        platformCode
                };
                db.execSQL(insertSQL, params);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The database is closed after every call, so the next caller reopens it through the
            // helper.
            db.close();
        }
        }
    }

    /**
     * 导入一份数据库图片
     *
     * @return 成功导入为true，否则为false，如果文件不存在也返回false。
     */
    private boolean importRecords(String filePath, String platformCode) {
        long startTime = System.currentTimeMillis();
        File file = new File(filePath);
        if (null != file && file.exists()) {
            try {
                ContentResolver resolver = context.getContentResolver();
                // 开始导入数据库。
                List<PlatformAccount> records = (List<PlatformAccount>) AccountStore.loadObject(filePath);
                // A null list inserts nothing yet still counts as success, so onSyncImages deletes
                // the downloaded file.
                if (null != records) {
                    insertCloudRecords(resolver, records);
                    LogUtils.logDebug(LOG_TAG, "向数据库插入记录数：" + records.size() + " 耗时：" + (System.currentTimeMillis() - startTime));
                }
                return true;
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(LOG_TAG, "导入数据库出错了！", e);
                // Any failure, whether loading the file or inserting rows, returns false; the file
                // is then kept, and the transaction in insertCloudRecords leaves no partial rows.
                return false;
            }
        }
        return false;
    }


    /**
     * 对本地目录进行多方位的对照，返回本地文件名列表
     */
    private List<String> reconcileLocalFolder(String key){
        // The key is a local folder path. Names on disk but not stored under the key get a
        // mapping; stored names no longer on disk lose theirs and are written to the delete log.
        // Example: disk {a,b} and stored {b,c} insert a, remove c and log localPath/c. A missing
        // or image-less folder drops every mapping for the key and logs nothing. The returned list
        // is new and mutable, which callers rely on when they trim it.
        File localAlbum = new File(key);
        List<String> localPhotos = new ArrayList<String>();
        if (localAlbum != null && localAlbum.exists()) {
            String[] names = localAlbum.list(new ExtensionFilter(ImageUtils.IMAGE_EXTENSIONS));
            if (null != names && names.length >= 1) {
                localPhotos = new ArrayList<String>(Arrays.asList(names));
                List<String> newPhotos = new ArrayList<String>(localPhotos);
                List<String> oldPhotos = AlbumPhotoDao.queryNamesByKey(context, key);
                // newPhotos is computed from the untrimmed stored list before that list is reduced
                // to names missing from disk.
                newPhotos.removeAll(oldPhotos);
                if (null != oldPhotos && oldPhotos.size() > 0) {
                    oldPhotos.removeAll(localPhotos);
                }

                for (int i = 0; i < (null == newPhotos ? 0 : newPhotos.size()); i++) {
                    AlbumPhotoDao.insertMapping(context, key, newPhotos.get(i));
                }

                for (int i = 0; i < (null == oldPhotos ? 0 : oldPhotos.size()); i++) {
                    AlbumPhotoDao.deleteMapping(context, key, oldPhotos.get(i));
                    // The log path is built from the localPath field, not from the key; every
                    // caller here passes localPath.
                    DeleteLog.recordDeletion(context, localPath + "/" + oldPhotos.get(i), platformCode);
                }
            } else {
                AlbumPhotoDao.deleteAllForKey(context, key);
            }
        } else {
            AlbumPhotoDao.deleteAllForKey(context, key);
        }
        return localPhotos;
    }

    private void loadAlbumRecord() {
        // Columns are read by fixed position in AlbumsColumns.projection: 1 remote path, 2 local
        // path, 4 platform code, 5 count, 6 cover, 10 sync mode. If no row matches, every field
        // keeps its default, so onSyncAlbum finds remotePath empty and stops.
        String where = "_id=" + albumId;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(AlbumsColumns.contentUri, AlbumsColumns.projection, where, null, null);
        if (cursor != null) {
            // 获取满足条件的记录条数。
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                this.platformCode = cursor.getString(4);
                this.remotePath = cursor.getString(1);
                this.localPath = cursor.getString(2);
                this.syncMode = cursor.getInt(10);
                this.photoCount = cursor.getInt(5);
                this.coverPath = cursor.getString(6);
                this.hasAlbumDir = true;
                if(TextUtils.isEmpty(this.localPath)) {
                    this.hasAlbumDir = false;
                }
            }
            cursor.close();
        }
    }

    private boolean isAutoUploadEnabled() {
        boolean allowUpload = false;
        if (SystemUtils.isNetworkAvailable(context)) {
            // 网络类型为1或开启了自动上传时允许上传。
            SharedPreferences sp = context.getSharedPreferences("yycamera_preferences", 0);
            // value is 0 exactly when the preference is on; the preference defaults to off.
            // Without network the method returns false whatever the preference says.
            int value = sp.getBoolean(context.getString(StringIds.preference_baidu_disk_auto_upload), false) ? 0 : 1;
            allowUpload = (SystemUtils.getNetworkType(context) == 1) || (value == 0);
        }

        return allowUpload;
    }

    @Override
    protected void onSyncAlbum() {
        LogUtils.logDebug(LOG_TAG, "开始对相册的照片记录，封面等进行同步：" + albumId);
        // Must run first, since every later step reads the fields it sets.
        loadAlbumRecord();
        // 无远程目录，不同步。
        if (TextUtils.isEmpty(remotePath)) {
            this.skipped = true;
            // 如果远程目录为空，则把对应的cloud表记录清空即可。
            String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
            PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);
            return;
        }
        // A null client means the platform code is unusable, so the album row itself is deleted
        // along with its cloud rows.
        cloudClient = StorageFactory.createStorage(platformCode, context);
        if (cloudClient == null) {
            this.skipped = true;
            // 如果无平台对象，则本条相册记录没有意义。清空一切与当前相册相关联的信息。
            AlbumDb.deleteAlbums(context, "_id=" + albumId);
            String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
            PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);
            return;
        }
        // 如果网络不可用，直接返回。
        if (!SystemUtils.isNetworkAvailable(context)) {
            this.skipped = true;
            return;
        }

        // 确认此相册是否已经被移除，如果已经被移除，则更新本地相册，然后不对相册的照片记录进行更新。
        boolean exists = false;
        // A server error marks the album skipped and leaves the operation records in place, so a
        // later run retries the same decision.
        try {
            exists = cloudClient.hasAccount(remotePath);
        } catch (PlatformException e) {
            LogUtils.logErrorWithThrowable(LOG_TAG, "确认相册是否存在时，出现异常", e);
            this.skipped = true;
            return;
        }

        // operation_on_album表中当前相册的操作记录条件。
        String selection = OperationOnAlbumsColumns.serverPath[0]
                + "=" + android.database.DatabaseUtils.sqlEscapeString(remotePath) + " AND "
                + OperationOnAlbumsColumns.platformCode[0]
                + "=" + android.database.DatabaseUtils.sqlEscapeString(String.valueOf(platformCode));

        // The pending operation type is looked up by remote path and platform code, and the delete
        // clause above escapes both as quoted SQL strings. Type 100 on an existing folder only
        // drops those records. Type 200 asks the server to remove the folder. Any other type goes
        // straight on to the photo update.
        if (exists) {
            if (OperationDao.queryOperationType(context, remotePath, platformCode) == 100) {
                // 需要新建的相册在服务端已存在，只清除操作记录。
                OperationDao.deleteRecordsByClause(context, selection);
            } else if (OperationDao.queryOperationType(context, remotePath, platformCode) == 200) {
                boolean result = true;
                try {
                    result = cloudClient.removeAccount(remotePath);
                } catch (Exception e) {
                    LogUtils.logErrorWithThrowable(LOG_TAG, "创建新相册失败：" + remotePath, e);
                    this.skipped = true;
                    return;
                }
                // Removal succeeded, so every local trace of the album is cleared: operation rows,
                // the album row, cloud rows, delete-log entries and name mappings under localPath.
                // If the server returns false, nothing is cleared and the photo update runs.
                if (result) {
                    OperationDao.deleteRecordsByClause(context, selection);
                    // 清除这个相册数据。
                    AlbumDb.deleteAlbums(context, "_id=" + albumId);
                    String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
                    PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);
                    DeleteLog.deleteRecordsByPath(context, localPath);
                    AlbumPhotoDao.deleteAllForKey(context, localPath);

                    LogUtils.logInfo(LOG_TAG, "从服务端移除相册失败：" + remotePath);
                    this.skipped = true;
                    return;
                }

            }
        } else {
            // 相册在服务器上不存在：未标记为新建时清除本地相关记录，否则在服务端新建。
            if (OperationDao.queryOperationType(context, remotePath, platformCode) != 100) {
                OperationDao.deleteRecordsByClause(context, selection);

                AlbumDb.deleteAlbums(context, "_id=" + albumId);
                String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
                PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);

                DeleteLog.deleteRecordsByPath(context, localPath);
                AlbumPhotoDao.deleteAllForKey(context, localPath);

                this.skipped = true;
                return;
            } else {
                boolean result = true;
                try {
                    // If this returns true the operation records are dropped; false keeps them for
                    // the next run while the photo update still proceeds.
                    result = cloudClient.isBound(remotePath);
                } catch (Exception e) {
                    LogUtils.logErrorWithThrowable(LOG_TAG, "创建新相册失败：" + remotePath, e);
                    this.skipped = true;
                    return;
                }

                if (result) {
                    OperationDao.deleteRecordsByClause(context, selection);
                }
            }
        }

        // 更新照片记录。
        if (this.syncMode == 1) {
            try {
                remotePhotos = cloudClient.listAccountsByPlatform(remotePath);
            } catch (PlatformException e) {
                this.skipped = true;
                LogUtils.logErrorWithThrowable(LOG_TAG, "查询相册的照片列表时，出现异常，", e);
                return;
            }

            // 上次同步记录中有而服务器已没有的为待删除；服务器有而上次同步记录中没有的为待增加。
            List<String> remoteFiles = new ArrayList();
            List<String> syncedFiles = new ArrayList();
            List<String> localFiles = new ArrayList();
            // Stored names are compared by string equality with each remote photo's user-id hash,
            // so both sides must use the same form for the diff to hold.
            syncedFiles = PhotoDao.queryPathsByAlbumId(context, albumId);
            for (int i = 0; i < (remotePhotos == null ? 0 : remotePhotos.size()); i++) {
                remoteFiles.add(remotePhotos.get(i).getUserIdHash());
                LogUtils.logDebug(LOG_TAG, "服务器相册：" + remotePath + "有照片：" + remotePhotos.get(i).getUserIdHash());
            }

            for (int i = 0; i < syncedFiles.size(); i++) {
                LogUtils.logDebug(LOG_TAG, "服务器上次同步接受相册：" + remotePath + "有照片：" + syncedFiles.get(i));
            }

            // Example: synced {a,b}, remote {b,c,d}, uploaded {d}, local {c}. toDelete is {a} and
            // toAdd is {c}, with d removed as already uploaded. extraPhotos is {b}: it keeps only
            // b after the uploaded and local names are removed.
            if (this.hasAlbumDir) {
                localFiles = reconcileLocalFolder(localPath);
                // 已经传输完成的文件。
                List<String> uploadedFiles = queryUploadedNames(localPath);

                // 计算出服务器需要删除的文件。
                toDelete.addAll(syncedFiles);
                toDelete.removeAll(remoteFiles);

                // 服务器新增的相片，并排除掉本地已经上传完成的相片。
                toAdd.addAll(remoteFiles);
                toAdd.removeAll(syncedFiles);
                toAdd.removeAll(uploadedFiles);

                // 服务器上有而本地相册中没有、也不是本地上传的相片。
                extraPhotos.addAll(remoteFiles);
                extraPhotos.removeAll(uploadedFiles);

                extraPhotos.removeAll(localFiles);
            } else {
                // Without a local folder there are no uploaded or local names to remove, and
                // extraPhotos stays empty.
                toDelete.addAll(syncedFiles);
                toDelete.removeAll(remoteFiles);

                toAdd.addAll(remoteFiles);
                toAdd.removeAll(syncedFiles);
            }

            for (int i = 0; i < (toDelete == null ? 0 : toDelete.size()); i++) {
                LogUtils.logDebug(LOG_TAG, "服务器要求删除：" + toDelete.get(i));
            }

            for (int i = 0; i < (toAdd == null ? 0 : toAdd.size()); i++) {
                LogUtils.logDebug(LOG_TAG, "服务器要求增加：" + toAdd.get(i));
            }

        } else {
            // 下载服务端照片列表并保存到文件，稍后导入数据库。
            downloadPath = StoragePaths.appDir + "/" + Md5Utils.md5Hex(remotePath) + "." + platformCode;
            File file = new File(downloadPath);
            if (!file.exists()) {
                try {
                    cloudClient.bindAccount(remotePath, localPath, downloadPath);
                } catch (PlatformException e) {
                    LogUtils.logErrorWithThrowable(LOG_TAG, "查询文件列表时，出现异常", e);
                    file.delete();
                    this.skipped = true;
                }
            }

        }

    }

    @Override
    protected void onSyncImages() {
        LogUtils.logDebug(LOG_TAG, "开始同步images_on_cloud表中的记录" + albumId);
        long startTime = System.currentTimeMillis();
        // 如果无远程目录，不进行照片记录的维护。
        if (TextUtils.isEmpty(remotePath) || cloudClient == null || TextUtils.isEmpty(remotePath)) {
            return;
        }
        if (skipped) {
            // 如果此相册的某些元数据在同步元数据的时候发生了错误，就不要再进行图片维护或者修改相册数量了。
            AlbumDb.updateAlbumsStats(context, "_id=" + albumId, 0, 0);
            return;
        }

        // 更新云端照片记录。
        if (1 == syncMode) {
            // A removed remote photo whose local file still exists keeps its cloud row. Rows are
            // matched on remotePath + "/" + name within this album.
            for (int i = 0; i < toDelete.size(); i++) {
                File file = new File(localPath + File.separator + toDelete.get(i));
                if (null == file || !file.exists()) {
                    // 本地文件也不存在时，删除云端记录。
                    String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId +" AND "+ ImagesOnCloudColumns.serverPath[0] +
                            "=" + android.database.DatabaseUtils.sqlEscapeString(remotePath + "/" + toDelete.get(i));
                    PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);
                }
            }

            for (int i = 0; i < remotePhotos.size(); i++) {
                PlatformAccount photo = remotePhotos.get(i);
                // Only remote photos named in toAdd are inserted, so photos already recorded are
                // not duplicated.
                if (toAdd.contains(photo.getUserIdHash())) {
                    PhotoDao.insertPhoto(context, photo, albumId, platformCode);
                }


            }
        } else {
            String where = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
            // The album's rows are deleted before the import; if the import fails they stay
            // deleted and the downloaded file is kept for the next run.
            synchronized(lock) {
                PhotoDao.deleteByUri(context, ImagesOnCloudColumns.contentUri, where);
                if (importRecords(downloadPath, platformCode)) {
                    AppUtils.deleteFileIfExists(downloadPath);
                }
            }

        }
        LogUtils.logDebug(LOG_TAG, "images_on_cloud写入费时：" + (System.currentTimeMillis() - startTime));
        startTime = System.currentTimeMillis();

        if (this.hasAlbumDir) {

            // The count is the size of the union of cloud names not yet uploaded and local names.
            // Example: cloud {a,b,c}, uploaded {c}, local {c,d} gives {a,b} plus {c,d}, so the
            // count is 4.
            List<String> oldDelPhotos = PhotoDao.queryPathsByAlbumId(context, albumId);
            List<String> photoNamesInFolder = reconcileLocalFolder(localPath);

            // 已经传输完成的文件。
            List<String> uploadedFiles = queryUploadedNames(localPath);


            // 排除掉本地已经上传完成的相片。
            oldDelPhotos.removeAll(uploadedFiles);

            // 相册中新增的文件。
            photoNamesInFolder.removeAll(oldDelPhotos);
            oldDelPhotos.addAll(photoNamesInFolder);

            // A second call returns a fresh list, because photoNamesInFolder was trimmed above; it
            // also re-syncs the mappings again.
            List<String> pendingDeletes = reconcileLocalFolder(localPath);

            // Keeps local files whose names the server dropped since the last sync.
            pendingDeletes.retainAll(toDelete);
            int albumPhotoCount = oldDelPhotos.size();


            // 获取更新后的相册封面。
            PlatformAccount comparedPhoto = findCloudCover(context, albumId);

            // 比较服务端与本地最新照片的时间，取较新者作为封面。
            String newCover = null;
            // The cloud photo wins only when its timestamp is strictly newer, which sets
            // isCloudCover to false. On a tie, or when the local time is newer, the local file is
            // taken and isCloudCover stays true. Example: cloud 2000 and local 1500 take the cloud
            // path.
            boolean isCloudCover = true;
            PlatformAccount sourceLocal = findLocalCover(context, localPath);

            // 如果没有本地封面。
            if (sourceLocal == null) {
                isCloudCover = false;
            } else if (comparedPhoto != null && comparedPhoto.getTimestamp() > sourceLocal.getTimestamp()) {
                isCloudCover = false;
            } else {
                comparedPhoto = sourceLocal;
            }
            if (null != comparedPhoto) {
                newCover = comparedPhoto.getUserId();
            }

            // 如果相册照片数量或者封面发生了变化，就修改之。
            if (albumPhotoCount != photoCount || !TextUtils.equals(newCover, coverPath)) {
                AlbumDb.updateAlbumInfo(context, albumId, albumPhotoCount, newCover, isCloudCover);
            }

            String selection = "_id=" + albumId;
            int diffCount = 0;
            // Example: 1 pending delete, and with auto upload 2 new, 3 uploaded and 1 extra, gives
            // 7. Any positive total writes stats (4,400); zero, or no network, writes (0,0).
            if (SystemUtils.isNetworkAvailable(context)) {
                // 待删除的相片。
                diffCount = pendingDeletes.size();
                if (isAutoUploadEnabled()) {
                    // 需要上传的数量。
                    diffCount += photoNamesInFolder.size() + uploadedFiles.size() + extraPhotos.size();
                }
            }

            LogUtils.logDebug(LOG_TAG, " albums :" + localPath + " server:" + remotePath + " diff :" + diffCount + " SUM:" + albumPhotoCount);

            if (diffCount > 0) {
                AlbumDb.updateAlbumsStats(context, selection, 4, 400);
            } else {
                AlbumDb.updateAlbumsStats(context, selection, 0, 0);
            }

        } else {
            // 更新那个相册的数量和封面。
            String selection = ImagesOnCloudColumns.bucketId[0] + "=" + albumId;
            String[] projection = {
                    ImagesOnCloudColumns.serverPath[0],
            };

            // Count and cover come from the cloud rows just imported, using the same ordering as
            // findCloudCover; a failing query returns before any stats are written.
            Cursor cursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(ImagesOnCloudColumns.contentUri,
                        projection,
                        selection,
                        null,
                        ImagesOnCloudColumns.dateModified[0] + " DESC, " + ImagesOnCloudColumns.fileName[0] + " ASC");
                // 处理完成之后，再根据情况处理相册的数量和封面。
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(LOG_TAG, "query database error:", e);
                return;
            }

            String newCover = null;
            int count = 0;
            if (null != cursor) {
                count = cursor.getCount();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    newCover = cursor.getString(0);
                }
                cursor.close();
            }
            if (count != photoCount || !TextUtils.equals(newCover, coverPath)) {
                AlbumDb.updateAlbumInfo(context, albumId, count, newCover, false);
            }

            LogUtils.logDebug(LOG_TAG, "相册" + remotePath + "的照片数：" + count + " 的封面是：" + newCover + " " + coverPath);

            selection = "_id=" + albumId;
            // In this branch the stats are always reset to (0,0).
            AlbumDb.updateAlbumsStats(context, selection, 0, 0);
        }


        LogUtils.logDebug(LOG_TAG, "albums写入费时：" + (System.currentTimeMillis() - startTime));
    }

    @Override
    protected void onFinish() {
        // run() calls this once both sync steps return, including after a skip.
        if (null != callback) {
            callback.onFinished(handler);
        }
    }

    @Override
    public boolean equals(Object object) {
        // Equality depends only on albumId, matching hashCode, so two tasks for one album compare
        // equal.
        if (null != object && object instanceof AlbumCheckTask) {
            AlbumCheckTask task = (AlbumCheckTask) object;
            if (this.albumId == task.albumId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new Long(albumId).hashCode();
    }

    @Override
    public String toString() {
        // Built by reflection over every field, including the lists and the context.
        return org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(this, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
