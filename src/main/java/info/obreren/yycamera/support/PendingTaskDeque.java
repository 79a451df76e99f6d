/*
 * Makes CloudImageDownloader's executor queue last in, first out by redirecting offer to the head.
 */
package info.obreren.yycamera.support;

import java.util.concurrent.LinkedBlockingDeque;

class PendingTaskDeque extends LinkedBlockingDeque {

    final CloudImageDownloader owner;

    public PendingTaskDeque(CloudImageDownloader fileDownloader2, int queueSize) {
        super(queueSize);
        owner = fileDownloader2;
    }

    // 新任务插到队首，最新的请求最先执行
    public boolean offer(Object obj) {
        // ThreadPoolExecutor adds tasks through offer and takes them from the head.
        return super.offerFirst(obj);
    }

}
