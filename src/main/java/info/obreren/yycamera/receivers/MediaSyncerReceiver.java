/*
 * Turns the app's cloud-sync broadcasts into startService calls on MediaSyncerService. onReceive
 * picks a helper by action. Each helper builds an explicit Intent whose action string (BOOT, BIND,
 * UNBIND, START or CANCLE) names the request, and copies the PlatformCode extra and, for start and
 * cancel, the AlbumServerPath extra. The receiver keeps no state of its own.
 */
package info.obreren.yycamera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.services.sync.MediaSyncerService;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 接收云同步相关的广播，转交给MediaSyncerService处理。
 *
 */
public class MediaSyncerReceiver extends BroadcastReceiver implements
		StoragePaths {

    private static final String TAG = MediaSyncerReceiver.class.getName();
    
	private void startSyncerOnBoot(Context context) {
		// A boot request carries no extras.
		Intent syncerIntent = new Intent(context, MediaSyncerService.class);
		syncerIntent.setAction("BOOT");
		context.startService(syncerIntent);
	}

	private void bindPlatform(Context context, String pc) {
		Intent syncerIntent = new Intent(context, MediaSyncerService.class);
		syncerIntent.setAction("BIND");
		syncerIntent.putExtra("PlatformCode", pc);
		context.startService(syncerIntent);
	}
    
    private void cancelSync(Context context, String pc, String path) {
        Intent syncerIntent = new Intent(context, MediaSyncerService.class);
        // Cancel carries the same two extras as start, so both name a sync by its platform code
        // and album server path.
        syncerIntent.setAction("CANCLE");
        syncerIntent.putExtra("PlatformCode", pc);
        syncerIntent.putExtra("AlbumServerPath", path);
        context.startService(syncerIntent);
    }
    
	private void unbindPlatform(Context context, String pc) {
		Intent syncerIntent = new Intent(context, MediaSyncerService.class);
		syncerIntent.setAction("UNBIND");
		syncerIntent.putExtra("PlatformCode", pc);
		context.startService(syncerIntent);
	}
    
	private void startSync(Context context, String pc, String path) {
		Intent syncerIntent = new Intent(context, MediaSyncerService.class);
		syncerIntent.setAction("START");
		syncerIntent.putExtra("PlatformCode", pc);
		syncerIntent.putExtra("AlbumServerPath", path);
		context.startService(syncerIntent);
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null or empty actions stop here. Both extras are read for every action, although only
        // bind, unbind, start and cancel use them, and either may be null.
        if (TextUtils.isEmpty(action)) return;
        String platformCode = intent.getStringExtra("PlatformCode");
        String albumPath = intent.getStringExtra("AlbumServerPath");
        LogUtils.logInfo(TAG, "receive message action :"+action);
        // Actions are tested in order against exact strings; an unmatched action is only logged.
        if (action.equals("info.obreren.yycamera.action.BOOTTUYAYA")) {
        	startSyncerOnBoot(context);
        } else if (action.equals("info.obreren.yycamera.action.BINDCLOUD")) {
        	LogUtils.logInfo(TAG, "user bing platform:"+platformCode);
        	bindPlatform(context, platformCode);
        } else if (action.equals("info.obreren.yycamera.action.UNBINDCLOUD")) {
        	unbindPlatform(context, platformCode);
        } else if (action.equals("info.obreren.yycamera.action.SYNCSTART")) {
        	startSync(context, platformCode, albumPath);
        } else if (action.equals("info.obreren.yycamera.action.SYNCCANCLE")) {
        	cancelSync(context, platformCode, albumPath);
        } else {
        	LogUtils.logInfo(TAG, "message can not be processed, action :"+action);
        }
    }
}
