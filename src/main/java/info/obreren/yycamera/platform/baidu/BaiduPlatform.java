/*
 * Implements AccountStore against a netdisk client, treating remote folders as albums and their
 * entries as PlatformAccount records. Every network method reads the stored token for
 * "baidu_baopan" and builds its own OAuthManager and client, so the methods share no state except
 * the Context. listFolder is the common listing step behind listAccounts, listAccountsByPlatform
 * and bindAccount. saveAccount downloads to a temp file before moving it into place, and
 * updateAccount fetches a thumbnail. Failures are either rethrown as a PlatformException carrying
 * the Error_req_list_baidu message or logged and reported as false, null or an empty list.
 */
package info.obreren.yycamera.platform.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.bralatec.api.CreateResult;
import com.bralatec.api.FileInfo;
import com.bralatec.api.NetdiskClient;
import com.bralatec.api.auth.OAuthManager;
import com.bralatec.api.error.ApiErrorException;
import com.bralatec.api.error.NetdiskException;
import com.bralatec.api.error.ServerException;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.platform.AccountStore;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.platform.PlatformException;
import info.obreren.yycamera.services.CloudUploader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Baidu Pan implementation of {@link AccountStore}.
 */
public class BaiduPlatform extends AccountStore {

    private static final String TAG = BaiduPlatform.class.getName();

    /**
     * Used to look up the access token, to resolve localized error strings and to reach PhotoDao.
     */
    private Context context;

    public BaiduPlatform(Context context) {
        this.context = context;
    }

