/*
 * Flips the checkbox by hand and passes the new state to togglePlatform for sina_weibo along with
 * SinaWeiboLogin. This keeps the box and the platform selection in step.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.platform.sina.SinaWeiboLogin;

class SinaWeiboToggleListener implements View.OnClickListener {
  final Share share;
  SinaWeiboToggleListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(View view) {
    if (share.sinaCheckBox.isChecked()) {
      share.sinaCheckBox.setChecked(false);
      share.togglePlatform("sina_weibo", false, SinaWeiboLogin.class);
    } else {
      share.sinaCheckBox.setChecked(true);
      share.togglePlatform("sina_weibo", true, SinaWeiboLogin.class);
    }
  }
}
