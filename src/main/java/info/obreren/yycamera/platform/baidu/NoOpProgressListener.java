package info.obreren.yycamera.platform.baidu;

import com.bralatec.api.ProgressListener;

/** Progress listener for downloads that ignores all progress. */
class NoOpProgressListener extends ProgressListener {

    final BaiduPlatform owner;

    NoOpProgressListener(BaiduPlatform owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so progress from the first download in saveAccount is dropped.
     */
    @Override
    public void onProgress(long bytesTransferred, long totalBytes) {
    }
}
