/*
 * Reacts to the template zip finishing its download: it extracts the zip into the scene directory,
 * deletes it, shows a result dialog and asks the camera activity to rebuild its pager. Extraction
 * goes entry by entry with ZipInputStream. Each entry name is resolved to a canonical path and is
 * skipped when it would land outside the scene directory. The activity must be an
 * AbstractSceneCamera, because onDownloadComplete casts it.
 */
package info.obreren.yycamera.template;

import android.app.Activity;
import android.app.AlertDialog;

import com.aviary.android.feather.library.utils.IOUtils;

import info.obreren.yycamera.AbstractSceneCamera;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.support.DownloadEventAdapter;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class TemplateUnzipCallback extends DownloadEventAdapter {

    private Activity activity;

    public TemplateUnzipCallback(Activity refActivity) {
        activity = refActivity;
    }

    @Override
    public void onDownloadComplete(String saveDir, String zipFileName) {
        super.onDownloadComplete(saveDir, zipFileName);
        LogUtils.logVerbose(ZhufuTemplateDownloader.TAG, "下载资源包完成，开始解压");
        // Only the file name is used; unzipTemplate rebuilds the zip path from externalStoragePath
        // rather than from saveDir.
        unzipTemplate(activity, zipFileName);
        ((AbstractSceneCamera) activity).initViewPager();
    }

    /**
     * Returns the canonical file for entryName under baseDir, or null when it escapes. Comparing
     * against base plus a separator stops prefix siblings. With base /x/scene, "../scene2/a"
     * resolves to /x/scene2/a, which does not start with "/x/scene/", so null. "../a" gives /x/a,
     * also null. The base itself is accepted.
     */
    private static File resolveEntry(String baseDir, String entryName) throws IOException {
        File base = new File(baseDir + File.separator).getCanonicalFile();
        File target = new File(baseDir + File.separator + entryName).getCanonicalFile();
        String basePath = base.getPath();
        // A canonical root such as "/" already ends with the separator, so none is added twice.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
            return null;
        }
        return target;
    }

    private void unzipTemplate(Activity activity, String zipName) {
        String zipFullPath = StoragePaths.externalStoragePath + File.separator
                + zipName;
        String scenePath = ZhufuTemplateDownloader.sceneDir;
        FileInputStream fileIn = null;
        ZipInputStream zipIn = null;
        ZipEntry zipEntry = null;
        FileOutputStream fileOut = null;
        boolean unzipped = false;
        try {
            fileIn = new FileInputStream(zipFullPath);
            zipIn = new ZipInputStream(fileIn);
            try {
                while ((zipEntry = zipIn.getNextEntry()) != null) {
                    String entryName = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        // 在手机上创建目录
                        entryName = entryName.substring(0,
                                entryName.length() - 1);
                        File folder = resolveEntry(scenePath, entryName);
                        if (folder == null) {
                            LogUtils.logWarning(ZhufuTemplateDownloader.TAG, "跳过路径超出模板目录的条目：" + zipEntry.getName());
                            continue;
                        }
                        folder.mkdirs();
                    } else {
                        File localFile = resolveEntry(scenePath, entryName);
                        if (localFile == null) {
                            LogUtils.logWarning(ZhufuTemplateDownloader.TAG, "跳过路径超出模板目录的条目：" + entryName);
                            continue;
                        }
                        // 在手机上创建文件并写入内容; a zip need not list the file's folders
                        localFile.getParentFile().mkdirs();
                        // Returns false if the file exists; the FileOutputStream opened below
                        // truncates it anyway.
                        localFile.createNewFile();
                        // Closes the previous entry's stream before opening the next, so at most
                        // one output file is open.
                        IOUtils.closeSilently(fileOut);
                        fileOut = new FileOutputStream(localFile);
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so each file gets only its own bytes.
                        while ((len = zipIn.read(buffer)) != -1) {
                            fileOut.write(buffer, 0, len);
                            fileOut.flush();
                        }
                    }
                }
                // Reached only when every entry was read without an IOException.
                unzipped = true;
            } catch (IOException e) {
                LogUtils.logErrorWithThrowable(ZhufuTemplateDownloader.TAG, "解压文件过程中异常", e);
            }
        } catch (FileNotFoundException e) {
            // Only opening the zip can land here, because the inner catch takes every IOException
            // raised while extracting.
            LogUtils.logErrorWithThrowable(ZhufuTemplateDownloader.TAG, "未找到情景模板包！", e);
        } finally {
            IOUtils.closeSilently(fileOut);
            // Closing the ZipInputStream also closes the FileInputStream it wraps.
            IOUtils.closeSilently(zipIn);
        }
        // 解压完毕后删除zip
        AppUtils.deleteFileIfExists(zipFullPath);
        // This is reached even after an extraction error, so the zip is deleted; the dialog then
        // tells of the failure.
        AlertDialog.Builder unzipDoneDialog = new AlertDialog.Builder(activity).
                setMessage(unzipped ? "点击效果按钮，即可进入大头贴拍照模式，左右滑动切换模板。"
                        : "情景模板解压失败。")
                .setTitle(unzipped ? "下载完成" : "解压失败")
                .setPositiveButton("确定", new UnzipDialogClickListener());
        unzipDoneDialog.show();
    }
}
