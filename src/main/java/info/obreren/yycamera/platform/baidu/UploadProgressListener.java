package info.obreren.yycamera.platform.baidu;

import com.bralatec.api.ProgressListener;

/** Progress listener for uploads; adds up the progress values it is given. */
class UploadProgressListener extends ProgressListener {

    private int bytesSent = 0;
    final BaiduPlatform owner;

    UploadProgressListener(BaiduPlatform owner) {
        this.owner = owner;
    }

    @Override
    public long getProgressInterval() {
        return 1000L;
    }

    @Override
    public void onProgress(long increment, long total) {
        // Each increment is cast to int before it is added to the running total.
        bytesSent += (int) increment;
    }
}
