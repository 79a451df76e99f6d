/*
 * Starts a platform activity from a dialog button and waits for its result in Share. The intent
 * carries a "from" extra naming the Share class, and the request code lets the returning result be
 * matched to its platform.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

class LaunchPlatformListener implements DialogInterface.OnClickListener {

    final Share activity;
    LaunchPlatformListener(Share activity, Class targetActivity, String platform) {
        this.activity = activity;
        this.targetClass = targetActivity;
        this.platform = platform;
    }

    private final Class targetClass;
    private final String platform;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, targetClass);
        intent.putExtra("from", Share.class.getName());
        // request code 1 for Sina Weibo, 2 for any other platform
        int requestCode = TextUtils.equals(platform, "sina_weibo") ? 1 : 2;
        activity.startActivityForResult(intent, requestCode);
    }

}
