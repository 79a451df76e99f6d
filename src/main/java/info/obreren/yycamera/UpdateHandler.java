/*
 * Handles messages on the thread whose Looper it was created on, since its implicit super() call
 * uses Handler's no-argument constructor. Codes 0, 1 and 2 carry a VersionInfo from
 * VersionCheckThread and open an update dialog of rising urgency. Code 100 refreshes Home's
 * thumbnail pager after AdapterUpdateCallback has added an item. Each dialog button is wired to
 * one of the small listener classes, which reach Home through this handler's h field. Unknown
 * codes are ignored.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import info.obreren.yycamera.update.VersionInfo;

/**
 * 软件更新的消息处理
 */
class UpdateHandler extends Handler {
    final Home h;

    UpdateHandler(Home h) {
        this.h = h;
    }

    /**
     * 获得用于显示的更新信息，兼容无更新信息的情况
     */
    private String getUpdateMessage(VersionInfo info, int level) {
        String updateMsg;
        // TextUtils.isEmpty is true for both null and "", so a missing changelog falls back to a
        // stock string; for example, level 1 with changelog "" yields important_update_message.
        if (TextUtils.isEmpty(info.getChangeLog())) {
            // level here is the dialog kind 0, 1 or 2 chosen by handleMessage, not the server's
            // level; any value other than 0 or 1 gets the critical text.
            if (level == 0) {
                updateMsg = h.getString(StringIds.common_update_message);
            } else if (level == 1) {
                updateMsg = h.getString(StringIds.important_update_message);
            } else {
                updateMsg = h.getString(StringIds.critical_update_message);
            }
        } else {
            updateMsg = info.getChangeLog();
        }
        return updateMsg;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // 一般升级
            VersionInfo info = (VersionInfo) msg.obj;
            String updateMsg = getUpdateMessage(info, 0);
            // The title is the find_new_version string plus " V" and the name, giving " V2.1" for
            // "2.1". Only this dialog offers Skip and blocks keys through BlockBackKeyListener.
            new AlertDialog.Builder(h)
                    .setTitle(
                            h.getString(StringIds.find_new_version) + " V"
                                    + info.getVersionName())
                    .setMessage(updateMsg)
                    .setPositiveButton(h.getString(StringIds.download),
                            new DownloadClickListener(this, info))
                    .setNegativeButton(h.getString(StringIds.later),
                            new LaterClickListener(this))
                    .setNeutralButton(h.getString(StringIds.skip),
                            new SkipVersionClickListener(this, info))
                    .setOnKeyListener(new BlockBackKeyListener(this)).show();
            break;
        case 1:
            // 重要更新
            VersionInfo importantInfo = (VersionInfo) msg.obj;
            String importantUpdateMsg = getUpdateMessage(importantInfo, 1);
            // Important update: Download and Later only, with no Skip button and no key listener.
            new AlertDialog.Builder(h)
                    .setMessage(importantUpdateMsg)
                    .setTitle(
                            h.getString(StringIds.find_new_version) + " V"
                                    + importantInfo.getVersionName())
                    .setPositiveButton(h.getString(StringIds.download),
                            new MandatoryDownloadListener(this, importantInfo))
                    .setNegativeButton(h.getString(StringIds.later),
                            new CancelClickListener(this)).show();
            break;
        case 2:
            // 紧急升级
            VersionInfo criticalInfo = (VersionInfo) msg.obj;
            String criticalUpdateMsg = getUpdateMessage(criticalInfo, 2);
            // Critical update: a single Download button and a title built from
            // find_new_critical_version.
            new AlertDialog.Builder(h)
                    .setTitle(
                            h.getString(StringIds.find_new_critical_version)
                                    + " V" + criticalInfo.getVersionName())
                    .setMessage(criticalUpdateMsg)
                    .setPositiveButton(h.getString(StringIds.download),
                            new CriticalDownloadListener(this, criticalInfo))
                    .show();
            break;
        case 100:
            // The logo is hidden with INVISIBLE, so it keeps its layout space.
            if (h.logoView.getVisibility() == View.VISIBLE) {
                h.logoView.setVisibility(View.INVISIBLE);
            }
            // The adapter's items are sorted before its observers are told the data changed.
            h.thumbnailAdapter.sortItems();
            h.thumbnailAdapter.notifyDataSetChanged();
            // With items present and the pager on page 0, the arrows are set for the first page;
            // with one item the right arrow still shows.
            if (h.thumbnailAdapter.getCount() > 0
                    && h.imagePager.getCurrentItem() == 0) {
                h.rightArrow.setVisibility(View.VISIBLE);
                h.leftArrow.setVisibility(View.INVISIBLE);
            }
            break;
        default:
            break;
        }
    }
}