    /**
     * Returns the listing of folder, or null when the listing fails with ApiErrorException (no such
     * folder) and creating the folder then succeeds. Callers treat null as nothing listed, not as
     * an error. Every other failure becomes a PlatformException with the localized list error.
     */
    private List listFolder(String folder) throws PlatformException {
        // The token is read again on each call rather than cached, so a token refreshed elsewhere
        // takes effect on the next request.
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        NetdiskClient client = new NetdiskClient(oauthManager);
        try {
            return client.list(folder,0,0,"time",0);
        } catch (ApiErrorException e) {
            LogUtils.logDebugWithThrowable(TAG,"文件夹不存在，开始创建文件夹", e);
            try {
                client.createDirectory(folder);
                // A folder that was just created has no entries, so null is returned rather than
                // listing it a second time.
                return null;
            } catch (Exception e2) {
                throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
            }
        } catch(NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "百度平台通信异常：查询或创建Tuyaya目录过程异常", e);
            throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
        }
    }

    /**
     * Uploads the account's user id (the local file) to filepath and returns the s3 handle of the
     * result. Returns null
     * when the upload fails with a service or I/O error; those failures are logged, never thrown.
     */
    @Override
    public String buildKey(PlatformAccount account, String filepath) {
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        CloudUploader uploader = new CloudUploader(oauthManager);

        // The hash is replaced at once, so the upload source is the user id taken as a local path,
        // and filepath is the remote destination.
        String target = account.getUserIdHash();
        target = account.getUserId();

        LogUtils.logDebug(TAG, "开始上传文件 = " + target + " 服务器路径为： " + filepath);
        String description = null;
        try {
            CreateResult createResult = uploader.uploadFile(filepath, target, new UploadProgressListener(this));
            LogUtils.logDebug(TAG,"上传文件" + account.getUserId() + "成功。");
            // If either exception is thrown, this line is skipped and the method returns null,
            // which the caller must handle.
            description = createResult.s3Handle;
        } catch(NetdiskException e1) {
            LogUtils.logErrorWithThrowable(TAG, "上传文件过程中失败，和云服务通信失败，文件为："+target, e1);
        } catch(IOException e2) {
            LogUtils.logErrorWithThrowable(TAG, "上传文件过程中失败，读写文件失败，文件为："+target, e2);
        }
        return description;
    }

    /**
     * Walks the remote {@code Tuyaya} folder and returns its immediate
     * subdirectory names.
     */
    @Override
    public List listAccounts() {
        long startTime = System.currentTimeMillis();
        List<String> results = new ArrayList<String>();
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        try {
            OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
            NetdiskClient client = new NetdiskClient(oauthManager);
            // listFolder returns null when /Tuyaya had to be created; the null check below then
            // leaves results empty.
            List fileList = listFolder("/Tuyaya");
            if(fileList != null && fileList.size() > 0) {
                for(int i=0;i<fileList.size();i++) {
                    // Entries are kept only when isDir() is true, the same test hasAccount applies
                    // before it compares paths.
                    if(((FileInfo)fileList.get(i)).isDir()) {
                        String filename = ((FileInfo)fileList.get(i)).getRelativePath();
                        results.add(filename);
                        LogUtils.logDebug(TAG, "服务器上有相册：" + filename);
                    }
                }
            }
        } catch (PlatformException e) {
            LogUtils.logErrorWithThrowable(TAG, "查询服务器Tuyaya目录失败", e);
        }

        long endTime = System.currentTimeMillis();
        LogUtils.logDebug(TAG, "获取该平台的所有服务器端相册费时：" + (endTime - startTime));
        return results;
    }

    @Override
    public List listAccountsByPlatform(String folder) throws PlatformException {
        List<PlatformAccount> results = new ArrayList<PlatformAccount>();

        List fileList;
        try {
            // The PlatformException from listFolder is logged and replaced with a new one carrying
            // the same localized message, so the caller sees one error type.
            fileList = listFolder(folder);
        } catch(PlatformException e) {
            LogUtils.logErrorWithThrowable(TAG, "百度平台通信异常：查询或创建Tuyaya目录过程异常", e);
            throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
        }
        if(fileList != null) {
            for(int i=0;fileList != null && i<fileList.size();i++) {
                FileInfo fileInfo = (FileInfo)fileList.get(i);
                // Unlike listAccounts, this keeps every entry, files and directories alike. For
                // example, a folder holding one subfolder and one photo yields two PlatformAccount
                // objects.
                results.add(new PlatformAccount(fileInfo.getRelativePath(), fileInfo.getS3Handle(), fileInfo.getSize(), fileInfo.getLocalMtime(), "baidu_baopan"));
            }
        }
        return results;
    }

    @Override
    public void bindAccount(String filepath, String value, String key) throws PlatformException {
        List fileList;
        try {
            fileList = listFolder(filepath);
        } catch(PlatformException e) {
            LogUtils.logErrorWithThrowable(TAG, "百度平台通信异常：查询或创建Tuyaya目录过程异常", e);
            throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
        }
        // Null means the folder was just created. Nothing is saved in that case, so whatever is
        // stored under key stays unchanged.
        if(fileList == null) {
            return;
        }
        ArrayList<PlatformAccount> remoteAccounts = new ArrayList<PlatformAccount>();
        for(int i=0;fileList != null && i<fileList.size();i++) {
            FileInfo fileInfo = (FileInfo)fileList.get(i);
            remoteAccounts.add(new PlatformAccount(fileInfo.getRelativePath(), fileInfo.getS3Handle(), fileInfo.getSize(), fileInfo.getLocalMtime(), "baidu_baopan"));
        }
        // Persists the remote snapshot under key, replacing it only after a listing succeeds.
        AccountStore.saveObject(remoteAccounts, key);
    }

    @Override
    public boolean saveAccount(String filepath, PlatformAccount account) {
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        NetdiskClient client = new NetdiskClient(oauthManager);

        LogUtils.logVerbose(TAG, "需下载文件：" + account.getUserId() + " " + filepath);
        File photoFile = new File(filepath);
        // Any existing file at the target path counts as a completed download, so its size and
        // content are not checked against the remote copy.
        if(photoFile != null && photoFile.exists() && photoFile.isFile()) {
            //如果图片已经存在。则不重复下载
            return true;
        }

        boolean ret = true;
        try {
            //先下载到临时目录下，然后移动到相应的目录。
            File tmpDir = new File(StoragePaths.tmpDir);
            if(!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            // The temp name is the user id hash followed by a random number from 0 to 99. For
            // example, hash "ab12" and Math.random() 0.427 give "ab1242". Two downloads of the
            // same photo can pick the same name, which is why a leftover file is deleted below.
            String tmpFileName = "" + account.getUserIdHash() + Integer.toString((int)(Math.random()*100));
            File tmp = new File(StoragePaths.tmpDir + "/" + tmpFileName);
            if(tmp.exists()) {
                tmp.delete();
            }
            try {
                // The first attempt uses the stored URL from getUserName(). A ServerException is
                // taken to mean that URL expired and sends the method into the recovery branch.
                client.download(account.getUserName(), tmp.getPath(), 0L, new NoOpProgressListener(this));
            } catch (ServerException e1) {
                LogUtils.logErrorWithThrowable(TAG,"图片url过期，" + account.getUserId() + " " + account.getUserName(), e1);
                FileInfo meta = null;
                // Recovery lists the parent folder of the remote path and looks for the entry
                // whose relative path equals the user id, to obtain a fresh s3 handle.
                List<FileInfo> children = client.list(AppUtils.getParentPath(account.getUserId()));
                if (children != null) {
                    for (FileInfo info : children) {
                        if (TextUtils.equals(info.getRelativePath(), account.getUserId())) {
                            meta = info;
                            break;
                        }
                    }
                }
                String seHandler = null;
                if(meta != null)
                    seHandler = meta.getS3Handle();
                LogUtils.logError(TAG, " seHandler = " + seHandler);
                if(!TextUtils.isEmpty(seHandler)) {
                    // The new handle is written to the photo database before the retry, so later
                    // lookups use it even if this retry fails.
                    PhotoDao.updateOrigUrl(context, account.getUserId(), "baidu_baopan", seHandler);
                    client.download(seHandler, tmp.getPath(), 0L, new RetryProgressListener(this));
                } else {
                    // Returning here skips the rename, and the partly written temp file, if any,
                    // stays in the temp directory.
                    return false;
                }
            }

            //服务器取回的相册如果没有目录就先创建
            File parent = photoFile.getParentFile();
            if(parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            // The timestamp is in seconds and File.setLastModified expects milliseconds. For
            // example, 100 becomes 100000.
            tmp.setLastModified(account.getTimestamp()*1000L);
            // renameTo returns false instead of throwing, for instance when the temp and target
            // directories are on different filesystems, so a failed move is reported as false.
            ret = tmp.exists() && tmp.renameTo(photoFile);
        } catch (Exception e1) {
            LogUtils.logErrorWithThrowable(TAG, "从服务器上下载文件时，和服务器通信异常， 待下载文件为："+account.getUserId() + " url " + account.getUserName(), e1);
            ret = false;
        }
        
        return ret;
    }

    @Override
    public boolean removeAccount(String filepath) {
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        NetdiskClient client = new NetdiskClient(oauthManager);

        LogUtils.logVerbose(TAG, "需删除文件：" + filepath);
        boolean ret = true;
        try {
            // The search is by file name only under /Tuyaya, so a file with the same name in
            // another album also counts as present before filepath itself is deleted.
            ArrayList list = client.search("/Tuyaya", AppUtils.getFileNameFromPath(filepath), 1);
            if(list != null && list.size() > 0) {
                client.delete(filepath);
            } else {
                LogUtils.logVerbose(TAG, "从服务器上删除文件时，发现服务器上不存在文件，文件："+filepath);
            }
            // A file missing on the server still counts as success, so repeated removals return
            // true.
            ret = true;
        } catch(NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "从服务器上删除文件时，和服务器通信异常， 待删除文件为："+filepath, e);
            ret = false;
        }

        return ret;
    }

    @Override
    public boolean updateAccount(String filepath, PlatformAccount account) {
        boolean ret = false;
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        CloudUploader uploader = new CloudUploader(oauthManager);

        // The thumbnail URL is derived from the value stored in the photo database for this user
        // id. When that yields nothing, the full-size image URL from getUserName() is used
        // instead.
        String thumbUrl = uploader.getThumbnailUrl(PhotoDao.queryValue(context, account.getUserId(), "baidu_baopan"));
        if(TextUtils.isEmpty(thumbUrl)) {
            LogUtils.logInfo(TAG, "图片不存在缩略图，直接下载大图："+account);
            thumbUrl = account.getUserName();
        }
        try {
            // If both URLs are empty, no download is attempted and the method returns false.
            if(!TextUtils.isEmpty(thumbUrl)) {
                uploader.downloadThumbnail(thumbUrl, filepath);
                ret = true;
            }
        } catch(NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "下载缩略图失败,文件："+account, e);
        } catch(Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "下载缩略图失败,文件："+account, e);
        }

        return ret;
    }

    /**
     * Lists the parent of filepath and returns true only for an entry whose path equals filepath
     * and whose isDir() is true.
     */
    @Override
    public boolean hasAccount(String filepath) throws PlatformException {
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        NetdiskClient client = new NetdiskClient(oauthManager);
        try {
            List files = client.list(AppUtils.getParentPath(filepath),0,0,"time",0);
            if(files != null) {
                FileInfo file;
                for(int i=0; i<files.size(); i++) {
                    file = (FileInfo) files.get(i);
                    // Null entries and plain files are skipped, so a file at filepath does not
                    // count as an existing album.
                    if(file != null && file.isDir() && TextUtils.equals(filepath, file.getRelativePath())) {
                        return true;
                    }
                }
            }
        } catch (NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "百度平台通信异常：查询或创建Tuyaya目录过程异常", e);
            throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
        }
        return false;
    }

    /**
     * Returns true when client.createDirectory(filepath) does not throw. Any exception becomes a
     * PlatformException, so this method never returns false.
     */
    @Override
    public boolean isBound(String filepath) throws PlatformException {
        String accessToken = AppUtils.getTokenFromProvider(context, "baidu_baopan");
        OAuthManager oauthManager = new OAuthManager(BaiduAppKeys.apiKey, accessToken);
        NetdiskClient client = new NetdiskClient(oauthManager);
        try {
            // The create call doubles as the check: a successful call returns true, and any
            // failure, including one for an existing directory, is rethrown.
            client.createDirectory(filepath);
            return true;
        } catch(Exception e) {
            throw new PlatformException(context.getString(StringIds.Error_req_list_baidu));
        }
    }
}
