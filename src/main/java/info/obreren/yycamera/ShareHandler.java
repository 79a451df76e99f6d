/*
 * Turns messages sent to it into dialogs or toasts on the Share activity. Code 1001 shows a
 * success dialog (保存并分享成功, the save and share succeeded) whose OK button finishes Share; code 1002
 * shows a rebind prompt or a toast; other codes show nothing.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {

    final Share shareActivity;
    ShareHandler(Share activity) {
        shareActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                new AlertDialog.Builder(shareActivity)
                        .setTitle("保存并分享成功。")
                        .setPositiveButton("确定", new OkFinishListener(this))
                        .show();
                break;

            case 1002:
                // A 1002 message must carry a non-null "message" string in its data bundle, since
                // contains is called on it directly.
                String message = msg.getData().getString("message");
                // Text containing 绑定已失效 (the binding has expired) asks whether to log in and bind
                // again; OK opens settings, while Cancel only closes the dialog.
                if (message.contains("绑定已失效")) {
                    new AlertDialog.Builder(shareActivity)
                        .setIcon(Drawables.icon)
                        .setTitle("您的绑定信息已丢失，是否需要重新登陆绑定帐号？")
                        .setPositiveButton("确定", new OpenSettingsListener(this))
                        .setNegativeButton("取消", new DismissListener(this))
                        .show();
                } else {
                    Toast.makeText(shareActivity, message, Toast.LENGTH_LONG).show();
                }
                break;
        }

        // The base Handler.handleMessage is empty, so this call adds nothing for either code.
        super.handleMessage(msg);
    }
}
