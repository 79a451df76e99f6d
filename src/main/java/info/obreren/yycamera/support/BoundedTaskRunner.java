/*
 * Runs ImageUrlTask jobs on a fixed pool of three threads, with a waiting queue that holds three
 * tasks in fair FIFO order.
 */
package info.obreren.yycamera.support;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import info.obreren.yycamera.utils.LogUtils;

/**
 * <p>
 * <b>BoundedTaskRunner</b>
 *
 * 3个线程的线程池，等待队列最多3个任务（FIFO），队列满时丢弃最早的等待任务。
 */
public class BoundedTaskRunner {
  private static final String TAG = BoundedTaskRunner.class.getName();
  
  private ArrayBlockingQueue taskQueue;
  private ThreadPoolExecutor executor;
  
  public BoundedTaskRunner() {
    taskQueue = new ArrayBlockingQueue(3, true);
    executor = new ThreadPoolExecutor(3, 3, 2, TimeUnit.SECONDS, taskQueue);
  }
  
  public void execute(ImageUrlTask task) {
    try
    {
        // When three tasks are already waiting, the head (the oldest waiting task) is removed and
        // dropped before the new task is handed over, so with all threads busy the newest three
        // requests are the ones kept; a rejection is only logged.
        if (taskQueue.size() >= 3) {
        	taskQueue.remove();
            executor.execute(task);
        } else {
            executor.execute(task);
        }
    }
    catch (RejectedExecutionException e)
    {
    	LogUtils.logErrorWithThrowable(TAG, "插入任务失败", e);
    }
  }
}
