/*
 * Listener for the checkbox itself. The box has already changed state by the time onClick runs, so
 * its current value is passed to togglePlatform for sina_weibo along with SinaWeiboLogin.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.platform.sina.SinaWeiboLogin;

class SinaWeiboCheckListener implements View.OnClickListener {
  final Share share;
  SinaWeiboCheckListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(View view) {
    if (share.sinaCheckBox.isChecked()) {
      share.togglePlatform("sina_weibo", true, SinaWeiboLogin.class);
    } else {
      share.togglePlatform("sina_weibo", false, SinaWeiboLogin.class);
    }
  }
}
