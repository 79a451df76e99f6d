/*
 * Listener for the checkbox itself. The box has already changed state by the time onClick runs, so
 * its current value is passed to togglePlatform for tencent_weibo along with TencentWeiboLogin.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;

class TencentWeiboCheckListener implements View.OnClickListener {
  final Share share;
  TencentWeiboCheckListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(View view) {
    if (share.tencentCheckBox.isChecked()) {
      share.togglePlatform("tencent_weibo", true, TencentWeiboLogin.class);
    } else {
      share.togglePlatform("tencent_weibo", false, TencentWeiboLogin.class);
    }
  }
}
