/*
 * Downloads one image for a source path into a given directory, synchronously on the calling
 * thread. It looks up the cloud key stored for that path in the local photo table and asks the
 * cloud client for a thumbnail URL. When no thumbnail URL comes back it uses the key itself. The
 * result is streamed to a temporary file with a random suffix, which is then renamed into place.
 * The constructor only stores the context, source path and token, and download returns 1 on
 * success, 0 when the file is kept, and -1 on failure.
 */
package info.obreren.yycamera.support;

import android.content.Context;
import android.text.TextUtils;

import com.bralatec.api.auth.OAuthManager;
import com.bralatec.api.error.NetdiskException;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.platform.baidu.BaiduAppKeys;
import info.obreren.yycamera.services.CloudUploader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;

/**
 * The ThumbnailDownloader is specific to download thumbnail of one image from
 * baidu baopan API, and will look up the image's cloud path in the local
 * database first.
 * 
 */
public class BaiduThumbnailFetcher {

    private static final String TAG = BaiduThumbnailFetcher.class.getName();

    /**
     * Set by the constructor; used both to derive a default file name and as the lookup key in the
     * photo table.
     */
    private String sourceUrl = null;
    private String filePath = null;
    private String dirPath = null;
    private String fileName = null;
    private String accessToken = null;
    private Context context = null;

    public BaiduThumbnailFetcher(Context context, String url, String token) {
        this.context = context;
        this.sourceUrl = url;
        this.accessToken = token;
    }

    /**
     * download the image in current thread
     * 
     * @param dirPath
     * @param fileName
     * @param override
     * @return return 1 if success, or return -1 if fail, return 0 if exists
     *         and not override.
     */
    public int download(String dirPath, String fileName, boolean override) {
        // An empty fileName falls back to the name that AppUtils.getFileNameFromPath derives from
        // the source path.
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        } else {
            this.fileName = AppUtils.getFileNameFromPath(sourceUrl);
        }
        LogUtils.logInfo(TAG, "下载开始：fileName=" + fileName);
        this.dirPath = dirPath;

        this.filePath = dirPath + "/" + this.fileName;

        File file = new File(this.filePath);

        // With override false an existing target returns 0 before any network work. With override
        // true it is deleted first, so the later rename does not meet an existing file.
        if (file.exists() && !override) {
            LogUtils.logWarning(TAG, "文件已经存在且不允许覆盖！无须下载。fileName=" + fileName);
            return 0;
        } else if (file.exists() && override) {
            LogUtils.logWarning(TAG, "文件已经存在准备重新下载。fileName=" + fileName);
            file.delete();
        }

        File dir = new File(dirPath);
        LogUtils.logDebug(TAG, "dir = " + dirPath);

        // A plain file at dirPath is deleted before the directory is made. mkdirs also creates
        // any missing parent directories.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.delete();
            boolean result = dir.mkdirs();
            LogUtils.logDebug(TAG, "$$$$$$$$$$$$$$$$$$$$$$$   dir = " + dirPath
                    + "created successful = " + result);
        }

        // 先将文件下载到临时文件夹
        String tmpFile = StoragePaths.tmpDir + "/" + this.fileName
                + (int) (Math.random() * 100);
        // The temp name is the file name with a random integer from 0 to 99 appended, e.g. "b.jpg"
        // becomes "b.jpg42".
        File tmp = new File(tmpFile);

        // A leftover file with the same temp name is removed; only when none exists is the temp
        // directory created if missing.
        if (tmp.exists()) {
            tmp.delete();
        } else {
            File tmpDir = tmp.getParentFile();
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
        }

        OAuthManager client = new OAuthManager(BaiduAppKeys.apiKey,
                this.accessToken);
        CloudUploader uploader = new CloudUploader(client);

        // 首先检查缩略图是否存在
        String largeKey = PhotoDao.queryValue(this.context, this.sourceUrl,
                "baidu_baopan");
        // The value stored under "baidu_baopan" for the source path is the cloud key; without it
        // no thumbnail URL is requested.
        String uri = null;
        if (!TextUtils.isEmpty(largeKey)) {
            uri = uploader.getThumbnailUrl(largeKey);
        }

        // When neither a thumbnail URL nor a key exists, uri stays empty and nothing is
        // downloaded, so the missing temp file below turns the result into -1.
        if (TextUtils.isEmpty(uri)) {
            // 如果缩略图不存在，则直接下载原图
            LogUtils.logInfo(TAG, "图片不存在缩略图，直接下载大图：" + largeKey);
            uri = largeKey;
        }

        // Any exception from the download returns -1 before the rename, leaving the target absent.
        try {
            if (!TextUtils.isEmpty(uri)) {
                uploader.downloadThumbnail(uri, tmpFile);
            }
        } catch (NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "下载缩略图失败,文件：" + fileName, e);
            return -1;
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "下载缩略图失败,文件：" + fileName, e);
            return -1;
        }

        // renameTo moves the temp file onto the target path; a missing temp file or a failed
        // rename both count as failure.
        if (tmp.exists() && tmp.renameTo(file)) {
        }
        else {
            LogUtils.logInfo(TAG, "下载文件失败：fileName=" + fileName);
            return -1;
        }

        LogUtils.logInfo(TAG, "下载正常结束：fileName=" + fileName);

        return 1;
    }
}
