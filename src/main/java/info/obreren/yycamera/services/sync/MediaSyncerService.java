/*
 * A background service that feeds start intents to a message handler running on its own looper
 * thread. onCreate creates the pending-task list and three SyncTaskExecutor instances (built with
 * 1, 6 and 3), then starts a thread whose run prepares the looper and creates SyncMessageHandler
 * and NotificationHandler. onStart waits for that handler, then turns the actions BOOT, BIND and
 * START into messages 100, 200 and 300 carrying the start id and intent extras. onDestroy waits
 * for the looper and quits it.
 */
package info.obreren.yycamera.services.sync;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步作用的服务
 */
public class MediaSyncerService extends Service implements Runnable {
    static final String TAG = MediaSyncerService.class.getName();

    List pendingTasks;
    SyncTaskExecutor urgentQueue, bulkQueue, idleQueue;
    private NotificationManager notificationManager;
    NotificationHandler mediaObserver;

    private volatile SyncMessageHandler handler;
    private volatile Looper looper;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pendingTasks = new ArrayList();
        urgentQueue = new SyncTaskExecutor(1);
        bulkQueue = new SyncTaskExecutor(6);
        idleQueue = new SyncTaskExecutor(3);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        (new Thread(null, this, "MediaSyncerService")).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blocks until run has published the looper so there is one to quit. wait releases the
        // lock and times out every 100 ms, and interrupts are ignored.
        while (looper == null) {
            synchronized (this) {
                try {
                    this.wait(100);
                } catch (InterruptedException e) {
                }
            }
        }

        looper.quit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // handler is volatile and written by the looper thread; polling every 100 ms ensures no
        // message is sent before it exists.
        while (handler == null) {
            synchronized (this) {
                try {
                    this.wait(100);
                } catch (InterruptedException e) {
                }
            }
        }

        if (intent == null) {
            LogUtils.logErrorWithThrowable(TAG, "Intent is null in onStart: ", new NullPointerException());
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogUtils.logError(TAG, "the action of intent is null on onStart");
            return;
        }

        LogUtils.logInfo(TAG, "service receive message action :" + action);

        Message msg = null;
        if (TextUtils.equals(action, "BOOT")) {
            msg = handler.obtainMessage(100);
        }
        else if (TextUtils.equals(action, "BIND")) {
            msg = handler.obtainMessage(200);
        }
        else if (TextUtils.equals(action, "START")) {
            msg = handler.obtainMessage(300);
        }

        // Any other action produces no message and is dropped after the log line.
        if (msg != null) {
            msg.arg1 = startId;
            msg.setData(intent.getExtras());
            handler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        if (intent == null) {
            Log.e(TAG, "Intent is null in onStartCommand: ", new NullPointerException());
            return START_NOT_STICKY;
        }
        // With an intent, the system may redeliver it if the process is killed; a null intent is
        // not redelivered.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void run() {
        Process.setThreadPriority(11);
        Looper.prepare();

        // looper is published before handler, and handler is the field onStart waits on.
        looper = Looper.myLooper();
        handler = new SyncMessageHandler(this);
        mediaObserver = new NotificationHandler(this, notificationManager);
        Looper.loop();
    }
}
