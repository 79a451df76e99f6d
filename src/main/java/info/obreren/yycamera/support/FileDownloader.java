/*
 * Streams a URL to a file. An optional constructor probe opens a connection only to read the
 * content length. Download opens a new connection and copies the body in 1 KB chunks, reporting
 * the cumulative byte count to a progress listener, then returns a status. The running flag is
 * shared between download and cancel, so a cancel from another thread ends the copy loop at the
 * next chunk.
 */
package info.obreren.yycamera.support;

import android.text.TextUtils;
import android.util.Log;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import com.aviary.android.feather.library.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载器.
 * 
 */
public class FileDownloader {
    private static final String TAG = FileDownloader.class.getName();
    private URLConnection connection = null;
    /**
     * Never set back to true, so after cancel the copy loop of any later download on this instance
     * exits at once.
     */
    private boolean running = true; // 用于取消下载过程
    /**
     * -1 when the server gives no length, as URLConnection.getContentLength reports; 0 until a
     * connection has been made.
     */
    private int contentLength = 0;
    private String url = null;
    private String fileName = null;
    private String saveDir = null;

    /**
     * 创建URL指向的文件的下载器
     * 
     * @param url
     *            文件URL
     * @param init
     *            是否立即连接并获取文件大小
     */
    public FileDownloader(String url, boolean init) {
        this.url = url;

        // An IOException from the probe is only printed, and contentLength then keeps its earlier
        // value.
        if (init) {
            try {
                URL temUrl = new URL(url);
                this.connection = temUrl.openConnection();
                this.connection.connect();

                this.contentLength = this.connection.getContentLength();
                // Only HTTP connections are disconnected; connections for other schemes are left
                // as they are.
                if (this.connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) this.connection).disconnect();
                }
                Log.i(TAG, "获得文件大小：" + this.contentLength + " bytes." + "url="
                        + temUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int download(String saveDir, String fileName, boolean override,
            DownloadProgressListener listener) {

        // status encodes the outcome: 0 when an existing file is kept, -1 once a network download
        // is attempted, and 1 only after the copy loop ends without an exception.
        int status = 0;

        AppUtils.createDirectory(saveDir, true);

        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        } else {
            this.fileName = this.url.substring(this.url.lastIndexOf("/") + 1);
        }
        LogUtils.logInfo(TAG, "检查缓存并尝试从缓存获取文件：fileName="
                + this.fileName);

        this.saveDir = saveDir;

        File file = new File(this.saveDir + "/" + this.fileName);

        if (file.exists() && !override) {
            LogUtils.logWarning(TAG, "文件已经在缓存中存在，无须下载。fileName="
                    + this.fileName);
        } else {
            if (file.exists() && override) {
                LogUtils.logWarning(TAG, "文件已经存在，但将被强制覆盖。fileName="
                        + this.fileName);
                file.delete();
            }
            status--;
            LogUtils.logInfo(TAG, "准备从网络下载文件。fileName="
                    + this.fileName);
            FileOutputStream fos = null;

            InputStream is = null;

            try {
                this.connection = (new URL(this.url)).openConnection();
                this.connection.connect();

                this.contentLength = this.connection.getContentLength();
                LogUtils.logInfo(TAG, "获得文件大小：" + this.contentLength
                        + " bytes.url=" + this.url);

                is = connection.getInputStream();
                // A null stream returns -1 after the finally block closes the output stream, which
                // is still null at this point.
                if (is == null) {
                    LogUtils.logError(TAG, "无法获取下载流。");
                    return status;
                }

                int size = 0; // 当前下载的字节数

                fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                // 循环保存文件
                while (running) {
                    int len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                    size += len;

                    if (listener != null) {
                        // The listener receives the connection's toString as its source and the
                        // total bytes written so far.
                        listener.onProgress(this.connection.toString(), size);
                    }
                }

                fos.flush();

                LogUtils.logInfo(TAG, "下载正常结束：fileName="
                        + this.fileName);
                status = 1;
            } catch (Throwable e) {
                AppUtils.deleteFileIfExists(this.saveDir + "/" + this.fileName);
                LogUtils.logErrorWithThrowable(TAG, "下载过程出现异常：", e);
            } finally {
                IOUtils.closeSilently(fos);
                IOUtils.closeSilently(is);
            }
        }

        return status;
    }

    /**
     * 取消下载
     */
    public void cancel() {
        LogUtils.logInfo(TAG, "取消下载文件：fileName=" + this.fileName);
        running = false;
    }

    /**
     * 获取当前下载的文件大小
     * 
     * @return
     */
    public int getContentLength() {
        return this.contentLength;
    }
}
