package info.obreren.yycamera.platform.baidu;

import com.bralatec.api.s;

/** Progress listener for downloads that ignores all progress. */
class NoOpProgressListener extends s {

    final BaiduPlatform owner;

    NoOpProgressListener(BaiduPlatform owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so progress from the first download in saveAccount is dropped.
     */
    @Override
    public void a(long bytesTransferred, long totalBytes) {
    }
}
