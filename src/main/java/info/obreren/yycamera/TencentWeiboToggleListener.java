/*
 * Flips the checkbox by hand and passes the new state to togglePlatform for tencent_weibo along
 * with TencentWeiboLogin. This keeps the box and the platform selection in step.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;

class TencentWeiboToggleListener implements View.OnClickListener {
  final Share share;
  TencentWeiboToggleListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(View view) {
    if (share.tencentCheckBox.isChecked()) {
      share.tencentCheckBox.setChecked(false);
      share.togglePlatform("tencent_weibo", false, TencentWeiboLogin.class);
    } else {
      share.tencentCheckBox.setChecked(true);
      share.togglePlatform("tencent_weibo", true, TencentWeiboLogin.class);
    }
  }
}
