/*
 * Page-selection listener that stores the selected index in Home.count and shows or hides the
 * arrows by position.
 */
package info.obreren.yycamera;

import android.view.View;

class PageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final Home h;

    PageChangeListener(Home h) {
        this.h = h;
    }

    @Override
    public void onPageSelected(int arg0) {
        super.onPageSelected(arg0);
        h.count = arg0;
        // Index 0 is tested first, so with a single page the right arrow is shown and
        // NextPageClickListener ignores its click. The arrows are hidden with GONE here, but
        // UpdateHandler uses INVISIBLE.
        if (arg0 == 0) {
            h.leftArrow.setVisibility(View.GONE);
            h.rightArrow.setVisibility(View.VISIBLE);
        } else if (arg0 == h.thumbnailAdapter.getCount() - 1) {
            h.leftArrow.setVisibility(View.VISIBLE);
            h.rightArrow.setVisibility(View.GONE);
        } else {
            h.leftArrow.setVisibility(View.VISIBLE);
            h.rightArrow.setVisibility(View.VISIBLE);
        }
    }
}
