/*
 * Binds the settings screen to the download service. On connect, it stores the binder as a
 * DownloadBinder, marks serviceBound and starts downloading immediately; a disconnect runs no
 * code.
 */
package info.obreren.yycamera;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import info.obreren.yycamera.services.DownloadBinder;

/**
 * 下载服务绑定事件
 * 
 */
class SettingsServiceConnection implements ServiceConnection
{

    final ApplicationSettings settings;

    SettingsServiceConnection(ApplicationSettings s)
    {
        this.settings = s;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        settings.service = (DownloadBinder) service;
        settings.serviceBound = true;
        settings.service.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {

    }

}
