/*
 * Skip-button listener for the common-update dialog that saves the offered version code to
 * preferences with a synchronous commit.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.LogUtils;

class SkipVersionClickListener implements DialogInterface.OnClickListener {
    final UpdateHandler h;
    private final VersionInfo info;

    SkipVersionClickListener(UpdateHandler h, VersionInfo info) {
        this.h = h;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.logVerbose(Home.logTag, "user skip this version...........");
        // VersionCheckThread offers level 0–2 updates only when their code exceeds this stored
        // value; for example, skipping 12 hides 12 but not 13.
        h.h.preferences.edit()
                .putInt("preferences_skip_version",
                        info.getVersionCode()).commit();
    }
}
