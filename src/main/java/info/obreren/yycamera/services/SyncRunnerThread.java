/*
 * Runs the download of the service held by the given binder on a separate thread.
 */
package info.obreren.yycamera.services;

class SyncRunnerThread extends Thread {
    final DownloadBinder task;

    SyncRunnerThread(DownloadBinder task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.service.downloadFile();
    }
}
