/*
 * Turns downloaded bytes into a whole percent of the size given at construction. Only a changed
 * percent is posted to the service's handler as a what=1 message, and the service's progress and
 * notifiedProgress fields are updated with it.
 */
package info.obreren.yycamera.services;

import android.os.Message;

import info.obreren.yycamera.support.DownloadProgressListener;

class DownloadProgressNotifier implements DownloadProgressListener  {
    
    final VersionDownloadService service;
    
    private final int totalSize;
    
    DownloadProgressNotifier(VersionDownloadService service, int totalSize) {
        this.service = service;
        this.totalSize = totalSize;
    }

    /**
     * 通知进度
     * @param rate
     */
    private void publishProgress(int rate) {
        Message msg = service.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = rate;
        service.handler.sendMessage(msg);
        service.notifiedProgress = service.progress;        
    }
    
    @Override
    public void onProgress(String fileName, int downloadedSize) {
        // Example: 3 of 8 bytes gives 300.0 / 8 = 37.5, cast to 37. A totalSize of 0 divides by
        // zero, so the cast yields Integer.MAX_VALUE, or 0 when 0 bytes are downloaded.
        double div1 = downloadedSize * 100.0;
        double div2 = totalSize;
        int progress = (int)(div1 / div2);

        // Calls that land on the same percent send nothing.
        if (progress != service.progress) {
            service.progress = progress;
            publishProgress(service.progress);
        }
    }
}
