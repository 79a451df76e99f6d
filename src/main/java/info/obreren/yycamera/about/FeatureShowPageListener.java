/*
 * On each page selection, stores the position in FeatureShow and redraws its dots so the focused
 * one tracks the visible page.
 */
package info.obreren.yycamera.about;

import android.support.v4.view.ViewPager;

class FeatureShowPageListener extends ViewPager.SimpleOnPageChangeListener {

    final FeatureShow owner;

    FeatureShowPageListener(final FeatureShow owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Set first because refreshIndicators reads currentPage to decide which dot gets the
        // focused drawable.
        owner.currentPage = position;
        owner.refreshIndicators();
    }
}
