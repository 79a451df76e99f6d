/*
 * Cancel callback for the wallpaper download progress dialog; onCancel has an empty body, so
 * cancelling runs no code of its own.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * 下载取消监听事件
 * 
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener
{

    final PicTodayDownloadClickListener parent;

    DownloadCancelListener(PicTodayDownloadClickListener l)
    {
        this.parent = l;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

}
