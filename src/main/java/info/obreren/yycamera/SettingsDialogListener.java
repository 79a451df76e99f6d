/*
 * Button callback for a settings dialog; onClick has an empty body, so a press runs no code here.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

/**
 * 设置对话框按钮回调接口
 * 
 */
class SettingsDialogListener implements DialogInterface.OnClickListener
{

    final ApplicationSettings settings;

    SettingsDialogListener(ApplicationSettings s)
    {
        this.settings = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
