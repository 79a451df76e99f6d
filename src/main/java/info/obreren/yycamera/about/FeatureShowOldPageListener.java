/*
 * On each page selection, stores the position in FeatureShowOld and redraws its dots so the
 * focused one tracks the visible page.
 */
package info.obreren.yycamera.about;

import android.support.v4.view.ViewPager;

class FeatureShowOldPageListener extends ViewPager.SimpleOnPageChangeListener {

    final FeatureShowOld owner;

    FeatureShowOldPageListener(final FeatureShowOld owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Must be set before refreshing, since refreshIndicators picks the focused dot from
        // currentPage.
        owner.currentPage = position;
        owner.refreshIndicators();
    }
}
