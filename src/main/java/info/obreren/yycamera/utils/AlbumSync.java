/*
 * Builds and compares sets of album entries for cloud sync, and broadcasts sync events. Entries
 * are loaded by name only, per bucket from the cloud-images provider, per gallery from the
 * deleted-operations provider, or per platform from AlbumPhotoDao. Each load goes into a TreeSet,
 * so order and matching come from AlbumEntry's own comparison. mergeSyncItems keeps the entries
 * found in only one of two snapshots and stamps each with an index code through markLocalStatus or
 * markRemoteStatus.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.database.DeleteOperateSyncColumns;
import info.obreren.yycamera.database.ImagesOnCloudColumns;
import info.obreren.yycamera.platform.baidu.model.AlbumEntry;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * 相册同步管理类，负责同步状态判断、同步状态广播发送。
 * 
 */
public class AlbumSync implements StoragePaths {

    private static final String TAG = AlbumSync.class.getName();

    /**
     * Clones every entry into a new TreeSet so that later setIndex calls in mergeSyncItems change
     * only the copies and not the caller's sets; an entry whose clone throws is logged and left
     * out.
     */
    private static Collection copyItems(Collection pCollection) {
        Collection resultCollection = new TreeSet();
        for (AlbumEntry albumEntry : (Collection<AlbumEntry>) pCollection) {
            try {
                resultCollection.add((AlbumEntry) albumEntry.clone());
            }
            catch (Exception ex) {
                LogUtils.logErrorWithThrowable(TAG, "clone object failed:", ex);
            }
        }
        return resultCollection;
    }

    /**
     * Returns a cloned copy of pCollection without anything in pDeletedCollection; neither
     * argument is modified.
     */
    public static Collection subtractItems(Collection pCollection, Collection pDeletedCollection) {
        Collection retCol = copyItems(pCollection);
        retCol.removeAll(pDeletedCollection);
        return retCol;
    }

    public static TreeSet loadItemsByGroup(Context context, long bucketId) {
        Uri mUri = ImagesOnCloudColumns.contentUri;
        String[] mNeedColumns = new String [] {ImagesOnCloudColumns.fileName[0]};
        TreeSet mLastResult = new TreeSet();
        // bucketId is a long, so it is concatenated into the selection rather than bound as an
        // argument; a null cursor yields an empty set.
        Object mSelection = ImagesOnCloudColumns.bucketId[0] + "=" + bucketId;
        Cursor cursor = context.getContentResolver().query(mUri, mNeedColumns, (String)mSelection, null, "_id DESC");
        // Only the file name is set on each entry, and the _id DESC order does not survive because
        // the TreeSet reorders by its own comparison.
        for (int i = 0; cursor != null && i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);
            String imageId = cursor.getString(0);
            AlbumEntry albumEntry = new AlbumEntry();
            albumEntry.setName(imageId);
            mLastResult.add(albumEntry);
        }
        if (cursor != null) {
            cursor.close();
        }
        return mLastResult;
    }

    public static TreeSet loadDeletedItems(Context context, String rootPath) {
        Uri mUri = DeleteOperateSyncColumns.contentUri;
        String[] mNeedColumns = new String [] {DeleteOperateSyncColumns.path[0]};
        TreeSet mLastResult = new TreeSet();
        String mSelection = DeleteOperateSyncColumns.galleryName[0] + "=?";
        String[] mSelectionArgs = new String[] {rootPath};
        Cursor cursor = context.getContentResolver().query(mUri, mNeedColumns, mSelection, mSelectionArgs, "delete_time DESC");
        for (int i = 0; cursor != null && i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);
            // Stored paths are cut down to the file name so these entries match the name-only
            // entries the other loaders build.
            String path = AppUtils.getFileNameFromPath(cursor.getString(0));
            AlbumEntry albumEntry = new AlbumEntry();
            albumEntry.setName(path);
            mLastResult.add(albumEntry);
        }
        if (cursor != null) {
            cursor.close();
        }
        return mLastResult;
    }

    public static TreeSet mergeSyncItems(Collection pPreCollection, Collection pNowCollection, Collection pNowDelCol, Collection pPreDelCol) {
        // Entries only in the previous snapshot get index 10 if the previous deletion set holds
        // them, else 30; entries only in the current snapshot get 20 if the current deletion set
        // holds them, else 40; entries in both are dropped. Example: pre {a,b}, now {b,c}, preDel
        // {a}, nowDel {} gives a=10 and c=40.
        Collection retCol = subtractItems(pPreCollection, pNowCollection);
        markLocalStatus(retCol, pPreDelCol);
        Collection col2 = subtractItems(pNowCollection, pPreCollection);
        markRemoteStatus(col2, pNowDelCol);
        TreeSet ts = new TreeSet();
        ts.addAll(retCol);
        ts.addAll(col2);
        return ts;
    }

    public static void sendSyncStart(Context c, String platformCode, String albumServerPath) {
        // The platform code and server path travel as string extras under these keys.
        Intent i = new Intent("info.obreren.yycamera.action.SYNCSTART");
        i.putExtra("PlatformCode", platformCode);
        i.putExtra("AlbumServerPath", albumServerPath);
        c.sendBroadcast(i);
    }

    public static TreeSet loadItemsFromPlatform(Context context, String platformCode) {
        TreeSet localFileSet = new TreeSet();
        List arrayList = AlbumPhotoDao.queryNamesByKey(context, platformCode);
        // A null list from the DAO gives an empty set.
        for (int i = 0; arrayList != null && i < arrayList.size(); ++i) {
            String fileName = (String) arrayList.get(i);
            AlbumEntry albumEntry = new AlbumEntry();
            albumEntry.setName(fileName);
            localFileSet.add(albumEntry);
        }
        return localFileSet;
    }

    private static void markLocalStatus(Collection pLocalGroup, Collection pCloudGroup) {
        for (AlbumEntry localAlbumEntry : (Collection<AlbumEntry>)pLocalGroup) {
            if (pCloudGroup.contains(localAlbumEntry)) {
                localAlbumEntry.setIndex(10);
            } else {
                localAlbumEntry.setIndex(30);
            }
        }
    }

    private static void markRemoteStatus(Collection pCloudGroup, Collection pLocalGroup) {
        for (AlbumEntry cd2dAlbumEntry : (Collection<AlbumEntry>)pCloudGroup) {
            if (pLocalGroup.contains(cd2dAlbumEntry)) {
                cd2dAlbumEntry.setIndex(20);
            } else {
                cd2dAlbumEntry.setIndex(40);
            }
        }
    }

    public static void sendUnbindCloud(Context c, String platformCode) {
        Intent i = new Intent("info.obreren.yycamera.action.UNBINDCLOUD");
        i.putExtra("PlatformCode", platformCode);
        c.sendBroadcast(i);
    }

}
