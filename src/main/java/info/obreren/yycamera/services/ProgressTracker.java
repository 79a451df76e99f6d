package info.obreren.yycamera.services;

import com.bralatec.api.s;

class ProgressTracker extends s {
    final CloudUploader owner;

    private int transferred = 0;

    private boolean keepGoing = true;
    
    ProgressTracker(CloudUploader owner) {
        this.owner = owner;
    }

    @Override
    public long a() {
        return 1000;
    }

    @Override
    public void a(long transferred, long totalSize) {
        this.transferred += transferred;
        
        keepGoing = totalSize > this.transferred;
    }

    @Override
    public boolean b() {
        return keepGoing;
    }

}
