package info.obreren.yycamera.platform.baidu;

import com.bralatec.api.ProgressListener;

/**
 * Progress listener for the retried download in
 * {@link BaiduPlatform#saveAccount(String, info.obreren.yycamera.platform.PlatformAccount)};
 * ignores all progress.
 */
class RetryProgressListener extends ProgressListener {

    final BaiduPlatform owner;

    RetryProgressListener(BaiduPlatform owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so progress from the retried download in saveAccount is dropped, just like
     * NoOpProgressListener.
     */
    @Override
    public void onProgress(long bytesTransferred, long totalBytes) {
    }
}
