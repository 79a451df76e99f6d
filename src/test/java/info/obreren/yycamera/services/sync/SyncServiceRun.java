package info.obreren.yycamera.services.sync;

import android.os.Handler;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A run's view of the sync service's work: waits until its queues are idle, and ends what is left
 * so that none of it reaches the next run (on a phone the process would end with the app).
 */
public final class SyncServiceRun {

	/** Waits until no message is queued and no task runs or waits, twice in a row; false on timeout. */
	public static boolean waitIdle(MediaSyncerService service, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		int quiet = 0;
		while (quiet < 2) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(100);
			boolean idle = handler(service).getLooper().getQueue().isIdle();
			for (ThreadPoolExecutor executor : executors(service)) {
				idle &= executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
			}
			quiet = idle ? quiet + 1 : 0;
		}
		return true;
	}

	public static void stop(MediaSyncerService service) throws Exception {
		for (ThreadPoolExecutor executor : executors(service)) {
			executor.shutdownNow();
			executor.awaitTermination(20, TimeUnit.SECONDS);
		}
	}

	private static ThreadPoolExecutor[] executors(MediaSyncerService service) throws Exception {
		Field field = SyncTaskExecutor.class.getDeclaredField("executor");
		field.setAccessible(true);
		SyncTaskExecutor[] queues = { service.urgentQueue, service.bulkQueue, service.idleQueue };
		ThreadPoolExecutor[] executors = new ThreadPoolExecutor[queues.length];
		for (int i = 0; i < queues.length; i++) {
			executors[i] = (ThreadPoolExecutor) field.get(queues[i]);
		}
		return executors;
	}

	private static Handler handler(MediaSyncerService service) throws Exception {
		Field field = MediaSyncerService.class.getDeclaredField("handler");
		field.setAccessible(true);
		return (Handler) field.get(service);
	}
}
