/*
 * Binder handed to clients of VersionDownloadService; startDownload resets the notified progress,
 * shows the start notification and starts a SyncRunnerThread.
 */
package info.obreren.yycamera.services;

import android.os.Binder;

public class DownloadBinder extends Binder {

    final VersionDownloadService service;
    
    public DownloadBinder(VersionDownloadService service) {
        super();
        this.service = service;
    }

    /**
     * 启动下载线程
     */
    public void startDownload() {
        service.notifiedProgress = 0;
        service.showStartNotification();
        // 启动下载线程
        new SyncRunnerThread(this).start();
    }
}
