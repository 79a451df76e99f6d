/*
 * Hides the dialog's neutral button while the pager is at position 1 (the second page) and shows
 * it again on every other page.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;

class ButtonVisibilityPageListener extends ViewPager.SimpleOnPageChangeListener {
  final ThumbGallery gallery;
  private final AlertDialog dialog;

  ButtonVisibilityPageListener(ThumbGallery thumbGallery, AlertDialog dialog) {
    this.gallery = thumbGallery;
    this.dialog = dialog;
  }

  @Override
  public void onPageSelected(int position) {
    if (position == 1) {
      dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);
    } else {
      dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
    }
  }
}
