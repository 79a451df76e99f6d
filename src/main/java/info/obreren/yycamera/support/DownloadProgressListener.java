package info.obreren.yycamera.support;

/**
 * 该接口用于监听文件下载的过程
 * 
 */
public interface DownloadProgressListener {

    /**
     * 下载进度监听.
     */
    public void onProgress(String source, int size);
}
