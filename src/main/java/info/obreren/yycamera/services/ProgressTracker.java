/*
 * Listener for NetdiskClient transfers that asks for reports every 1000 ms and sums the amounts it
 * is given, asking the transfer to stop once that sum reaches the total.
 */
package info.obreren.yycamera.services;

import com.bralatec.api.ProgressListener;

class ProgressTracker extends ProgressListener {
    final CloudUploader owner;

    private int transferred = 0;

    private boolean keepGoing = true;
    
    ProgressTracker(CloudUploader owner) {
        this.owner = owner;
    }

    @Override
    public long getProgressInterval() {
        return 1000;
    }

    @Override
    public void onProgress(long transferred, long totalSize) {
        // The value is added, not assigned, so each report counts as an increment.
        this.transferred += transferred;
        
        keepGoing = totalSize > this.transferred;
    }

    @Override
    public boolean shouldContinue() {
        return keepGoing;
    }

}
