/*
 * Click listener tied to the Share activity that does nothing when clicked.
 */
package info.obreren.yycamera;

import android.view.View;

class ShareNoOpClickListener implements View.OnClickListener {
  final Share share;
  ShareNoOpClickListener(Share share) {
    this.share = share;
  }
  @Override
  public void onClick(View view) {
  }
}
