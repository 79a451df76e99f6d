/*
 * Runs sync tasks on a fixed pool of one to three threads. submit hands each task to the pool and
 * returns false, after logging, when the pool refuses it.
 */
package info.obreren.yycamera.services.sync;

import info.obreren.yycamera.utils.LogUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SyncTaskExecutor {
    private static final String LOG_TAG = SyncTaskExecutor.class.getName();
    private ArrayBlockingQueue taskQueue;
    private ThreadPoolExecutor executor;

    /**
     * Values outside 1 to 3 fall back to 3. The fair queue holds as many waiting tasks as there
     * are threads, in FIFO order.
     */
    public SyncTaskExecutor(int threadCount) {
        int availableCount = 3;
        if (threadCount > 0 && threadCount <= 3) {
            availableCount = threadCount;
        }
        taskQueue = new ArrayBlockingQueue(availableCount, true);
        // Core and maximum sizes are equal, so the pool keeps a fixed size. Example with 3
        // threads: 3 running plus 3 queued tasks fill it, and a seventh submit is rejected.
        executor = new ThreadPoolExecutor(availableCount, availableCount, 2, TimeUnit.SECONDS, taskQueue);
    }

    public boolean submit(BaseSyncTask task) {
        boolean result = true;
        try {
            // Throws RejectedExecutionException when every thread is busy and the queue is full,
            // which is reported as false.
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            LogUtils.logInfoWithThrowable(LOG_TAG, "插入任务失败", e);
            result = false;
        }
        return result;
    }
}
