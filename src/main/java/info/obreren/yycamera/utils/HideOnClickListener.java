/*
 * Click handler that hides the given ImageView by making it INVISIBLE, so it keeps its layout
 * space.
 */
package info.obreren.yycamera.utils;

import android.view.View;
import android.widget.ImageView;

class HideOnClickListener implements View.OnClickListener
{
  private final ImageView imageView;

  HideOnClickListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public void onClick(View paramView) {
    this.imageView.setVisibility(View.INVISIBLE);
  }
}
