/*
 * Clears the Share activity's Sina or Tencent Weibo checkbox when its dialog button is pressed,
 * choosing the box by the platform string given at construction.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.text.TextUtils;

class UncheckPlatformListener implements DialogInterface.OnClickListener {

    final Share activity;
    UncheckPlatformListener(Share activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    private final String platform;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TextUtils.equals accepts null, so a null or unknown platform matches neither branch and
        // leaves both boxes unchanged.
        if (TextUtils.equals(platform, "sina_weibo")) {
            activity.sinaCheckBox.setChecked(false);
        } else if (TextUtils.equals(platform, "tencent_weibo")) {
            activity.tencentCheckBox.setChecked(false);
        }
    }

}
