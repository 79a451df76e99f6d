package info.obreren.yycamera.platform.baidu;

import com.bralatec.api.s;

/** Progress listener for uploads; adds up the progress values it is given. */
class UploadProgressListener extends s {

    private int bytesSent = 0;
    final BaiduPlatform owner;

    UploadProgressListener(BaiduPlatform owner) {
        this.owner = owner;
    }

    @Override
    public long a() {
        return 1000L;
    }

    @Override
    public void a(long increment, long total) {
        // Each increment is cast to int before it is added to the running total.
        bytesSent += (int) increment;
    }
}
