/*
 * Posts the image and the user's message to each selected platform in turn on a worker thread. For
 * each binding it parses the stored login context, creates the provider, reads the image and calls
 * createBinding. A success raises that binding's share count and a failure is remembered by
 * platform name. Afterwards code 1001 reports full success or 1002 carries a failure text, the
 * counts are saved and the progress dialog is dismissed.
 */
package info.obreren.yycamera;

import android.os.Bundle;
import android.text.TextUtils;

import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.database.ShareContent;
import info.obreren.yycamera.platform.PlatformFactory;
import info.obreren.yycamera.platform.PlatformProvider;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SharePublishTask implements Runnable {
  final SharePublishClickListener publishListener;
  private final String message;

  SharePublishTask(SharePublishClickListener publishClickListener, String message) {
    this.publishListener = publishClickListener;
    this.message = message;
  }

  @Override
  public void run() {
    List<String> successList = new ArrayList<String>();
    List<String> failList = new ArrayList<String>();
    LogUtils.logVerbose(Share.TAG, "分享平台数为:" + publishListener.share.selectedPlatforms.size());
    for (BindingEntry entry : publishListener.share.selectedPlatforms) {
      LogUtils.logInfo(Share.TAG, "准备上传到平台：patform=" + entry.getPlatform() + ",message=" + message);
      // The sort key holds the login context as a comma-separated list, which is parsed into a
      // map.
      Map<String, String> ctx = AppUtils.parseLoginContext(entry.getSortKey(), ",");
      PlatformProvider provider = PlatformFactory.createPlatform(entry.getName(), ctx);
      // The image file is read again for each platform.
      byte[] bytes = ImageUtils.readFileToBytes(publishListener.share.imagePath);
      ShareContent content = new ShareContent(bytes, publishListener.share.imagePath, message);
      if (provider.createBinding(publishListener.share.getApplicationContext(), entry, content).isSuccess()) {
        successList.add(entry.getPlatform());
        publishListener.share.incrementShareCount(entry);
      } else {
        failList.add(entry.getPlatform());
      }
    }
    // Any single failure turns the result into 1002; only a run with no failures posts 1001.
    if (failList.isEmpty()) {
      publishListener.share.postMessage(1001, null);
    } else {
      Bundle data = new Bundle();
      // The message is the failure text followed by the failed platform names joined by commas;
      // failures a and b give the text plus "a,b".
      data.putString("message", publishListener.share.getString(StringIds.share_platform_contain_failure)
          + TextUtils.join(",", failList));
      publishListener.share.postMessage(1002, data);
    }
    publishListener.share.saveShareCounts(publishListener.share.shareCounts);
    publishListener.share.progressDialog.dismiss();
  }
}
